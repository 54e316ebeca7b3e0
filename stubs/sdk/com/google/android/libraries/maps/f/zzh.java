// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.f;

import java.io.InputStream;

public final class zzh implements zzn {
  public zzh(InputStream is) {
  }

  public zzf zza(zzg parser) {
    return null;
  }
}
