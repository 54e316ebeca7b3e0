/*
 * Abstract kl.zzk implementation that adds a no-argument zza() for its subclasses.
 */
package com.google.android.libraries.maps.kk;

public abstract class zzp implements com.google.android.libraries.maps.kl.zzk {

    public abstract void zza();
}
