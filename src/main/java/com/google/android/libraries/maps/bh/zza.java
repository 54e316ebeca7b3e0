/*
 * Aggregates the dependencies that map code draws from. It exposes Android Resources and Context,
 * an Executor, a Runnable, and several caches, ey containers and service-like objects from other
 * packages. Most accessors return a distinct type, but some return the same type more than once,
 * so callers tell those apart only by method. Nothing here says whether repeated calls return the
 * same instance.
 */
package com.google.android.libraries.maps.bh;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.libraries.maps.bg.zzn;
import com.google.android.libraries.maps.bk.zzp;
import com.google.android.libraries.maps.cr.zzd;
import com.google.android.libraries.maps.ei.zzf;
import com.google.android.libraries.maps.et.zzg;
import com.google.android.libraries.maps.et.zzh;
import com.google.android.libraries.maps.fo.zze;
import com.google.android.libraries.maps.gk.zzc;
import com.google.android.libraries.maps.hm.zzb;
import com.google.android.libraries.maps.jj.zzaj;
import com.google.android.libraries.maps.le.zzr;
import com.google.android.libraries.maps.le.zzy;
import com.google.android.libraries.maps.ml.zzbs;
import com.google.android.libraries.maps.ml.zzbw;
import com.google.android.libraries.maps.ml.zzci;
import com.google.android.libraries.maps.ml.zzeo;
import com.google.android.libraries.maps.ml.zzew;
import com.google.android.libraries.maps.ml.zzhg;

import java.util.Map;
import java.util.concurrent.Executor;

public interface zza {

  Resources zza();

  com.google.android.libraries.maps.hj.zza zzk();

  /**
   * Six accessors, zzn through zzs, share the return type zzb, so each call site must pick the
   * right method.
   */
  zzb zzn();

  zzb zzo();

  zzb zzp();

  zzb zzq();

  zzb zzr();

  zzb zzs();

  zzc zze();

  com.google.android.libraries.maps.ek.zzf zzd();

  zzd zzH();

  zzg zzA();

  zzh zzK();

  /**
   * Four accessors, zzx, zzt, zzv and zzw, all return zzaj and differ only by name.
   */
  zzaj zzx();

  zzaj zzt();

  zzaj zzv();

  zzaj zzw();

  zze zzD();

  com.google.android.libraries.maps.eo.zza zzE();

  com.google.android.libraries.maps.fq.zza zzF();

  /**
   * Typed as a zzg keyed by zzr with zzy values, unlike zzj below, which uses Object for both.
   */
  com.google.android.libraries.maps.ey.zzg<zzr, zzy> zzi();

  com.google.android.libraries.maps.ey.zzd<Object, Object> zzj();

  com.google.android.libraries.maps.dj.zzd zzm();

  com.google.android.libraries.maps.gd.zzf zzy();

  com.google.android.libraries.maps.gd.zzg zzz();

  Context zzb();

  com.google.android.libraries.maps.bd.zza zzc();

  zzn zzh();

  Executor zzu();

  zzp zzC();

  zzci zzQ();

  com.google.android.libraries.maps.cu.zza zzg();

  zzhg zzP();

  com.google.android.libraries.maps.fu.zze zzl();

  /**
   * Map keyed by zzak whose values wrap bg.zzd in the mo.zza generic type.
   */
  Map<zzak, com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.bg.zzd>> zzI();

  Runnable zzf();

  zzeo zzN();

  zzew zzO();

  zzf zzG();

  zzbs zzM();

  com.google.android.libraries.maps.kt.zzf zzL();

  com.google.android.libraries.maps.fs.zzd zzJ();

  com.google.android.libraries.maps.gn.zza zzB();

  zzbw zzR();
}
