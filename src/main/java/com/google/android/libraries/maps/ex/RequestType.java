/*
 * Maps two request kinds to fixed numbers and back, and supplies a validator built on the same
 * mapping. fromNumber returns null for any number other than 0 or 1, for example 2, so callers
 * must check the result.
 */
package com.google.android.libraries.maps.ex;

import com.google.android.libraries.maps.lv.zzay;
import com.google.android.libraries.maps.lv.zzba;

public enum RequestType implements zzay {
  DEFAULT(0),
  GET(1);

  private final int number;

  private RequestType(int number) {
    this.number = number;
  }

  public static RequestType fromNumber(int number) {
    switch (number) {
      case 0:
        return DEFAULT;
      case 1:
        return GET;
      default:
        return null;
    }
  }

  @Override
  public final int getNumber() {
    return this.number;
  }

  /**
   * Prints the class name, the hex identity hash, the number and the constant name, for example
   * "number=1 name=GET" for GET; the 52 only presizes the builder.
   */
  @Override
  public final String toString() {
    String name = RequestType.class.getName();
    return new StringBuilder(String.valueOf(name).length() + 52)
        .append("<")
        .append(name)
        .append("@")
        .append(Integer.toHexString(System.identityHashCode(this)))
        .append(" number=")
        .append(this.getNumber())
        .append(" name=")
        .append(this.name())
        .append(">")
        .toString();
  }

  /**
   * Returns a shared validator that accepts a number only when fromNumber maps it to a constant.
   */
  public static zzba getValidator() {
    return RequestTypeValidator.INSTANCE;
  }
}
