/*
 * Generates an EC signing key pair inside AndroidKeyStore with an attestation challenge, then
 * reads back the certificate chain stored under the same alias. The curve comes from Config, which
 * defaults to ES256, and Config can also adjust the key spec builder. Keys stay under their alias
 * until deleteKey removes them.
 */
package app.attest

import android.annotation.SuppressLint
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.cert.Certificate

class KeyAttestor(private val config: Config = defaultConfig) {

    data class GenerationResult(
        val keyPair: KeyPair,
        val certificateChain: List<Certificate>,
    )

    data class Config(
        val keyPairAlgorithm: EcAlgorithm,
        val builderConfigurer: KeyGenParameterSpec.Builder.() -> Unit = {},
    )

    val algorithm get() = config.keyPairAlgorithm

    fun generateAttestedKey(challenge: ByteArray, alias: String): GenerationResult {
        val keyGenParameterSpec =
            @SuppressLint("InlinedApi") KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY,
            )
                .apply {
                    setAlgorithmParameterSpec(config.keyPairAlgorithm.parameterSpec)
                    setDigests(
                        KeyProperties.DIGEST_SHA256,
                        KeyProperties.DIGEST_SHA384,
                        KeyProperties.DIGEST_SHA512,
                    )
                    // The configurer runs before the challenge is set, so it cannot replace the
                    // challenge, but it can still override the digests or the curve.
                    config.builderConfigurer(this)
                    setAttestationChallenge(challenge)
                }
                .build()

        val keyPair = KeyPairGenerator.getInstance(
            config.keyPairAlgorithm.keyAlgorithm,
            "AndroidKeyStore",
        ).apply {
            initialize(keyGenParameterSpec)
        }.generateKeyPair()


        // The chain is read by alias only after generation, and its leaf certificate carries the
        // challenge in the Android key attestation extension.
        return GenerationResult(keyPair, getCertificateChain(alias))
    }

    @SuppressLint("NewApi")
    fun deleteKey(alias: String) {
        // The AndroidKeyStore instance must be loaded with load(null) before use, since it reads
        // no file.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        keyStore.deleteEntry(alias)
    }

    private fun getCertificateChain(alias: String): List<Certificate> {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val certChain = keyStore.getCertificateChain(alias)

        return certChain.toList()
    }

    companion object KeyAttestorDefaults {
        private val defaultConfig = Config(EcAlgorithm.ES256)
    }
}
