/*
 * A percentage needs total above 0, because -1 means the length is unknown.
 */
package io.privonor.core.net;

public interface DownloadProgressListener {
    /** Bytes saved so far and the total length, which is -1 when the server sends none. */
    void onProgress(int downloaded, int total);
}
