/*
 * Camera-control contract on zzc: takes an x/y float pair, updates, animations, a target with
 * milliseconds, and positions.
 */
package com.google.android.libraries.maps.bn;

import com.google.android.libraries.maps.camera.zza;

public interface zzi extends zzc {
  void zza(float x, float y);

  void zza(zzb update);

  void zza(zzj animation);

  void zza(com.google.android.libraries.maps.bo.zzb target, int durationMs);

  boolean zza(zza position);

  boolean zzb();
}
