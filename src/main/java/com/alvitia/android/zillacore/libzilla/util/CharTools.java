package com.alvitia.android.zillacore.libzilla.util;

/**
 * 字符工具（应用只创建实例）。
 */
public class CharTools {
}
