package com.google.common.util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Static forwarders to the submit methods of {@link ListeningExecutorService}.
 */
public abstract class a0 {

  /** Forwards to submit(Runnable). */
  public static Future a(ListeningExecutorService executor, Runnable task) {
    // Returns the executor's future unchanged. Rejection or other exceptions from submit reach the
    // caller.
    return executor.submit(task);
  }

  /** Forwards to submit(Runnable, result). */
  public static Future b(ListeningExecutorService executor, Runnable task, Object result) {
    // When the task completes, the future yields the given result.
    return executor.submit(task, result);
  }

  /** Forwards to submit(Callable). */
  public static Future c(ListeningExecutorService executor, Callable task) {
    return executor.submit(task);
  }
}
