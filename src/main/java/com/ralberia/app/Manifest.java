package com.ralberia.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Name of the custom permission used to guard JPush message delivery.
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.ralberia.app.permission.JPUSH_MESSAGE";
    }
}
