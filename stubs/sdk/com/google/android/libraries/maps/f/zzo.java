// Stand-in for an obfuscated type of the Maps SDK v3 beta renderer (not served): only the members the held pieces call.
package com.google.android.libraries.maps.f;

public interface zzo {
  int zza(zzg parser);
}
