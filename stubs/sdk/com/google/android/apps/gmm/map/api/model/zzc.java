// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.apps.gmm.map.api.model;

public final class zzc {
  public static zzm zza(zzv worldPoint) {
    return null;
  }

  public static zzv zza(zzm target) {
    return null;
  }
}
