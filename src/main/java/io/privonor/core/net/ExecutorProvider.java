/*
 * Maps an ExecutorType to one of the static pools in DefaultExecutors, and keeps a shared instance
 * for HttpClient.
 */
package io.privonor.core.net;

import java.util.concurrent.ExecutorService;

public final class ExecutorProvider {
  public static volatile ExecutorProvider instance;
  public final ExecutorSet pools;

  public ExecutorProvider() {
    this.pools = new DefaultExecutors();
  }

  public final ExecutorService getExecutor(ExecutorType type) {
    int ordinal = type.ordinal();
    // Traces by ordinal: 0 (NETWORK) gives ioPool, 2 (MAIN) gives mainExecutor, and 1 (IO) gives
    // the single-threaded diskPool.
    return (ordinal == 0 || ordinal == 2) ? ordinal != 2 ? DefaultExecutors.ioPool : DefaultExecutors.mainExecutor : DefaultExecutors.diskPool;
  }
}
