package com.google.android.libraries.maps.z;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.libraries.maps.ac.zzo;

/**
 * A base {@link zzc} that always reports {@link Integer#MIN_VALUE} as its width and height.
 *
 * @param <T> The type of the resource that will be loaded into the target.
 */
public abstract class zzb<T> implements zzc<T> {
  // height
  private final int zzb;
  // width
  private final int zza;
  @Nullable
  private com.google.android.libraries.maps.y.zzd zzc;

  /**
   * Callers get no size arguments; the size is fixed inside the class.
   */
  public zzb() {
    this((byte) 0);
  }

  private zzb(byte unused) {
    // Construction fails with IllegalArgumentException if this check rejects the width and height
    // pair.
    if (!zzo.zza(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
      throw new IllegalArgumentException(
          String.format(
              "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                  + " width: %s and height: %s",
              Integer.MIN_VALUE,
              Integer.MIN_VALUE));
    }
    // zza is the width and zzb the height, and callbacks receive them in that order.
    this.zza = Integer.MIN_VALUE;
    this.zzb = Integer.MIN_VALUE;
  }

  /**
   * The lifecycle hooks are final no-ops, so subclasses cannot react to them.
   */
  @Override
  public final void zza() {
  }

  @Override
  public final void zzb() {
  }

  @Override
  public final void zzc() {
  }

  @Override
  public final void zze() {
  }

  @Override
  public final void zzg() {
  }

  @Override
  public final void zzh() {
  }

  @Override
  public final void zza(@NonNull zzd sizeReadyCallback) {
    // Reports Integer.MIN_VALUE for both dimensions right away.
    sizeReadyCallback.zza(this.zza, this.zzb);
  }

  @Override
  @Nullable
  public final com.google.android.libraries.maps.y.zzd zzf() {
    // Null until the setter below is called, and null again if it is passed null.
    return this.zzc;
  }

  @Override
  public final void zza(@Nullable com.google.android.libraries.maps.y.zzd request) {
    this.zzc = request;
  }
}
