/*
 * Handles a triple-DES session key used to exchange PINs with a server. generateKeys must run
 * first: it loads the server's RSA public key and creates the session key, and every other method
 * reads these lateinit fields. createSessionKeys then returns the session key encrypted with RSA
 * plus a short check value, and decryptPin later turns an encrypted hex PIN block back into four
 * digits. Values go in and out as hex strings, two characters per byte.
 */
package app.flow

import se.velvivio.ui.removeOccurrences
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class PinCipher() {

    /**
     * One DESede cipher is shared and re-initialised before each use. ECB without padding accepts
     * only input that is a multiple of 8 bytes, that is 16 hex characters.
     */
    private val cipher = Cipher.getInstance("DESede/ECB/NoPadding")
    private val RSA_KEY_HEADER = "-----BEGIN PUBLIC KEY-----"
    private val RSA_KEY_FOOTER = "-----END PUBLIC KEY-----"
    private lateinit var publicKey: PublicKey
    private lateinit var secretKey: SecretKey

    /**
     * Strips the header and footer, Base64-decodes the rest and reads it as an X.509 public key.
     */
    private fun loadPublicKey(publicKey: String) {
        val publicKey = publicKey.removeOccurrences(RSA_KEY_HEADER)
        val encodedPublicKey = publicKey.removeOccurrences(RSA_KEY_FOOTER)
        val publicKeyBytes = android.util.Base64.decode(encodedPublicKey, android.util.Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(publicKeyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        this.publicKey = keyFactory.generatePublic(keySpec)
    }

    /**
     * XORs two hex strings byte by byte. The result has the length of a, so b must be at least as
     * long.
     */
    private fun xorBlocks(a: String, b: String): String {
        // The block lengths are compared but not enforced
        if (a.length > 0) {
            a.length == b.length
        }
        // Each two-character chunk becomes one byte; "FF" gives 255, stored as -1.
        val aBytes = a.chunked(2).map { it.uppercase(Locale.getDefault()).toInt(16).toByte() }.toByteArray()
        val bBytes = b.chunked(2).map { it.uppercase(Locale.getDefault()).toInt(16).toByte() }.toByteArray()
        val result = ByteArray(aBytes.size)
        for (i in aBytes.indices) {
            result[i] = (aBytes[i].toInt() xor bBytes[i].toInt()).toByte()
        }
        return result.joinToString(separator = "", transform = HexByteFormatter)
    }


    /**
     * Encrypts eight zero bytes with the session key and keeps the first 6 hex characters, that is
     * 3 bytes.
     */
    fun computeKeyCheckValue(): String {
        val b = "0000000000000000".chunked(2).map { it.uppercase(Locale.getDefault()).toInt(16).toByte() }.toByteArray()
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        return cipher.doFinal(b).joinToString(separator = "", transform = HexByteFormatter)
            .subSequence(0, 6).toString()
    }

    /**
     * Decrypts the PIN block, XORs it with pan4 and keeps hex characters 2 to 5. A XOR result of
     * "041234FFFFFFFFFF" yields "1234".
     */
    fun decryptPin(encryptedPin: String, pan4: String): String {
        val decryptPan = xorBlocks(pan4, encryptPin(encryptedPin))
        return decryptPan.subSequence(2, 6) as String
    }

    /**
     * The cipher runs in decrypt mode here, so the encrypted hex is decrypted with the session
     * key.
     */
    fun encryptPin(encryptedPin: String): String {
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        return cipher.doFinal(encryptedPin.chunked(2).map { it.uppercase(Locale.getDefault()).toInt(16).toByte() }.toByteArray())
            .joinToString(separator = "", transform = HexByteFormatter)
    }

    /**
     * Returns hex representation of RSA encrypted DES key
     */
    fun encryptSessionKey(): String {
        // A separate RSA cipher is used, so the shared DESede cipher keeps its state.
        val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // Encrypts the raw encoded bytes of the session key with the loaded public key.
        val sessionKey = cipher.doFinal(secretKey.encoded)
        return sessionKey.joinToString(separator = "", transform = HexByteFormatter)
    }

    /**
     * Returns encrypted session key
     * and 6 char key check value
     */
    fun createSessionKeys(): EncryptedSessionKeys {
        // Both calls throw if generateKeys has not run, because the key fields are lateinit.
        val encryptedSessionKey: String = encryptSessionKey()
        val keyCheckValue = computeKeyCheckValue()
        return EncryptedSessionKeys(encryptedSessionKey, keyCheckValue)
    }

    /**
     * Only code in the same module can create it.
     */
    class EncryptedSessionKeys internal constructor(val encryptedSessionKey: String, val kvc: String)

    fun generateKeys(publicKeyBase64: String) {
        loadPublicKey(publicKeyBase64)
        val generator = KeyGenerator.getInstance("DESede")
        /**
         * 168 bits asks for a three-key triple-DES key.
         */
        generator.init(168)
        secretKey = generator.generateKey()
    }

}
