package unnamed;

import android.util.Base64;

import com.obtetec.gettaxi.TaxiApp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a card's number and expiry into the app card token kept with the card, and decrypts it
 * again. The key is derived from the member's phone number (the "local key"), so a token only
 * opens on the phone of the member who saved it. Format: Base64 of a 16-byte IV followed by the
 * AES/CBC/PKCS5 cipher text.
 */
public final class CardTokenCipher {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private CardTokenCipher() {
    }

    /** Encrypts with the signed-in member's phone number as the key; "" when there is no member. */
    public static String encrypt(String plain) {
        TaxiApp app = TaxiApp.instance;
        String localKey = app != null && app.regionInfo != null ? app.regionInfo.phone : null;
        return encrypt(localKey, plain);
    }

    public static String encrypt(String localKey, String plain) {
        // A missing key or plain text gives "" rather than a token.
        if (localKey == null || localKey.length() == 0 || plain == null) {
            return "";
        }
        try {
            byte[] iv = new byte[16];
            // A fresh random IV on every call, so the same card gives a different token each time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(localKey), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // IV first, then cipher text; decrypt reads the first 16 bytes back as the IV.
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            // Example: a 16-byte card number pads to 32 bytes, plus the 16-byte IV makes 48 bytes,
            // which is 64 Base64 characters.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return "";
        }
    }

    /** The plain text, or "" when the token is not one made with this key. */
    public static String decrypt(String localKey, String token) {
        if (localKey == null || localKey.length() == 0 || token == null || token.length() == 0) {
            return "";
        }
        try {
            byte[] data = Base64.decode(token, Base64.NO_WRAP);
            // 16 bytes or fewer leaves no cipher text after the IV.
            if (data.length <= 16) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyOf(localKey), new IvParameterSpec(data, 0, 16));
            byte[] plain = cipher.doFinal(data, 16, data.length - 16);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A wrong key, bad padding or bad Base64 all give "" instead of an exception.
            return "";
        }
    }

    private static SecretKeySpec keyOf(String localKey) throws Exception {
        // SHA-256 gives 32 bytes, so the key is AES-256 and any phone string yields a valid key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(localKey.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}
