package com.ralberia.app.module.homenew.event;

/**
 * 关联宝宝成功，需从服务器重新获取宝宝信息
 */
public class GetBabyEvent {
}
