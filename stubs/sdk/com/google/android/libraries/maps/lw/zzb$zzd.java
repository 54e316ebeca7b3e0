// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.lw;

import com.google.android.libraries.maps.lv.zzau;

public final class zzb$zzd extends zzau<zzb$zzd, zzb$zzd.zza> {
  public static zzb$zzd zzk;
  public int zza;
  public int zzb_4;
  public int zzc;
  public long zzd_2;
  public zzb$zzb zze;
  public float zzf_2;
  public int zzg;
  public zzb$zza zzh;
  public float zzi;
  public zzb$zzc zzj;

  public static final class zza extends zzau.zza<zzb$zzd, zza> {
    zza() {
      super(null);
    }
  }
}
