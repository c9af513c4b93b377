/*
 * Koin definition function for CustomerSurveyViewModel that resolves its one dependency from the
 * scope.
 */
package app.di

import app.survey.CustomerSurveyHandler
import app.survey.CustomerSurveyViewModel

/**
 * Internal, so only this module can register it; the parameters v go unused.
 */
internal object CustomerSurveyViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, CustomerSurveyViewModel> {
    /**
     * Only CustomerSurveyHandler is passed; a new view model per call.
     */
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): CustomerSurveyViewModel =
        CustomerSurveyViewModel(s.get<CustomerSurveyHandler>(CustomerSurveyHandler::class, null, null))
}
