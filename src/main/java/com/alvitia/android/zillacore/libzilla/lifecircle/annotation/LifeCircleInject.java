package com.alvitia.android.zillacore.libzilla.lifecircle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 由 LifeCircle.inject 用字段类型的 (Context) 构造方法创建并赋值。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LifeCircleInject {
}
