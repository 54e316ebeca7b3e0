/*
 * Extends zzc with a contract for configuring and driving a map view. It takes a client id, an API
 * key, boolean rendering options, a caption TextView, options together with a logo click listener,
 * a visibility listener, a component with its lifecycle object, and a creation timestamp. Many
 * no-argument calls follow, and the interface itself does not fix their call order.
 */
package com.google.android.libraries.maps.be;

import android.widget.TextView;

import com.google.android.libraries.maps.bf.zza;
import com.google.android.libraries.maps.bg.zzc;
import com.google.android.libraries.maps.bg.zzk;
import com.google.android.libraries.maps.bj.zzan;
import com.google.android.libraries.maps.ed.zzat;
import com.google.android.libraries.maps.ed.zzbm;

public interface zzd extends zzc {

  zzbm zzn();

  void zza(String clientId);

  void zzb(String apiKey);

  void zza(boolean preserve);

  void zzb(boolean useNpv);

  void zzc(boolean continuousUserRendering);

  void zzd(boolean usingGlSurfaceView);

  void zza(TextView caption);

  void zza(zza mapOptions, zzat logoClickListener);

  void zza(com.google.android.libraries.maps.cw.zzc visibilityListener);

  void zza(com.google.android.libraries.maps.bm.zza component, com.google.android.libraries.maps.bn.zzd mapViewLifecycle);

  void zza(long creationTimestamp);

  void zza();

  void zzb();

  void zzc();

  void zzd();

  void zze();

  void zzf();

  void zzg();

  void zzh();

  void zzi();

  void zzj();

  void zzk();

  boolean zzl();

  zzk zzm();

  zzan zzo();

  void zzp();

  void zzq();

  void zzr();
}
