// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.apps.gmm.map.api.model;

public final class zzv {
  public zzv(int x, int y) {
  }

  public zzn zza() {
    return null;
  }
}
