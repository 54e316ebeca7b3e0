/*
 * Callback contract of five no-argument hooks, plus two that each take a local tap point and a
 * target.
 */
package com.google.android.libraries.maps.bt;

import com.google.android.libraries.maps.bj.zzv;

public interface zzl {
  void zza();

  void zza(zzv localTapPoint, com.google.android.apps.gmm.map.api.model.zzm target);

  void zzb();

  void zzb(zzv localTapPoint, com.google.android.apps.gmm.map.api.model.zzm target);

  void zzc();

  void zzd();

  void zze();
}
