package com.google.android.libraries.maps.kn;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.libraries.maps.jx.zzu;
import com.google.android.libraries.maps.kl.zzb;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.StreetViewSource;

/** Loads a panorama and receives the fetch results. */
public abstract class zzf implements zzi.zza {
  public zzu a;

  public abstract void zza();

  /** Requests a panorama by pano ID, location, radius and source; each may be null. */
  public abstract void zza(
      @Nullable String panoId,
      @Nullable LatLng location,
      @Nullable Integer radius,
      @Nullable StreetViewSource source);

  /** Receives the result of a loading attempt. */
  public interface zza {
    void zzb(@NonNull zzb result);
  }
}
