/*
 * Declares an empty generic abstract class; no member uses its type parameter.
 */
package com.google.android.libraries.maps.ey;

public abstract class Task2<I> {
}
