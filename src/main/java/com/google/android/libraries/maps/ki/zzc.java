/*
 * Contract for a camera animator. The first method takes a non-null camera, panoramas, an int and
 * a double, and it may return null. zza() reports a boolean.
 */
package com.google.android.libraries.maps.ki;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.libraries.maps.kl.zzf;
import com.google.android.libraries.maps.model.StreetViewPanoramaCamera;

public interface zzc {
    @Nullable
    StreetViewPanoramaCamera zza(@NonNull StreetViewPanoramaCamera streetViewPanoramaCamera,
            @NonNull com.google.android.libraries.maps.nf.zza<zzf> panoramas, int i, double d);

    boolean zza();
}
