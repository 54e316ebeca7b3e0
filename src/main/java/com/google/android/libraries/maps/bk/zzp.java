/*
 * Contract returning several bk and le objects, with a shared default implementation exposed as
 * zza.
 */
package com.google.android.libraries.maps.bk;

import com.google.android.libraries.maps.ml.zzgf;

public interface zzp {

  /**
   * An interface field is implicitly public static final, so every user shares one zzo instance.
   */
  zzp zza = new zzo();

  zzl zza();

  zzj zzb();

  zzt zzc();

  zzn zzd();

  com.google.android.libraries.maps.le.zzq zze();

  zzgf zzf();

  zzq zzg();
}
