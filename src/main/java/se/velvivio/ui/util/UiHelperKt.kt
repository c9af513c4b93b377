package se.velvivio.ui.util

/** The UiHelper text formatters in the extension form Kotlin callers use. */
fun String?.formatPersonNumber(): String? = UiHelper.formatPersonNumber(this)

fun String?.toTitleCase(): String? = UiHelper.toTitleCase(this)

fun String?.titleCase(): String? = UiHelper.toTitleCase(this)

fun formatPhoneNumber(phone: String?): String = UiHelper.formatPhoneNumber(phone)
