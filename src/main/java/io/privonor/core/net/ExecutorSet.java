package io.privonor.core.net;

/** The pools an ExecutorProvider hands out. */
public interface ExecutorSet {
}
