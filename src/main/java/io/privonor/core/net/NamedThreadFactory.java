/*
 * A thread factory that numbers threads per factory instance.
 */
package io.privonor.core.net;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names its threads name-1, name-2, ... so each pool's threads can be told apart. */
public final class NamedThreadFactory implements ThreadFactory {
    private final String name;
    /**
     * The counter is atomic, so threads created at the same time still get distinct numbers.
     * incrementAndGet starts at 1: a factory named io gives io-1, then io-2.
     */
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name + "-" + count.incrementAndGet());
    }
}
