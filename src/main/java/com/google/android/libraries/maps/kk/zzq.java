/*
 * Fixed text-rendering settings: white and black colors, a text size and an outline width in
 * pixels, and a bitmap config. The public constructor passes the single zza shim to the private
 * one. That constructor checks that both sizes are positive and stores the config after its check.
 */
package com.google.android.libraries.maps.kk;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

public class zzq {

    public final int zzb = Color.WHITE;

    public final int zzc = Color.BLACK;

    public final float zzd = 50;

    public final float zze = 1.5f;

    @NonNull
    public final Bitmap.Config zzf;

    public zzq(@NonNull Bitmap.Config config) {
        this(config, zza.zza);
    }

    @VisibleForTesting
    private zzq(@NonNull Bitmap.Config config, @NonNull zza shim) {
        // The check messages name zzd paintTextSizePx and zze outlineWidthPx; with 50 and 1.5 both
        // checks pass.
        com.google.android.libraries.maps.jx.zzo.zzb(zzd > 0, "paintTextSizePx[%s] <= 0", zzd);
        com.google.android.libraries.maps.jx.zzo.zzb(zze > 0, "outlineWidthPx[%s] <= 0", zze);
        // The config is stored as returned by zzo.zzb, which is given the name "bitmapConfig".
        zzf = com.google.android.libraries.maps.jx.zzo.zzb(config, "bitmapConfig");
        com.google.android.libraries.maps.jx.zzo.zzb(shim, "shim");
    }

    @VisibleForTesting
    static final class zza {
        public static final zza zza = new zza();

        private zza() {
        }
    }
}
