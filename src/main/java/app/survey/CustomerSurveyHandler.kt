package app.survey

import app.inject.c_2

/**
 * The survey URL is the key that marks the survey shown.
 */
interface CustomerSurveyHandler : c_2 {
    val surveyUrl: String?
    fun shouldShowSurvey(): Boolean
    fun markSurveyShown(surveyUrl: String)
}
