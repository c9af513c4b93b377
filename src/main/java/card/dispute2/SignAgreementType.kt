/*
 * Tags identifying the two sign-screen check items: terms and aware-of acknowledgement.
 */
package card.dispute2

enum class SignAgreementType {
	AcceptTerms,
	AcceptAwareOf
}
