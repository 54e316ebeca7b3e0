// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.bk;

public final class zzo implements zzp {
  public zzl zza() {
    return null;
  }

  public zzj zzb() {
    return null;
  }

  public zzt zzc() {
    return null;
  }

  public zzn zzd() {
    return null;
  }

  public com.google.android.libraries.maps.le.zzq zze() {
    return null;
  }

  public com.google.android.libraries.maps.ml.zzgf zzf() {
    return null;
  }

  public zzq zzg() {
    return null;
  }
}
