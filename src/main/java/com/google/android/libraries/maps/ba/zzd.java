/*
 * A Location subclass whose interface methods and setTime override all throw NoSuchMethodError, so
 * any such call through this type fails at runtime. Only the constructor, which passes a null
 * provider to Location, completes normally.
 */
package com.google.android.libraries.maps.ba;

import android.location.Location;

import com.google.android.libraries.maps.lw.zzb$zzd;

public final class zzd extends Location implements zzj {
  @Override
  public final boolean zza() {
    throw new NoSuchMethodError();
  }

  @Override
  public final boolean zzb() {
    throw new NoSuchMethodError();
  }

  @Override
  public final long zzc() {
    throw new NoSuchMethodError();
  }

  @Override
  public final zzb$zzd zze() {
    throw new NoSuchMethodError();
  }

  @Override
  public final void setTime(long time) {
    throw new NoSuchMethodError();
  }

  protected zzd() {
    super((String) null);
  }
}
