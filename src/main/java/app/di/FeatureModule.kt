/*
 * Builds the Koin module for screen view models by combining ServiceModule's registrations with
 * rating, feedback and device-info definitions written inline. RatingTriggers and FeedbackService
 * are singles, created once and shared. DeviceInfo is a factory, rebuilt on each request, so its
 * night flag follows the current configuration.
 */
package app.di

import android.content.res.Configuration
import android.os.Build
import app.base.AppEnvironment
import app.flow.ErrorReporter
import app.navigation.ScreenRoute
import app.rating.RatingTriggers
import app.rating.RatingViewModel
import app.rating.SharedPreferencesRatingTriggerStore
import app.rating.createContentFactory
import app.rating.createRatingTriggers
import feedback.DeviceInfo
import feedback.FeedbackService
import feedback.FeedbackViewModel
import feedbackmessage.FeedbackMessageViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import se.velvivio.ICABankApplication
import se.velvivio.ui.rating.RatingSource

/**
 * The screens' view models: ServiceModule's definitions and those that only exist as factories
 * under other names.
 */
object FeatureModule {
    /**
     * Builds a new module on every call, unlike CoreModule's cached one.
     */
    fun getModule(): Module = module {
        ServiceModule(this)
        viewModel(definition = ReceiptFlowViewModelCreator)
        // Rating and feedback: their classes name no factory, so they are built here.
        single<RatingTriggers> { createRatingTriggers(SharedPreferencesRatingTriggerStore(androidApplication()), get()) }
        // Requires the application to be ICABankApplication, or the cast throws; the ErrorReporter
        // is looked up again on each reported error.
        single { FeedbackService((androidApplication() as ICABankApplication).serverUrl, AppEnvironment.isDebug) { get<ErrorReporter>().report(it) } }
        factory {
            val app = androidApplication() as ICABankApplication
            // Only the night bits of uiMode are compared, so an undefined night mode counts as
            // day.
            val night = app.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            DeviceInfo(app.versionName, app.osName, Build.VERSION.RELEASE, app.clientHardware, night)
        }
        // Callers must pass the screen and then the source to parametersOf; the source selects the
        // content the view model receives.
        viewModel { (screen: ScreenRoute, source: RatingSource) -> RatingViewModel(get(), createContentFactory(get(), get()).getContent(source), screen) }
        viewModel { FeedbackViewModel(get(), get()) }
        viewModel { FeedbackMessageViewModel(get(), get(), get()) }
    }
}
