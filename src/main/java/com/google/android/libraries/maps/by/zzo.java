/*
 * Listener with two overloads, one for a zzk change and one for a dh.zza action.
 */
package com.google.android.libraries.maps.by;

import com.google.android.libraries.maps.dh.zza;

public interface zzo {
  void zza(zzk change);

  void zza(zza action);
}
