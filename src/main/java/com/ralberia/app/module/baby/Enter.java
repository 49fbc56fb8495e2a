/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralberia.app.module.baby;

public class Enter {

}
