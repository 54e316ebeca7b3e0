// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.ba;

public interface zzj {
  boolean zza();

  boolean zzb();

  long zzc();

  com.google.android.libraries.maps.lw.zzb$zzd zze();
}
