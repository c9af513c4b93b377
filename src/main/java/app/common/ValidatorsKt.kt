package app.common

/**
 * The Validators checks on a text that may be missing; a missing text fails every check.
 */
fun String?.isEmail() = this != null && Validators.isEmail(this)

fun String?.normalizePhoneNumber(): String? = Validators.normalizePhoneNumber(this)

fun String?.isPersonalNumber() = this != null && Validators.isPersonalNumber(this)

fun String?.isOrganisationNumber() = this != null && Validators.isOrganisationNumber(this)

fun String?.isForeignIdNumber() = this != null && Validators.isForeignIdNumber(this)

fun String?.isElevenDigitNumber() = this != null && Validators.isElevenDigitNumber(this)

fun String?.isNineDigitNumber() = this != null && Validators.isNineDigitNumber(this)

fun String?.isIdDocumentNumber() = this != null && Validators.isIdDocumentNumber(this)
