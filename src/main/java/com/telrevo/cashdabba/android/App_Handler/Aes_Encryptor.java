/*
 * Encrypts a string to Base64 of a random 16-byte IV followed by the AES-CBC cipher text, and
 * reverses that, using one fixed key held in the class. encode and decode only URL-escape a string
 * and do no cryptography.
 */
package com.telrevo.cashdabba.android.App_Handler;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request and reply encryption shared with the backend: AES-128/CBC/PKCS5 with a fresh random
 * IV in front of the cipher text, as Base64. encode is the wire encoding of an encrypted body (URL
 * encoding, undone by decode on the other side).
 */
public class Aes_Encryptor {

    /**
     * AES accepts only 16-, 24- or 32-byte keys, so any change to this literal must keep its UTF-8
     * length at one of those.
     */
    private static final byte[] KEY = "Cd7#pQ2!vL9@xR4$".getBytes(StandardCharsets.UTF_8);
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String encrypt(String plain) throws Exception {
        byte[] iv = new byte[16];
        // A fresh IV on every call means the same plain text encrypts to a different result each
        // time.
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // copyOf returns the IV already extended to the full length, and arraycopy then fills the
        // tail, giving IV bytes 0 to 15 followed by the cipher text.
        byte[] out = Arrays.copyOf(iv, iv.length + body.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public static byte[] decrypt(String encrypted) throws Exception {
        // trim removes surrounding whitespace, such as a trailing newline, which the Base64
        // decoder would otherwise reject.
        byte[] in = Base64.getDecoder().decode(encrypted.trim());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The first 16 decoded bytes are taken as the IV and the rest as cipher text, so input
        // that decodes to fewer than 16 bytes throws. The result is raw bytes, and the caller
        // turns them into text.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(in, 0, 16));
        return cipher.doFinal(in, 16, in.length - 16);
    }

    public static String encode(String encrypted) throws Exception {
        return URLEncoder.encode(encrypted, "UTF-8");
    }

    public static String decode(String encoded) throws Exception {
        return URLDecoder.decode(encoded, "UTF-8");
    }
}
