/*
 * A Location subclass that carries extra flags, an optional source object and a millisecond
 * offset, and converts itself into a zzb$zzd message in zze(). That method fills a point builder,
 * a motion builder and the main builder. Before each direct write to a builder's zzb_3, it runs
 * zzb() and clears zzc_2 whenever that flag is set. Each written field also ORs a presence bit
 * into zza, so the sequence must stay together for every added field.
 */
package com.google.android.libraries.maps.ba;

import android.annotation.TargetApi;
import android.location.Location;

import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.lw.zzb$zza;
import com.google.android.libraries.maps.lw.zzb$zzb;
import com.google.android.libraries.maps.lw.zzb$zzc;
import com.google.android.libraries.maps.lw.zzb$zzd;
import com.google.android.libraries.maps.lw.zzf;

import java.util.concurrent.TimeUnit;

public class zzb extends Location implements zzj {
  public boolean zzd_2;
  /**
   * Returned by the deprecated zza(), and also decides whether zze() writes the fix time into the
   * message.
   */
  @Deprecated
  public boolean zzc_2;
  /**
   * When non-null, zze() copies it into the message and also writes the zzb_3 offset.
   */
  public zzb$zza zza;
  /**
   * Offset in milliseconds, converted to seconds on output; for example 1500 becomes 1.5f.
   */
  public int zzb_3;

  @Override
  @Deprecated
  public final boolean zza() {
    return this.zzc_2;
  }

  /**
   * Returns false here, so bearing is kept only for a moving fix; subclasses may override it to
   * keep bearing at any speed.
   */
  public boolean zzd() {
    return false;
  }

  @Override
  public final boolean zzb() {
    return this.zzd_2;
  }

  @Override
  @TargetApi(17)
  public long zzc() {
    // getElapsedRealtimeNanos exists from API 17, hence the annotation; for example 2,500,000,000
    // ns gives 2500 ms.
    return TimeUnit.NANOSECONDS.toMillis(getElapsedRealtimeNanos());
  }

  @Override
  public final zzb$zzd zze() {
    zzau.zza builder = (zzb$zzd.zza) zzb$zzd.zzk.zzf();
    zzau.zza pointBuilder = (zzb$zzb.zza) zzb$zzb.zzd.zzf();
    // Coordinates are stored as integer degrees scaled by 1e7.
    int latE7 = (int) (getLatitude() * 1.0E7);
    // The latitude gets presence bit 1 and the longitude bit 2; a cast to int truncates toward
    // zero, so 37.42199999 stored as 374219999.9 becomes 374219999.
    if (pointBuilder.zzc_2) {
      pointBuilder.zzb();
      pointBuilder.zzc_2 = false;
    }
    zzb$zzb point2 = (zzb$zzb) pointBuilder.zzb_3;
    point2.zza |= 1;
    point2.zzb_4 = latE7;
    int lngE7 = (int) (getLongitude() * 1.0E7);
    if (pointBuilder.zzc_2) {
      pointBuilder.zzb();
      pointBuilder.zzc_2 = false;
    }
    zzb$zzb point3 = (zzb$zzb) pointBuilder.zzb_3;
    point3.zza |= 2;
    point3.zzc = lngE7;
    zzb$zzb point4 = (zzb$zzb) (zzau) pointBuilder.zzg();
    if (builder.zzc_2) {
      builder.zzb();
      builder.zzc_2 = false;
    }
    zzb$zzd withPoint = (zzb$zzd) builder.zzb_3;
    withPoint.zze = point4;
    withPoint.zza |= 0x10;
    float accuracy = getAccuracy();
    // Accuracy is written only when positive and is scaled by 1000; for example 12.5 m becomes
    // 12500 under bit 0x80.
    if (accuracy > 0.0f) {
      float scaledAccuracy = 1000.0f * accuracy;
      if (builder.zzc_2) {
        builder.zzb();
        builder.zzc_2 = false;
      }
      zzb$zzd withAccuracy = (zzb$zzd) builder.zzb_3;
      withAccuracy.zza |= 0x80;
      withAccuracy.zzf_2 = scaledAccuracy;
    }
    zzf sourceType = zzf.CURRENT_LOCATION;
    if (builder.zzc_2) {
      builder.zzb();
      builder.zzc_2 = false;
    }
    zzb$zzd withSourceType = (zzb$zzd) builder.zzb_3;
    withSourceType.zzb_4 = sourceType.getNumber();
    withSourceType.zza |= 1;
    com.google.android.libraries.maps.lw.zzd deviceType =
        com.google.android.libraries.maps.lw.zzd.DEVICE_LOCATION;
    if (builder.zzc_2) {
      builder.zzb();
      builder.zzc_2 = false;
    }
    zzb$zzd result = (zzb$zzd) builder.zzb_3;
    result.zzc = deviceType.getNumber();
    result.zza |= 2;
    if (builder.zzc_2) {
      builder.zzb();
      builder.zzc_2 = false;
    }
    zzb$zzd withFlags = (zzb$zzd) builder.zzb_3;
    withFlags.zza |= 0x100;
    withFlags.zzg = 68;
    zzau.zza motionBuilder = (zzb$zzc.zza) zzb$zzc.zzd.zzf();
    // Location speed is in m/s, so a fix at 2.5 m/s counts as not moving, and its bearing is
    // dropped unless zzd() returns true.
    boolean moving = hasSpeed() && getSpeed() > 3.0f;
    if (hasBearing() && (moving || zzd())) {
      int deg = Math.round(getBearing());
      if (motionBuilder.zzc_2) {
        motionBuilder.zzb();
        motionBuilder.zzc_2 = false;
      }
      zzb$zzc withBearing = (zzb$zzc) motionBuilder.zzb_3;
      withBearing.zza |= 2;
      withBearing.zzb_4 = deg;
    }
    // Speed is written whenever present, regardless of the bearing rule; for example 10 m/s rounds
    // to 36.
    if (hasSpeed()) {
      // Meters per second to kilometers per hour.
      int speed = Math.round(getSpeed() * 3.6f);
      if (motionBuilder.zzc_2) {
        motionBuilder.zzb();
        motionBuilder.zzc_2 = false;
      }
      zzb$zzc withSpeed = (zzb$zzc) motionBuilder.zzb_3;
      withSpeed.zza |= 8;
      withSpeed.zzc_2 = speed;
    }
    // The motion part is always attached with bit 0x40000, even when neither bearing nor speed was
    // set.
    zzb$zzc motion = (zzb$zzc) (zzau) motionBuilder.zzg();
    if (builder.zzc_2) {
      builder.zzb();
      builder.zzc_2 = false;
    }
    zzb$zzd withMotion = (zzb$zzd) builder.zzb_3;
    withMotion.zzj = motion;
    withMotion.zza |= 0x40000;
    zzb$zza source2 = zza;
    if (source2 != null) {
      if (builder.zzc_2) {
        builder.zzb();
        builder.zzc_2 = false;
      }
      zzb$zzd withSource = (zzb$zzd) builder.zzb_3;
      withSource.zzh = source2;
      withSource.zza |= 0x800;
      float timeOffsetSeconds = this.zzb_3 * 0.001f;
      if (builder.zzc_2) {
        builder.zzb();
        builder.zzc_2 = false;
      }
      zzb$zzd withOffset = (zzb$zzd) builder.zzb_3;
      withOffset.zza |= 0x1000;
      withOffset.zzi = timeOffsetSeconds;
    }
    // Time is converted from milliseconds to microseconds, so 1 ms becomes 1000, and is written
    // only when zzc_2 is set.
    if (zzc_2) {
      long timeMicros = TimeUnit.MILLISECONDS.toMicros(getTime());
      if (builder.zzc_2) {
        builder.zzb();
        builder.zzc_2 = false;
      }
      zzb$zzd withTime = (zzb$zzd) builder.zzb_3;
      withTime.zza |= 4;
      withTime.zzd_2 = timeMicros;
    }
    return (zzb$zzd) (zzau) builder.zzg();
  }

  protected zzb() {
    // Passes a null provider name to Location.
    super((String) null);
  }
}
