/*
 * Declares a single callback that receives one zze value.
 */
package com.google.android.libraries.maps.et;

import com.google.android.libraries.maps.jh.zze;

public interface EventHandler {
  void handle(zze e);
}
