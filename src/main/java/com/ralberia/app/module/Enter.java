package com.ralberia.app.module;

/**
 * 入门类
 */
public class Enter {
}
