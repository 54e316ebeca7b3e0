// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.lw;

import com.google.android.libraries.maps.lv.zzau;

public final class zzb$zzc extends zzau<zzb$zzc, zzb$zzc.zza> {
  public static zzb$zzc zzd;
  public int zza;
  public int zzb_4;
  public int zzc_2;

  public static final class zza extends zzau.zza<zzb$zzc, zza> {
    zza() {
      super(null);
    }
  }
}
