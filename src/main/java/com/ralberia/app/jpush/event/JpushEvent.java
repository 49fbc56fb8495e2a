/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.ralberia.app.jpush.event;

public class JpushEvent {
}
