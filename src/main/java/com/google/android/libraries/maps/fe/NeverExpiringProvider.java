/*
 * Pairs one fixed key with an expiry Date of Long.MAX_VALUE milliseconds, far beyond any real
 * clock time.
 */
package com.google.android.libraries.maps.fe;

import com.google.android.libraries.maps.ii.zzc;

import java.util.Date;

/**
 * Helper class for supplying keys that never expire.
 */
final class NeverExpiringProvider extends zzc {

  private final String key;

  NeverExpiringProvider(String key) {
    super();
    this.key = key;
  }

  @Override
  public final com.google.android.libraries.maps.ii.zzb zza() {
    // Builds a new zzb on each call rather than reusing one.
    return new com.google.android.libraries.maps.ii.zzb(key, new Date(Long.MAX_VALUE));
  }
}
