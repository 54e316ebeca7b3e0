/*
 * Abstract holder for a package-private enum naming pan, zoom, rotate and tilt.
 */
package com.google.android.libraries.maps.bt;

public abstract class zzn {

  enum zza {
    PAN,
    ZOOM,
    ROTATE,
    TILT
  }
}
