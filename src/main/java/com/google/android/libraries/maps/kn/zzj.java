package com.google.android.libraries.maps.kn;

import com.google.android.libraries.maps.kl.zzk;
import com.google.android.libraries.maps.kl.zzl;
import com.google.android.libraries.maps.ko.zzb;

import java.util.Map;
import java.util.Queue;

/** Base for panorama controllers, holding their shared state. */
public abstract class zzj implements zzl {
  public static final String zza;

  public boolean e;
  public Map b;
  public zzk d;
  public zzb a;
  public Queue c;

  // Assigned in a static block, so it is not a compile-time constant.
  static {
    zza = "";
  }
}
