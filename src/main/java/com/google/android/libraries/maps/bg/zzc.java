/*
 * Contract that accepts a zzg controller and exposes zzaf and zzv objects.
 */
package com.google.android.libraries.maps.bg;

import com.google.android.libraries.maps.bj.zzaf;
import com.google.android.libraries.maps.bj.zzv;
import com.google.android.libraries.maps.control.zzg;

public interface zzc {

  void zza(zzg controller);

  zzaf zzs();

  zzv zzt();
}
