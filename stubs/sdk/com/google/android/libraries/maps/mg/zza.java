// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.mg;

import com.google.android.libraries.maps.iz.zzaa;

public final class zza implements zzaa {
  public zza(int id) {
  }
}
