// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.f;

import java.io.InputStream;

public final class zzm implements zzo {
  public zzm(InputStream is, com.google.android.libraries.maps.j.zzc byteArrayPool) {
  }

  public int zza(zzg parser) {
    return 0;
  }
}
