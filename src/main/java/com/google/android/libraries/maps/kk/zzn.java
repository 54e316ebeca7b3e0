/*
 * Callback contract with three hooks that each take a non-null panorama zzf, plus a zzi() hook
 * that takes no argument.
 */
package com.google.android.libraries.maps.kk;

import androidx.annotation.NonNull;

import com.google.android.libraries.maps.kl.zzf;

public interface zzn {
    void zza(@NonNull zzf panorama);

    void zzb(@NonNull zzf panorama);

    void zzc(@NonNull zzf panorama);

    void zzi();
}
