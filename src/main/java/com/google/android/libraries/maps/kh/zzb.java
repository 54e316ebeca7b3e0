/*
 * Runnable that runs a one-time teardown for a zza renderer. Each run first calls the renderer's
 * b.zzb(). The first run then sets the c flag, and later runs only log a warning. Any throwable is
 * reported through ka.zzd.zza and then propagated.
 */
package com.google.android.libraries.maps.kh;

import android.util.Log;

import com.google.android.libraries.maps.jx.zzn;
import com.google.android.libraries.maps.overlay.zzp;

final class zzb implements Runnable {
    private zza zza_4;

    zzb(zza renderer) {
        this.zza_4 = renderer;
    }

    @Override
    public final void run() {
        zza renderer = this.zza_4;
        try {
            // This call comes before the flag check, so it happens on every run, including
            // repeated ones.
            renderer.b.zzb();
            if (renderer.c) {
                // Level 5 is Android's Log.WARN value, so the warning is written only when zzn.zza
                // accepts that level for this tag.
                if (zzn.zza(zza.zza, 5)) {
                    Log.w(zza.zza, "onDestroyOnRenderingThread() called more than once!");
                }
            } else {
                // Once this is set, every later run takes the warning branch above.
                renderer.c = true;
                zzp frameCallback = renderer.d;
                if (zzn.zza(zza.zza, 5)) {
                    Log.w(zza.zza, "onDestroyOnRenderingThread() called while no renderer is bound!");
                }
            }
        } catch (Throwable e) {
            // Reports the failure, then rethrows it unchecked.
            com.google.android.libraries.maps.ka.zzd.zza(e);
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (e instanceof Error) {
                throw (Error) e;
            }
            // Checked throwables are wrapped because run() cannot declare them, so they still
            // reach the caller.
            throw new RuntimeException(e);
        }
    }
}
