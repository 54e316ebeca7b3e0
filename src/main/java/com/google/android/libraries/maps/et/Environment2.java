/*
 * Declares an interface exposing a status, a name, an owner and a set of zzda descriptors, plus
 * many accessors that each return one instance of another type. The descriptors are offered as a
 * map keyed by zzda.zzb, as a single lookup by such a key, and through a deprecated list form.
 */
package com.google.android.libraries.maps.et;

import com.google.android.libraries.maps.kr.zzdj;
import com.google.android.libraries.maps.kr.zzef;
import com.google.android.libraries.maps.kr.zzey;
import com.google.android.libraries.maps.kt.zzf;
import com.google.android.libraries.maps.le.zzq;
import com.google.android.libraries.maps.lv.zzp;
import com.google.android.libraries.maps.ml.zzau;
import com.google.android.libraries.maps.ml.zzbs;
import com.google.android.libraries.maps.ml.zzbt;
import com.google.android.libraries.maps.ml.zzbw;
import com.google.android.libraries.maps.ml.zzci;
import com.google.android.libraries.maps.ml.zzcr;
import com.google.android.libraries.maps.ml.zzda;
import com.google.android.libraries.maps.ml.zzdw;
import com.google.android.libraries.maps.ml.zzen;
import com.google.android.libraries.maps.ml.zzeo;
import com.google.android.libraries.maps.ml.zzet;
import com.google.android.libraries.maps.ml.zzew;
import com.google.android.libraries.maps.ml.zzgd;
import com.google.android.libraries.maps.ml.zzgf;
import com.google.android.libraries.maps.ml.zzgl;
import com.google.android.libraries.maps.ml.zzhg;

import java.util.List;
import java.util.Map;

public interface Environment2 {

  Status2 getStatus();

  zzf zzf();

  zzet zzg();

  zzhg zzh();

  com.google.android.libraries.maps.ml.zza zzi();

  zzgf zzj();

  zzbs zzk();

  zzci zzl();

  zzgd zzm();

  zzq zzn();

  zzdj zzo();

  zzeo zzp();

  zzen zzq();

  zzgl zzr();

  zzdw zzs();

  zzew zzt();

  zzcr zzu();

  zzey zzv();

  zzau zzw();

  zzbw zzx();

  zzbt zzy();

  zzef zzz();

  /**
   * Keyed by zzda.zzb, the same type that findDescriptor takes.
   */
  Map<zzda.zzb, zzda> getDescriptors();

  zzp getOwner();

  /**
   * Takes a key of the same type that keys getDescriptors; what it returns for an absent key is
   * left to implementations.
   */
  zzda findDescriptor(zzda.zzb zzb);

  /**
   * Deprecated list form of the descriptors; callers needing lookup by key can use getDescriptors
   * or findDescriptor instead.
   */
  @Deprecated
  List<zzda> getDescriptorList();

  String getName();
}
