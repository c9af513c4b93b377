package app.survey

import androidx.lifecycle.ViewModel
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

/**
 * Turns the dialog's button choices into routes. The current survey URL is marked as shown before
 * either route is emitted.
 */
internal class CustomerSurveyViewModel(private val customerSurveyHandler: CustomerSurveyHandler) : ViewModel() {

    private val routesSubject = PublishSubject.create<SurveyRoute>()
    val routes: Observable<SurveyRoute> = routesSubject

    fun dismissSurvey() {
        customerSurveyHandler.surveyUrl?.let(customerSurveyHandler::markSurveyShown)
        routesSubject.onNext(SurveyRoute.Close)
    }

    fun openSurvey() {
        val surveyUrl = customerSurveyHandler.surveyUrl
        // A null URL emits nothing, so the dialog stays open.
        if (surveyUrl != null) {
            customerSurveyHandler.markSurveyShown(surveyUrl)
            routesSubject.onNext(SurveyRoute.OpenUrl(surveyUrl))
        }
    }
}
