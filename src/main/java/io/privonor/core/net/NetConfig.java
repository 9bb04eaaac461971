/*
 * Shared network settings: timeouts in milliseconds, the download buffer size in bytes, and the
 * gzip encoding name.
 */
package io.privonor.core.net;

public final class NetConfig {

  static final int DEFAULT_TIMEOUT = 60000;
  static final int DEFAULT_DOWNLOAD_CHUNK_SIZE = 32768;
  static final int CONNECT_TIMEOUT = 1000;
  static final String GZIP = "gzip";
}
