/*
 * Abstract kb.zzk implementation that carries two public boolean flags, a and b, for its
 * subclasses.
 */
package com.google.android.libraries.maps.ki;

import com.google.android.libraries.maps.kb.zzk;

public abstract class zza implements zzk {
    public boolean a;
    public boolean b;
}
