/*
 * Declares one method returning a zzae<Object>; no member uses the type parameter T.
 */
package com.google.android.libraries.maps.fa;

import com.google.android.libraries.maps.jj.zzae;

public interface Factory<T> {

  zzae<Object> newSerializer();
}
