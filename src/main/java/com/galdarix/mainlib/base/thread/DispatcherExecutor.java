/*
 * Offers two shared thread pools: a fixed-size executor sized from the CPU count and a lazily
 * created cached pool. Both take threads from one factory that names them with a shared counter,
 * makes them non-daemon and gives them normal priority. Tasks the fixed executor refuses run on a
 * new cached pool instead.
 */
package com.galdarix.mainlib.base.thread;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("ObsoleteSdkInt")
public abstract class DispatcherExecutor {

  private static final int cpuCount = Runtime.getRuntime().availableProcessors();
  /**
   * One quarter of the cores, capped at 4 and at least 1: 8 cores give 2, 2 cores give 0 which is
   * raised to 1, and 32 cores give 4.
   */
  public final static int corePoolSize = Math.max(1, Math.min(cpuCount / 4, 4));
  private final static int maxPoolSize = corePoolSize;
  private static ExecutorService cachedExecutor;


  /**
   * Unbounded, so tasks beyond the running threads wait here instead of starting new threads.
   */
  private final static BlockingQueue taskQueue = new LinkedBlockingQueue();

  private final static DispatcherThreadFactory threadFactory = new DispatcherThreadFactory();

  private final static RejectedExecutionHandler rejectedHandler = new RejectedExecutionHandler() {
    @Override public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {

      // Each refused task gets a newly made cached pool, so it still runs on its own thread.
      Executors.newCachedThreadPool().execute(r);
    }
  };

  @NonNull private final static ThreadPoolExecutor executor =
      new ThreadPoolExecutor(maxPoolSize, maxPoolSize, 300,
          TimeUnit.MICROSECONDS, taskQueue, threadFactory, rejectedHandler);

  static {
    // Lets even core threads end after the 300-microsecond idle time, so an idle pool holds no
    // threads.
    executor.allowCoreThreadTimeOut(true);
  }

  public static ThreadPoolExecutor getExecutor() {
    return executor;
  }

  /**
   * Synchronized so concurrent first calls build only one cached pool; it uses the shared factory,
   * so its threads continue the same numbering.
   */
  public static synchronized ExecutorService getCachedExecutor() {

    if (cachedExecutor == null) {
      cachedExecutor = Executors.newCachedThreadPool(threadFactory);
    }

    return cachedExecutor;
  }

  private static class DispatcherThreadFactory implements ThreadFactory {

    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;

    DispatcherThreadFactory() {
      SecurityManager s = System.getSecurityManager();
      // Threads join the security manager's group when one is installed, otherwise the creating
      // thread's group.
      group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
      namePrefix = "Dispatcher-" + poolNumber.getAndIncrement() + "-Thread-";
    }

    @Override public Thread newThread(@NonNull Runnable r) {
      // A stack size of 0 leaves the stack size to the platform default.
      Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
      if (t.isDaemon()) t.setDaemon(false);
      if (t.getPriority() != Thread.NORM_PRIORITY) t.setPriority(Thread.NORM_PRIORITY);
      return t;
    }
  }
}
