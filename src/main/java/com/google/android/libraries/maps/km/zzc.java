/*
 * Holds a pano ID and two float values, each passed through a zzo helper when constructed, and
 * gives the class value semantics. Equality compares the three fields pair by pair through
 * zzp.zza, the hash combines the same three fields, and toString labels each field through a zzaf
 * builder.
 */
package com.google.android.libraries.maps.km;

import androidx.annotation.NonNull;

import com.google.android.libraries.maps.jx.zzaf;
import com.google.android.libraries.maps.jx.zzo;
import com.google.android.libraries.maps.jx.zzp;

import java.util.Arrays;

/** A panorama identified by its pano ID, with two float values. */
public abstract class zzc {

  /** The pano ID. */
  @NonNull
  public final String zze;

  public final float zzf;

  public final float zzg;

  public zzc(@NonNull String panoId, float bearing, float tilt) {
    this.zze = zzo.zzb(panoId, "panoId");
    this.zzf = zzo.zza(bearing, "");
    this.zzg = zzo.zza(tilt, "");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof zzc)) {
      return false;
    }
    zzc other = (zzc) object;
    return zzp.zza(this.zze, other.zze)
        && zzp.zza(this.zzf, other.zzf)
        && zzp.zza(this.zzg, other.zzg);
  }

  @Override
  public int hashCode() {
    // The two floats are boxed to Float here, so each one adds Float.hashCode of its value to the
    // combined hash.
    return Arrays.hashCode(new Object[] {zze, zzf, zzg});
  }

  @Override
  public String toString() {
    return zzaf.zza(this)
        .zza("panoId", zze)
        .zza("", zzf)
        .zza("", zzg)
        .toString();
  }
}
