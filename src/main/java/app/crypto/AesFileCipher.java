/*
 * Encrypts and decrypts whole files with AES under a key derived from a password string. Each
 * public call first rebuilds both ciphers from the given seed into instance fields. It then
 * streams the source through a CipherOutputStream to encrypt, or a CipherInputStream to decrypt,
 * into the target. copyStream closes both ends. Because the ciphers are fields, calls on one
 * instance share them and each call replaces them.
 */
package app.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public final class AesFileCipher implements FileCipher {
    private Cipher encryptCipher;
    private Cipher decryptCipher;

    /**
     * Seeds a SHA1PRNG generator with the password's UTF-8 bytes and lets a 128-bit AES
     * KeyGenerator draw from it; decryption depends on the same password yielding the same key
     * bytes here.
     */
    private SecretKeySpec createKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
        secureRandom.setSeed(password.getBytes("UTF-8"));
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(128, secureRandom);
        Key secretKey = keyGenerator.generateKey();
        return new SecretKeySpec(secretKey.getEncoded(), "AES");
    }

    private void initCiphers(String seed) {
        try {
            SecretKeySpec key = createKey(seed);
            // Both ciphers get the same key; the bare "AES" name leaves mode and padding to the
            // provider's default.
            encryptCipher = Cipher.getInstance("AES");
            encryptCipher.init(Cipher.ENCRYPT_MODE, key);

            decryptCipher = Cipher.getInstance("AES");
            decryptCipher.init(Cipher.DECRYPT_MODE, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 1024-byte chunks and closes both streams in the finally block, so callers hand
     * over ownership of them; closing a CipherOutputStream is what writes the cipher's final
     * block. Returns true when reading and writing finish without an IOException; an error while
     * closing is only printed and leaves the result unchanged.
     */
    private boolean copyStream(InputStream input, OutputStream output) {
        byte[] buffer = new byte[1024];
        try {
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                input.close();
                output.flush();
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Opens the target for writing; if that fails, the already open source is closed. */
    private static FileOutputStream openTarget(File target, FileInputStream in) throws IOException {
        try {
            return new FileOutputStream(target);
        } catch (IOException e) {
            in.close();
            throw e;
        }
    }

    @Override
    public void encrypt(String seed, File source, File target) {
        initCiphers(seed);
        try {
            FileInputStream in = new FileInputStream(source);
            FileOutputStream out = openTarget(target, in);
            CipherOutputStream cipherOutputStream = new CipherOutputStream(out, encryptCipher);
            copyStream(in, cipherOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean decrypt(String seed, File source, File target) {
        initCiphers(seed);
        try {
            FileInputStream in = new FileInputStream(source);
            FileOutputStream out = openTarget(target, in);
            CipherInputStream cipherInputStream = new CipherInputStream(in, decryptCipher);
            // Returns false when opening the files throws or the copy hits an IOException.
            return copyStream(cipherInputStream, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
