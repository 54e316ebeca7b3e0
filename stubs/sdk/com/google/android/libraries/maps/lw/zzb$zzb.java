// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.lw;

import com.google.android.libraries.maps.lv.zzau;

public final class zzb$zzb extends zzau<zzb$zzb, zzb$zzb.zza> {
  public static zzb$zzb zzd;
  public int zza;
  public int zzb_4;
  public int zzc;

  public static final class zza extends zzau.zza<zzb$zzb, zza> {
    zza() {
      super(null);
    }
  }
}
