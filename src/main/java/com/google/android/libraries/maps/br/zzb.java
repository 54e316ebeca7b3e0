package com.google.android.libraries.maps.br;

import com.google.android.libraries.maps.nm.zzc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class zzb implements Serializable {

  /**
   * Times are formatted as hours, minutes, seconds and milliseconds.
   */
  public static final zzc zzc =
      com.google.android.libraries.maps.nm.zza.zza("HH:mm:ss:SSS");

  public final List<zza> zza_4 = new ArrayList<>();

  /**
   * This holds "N/A" until assigned.
   */
  public String zzb = "N/A";

  /** Returns the entry with the given type, or null if not found. */
  public final zza zza(zzd type) {
    // The scan compares by identity and returns the first match, so later duplicates are never
    // returned.
    for (zza entry : zza_4) {
      if (entry.zza == type) {
        return entry;
      }
    }
    return null;
  }
}
