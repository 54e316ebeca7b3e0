// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.mq;

public final class zze {
  public static <T> T zza(T reference, String message, Object... args) {
    return null;
  }
}
