// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.bo;

public final class zzf {
  public static zzf zza;

  public static zzf zza(zzf lookAhead) {
    return null;
  }
}
