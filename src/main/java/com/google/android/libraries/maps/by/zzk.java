/*
 * Empty abstract class that zzo accepts as a change.
 */
package com.google.android.libraries.maps.by;

public abstract class zzk {
}
