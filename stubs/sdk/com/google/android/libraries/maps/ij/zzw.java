// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.ij;

public final class zzw {
  public static zzw zza(Object self) {
    return null;
  }

  public zzw zza(String name, Object value) {
    return this;
  }
}
