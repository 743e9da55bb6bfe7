package crypto

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts a value with a key derived from a password (PBKDF2, AES-CBC), under a fresh salt and IV
 * each time, and decrypts it again from the same three parts.
 */
object KeyDerivation {
    /**
     * derive and decrypt share these two values. Changing either one makes values stored earlier
     * impossible to decrypt.
     */
    private const val ITERATIONS = 10000
    /**
     * 256 bits gives a 32-byte AES key.
     */
    private const val KEY_BITS = 256

    private fun key(password: CharArray, salt: ByteArray): SecretKeySpec {
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        val encoded = factory.generateSecret(PBEKeySpec(password, salt, ITERATIONS, KEY_BITS)).encoded
        return SecretKeySpec(encoded, "AES")
    }

    /** Returns the "salt", "iv" and "encrypted" bytes of [value]. */
    @JvmStatic
    fun derive(value: ByteArray, password: CharArray): Map<String, ByteArray> {
        val random = SecureRandom()
        val salt = ByteArray(16).also { random.nextBytes(it) }
        // CBC takes an IV of exactly one 16-byte AES block.
        val iv = ByteArray(16).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key(password, salt), IvParameterSpec(iv))
        // PKCS5 padding always adds 1 to 16 bytes: 10 bytes encrypt to 16, and 16 bytes encrypt to
        // 32.
        return mapOf("salt" to salt, "iv" to iv, "encrypted" to cipher.doFinal(value))
    }

    @JvmStatic
    fun decrypt(salt: ByteArray, iv: ByteArray, encrypted: ByteArray, password: CharArray): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The salt and IV must be the ones derive returned with these encrypted bytes.
        cipher.init(Cipher.DECRYPT_MODE, key(password, salt), IvParameterSpec(iv))
        return cipher.doFinal(encrypted)
    }
}
