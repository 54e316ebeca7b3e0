package com.google.common.util.concurrent;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Provides {@link java.time.Duration} overloads for {@link TimeLimiter}.
 */
public abstract class d0 {

  /**
   * Overload of callUninterruptiblyWithTimeout(Callable<T>, long, TimeUnit) with {@code
   * timeoutDuration}.
   */
  public static Object a(TimeLimiter limiter, Callable callableTask, Duration timeoutDuration) throws ExecutionException, TimeoutException {
    // The uninterruptible variant declares no InterruptedException. Compare the interruptible
    // overload below.
    return limiter.callUninterruptiblyWithTimeout(callableTask, Internal.toNanosSaturated(timeoutDuration), TimeUnit.NANOSECONDS);
  }

  /** Overload of callWithTimeout(Callable<T>, long, TimeUnit) with {@code timeoutDuration}. */
  public static Object b(TimeLimiter limiter, Callable callableTask, Duration timeoutDuration) throws InterruptedException, ExecutionException, TimeoutException {
    // This one can throw InterruptedException while it waits.
    return limiter.callWithTimeout(callableTask, Internal.toNanosSaturated(timeoutDuration), TimeUnit.NANOSECONDS);
  }

  /** Overload of newProxy(T, Class<T>, long, TimeUnit) with {@code timeoutDuration}. */
  public static Object c(TimeLimiter limiter, Object target, Class interfaceType, Duration timeoutDuration) {
    // The timeout is converted once here, when the proxy is built.
    return limiter.newProxy(target, interfaceType, Internal.toNanosSaturated(timeoutDuration), TimeUnit.NANOSECONDS);
  }

  /**
   * Overload of runUninterruptiblyWithTimeout(Runnable, long, TimeUnit) with {@code timeoutDuration}.
   */
  public static void d(TimeLimiter limiter, Runnable runnableTask, Duration timeoutDuration) throws TimeoutException {
    // Runnable variants return nothing, so only TimeoutException signals failure.
    limiter.runUninterruptiblyWithTimeout(runnableTask, Internal.toNanosSaturated(timeoutDuration), TimeUnit.NANOSECONDS);
  }

  /** Overload of runWithTimeout(Runnable, long, TimeUnit) with {@code timeoutDuration}. */
  public static void e(TimeLimiter limiter, Runnable runnableTask, Duration timeoutDuration) throws InterruptedException, TimeoutException {
    // Interruptible form of the runnable overload above.
    limiter.runWithTimeout(runnableTask, Internal.toNanosSaturated(timeoutDuration), TimeUnit.NANOSECONDS);
  }
}
