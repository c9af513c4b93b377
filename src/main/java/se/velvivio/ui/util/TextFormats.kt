package se.velvivio.ui.util

/** Names as the Swish screens show them: "ANNA SVENSSON" becomes "Anna Svensson". */
fun String?.titleCase(): String =
    orEmpty().lowercase().split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase() } }

fun String?.toTitleCase(): String = titleCase()

fun String?.formatPersonNumber(): String? = UiHelper.formatPersonNumber(this)

fun formatPhoneNumber(phone: String?): String? = UiHelper.formatPhoneNumber(phone)
