/*
 * Merges the zza and zzd interfaces into one type without adding methods.
 */
package com.google.android.libraries.maps.eb;

import com.google.android.libraries.maps.bg.zza;
import com.google.android.libraries.maps.bg.zzd;

public interface CompositeListener extends zza, zzd {}
