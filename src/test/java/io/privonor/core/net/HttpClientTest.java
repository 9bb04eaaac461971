/*
 * Starts a local HTTPS server on a free port with a freshly generated self-signed certificate. It
 * then points the process-wide HttpsURLConnection defaults at a socket factory that trusts exactly
 * that certificate, and drives HttpClient and SentryLogger against the server. The /echo handler
 * reflects the method, raw query, X-Test header and body in one string, so a single assertion
 * checks all four. The /report handler collects posted bodies. Asynchronous results are awaited by
 * pumping Robolectric's main looper, and @After restores the saved defaults for later tests in the
 * same JVM.
 */
package io.privonor.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import io.privonor.sdk.internal.ErrorReporting;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V1TBSCertificateGenerator;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * HttpClient against a local HTTPS server whose self-signed certificate the client trusts, and
 * the error reports a SentryLogger sends through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientTest {
    /**
     * Used both to store the private key and to recover it in kmf.init; if the two differ, the key
     * cannot be recovered and setup fails.
     */
    private static final char[] PASSWORD = "test".toCharArray();
    private HttpsServer server;
    private String base;
    private SSLSocketFactory oldFactory;
    private HostnameVerifier oldVerifier;
    /**
     * Server handler threads add to this list while the test thread polls it, so it needs a
     * thread-safe list.
     */
    private final List<String> reports = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X509Certificate cert = selfSigned(pair);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        // load(null, null) initialises an empty key store; a KeyStore that was never loaded
        // rejects setKeyEntry.
        keys.load(null, null);
        keys.setKeyEntry("server", pair.getPrivate(), PASSWORD, new Certificate[]{cert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        // A separate trust store that holds only the self-signed certificate, so the client side
        // accepts this server and no other.
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("server", cert);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/echo", exchange -> {
            // The body as the server reads it (UTF-8), each character outside ASCII as a Java escape.
            StringBuilder body = new StringBuilder();
            for (char c : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).toCharArray()) {
                body.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
            }
            // A missing query or header concatenates as the text "null", and the separators stay
            // even when the body is empty, giving "GET null null " in the async test.
            byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery()
                    + " " + exchange.getRequestHeaders().getFirst("X-Test") + " " + body).getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, so Content-Length
            // matches what is written.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.createContext("/report", exchange -> {
            reports.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 means the response has no body; close ends the exchange.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        base = "https://localhost:" + server.getAddress().getPort();

        // These are JVM-wide settings, saved here so stopServer can put them back.
        oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        oldVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        // Replaces the default host check with one that accepts the name "localhost" only,
        // matching the certificate's CN and the base URL.
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> "localhost".equals(host));
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
        HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory);
        HttpsURLConnection.setDefaultHostnameVerifier(oldVerifier);
    }

    @Test
    public void syncRequestSendsParamsHeadersAndBody() {
        Map<String, String> params = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, and the space is form-encoded as "+". Both are
        // needed for the exact query "a=x+y&b=1" expected below.
        params.put("a", "x y");
        params.put("b", "1");
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Test", "yes");
        // A body with a character outside ASCII, as a JSON payload with accented names has.
        HttpResult result = HttpClient.executeSync(new HttpRequest(base + "/echo", "POST", params, headers, "hello Ren\u00e9e"));

        assertTrue(result.toString(), result.isSuccess());
        assertEquals("POST a=x+y&b=1 yes hello Ren\\u00e9e", result.body);
        assertNull(result.errorResponse);
    }

    @Test
    public void asyncRequestDeliversTheResultOnTheMainThread() {
        HttpResult result = runAsync(new HttpRequest(base + "/echo", "GET", null, null, null));

        assertEquals(200, result.code);
        assertEquals("GET null null ", result.body);
    }

    @Test
    public void failuresComeBackAsNetworkExceptions() throws Exception {
        HttpResult missing = runAsync(new HttpRequest(base + "/missing", "GET", null, null, null));
        // A 404 comes back through onSuccess, because runAsync fails the test on onError;
        // errorResponse carries the same code.
        assertEquals(404, missing.code);
        assertEquals(404, missing.errorResponse.code);

        // Nothing listens on port 1, so the connection is refused.
        HttpResult unreachable = runAsync(new HttpRequest("https://localhost:1/", "GET", null, null, null));
        assertEquals(702, unreachable.code);
        assertEquals(702, unreachable.errorResponse.code);

        try {
            // createConnection is called directly and throws at once, so no looper pumping is
            // needed here.
            HttpClient.createConnection(new HttpRequest("localhost/echo", "GET", null, null, null));
            fail("a url without a scheme has no host");
        } catch (NetworkException e) {
            assertEquals(700, e.code);
        }
    }

    @Test
    public void anErrorReportGoesToTheEndpointOfTheLoggersConfig() throws Exception {
        // The logger's endpoint is the local /report context, so the report lands in the reports
        // list.
        SentryLogger logger = new SentryLogger(new ErrorReporting.Config("privonor", "build-7", "user-1", base + "/report"), "error", "android");
        logger.error("catalog", "catalog failed to load");
        // The report is sent off the test thread. This loop runs queued main-looper tasks and
        // yields until the report arrives or 20 seconds pass; on timeout, reports.get(0) throws
        // and the test fails.
        long deadline = System.currentTimeMillis() + 20000;
        while (reports.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }

        JSONObject report = new JSONObject(reports.get(0));
        assertEquals("catalog failed to load", report.getJSONObject("message").getString("formatted"));
        assertEquals("build-7", report.getJSONObject("tags").getString("app.build_id"));
        assertEquals("user-1", report.getJSONObject("user").getString("id"));
    }

    private static HttpResult runAsync(HttpRequest request) {
        // A one-element array serves as a mutable holder, because the anonymous callback can only
        // capture effectively final locals.
        HttpResult[] delivered = new HttpResult[1];
        HttpClient.executeAsync(request, new ResponseCallback() {
            @Override
            public void onSuccess(HttpResult result) {
                delivered[0] = result;
            }

            @Override
            public void onError(Exception e) {
                fail(e.toString());
            }
        });
        long deadline = System.currentTimeMillis() + 20000;
        while (delivered[0] == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        // This is still null if nothing arrived within 20 seconds, and the caller's first field
        // access then fails.
        return delivered[0];
    }

    private static X509Certificate selfSigned(KeyPair pair) throws Exception {
        // The same identifier is placed inside the TBS and in the outer sequence, because X.509
        // requires the two signature-algorithm fields to be equal.
        AlgorithmIdentifier algorithm = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
        V1TBSCertificateGenerator tbsGenerator = new V1TBSCertificateGenerator();
        tbsGenerator.setSerialNumber(new ASN1Integer(1));
        tbsGenerator.setIssuer(new X500Name("CN=localhost"));
        tbsGenerator.setSubject(new X500Name("CN=localhost"));
        // 86400000 ms is 24 hours, so the certificate is valid from a day before now to a day
        // after, leaving room for clock differences.
        tbsGenerator.setStartDate(new Time(new Date(System.currentTimeMillis() - 86400000L)));
        tbsGenerator.setEndDate(new Time(new Date(System.currentTimeMillis() + 86400000L)));
        tbsGenerator.setSignature(algorithm);
        tbsGenerator.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded()));
        TBSCertificate tbs = tbsGenerator.generateTBSCertificate();
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(pair.getPrivate());
        // The signature covers the DER encoding of the TBS structure, made with the private key
        // whose public half it certifies, so issuer and subject are the same.
        signature.update(tbs.getEncoded(ASN1Encoding.DER));
        ASN1EncodableVector certificate = new ASN1EncodableVector();
        certificate.add(tbs);
        certificate.add(algorithm);
        certificate.add(new DERBitString(signature.sign()));
        // SEQUENCE { tbs, algorithm, BIT STRING signature } is the X.509 Certificate layout;
        // CertificateFactory parses it back into an X509Certificate.
        byte[] der = new DERSequence(certificate).getEncoded(ASN1Encoding.DER);
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }
}
