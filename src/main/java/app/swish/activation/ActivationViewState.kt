/*
 * What the activation screen shows: whether Next is enabled, the phone number and the verification
 * code.
 */
package app.swish.activation

data class ActivationViewState(
    val enableNextButton: Boolean,
    val phoneNumber: String?,
    val verificationCode: String?,
) {
    companion object{
    }
}
