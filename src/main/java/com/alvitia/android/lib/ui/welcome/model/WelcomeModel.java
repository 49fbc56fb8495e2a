/*
 * Two private fields, a String result and an untyped message, with no methods.
 */
package com.alvitia.android.lib.ui.welcome.model;

/**
 * 欢迎页面接口的返回结果。
 */
public class WelcomeModel {

    private String result;
    private Object message;
}
