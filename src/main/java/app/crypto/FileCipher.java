package app.crypto;

import java.io.File;

public interface FileCipher {
    void encrypt(String seed, File source, File target);

    /** Returns false when the source could not be decrypted whole. */
    boolean decrypt(String seed, File source, File target);
}
