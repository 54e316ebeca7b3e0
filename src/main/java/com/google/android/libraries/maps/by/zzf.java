/*
 * Single-method callback that receives a zzbl type, an int total and a collection of item data.
 */
package com.google.android.libraries.maps.by;

import com.google.android.libraries.maps.cf.zzbl;

import java.util.Collection;

public interface zzf {
  void zza(zzbl type, int total, Collection<Object> itemDataList);
}
