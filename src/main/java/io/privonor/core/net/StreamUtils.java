/*
 * Stream helpers shared by HttpClient. They read a whole response into a string, write a request
 * body (optionally gzip-compressed), copy headers onto a connection, and close streams without
 * throwing. readStream closes the stream it is given, and writeBody closes the output stream it
 * opens, so callers can't reuse either afterwards.
 */
package io.privonor.core.net;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

final class StreamUtils {

    public static String readStream(InputStream stream) throws IOException {
        if (stream != null) {
            BufferedReader bufferedReader = null;
            try {
                StringBuilder sb = new StringBuilder();
                // No charset is given, so the platform default is used, which is UTF-8 on Android.
                bufferedReader = new BufferedReader(new InputStreamReader(stream));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        return sb.toString();
                    }
                    // readLine strips line terminators, so "a\nb" comes back as "ab".
                    sb.append(line);
                }
            } finally {
                closeQuietly(bufferedReader);
                closeQuietly(stream);
            }
        }
        // A null stream, such as a missing error body, yields an empty string.
        return "";
    }

    public static void writeBody(HttpRequest request, HttpsURLConnection connection) throws IOException {
        // A null or empty body writes nothing and leaves output disabled.
        if (!TextUtils.isEmpty(request.body)) {
            DataOutputStream dataOutputStream = null;
            try {
                connection.setDoOutput(true);
                // Matches only the lowercase key "content-encoding" with the exact value "gzip";
                // any other header leaves the body uncompressed.
                if ("gzip".equals(request.headers.get("content-encoding"))) {
                    dataOutputStream = new DataOutputStream(new GZIPOutputStream(connection.getOutputStream()));
                } else {
                    dataOutputStream = new DataOutputStream(connection.getOutputStream());
                }
                dataOutputStream.write(request.body.getBytes(StandardCharsets.UTF_8));
                dataOutputStream.flush();
            } finally {
                // Closing here also finishes the gzip stream, which writes its trailer.
                closeQuietly(dataOutputStream);
            }
        }
    }

    /**
     * Close errors are logged instead of thrown, so a finally block can close several streams in a
     * row.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("PrivonorNetwork", "Unable to close the stream", e);
            }
        }
    }

    public static void applyHeaders(HttpRequest request, HttpsURLConnection connection) {
        // Must run before connect. A repeated key replaces the earlier value, and keys and values
        // must be Strings or the casts fail.
        for (Map.Entry entry : (Set<Map.Entry>) request.headers.entrySet()) {
            connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
        }
    }
}
