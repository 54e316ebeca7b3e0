package com.google.android.libraries.maps.bo;

import com.google.android.apps.gmm.map.api.model.zzc;
import com.google.android.apps.gmm.map.api.model.zzm;
import com.google.android.apps.gmm.map.api.model.zzv;

/**
 * A builder for {@link zzb} instances.
 */
public final class zza {

  /**
   * The fields are public and unchecked, so clamping happens only when zza() builds.
   */
  public zzm zza;
  public zzv zzb;
  public float zzc_2;
  public float zzd;
  public float zze;
  /**
   * The look-ahead defaults to zzf.zza, so a fresh builder never carries a null one.
   */
  public zzf zzf_2 = zzf.zza;

  public zza() {}

  /**
   * Sets the world point and derives the target from it.
   */
  public final zza zza(zzv worldPoint) {
    this.zzb = worldPoint;
    // Keeps the world point and target in step; assigning either field directly skips this.
    this.zza = zzc.zza(worldPoint);
    return this;
  }

  /**
   * Creates a builder whose properties match the properties of the given {@link zzb} instance.
   * Modifying the new builder will not affect properties of the original instance.
   */
  public zza(zzb cameraPosition) {
    this.zza = cameraPosition.zzh;
    this.zzb = cameraPosition.zzi;
    this.zzc_2 = cameraPosition.zzj;
    this.zzd = cameraPosition.zzk;
    this.zze = cameraPosition.zzl;
    this.zzf_2 = cameraPosition.zzm;
  }

  /**
   * Only the target goes to the constructor, which derives the world point from it again. A zoom
   * left at its default of 0 builds as 2.
   */
  public final zzb zza() {
    return new zzb(zza, zzc_2, zzd, zze, zzf_2);
  }
}
