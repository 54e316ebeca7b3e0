// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.lw;

public enum zzf {
  CURRENT_LOCATION;

  public final int getNumber() {
    return 0;
  }
}
