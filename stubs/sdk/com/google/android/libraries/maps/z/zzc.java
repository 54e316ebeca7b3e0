// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.z;

public interface zzc<T> {
  void zza();

  void zzb();

  void zzc();

  void zze();

  void zzg();

  void zzh();

  void zza(zzd sizeReadyCallback);

  com.google.android.libraries.maps.y.zzd zzf();

  void zza(com.google.android.libraries.maps.y.zzd request);
}
