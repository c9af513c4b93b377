package app.di

import app.survey.CustomerSurveyHandler
import app.survey.CustomerSurveyViewModel

object ViewModelCreatorTwentyFour : Function2<ib.a_2, fb.a_2, CustomerSurveyViewModel> {
    /**
     * Only CustomerSurveyHandler is passed; a new view model per call.
     */
    override fun invoke(s: ib.a_2, v: fb.a_2): CustomerSurveyViewModel =
        CustomerSurveyViewModel(s.e<CustomerSurveyHandler>(CustomerSurveyHandler::class, null, null))
}
