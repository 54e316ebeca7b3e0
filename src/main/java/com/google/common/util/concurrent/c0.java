package com.google.common.util.concurrent;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Provides {@link java.time.Duration} overloads for {@link Service}.
 */
public abstract class c0 {

  /** Overload of awaitRunning with {@link java.time.Duration}. */
  public static void a(Service service, Duration timeout) throws TimeoutException {
    // Throws TimeoutException if the service is not running when the clamped timeout ends.
    service.awaitRunning(Internal.toNanosSaturated(timeout), TimeUnit.NANOSECONDS);
  }

  /** Overload of awaitTerminated with {@link java.time.Duration}. */
  public static void b(Service service, Duration timeout) throws TimeoutException {
    // Same clamped nanosecond timeout, but it waits for the terminated state.
    service.awaitTerminated(Internal.toNanosSaturated(timeout), TimeUnit.NANOSECONDS);
  }
}
