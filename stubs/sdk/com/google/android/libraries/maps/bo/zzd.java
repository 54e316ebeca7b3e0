// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.bo;

public enum zzd {
  TARGET_POINT,
  ZOOM,
  TILT,
  BEARING,
  LOOK_AHEAD;

  public int zzf;
}
