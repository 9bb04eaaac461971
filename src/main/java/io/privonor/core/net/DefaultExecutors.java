/*
 * Builds the process-wide pools once, when the class first loads. These are a fixed I/O pool, a
 * single-threaded disk pool whose tasks run one at a time in submission order, and a main-thread
 * executor.
 */
package io.privonor.core.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class DefaultExecutors implements ExecutorSet {

  public static final ExecutorService diskPool;
  public static final ExecutorService ioPool;
  public static final MainThreadExecutor mainExecutor;

  static {
    // Sizes the I/O pool to the processor count, so a device reporting 8 processors gets 8 I/O
    // threads.
    int size = Runtime.getRuntime().availableProcessors();
    NamedThreadFactory ioFactory = new NamedThreadFactory("io");
    ioPool = Executors.newFixedThreadPool(size, ioFactory);
    Executors.newScheduledThreadPool(size, new NamedThreadFactory("scheduled"));
    diskPool = Executors.newSingleThreadExecutor(new NamedThreadFactory("diskIO"));
    mainExecutor = new MainThreadExecutor();
  }
}
