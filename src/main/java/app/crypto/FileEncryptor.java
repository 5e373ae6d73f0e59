/*
 * Wraps a FileCipher with temp-file handling. encryptFile writes the ciphertext beside the source
 * under its name plus "-tmp". decryptFile moves the encrypted file to that temp name, decrypts it
 * back to the original path, then deletes the temp copy or restores it. Both methods return a
 * missing source unchanged.
 */
package app.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public final class FileEncryptor {
    private final FileCipher cipher;

    public FileEncryptor(FileCipher cipher) {
        this.cipher = cipher;
    }

    /**
     * Copies with one channel transfer and then deletes the source, so it acts as a move; returns
     * null if any step threw.
     */
    private File copyFile(File source, File target) {
        FileChannel fileChannelInput = null;
        FileChannel fileChannelOutput = null;
        try {
            fileChannelInput = new FileInputStream(source).getChannel();
            fileChannelOutput = new FileOutputStream(target).getChannel();
            fileChannelInput.transferTo(0, fileChannelInput.size(), fileChannelOutput);
            source.delete();
        } catch (Exception e) {
            e.printStackTrace();
            target = null;
        } finally {
            try {
                if (fileChannelInput != null) {
                    fileChannelInput.close();
                }
                if (fileChannelOutput != null) {
                    fileChannelOutput.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return target;
    }

    public File encryptFile(String seed, File source) {
        if (source.exists()) {
            String sourceUrl = source.getAbsolutePath();
            File target = new File(sourceUrl + "-tmp");
            cipher.encrypt(seed, source, target);
            return target;
        } else {
            return source;
        }
    }

    public File decryptFile(String seed, File source) {
        if (source.exists()) {
            String sourceUrl = source.getAbsolutePath();
            File sourceTemp = new File(sourceUrl + "-tmp");
            // For a.bin the ciphertext moves to a.bin-tmp and the plaintext is written to a.bin; a
            // null result means the source was left where it was.
            File copied = copyFile(source, sourceTemp);
            if (copied == null) {
                return source;
            }
            source = copied;
            File target = new File(sourceUrl);
            if (cipher.decrypt(seed, source, target)) {
                source.delete();
            } else {
                // The encrypted copy goes back in place of the broken output.
                copyFile(source, target);
            }
            return target;
        } else {
            return source;
        }
    }
}
