/*
 * Declares three ways to hand an event object to a sink: plain, with a zzdx<Class<?>, Object>
 * argument, or deprecated.
 */
package com.google.android.libraries.maps.ek;

import com.google.android.libraries.maps.il.zzdx;

public interface EventSink {

  void publish(Object event);

  void publishWithContext(Object event, zzdx<Class<?>, Object> filter);

  @Deprecated
  void publishLegacy(Object event);
}
