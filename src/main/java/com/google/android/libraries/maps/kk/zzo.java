/*
 * Teardown Runnable for a zzm renderer. It always calls b.zzb(). The first call marks the renderer
 * as destroyed, runs zzb() and resets location d, and later calls only log an error.
 */
package com.google.android.libraries.maps.kk;

import android.util.Log;

import com.google.android.libraries.maps.kl.zzb;

public final class zzo implements Runnable {
    private zzm zza;

    public zzo(zzm renderer) {
        this.zza = renderer;
    }

    @Override
    public final void run() {
        zza.b.zzb();
        if (zza.c) {
            // Level 6 is Android's Log.ERROR value; the message is written only when zzn.zza
            // accepts that level for this tag.
            if (com.google.android.libraries.maps.jx.zzn.zza(zzm.zza, 6)) {
                Log.e(zzm.zza, "onDestroy() called more than once!");
            }
        } else {
            // The flag is set before zzb(), so a nested call made from zzb() would take the error
            // branch.
            zza.c = true;
            zza.zzb();
            zza.d = zzb.zza;
        }
    }
}
