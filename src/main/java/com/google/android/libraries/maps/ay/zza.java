/*
 * Callback contract with one method that receives an event whose type parameters are both fixed to
 * Object.
 */
package com.google.android.libraries.maps.ay;

import com.google.android.libraries.maps.ey.zze;

public interface zza {
  void zza(zze<Object, Object> event);
}
