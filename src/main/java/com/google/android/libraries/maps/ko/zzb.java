package com.google.android.libraries.maps.ko;

import android.opengl.GLSurfaceView;

import androidx.annotation.NonNull;

/** Holds the OpenGL surface view used for rendering panoramas. */
public abstract class zzb {
  /** The OpenGL surface view. */
  public volatile GLSurfaceView a;

  public abstract void zza(@NonNull String errorMsg);
}
