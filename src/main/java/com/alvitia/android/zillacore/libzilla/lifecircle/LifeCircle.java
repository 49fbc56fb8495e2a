/*
 * Walks the Activity's class and its superclasses, stopping at the first class whose name starts
 * with "android.". Every field marked @LifeCircleInject gets a new instance, made by the field
 * type's public (Context) constructor with the activity passed in. Any failure, such as a missing
 * constructor, becomes a RuntimeException.
 */
package com.alvitia.android.zillacore.libzilla.lifecircle;

import android.app.Activity;
import android.content.Context;

import com.alvitia.android.zillacore.libzilla.lifecircle.annotation.LifeCircleInject;

import java.lang.reflect.Field;

/**
 * 为 Activity 中带 @LifeCircleInject 的字段创建对象（如 LoadingDialog）。
 */
public class LifeCircle {

    public static void inject(Activity activity) {
        for (Class<?> cls = activity.getClass(); !cls.getName().startsWith("android."); cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                if (field.isAnnotationPresent(LifeCircleInject.class)) {
                    try {
                        field.setAccessible(true);
                        field.set(activity, field.getType().getConstructor(Context.class).newInstance(activity));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
