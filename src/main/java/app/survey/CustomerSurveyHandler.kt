package app.survey

import org.koin.core.KoinComponent

/**
 * Contract for reading the survey URL and recording that it was shown.
 */
interface CustomerSurveyHandler : KoinComponent {
    val surveyUrl: String?
    fun shouldShowSurvey(): Boolean
    fun markSurveyShown(surveyUrl: String)
}
