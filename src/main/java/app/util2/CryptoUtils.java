package app.util2;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okio.ByteString;

/**
 * The session code that requests are signed with, and the protection of the saved password.
 */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    /**
     * The code for a login: MD5 in hex of the token followed by the login time in epoch seconds;
     * null without a token or a time.
     */
    public static String generateCodeForDate(String token, Date time) {
        if (TextUtils.isEmpty(token) || time == null) {
            return null;
        }
        return ByteString.encodeUtf8(token + time.getTime() / 1000L).md5().hex();
    }

    /**
     * AES-CBC under a key derived from key (SHA-256, first 16 bytes); the random IV goes before the
     * cipher text, all in Base64.
     */
    public static String encryptString(String key, String plain) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null when text was not made by encryptString under the same key.
     */
    public static String decryptString(String key, String text) {
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            if (in.length <= 16) {
                return null;
            }
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
