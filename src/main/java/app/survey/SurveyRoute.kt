package app.survey

/**
 * The two outcomes the view model can send to the survey dialog.
 */
sealed class SurveyRoute {
    data class OpenUrl(val url: String) : SurveyRoute()
    object Close : SurveyRoute()
}
