/*
 * Builds a survey handler that fetches the customer survey URL, fills in the customer id, and
 * records whether the survey was shown in key-value storage, keyed by the filled URL. A survey is
 * offered only while its URL is non-null, non-empty and not yet marked.
 */
package app.survey

import app.flow.ErrorReporter
import app.flow.KeyValueStore
import featureconfig.UrlProvider

internal fun String.fillPlaceholders(
    placeholders: Map<String, String?>,
    errorReporter: ErrorReporter
) = replacePlaceholders(placeholders, errorReporter)

internal fun createCustomerSurveyHandler(
    localStorage: KeyValueStore,
    externalUrls: UrlProvider,
    getMainframeCustomerId: () -> String?
) = object : CustomerSurveyHandler {
    override fun markSurveyShown(surveyUrl: String) = localStorage.putBoolean(surveyUrl, true)

    override fun shouldShowSurvey(): Boolean {
        return when (val surveyUrl = surveyUrl) {
            null -> false
            else -> !localStorage.getBoolean(surveyUrl, false) && surveyUrl.isNotEmpty()
        }
    }

    // Recomputed on every read. If the URL contains [kundid] while the customer id is null, the
    // error is reported and the result is null.
    override val surveyUrl: String?
        get() = externalUrls.fetchUrl(UrlProvider.UrlKey.CUSTOMER_SURVEY).fillPlaceholders(
            mapOf("[kundid]" to getMainframeCustomerId()),
            getKoin().rootScope.get(ErrorReporter::class, null, null)
        )
}

private fun String.replacePlaceholders(
    placeholders: Map<String, String?>,
    errorReporter: ErrorReporter
): String? = placeholders.entries.fold(this as String?) { acc, (placeholder, value) ->
    if (acc?.contains(placeholder) == true) {
        // The return exits replacePlaceholders itself, because fold is inline, so a partly filled
        // URL is never returned.
        if (value == null) {
            val e = IllegalArgumentException("CustomerSurveyHandler - Placeholder value is null for placeholder $placeholder")
            errorReporter.report(e)
            return null
        }
        acc.replace(placeholder, value)
    } else acc
}
