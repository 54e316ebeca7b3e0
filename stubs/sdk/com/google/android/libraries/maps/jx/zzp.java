// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.jx;

public final class zzp {
  public static boolean zza(Object a, Object b) {
    return false;
  }
}
