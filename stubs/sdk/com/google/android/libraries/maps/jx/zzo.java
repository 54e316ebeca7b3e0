// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.jx;

public final class zzo {
  public static <T> T zzb(T reference, String message, Object... args) {
    return null;
  }

  public static float zza(float value, String message) {
    return 0f;
  }
}
