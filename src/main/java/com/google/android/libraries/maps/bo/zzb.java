/*
 * Immutable camera position holding a target, zoom clamped to [2, 21], tilt clamped to [0, 90],
 * bearing reduced into [0, 360) and a lookAhead. Equality and hashing cover those five values but
 * not the world point derived from the target. Two direction vectors are built on first request
 * and cached on the instance. Class load sets up a default position and one bit mask per zzd
 * property.
 */
package com.google.android.libraries.maps.bo;

import com.google.android.apps.gmm.map.api.model.zzc;
import com.google.android.apps.gmm.map.api.model.zzm;
import com.google.android.apps.gmm.map.api.model.zzn;
import com.google.android.apps.gmm.map.api.model.zzv;
import com.google.android.libraries.maps.ij.zzae;
import com.google.android.libraries.maps.ij.zzw;

import java.io.Serializable;
import java.util.Arrays;

public final class zzb implements Serializable {
  /**
   * Default position at world point (0, 0), zoom 20, tilt 0 and bearing 0.
   */
  public static final zzb zza;
  public final zzm zzh;
  /**
   * Derived from zzh in the constructor, so equals and hashCode skip it.
   */
  public final zzv zzi;
  public final float zzj;
  public final float zzk;
  public final float zzl;
  private zzn zzo;
  private zzn zzn;
  public final zzf zzm;
  /**
   * Count of zzd properties; each mask below is 1 shifted by that property's zzf value.
   */
  public static final int zzb;
  public static final int zzc_2;
  public static final int zzd_2;
  public static final int zze;
  public static final int zzf_2;
  public static final int zzg;

  public zzb(zzm target, float zoom, float tilt, float bearing, zzf lookAhead) {
    zzae.zza(target, "Null camera target");
    zzae.zza(lookAhead, "Null camera lookAhead");
    if (tilt <= 0.0F) {
      tilt = 0.0F;
    } else if (tilt > 90.0F) {
      tilt = 90.0F;
    }

    this.zzh = target;
    this.zzi = zzc.zza(target);

    // Example: zoom 25 becomes 21, and 1 becomes 2.
    this.zzj = Math.max(2.0F, Math.min(zoom, 21.0F));

    this.zzk = 0.0F + tilt;
    float brng = bearing;
    // Non-positive bearings gain 360 before the final modulo, so -90 gives 270 and -360 gives 0;
    // positive ones only take the modulo, so 450 gives 90.
    if (bearing <= 0.0D) {
      brng = bearing % 360.0F + 360.0F;
    }

    this.zzl = brng % 360.0F;
    this.zzm = zzf.zza(lookAhead);
  }

  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (!(object instanceof zzb)) {
      return false;
    } else {
      zzb other = (zzb)object;
      // Floats compare by bit pattern, which matches the Float hashing that hashCode gets from
      // boxing.
      return this.zzh.equals(other.zzh)
          && Float.floatToIntBits(this.zzj) == Float.floatToIntBits(other.zzj)
          && Float.floatToIntBits(this.zzk) == Float.floatToIntBits(other.zzk)
          && Float.floatToIntBits(this.zzl) == Float.floatToIntBits(other.zzl)
          && this.zzm.equals(other.zzm);
    }
  }

  public final int hashCode() {
    return
        Arrays.hashCode(
            new Object[]{this.zzh, this.zzj, this.zzk, this.zzl, this.zzm});
  }

  public final String toString() {
    return zzw.zza(this)
        .zza("target", this.zzh)
        .zza("zoom", this.zzj)
        .zza("tilt", this.zzk)
        .zza("bearing", this.zzl)
        .zza("lookAhead", this.zzm)
        .toString();
  }

  public final Object zza(zzd property) {
    // Ordinals 0 to 4 return the world point, zoom, tilt, bearing and lookAhead, with floats
    // boxed; any other ordinal throws.
    switch (property.ordinal()) {
      case 0:
        return this.zzi;
      case 1:
        return this.zzj;
      case 2:
        return this.zzk;
      case 3:
        return this.zzl;
      case 4:
        return this.zzm;
      default:
        throw new IllegalArgumentException(
            "Invalid camera position property ".concat(String.valueOf(property)));
    }
  }

  public final zzn zzb() {
    if (null == this.zzo) {
      // Direction at bearing plus 90 degrees, so bearing 0 gives zzv(65536, 0) before zzv.zza()
      // converts it.
      this.zzo = zza(this.zzl + 90.0F).zza();
    }

    return this.zzo;
  }

  /** Lazily computed from bearing and tilt, in fixed point scaled by 65536. */
  public final zzn zzc() {
    if (null == this.zzn) {
      // The first part is cos(90 minus bearing), which equals sin(bearing), and the second is the
      // matching sine, so bearing 0 at tilt 0 gives (0, 65536).
      double bearingRadians = (90.0D - this.zzl) * 0.017453292519943295D;
      float sinBearingRadians = (float)(Math.cos(bearingRadians));
      float cosBearingRadians = (float)(Math.sin(bearingRadians));
      if (this.zzk == 0.0F) {
        this.zzn = new zzn(
            Math.round(sinBearingRadians * 65536.0F),
            Math.round(cosBearingRadians * 65536.0F)
        );
      } else {
        // Tilt scales both parts by cos(tilt) and adds sin(tilt) as a third part, so bearing 0 at
        // tilt 60 gives (0, 32768, about 56756).
        double tiltRadians = this.zzk * 0.017453292519943295D;
        float cosTiltRadians = (float)(Math.cos(tiltRadians));
        float sinTiltRadians = (float)(Math.sin(tiltRadians));
        this.zzn = new zzn(
            Math.round(sinBearingRadians * cosTiltRadians * 65536.0F),
            Math.round(cosBearingRadians * cosTiltRadians * 65536.0F),
            Math.round(sinTiltRadians * 65536.0F)
        );
      }
    }

    return this.zzn;
  }

  static {
    zza builder = zza().zza(new zzv(0, 0));
    builder.zzc_2 = 20.0F;
    builder.zzd = 0.0F;
    builder.zze = 0.0F;
    builder.zzf_2 = zzf.zza;
    zza = builder.zza();
    zzb = zzd.values().length;
    zzc_2 = 1 << zzd.TARGET_POINT.zzf;
    zzd_2 = 1 << zzd.ZOOM.zzf;
    zze = 1 << zzd.TILT.zzf;
    zzf_2 = 1 << zzd.BEARING.zzf;
    zzg = 1 << zzd.LOOK_AHEAD.zzf;
  }

  public static zza zza() {
    return new zza();
  }

  /** Unit direction for the given bearing in degrees, in fixed point scaled by 65536. */
  public static zzv zza(float bearing) {
    double bearingRadians = 0.017453292519943295D * (double)bearing;
    return new zzv(
        Math.round((float)Math.sin(bearingRadians) * 65536.0F),
        Math.round((float)Math.cos(bearingRadians) * 65536.0F));
  }

  public static zza zza(zzb cameraPosition) {
    return new zza(cameraPosition);
  }
}
