/*
 * Declares a loader that builds a zzj<S> from a zzcd descriptor, a Bucket and a Cache; the caller
 * chooses S.
 */
package com.google.android.libraries.maps.fj;

import com.google.android.libraries.maps.fa.Cache;
import com.google.android.libraries.maps.fi.Bucket;
import com.google.android.libraries.maps.lv.zzcd;

public interface Loader2 {

  <S extends zzcd> zzj<S> create(
      zzcd descriptor, Bucket bucket, Cache cache);
}
