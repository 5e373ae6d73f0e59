package app.crypto;

import java.io.File;

public interface FileCipher {
    void encrypt(String seed, File source, File target);

    void decrypt(String seed, File source, File target);
}
