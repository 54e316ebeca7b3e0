package com.google.android.libraries.maps.ko;

import androidx.annotation.Nullable;

import com.google.android.libraries.maps.model.StreetViewPanoramaCamera;

/**
 * A collection of various Panorama related math operations.
 */
public abstract class zzf {
  // Math.log is not a constant expression.
  public static final double zza = Math.log(2.0);
  private static final int zzb = zza(360.0);

  public static float zza(float value, float min, float max) {
    return Math.min(max, Math.max(min, value));
  }

  public static float zzb(float value) {
    if (Float.isNaN(value)) {
      throw new ArithmeticException("Tilt value is NaN.");
    }
    return zza(value, -90.0f, 90.0f);
  }

  /** Maps a bearing to one of eight 45-degree sectors. */
  public static int zzd(float bearing) {
    float rotation = bearing + 22.5f;
    return ((int) Math.floor(rotation / 45.0f)) & 7;
  }

  public static int zza(double x) {
    return (int) Math.round(x * 1000000.0);
  }

  public static boolean zza(@Nullable StreetViewPanoramaCamera camera) {
    return camera != null
        && !Float.isNaN(camera.zoom) && !Float.isNaN(camera.tilt) && !Float.isNaN(camera.bearing);
  }
}
