/*
 * Turns a string into a digest or passes it through, depending on an integer code given to
 * getHash. SHA-1 comes back as lowercase hex, and SHA-256 and SHA-384 come back as single-line
 * Base64. The private digest helpers encode the input as UTF-8 and return an empty string if the
 * algorithm or charset is unavailable, so callers of getHash get an empty string rather than an
 * exception. getIdentifier joins the device serial and Android ID and passes them through getHash
 * with code 0, which returns the joined text unchanged.
 */
package tech.velreto.tpdirect.model;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

import tech.velreto.tpdirect.utils.DeviceUtil;

/**
 * This Class provides hash function.
 */
public class Securities {

    private static String sha1Hash(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");

            md.reset();
            md.update(str.getBytes("UTF-8"));

            byte[] sha1byte = md.digest();

            return byteToHex(sha1byte);

        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String sha256Base64(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");

            md.reset();

            md.update(str.getBytes("UTF-8"));
            byte[] sha256byte = md.digest();

            // NO_WRAP keeps the Base64 text on one line with no trailing newline, so the 32 bytes
            // of a SHA-256 digest always give 44 characters.
            return Base64.encodeToString(sha256byte, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Writes each byte as two lowercase hex digits, so a 20-byte SHA-1 digest becomes 40
     * characters; %02x formats a byte as unsigned, so -1 gives ff.
     */
    public static String byteToHex(final byte[] hash) {
        Formatter formatter = new Formatter();
        for (byte b : hash) {
            formatter.format("%02x", b);
        }
        String result = formatter.toString();
        formatter.close();
        return result;
    }

    private static String sha384Base64(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-384");
            md.reset();

            md.update(str.getBytes("UTF-8"));
            byte[] sha384byte = md.digest();

            // The 48 bytes of a SHA-384 digest encode to 64 Base64 characters on a single line.
            return Base64.encodeToString(sha384byte, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns null for null input, and also for any hashType other than 0, 1, 2, 3 and 100; code
     * 100 ignores the input and returns a fixed string.
     */
    public static String getHash(String input, int hashType) {

        // Check input

        if (null == input) {
            return null;
        }

        String result = null;

        // 0: plain, 1: SHA-1 hex, 2: SHA-256 Base64, 3: SHA-384 Base64, 100: fixed test value
        if (0 == hashType) {
            result = input;
        } else if (1 == hashType) {
            result = sha1Hash(input);
        } else if (2 == hashType) {
            result = sha256Base64(input);
        } else if (3 == hashType) {
            result = sha384Base64(input);
        } else if (100 == hashType) {
            result = "4FA56E5C56805B3D4F491536480B832291974C96D9BE169710C10CC52822EF73";
        }

        return result;
    }

    /**
     * Get identifier built from Serial Number and Android Id, without hashing.
     * @param ctx
     * @return
     */
    public static String getIdentifier(Context ctx) {
        String identifier = null;

        if (null == ctx) {
            return null;
        }

        // The two values are joined with no separator, so a serial AB and an id 12 give AB12.
        identifier = DeviceUtil.getSerial(ctx) + DeviceUtil.getAndroidId(ctx);

        if (null == identifier) {
            return null;
        }

        return Securities.getHash(identifier, 0);
    }
}
