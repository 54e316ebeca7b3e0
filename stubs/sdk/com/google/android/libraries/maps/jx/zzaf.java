// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.jx;

public final class zzaf {
  public static zzaf zza(Object self) {
    return null;
  }

  public zzaf zza(String name, Object value) {
    return this;
  }
}
