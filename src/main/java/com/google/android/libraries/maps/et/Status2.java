/*
 * Declares an empty abstract class returned by Environment2.getStatus.
 */
package com.google.android.libraries.maps.et;

public abstract class Status2 {
}
