/*
 * Abstract base for a GLSurfaceView renderer that also implements kl.zzi, exposing public fields
 * that the zzb task reads and sets.
 */
package com.google.android.libraries.maps.kh;

import android.opengl.GLSurfaceView;

import com.google.android.libraries.maps.jx.zzu;
import com.google.android.libraries.maps.overlay.zzp;

public abstract class zza implements GLSurfaceView.Renderer, com.google.android.libraries.maps.kl.zzi {
    public static final String zza = zza.class.getSimpleName();
    public com.google.android.libraries.maps.kl.zzl a;
    public zzu b;
    public zzp d;
    /**
     * Set to true by zzb the first time it runs; any later run only logs a warning.
     */
    public boolean c;
}
