/*
 * Bundles an optional pano, an optional plane and an optional orientation into one value object.
 * Any of the three may be null. Equality, the hash and the string form all read the same three
 * fields in the same order.
 */
package com.google.android.libraries.maps.km;

import androidx.annotation.Nullable;

import com.google.android.libraries.maps.jx.zzaf;
import com.google.android.libraries.maps.jx.zzp;
import com.google.android.libraries.maps.model.StreetViewPanoramaOrientation;

import java.util.Arrays;

/** Describes a target pano, an optional plane and a new orientation. */
public class zzd {

  @Nullable public final zzc zza;

  /**
   * Unlike the other two fields, the plane is not final and can be replaced after construction.
   * Replacing it changes what equals and hashCode return for this object.
   */
  @Nullable public zzb zzb;

  @Nullable public final StreetViewPanoramaOrientation zzc;

  public zzd(
      @Nullable zzc pano,
      @Nullable zzb planes,
      @Nullable StreetViewPanoramaOrientation newOrientation) {
    this.zza = pano;
    this.zzb = planes;
    this.zzc = newOrientation;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof zzd)) {
      return false;
    }
    zzd other = (zzd) object;
    return zzp.zza(this.zza, other.zza)
        && zzp.zza(this.zzb, other.zzb)
        && zzp.zza(this.zzc, other.zzc);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {zza, zzb, zzc});
  }

  @Override
  public String toString() {
    return zzaf.zza(this)
        .zza("pano", zza)
        .zza("plane", zzb)
        .zza("newOrientation", zzc)
        .toString();
  }
}
