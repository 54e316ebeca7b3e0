package com.google.android.libraries.maps.km;

import androidx.annotation.Nullable;

/** Plane carried by a panorama update. */
public abstract class zzb {
  public boolean a;

  /** Evaluates the plane for the given values; may return null. */
  @Nullable
  public abstract Float zza(float x, float y, float rotation);
}
