package io.privonor.core.net;

public class WorkerExecutor extends ErrorReportingPool {

	/**
	 * @param corePoolSize pool size, replaced by 1 when bit 0 of bitmask is set
	 * @param bitmask      bit 0 forces a single thread, bit 1 is passed on as the pool flag
	 */
	public WorkerExecutor(int corePoolSize, int bitmask) {
		// For example, (4, 1) gives 1 thread, and (4, 2) gives 4 threads with the flag true.
		super(
		 (bitmask & 1) != 0 ? 1 : corePoolSize,
		 (bitmask & 2) != 0,
		 IgnoreThrowable.INSTANCE
		);
	}
}
