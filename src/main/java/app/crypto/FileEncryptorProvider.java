/*
 * A javax.inject Provider that builds a new FileEncryptor on each get, around a FileCipher freshly
 * taken from the wrapped provider.
 */
package app.crypto;

import javax.inject.Provider;

public final class FileEncryptorProvider implements Provider {
   private final Provider<FileCipher> provider;

   public FileEncryptorProvider(Provider<FileCipher> provider) {
      this.provider = provider;
   }

   public static FileEncryptorProvider of(Provider<FileCipher> input) {
      return new FileEncryptorProvider(input);
   }

   @Override
   public FileEncryptor get() {
      return new FileEncryptor(this.provider.get());
   }
}
