/*
 * Abstract base whose one member is a protected no-argument constructor.
 */
package com.google.android.libraries.maps.bs;

public abstract class zzm {

  protected zzm() {
  }
}
