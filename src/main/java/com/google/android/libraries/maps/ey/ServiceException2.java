/*
 * Declares a checked exception with a public, mutable Failure field named error.
 */
package com.google.android.libraries.maps.ey;

public final class ServiceException2 extends Exception {

  public Failure error;

  public ServiceException2(Failure error) {
    super();
    throw null;
  }
}
