/*
 * ExecutorProvider routes by ordinal, so reordering these constants changes which pool each one
 * selects.
 */
package io.privonor.core.net;

public enum ExecutorType {
  NETWORK,
  IO,
  MAIN
}
