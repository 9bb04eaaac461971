/*
 * Performs HTTPS requests through URLConnection. createConnection builds the URL with encoded
 * query parameters and opens an instrumented connection with timeouts. executeSync and download
 * then apply headers, write the body, connect, and turn the status into an HttpResult.
 * executeAsync runs a request task on the network pool and posts the outcome to the main executor.
 * The sync methods never throw to their callers: failures come back as an HttpResult with code 701
 * for download or 702 for executeSync, wrapping a NetworkException, and each disconnects its
 * connection in a finally block.
 */
package io.privonor.core.net;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.valmenex.PreferenceHelper;
import com.valmenex.TaskCallable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public final class HttpClient {
    private static final String TAG = "PrivonorNetwork";

    /**
     * Streams a 200 response into dirPath/fileName and reports progress after each read. Any other
     * status returns the error body inside a NetworkException, and any exception returns code 701.
     */
    public static HttpResult download(HttpRequest httpRequest, String dirPath, String fileName, DownloadProgressListener progressCallback) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        HttpsURLConnection connection = null;
        try {
            try {
                // A connection that is not HTTPS fails this cast, which ends in the 701 result.
                connection = (HttpsURLConnection) createConnection(httpRequest);
                StreamUtils.applyHeaders(httpRequest, connection);
                // Replaces the 60000 ms connect timeout from createConnection with 1000 ms; the
                // read timeout stays 60000 ms.
                connection.setConnectTimeout(NetConfig.CONNECT_TIMEOUT);
                // No request method is set here, so the default GET applies unless writeBody turns
                // on output.
                StreamUtils.writeBody(httpRequest, connection);
                connection.connect();
                int code = connection.getResponseCode();
                if (code == 200) {
                    File dir = new File(dirPath);
                    if (!dir.exists()) {
                        // If the directories can't be created, the FileOutputStream below throws
                        // and the catch returns 701.
                        dir.mkdirs();
                    }
                    File outputFile = new File(dir, fileName);
                    fileOutputStream = new FileOutputStream(outputFile);
                    inputStream = connection.getInputStream();
                    byte[] buffer = new byte[NetConfig.DEFAULT_DOWNLOAD_CHUNK_SIZE];
                    // getContentLength returns -1 when the server sends no length, so the progress
                    // calls can report a total of -1.
                    int totalLength = connection.getContentLength();
                    int bytesRead;
                    int downloaded = 0;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, bytesRead);
                        downloaded += bytesRead;
                        if (progressCallback != null) {
                            // Each read fills at most 32768 bytes. A 100000-byte body read in full
                            // chunks reports downloaded as 32768, 65536, 98304, then 100000.
                            progressCallback.onProgress(downloaded, totalLength);
                        }
                    }
                    if (progressCallback != null && downloaded > 0){
                        // The final call reports the total as both values, for example (100000,
                        // 100000). It is skipped when nothing was read.
                        progressCallback.onProgress(totalLength, totalLength);
                    }
                    fileOutputStream.flush();
                    return new HttpResult(code, null, null);
                }
                // If getErrorStream is null, readStream returns an empty message.
                String errorStream = StreamUtils.readStream(connection.getErrorStream());
                return new HttpResult(code, null,
                        new NetworkException(errorStream, code, 0));
            } catch (Exception e) {
                return new HttpResult(701, null,
                        new NetworkException("Unable To Download a request", e, 701));
            }
        } finally {
            // Both streams and the connection are released on every path, including early returns
            // and the 701 catch.
            StreamUtils.closeQuietly(inputStream);
            StreamUtils.closeQuietly(fileOutputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Decompresses only when Content-Encoding is exactly "gzip"; anything else is read as is.
     */
    public static String readResponse(HttpsURLConnection connection) throws IOException {
        if (NetConfig.GZIP.equals(connection.getContentEncoding())) {
            return StreamUtils.readStream(new GZIPInputStream(connection.getInputStream()));
        }
        return StreamUtils.readStream(connection.getInputStream());
    }

    public static URLConnection createConnection(HttpRequest httpRequest) throws NetworkException, IOException {
        String endPoint = httpRequest.url;
        // Only the "http" prefix is checked, so "api/x" throws code 700 while plain http URLs pass
        // here and are rejected later by the HTTPS casts.
        if (!endPoint.startsWith("http")) {
            throw new NetworkException(TextBuilderFactory.newBuilder("There is no HOST for the provided url: ").append(endPoint).toString(),700);
        }

        StringBuilder sb = PreferenceHelper.newBuilder(endPoint);
        Map<String, String> params = httpRequest.params;
        if (params != null && !params.isEmpty()) {
            int i = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                try {
                    // The first parameter gets "?" and the rest get "&", so {a=1, b="x y"} appends
                    // "?a=1&b=x+y". Keys are not encoded, and order follows the map's iteration
                    // order.
                    if (i == 0) {
                        sb.append("?");
                    } else {
                        sb.append("&");
                    }
                    String encodedValue = URLEncoder.encode(entry.getValue(), "UTF-8");
                    sb.append(String.format("%s=%s", entry.getKey(), encodedValue));
                    i++;
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "Unable to encode params");
                }
            }
        }

        String formattedUrl = sb.toString();
        URL url = new URL(formattedUrl);
        // Wrapped with Firebase Performance Monitoring so the request is recorded before any
        // settings are applied.
        URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        // Both timeouts are 60000 ms. download later shortens only the connect timeout.
        urlConnection.setConnectTimeout(NetConfig.DEFAULT_TIMEOUT);
        urlConnection.setReadTimeout(NetConfig.DEFAULT_TIMEOUT);
        urlConnection.setDoInput(true);
        // Caching is chosen per request.
        urlConnection.setUseCaches(httpRequest.useCaches);
        return urlConnection;
    }

    /** @noinspection UnnecessaryLocalVariable*/
    public static void executeAsync(HttpRequest httpRequest, ResponseCallback resultCallback) {
        try {
            // The provider is created on first use and reused by later calls.
            if (ExecutorProvider.instance == null) {
                ExecutorProvider.instance = new ExecutorProvider();
            }
            ExecutorProvider exec = ExecutorProvider.instance;
            TaskCallable httpRequestCallable = new TaskCallable(httpRequest, 8);
            ResultCallbackAdapter callbackAdapter = new ResultCallbackAdapter(resultCallback);
            // The work runs on ioPool and the callback on mainExecutor. Because the types differ,
            // RequestRunner delivers only through the posted runnable.
            ExecutorType taskExecutorType = ExecutorType.NETWORK;
            ExecutorType callbackExecutorType = ExecutorType.MAIN;
            ResultTask task = new ResultTask<>(httpRequestCallable);
            new AtomicBoolean(false);
            ExecutorService executor = exec.getExecutor(taskExecutorType);

            RequestRunner runnable = new RequestRunner(exec,
                    task,
                    taskExecutorType,
                    callbackExecutorType,
                    callbackAdapter);
            executor.execute(runnable);
        } catch (Exception exception) {
            // Only failures while setting up reach onError here, on the calling thread; failures
            // of the request itself arrive later through the adapter.
            resultCallback.onError(exception);
        }
    }

    /**
     * Runs the request on the calling thread and returns a 2xx body, a non-2xx error body, or code
     * 702 for any exception.
     */
    public static HttpResult executeSync(HttpRequest request) {
        HttpURLConnection connection = null;

        try {
            URLConnection urlConnection = createConnection(request);

            // A plain http connection raises this, and the catch below turns it into a 702 result
            // rather than a thrown exception.
            if (!(urlConnection instanceof HttpsURLConnection)) {
                throw new IllegalStateException("Only Https connection allowed or set allowHttp in the HttpRequest");
            }

            HttpsURLConnection httpsConnection = (HttpsURLConnection) urlConnection;
            connection = httpsConnection;
            // The method must be set before connect; headers and body follow, in the order the
            // connection needs.
            httpsConnection.setRequestMethod(request.method);

            StreamUtils.applyHeaders(request, httpsConnection);
            StreamUtils.writeBody(request, httpsConnection);
            httpsConnection.connect();

            int responseCode = httpsConnection.getResponseCode();
            // Only 2xx responses are read from the input stream, which readResponse decompresses
            // if the response is gzip.
            if (responseCode >= 200 && responseCode < 300) {
                String response = readResponse(httpsConnection);
                return new HttpResult(responseCode, response, null);
            } else {
                String error = StreamUtils.readStream(httpsConnection.getErrorStream());
                return new HttpResult(responseCode, null, new NetworkException(error, responseCode, 0));
            }
        } catch (Exception e) {
            // Connection, I/O and state errors all collapse into code 702, with the cause kept
            // inside the NetworkException.
            return new HttpResult(702, null, new NetworkException("HTTP request failed", e, 702));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
