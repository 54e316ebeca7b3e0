/*
 * Specializes zzp, with model zze and ca.zzb as its two type arguments.
 */
package com.google.android.libraries.maps.by;

import com.google.android.apps.gmm.map.api.model.zze;
import com.google.android.libraries.maps.ca.zzb;

public interface zzg extends zzp<zze, zzb> {}
