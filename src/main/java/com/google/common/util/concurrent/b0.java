package com.google.common.util.concurrent;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Provides {@link java.time.Duration} overloads for {@link ListeningScheduledExecutorService}.
 */
public abstract class b0 {

  /** Overload of schedule with {@link java.time.Duration}. */
  public static ListenableScheduledFuture a(ListeningScheduledExecutorService execService, Runnable command, Duration delay) {
    // toNanosSaturated clamps durations that overflow a long of nanoseconds instead of throwing.
    // For example, 300 years is about 9.46e18 ns, which exceeds Long.MAX_VALUE (about 9.22e18) and
    // is sent as Long.MAX_VALUE.
    return execService.schedule(command, Internal.toNanosSaturated(delay), TimeUnit.NANOSECONDS);
  }

  /** Overload of schedule with {@link java.time.Duration}. */
  public static ListenableScheduledFuture b(ListeningScheduledExecutorService execService, Callable callable, Duration delay) {
    // Same saturating conversion. The returned future yields the callable's result.
    return execService.schedule(callable, Internal.toNanosSaturated(delay), TimeUnit.NANOSECONDS);
  }

  /** Overload of schedule with long delay and {@link java.util.concurrent.TimeUnit}. */
  public static ScheduledFuture c(ListeningScheduledExecutorService execService, Runnable command, long delay, TimeUnit timeUnit) {
    // The long overloads pass the delay and unit through with no conversion. They return the same
    // object, declared only as ScheduledFuture.
    return execService.schedule(command, delay, timeUnit);
  }

  /** Overload of schedule with long delay and {@link java.util.concurrent.TimeUnit}. */
  public static ScheduledFuture d(ListeningScheduledExecutorService execService, Callable callable, long delay, TimeUnit timeUnit) {
    return execService.schedule(callable, delay, timeUnit);
  }

  /** Overload of scheduleAtFixedRate with {@link java.time.Duration}. */
  public static ListenableScheduledFuture e(ListeningScheduledExecutorService execService, Runnable command, Duration initialDelay, Duration period) {
    // The initial delay and period are each converted and clamped on their own, so one saturating
    // does not affect the other.
    return execService.scheduleAtFixedRate(command, Internal.toNanosSaturated(initialDelay), Internal.toNanosSaturated(period), TimeUnit.NANOSECONDS);
  }

  /** Overload of scheduleAtFixedRate with long initialDelay, period and {@link java.util.concurrent.TimeUnit}. */
  public static ScheduledFuture f(ListeningScheduledExecutorService execService, Runnable command, long initialDelay, long period, TimeUnit timeUnit) {
    return execService.scheduleAtFixedRate(command, initialDelay, period, timeUnit);
  }

  /** Overload of scheduleWithFixedDelay with {@link java.time.Duration}. */
  public static ListenableScheduledFuture g(ListeningScheduledExecutorService execService, Runnable command, Duration initialDelay, Duration delay) {
    // The fixed delay counts from the end of one run to the start of the next. Both durations are
    // clamped separately.
    return execService.scheduleWithFixedDelay(command, Internal.toNanosSaturated(initialDelay), Internal.toNanosSaturated(delay), TimeUnit.NANOSECONDS);
  }

  /** Overload of scheduleWithFixedDelay with long initialDelay, delay and {@link java.util.concurrent.TimeUnit}. */
  public static ScheduledFuture h(ListeningScheduledExecutorService execService, Runnable command, long initialDelay, long delay, TimeUnit timeUnit) {
    return execService.scheduleWithFixedDelay(command, initialDelay, delay, timeUnit);
  }
}
