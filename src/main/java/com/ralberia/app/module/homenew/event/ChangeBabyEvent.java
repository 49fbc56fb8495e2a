package com.ralberia.app.module.homenew.event;

/**
 * 切换当前宝宝
 */
public class ChangeBabyEvent {
}
