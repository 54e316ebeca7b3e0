package com.google.android.libraries.maps.ex;

import com.google.android.libraries.maps.lv.zzba;

/**
 * Stateless singleton. It accepts exactly the numbers fromNumber maps, 0 and 1.
 */
final class RequestTypeValidator implements zzba {

  public static final zzba INSTANCE = new RequestTypeValidator();

  private RequestTypeValidator() {}

  /** Returns whether the number belongs to a {@link RequestType}. */
  @Override
  public final boolean zza(int number) {
    return RequestType.fromNumber(number) != null;
  }
}
