// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.p;

import java.io.InputStream;

public final class zzaf extends InputStream {
  public zzaf(InputStream is, com.google.android.libraries.maps.j.zzc byteArrayPool) {
  }

  @Override
  public int read() {
    return -1;
  }
}
