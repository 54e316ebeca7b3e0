/*
 * Package-private abstract subclass of w.zza that adds no members.
 */
package com.google.android.libraries.maps.c;

abstract class zza extends com.google.android.libraries.maps.w.zza {
}
