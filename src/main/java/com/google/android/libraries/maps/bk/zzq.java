/*
 * Holds two public, string-keyed HashMaps, one of them nested by zzu; the references are final,
 * but the contents stay mutable and unsynchronized.
 */
package com.google.android.libraries.maps.bk;

import com.google.android.libraries.maps.le.zzu;

import java.util.HashMap;
import java.util.Map;

public final class zzq {
  public final Map<String, Map<zzu, String>> zza = new HashMap<>();
  public final Map<String, com.google.android.libraries.maps.le.zzs> zzb = new HashMap<>();
}
