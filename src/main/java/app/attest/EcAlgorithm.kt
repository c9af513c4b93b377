/*
 * Maps each supported ECDSA JWS algorithm name to its curve and key algorithm, for example ES256
 * to secp256r1 on an EC key.
 */
package app.attest

import android.security.keystore.KeyProperties
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec

enum class EcAlgorithm(val jwsAlgorithm: String, val parameterSpec: AlgorithmParameterSpec, val keyAlgorithm: String) {
    ES256("ES256", ECGenParameterSpec("secp256r1"), KeyProperties.KEY_ALGORITHM_EC),
    ES384("ES384", ECGenParameterSpec("secp384r1"), KeyProperties.KEY_ALGORITHM_EC),
    ES512("ES512", ECGenParameterSpec("secp521r1"), KeyProperties.KEY_ALGORITHM_EC),
}
