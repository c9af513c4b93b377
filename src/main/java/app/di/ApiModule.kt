/*
 * Builds the Koin dependency graph for the app: an HTTP stack (interceptors into OkHttp into
 * Retrofit into the API service), preference stores, remote-config-backed providers, a session
 * activity monitor and an analytics fan-out. Singles are created once per container on first
 * request, while factories build a new object on every injection. Many lambdas passed into
 * constructors call get<BankRepository>() when they run rather than when they are built, so they
 * see whichever customer is loaded at that moment. ApiModule.modules joins this module with the
 * schedulers module and two others.
 */
package app.di

import session.monitor.ActivityMonitorCallbacks
import session.monitor.LifecycleMonitor
import session.monitor.MonitorConfig
import session.monitor.MonitorTime as TimeSpan
import analytics.AnalyticsConfig
import analytics.AnalyticsEnvironment
import android.app.Activity
import android.content.Context
import android.os.Bundle
import http.HttpClientFactory
import app.base.AppEnvironment.isProduction
import categories.CategorySource
import categories.TransactionCategories
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.datatype.joda.JodaModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.google.firebase.analytics.FirebaseAnalytics
import app.common.ActivityResources
import app.common.Campaign
import app.common.ContextMapper
import app.common.ContextTextFormatter
import app.common.ErrorNotifier
import app.common.IntCombiner
import app.common.IntMapper
import app.common.ResourceStringProvider
import app.common.RosaBandetCampaign
import app.common.StringProvider
import app.common.TextFormatter
import org.koin.core.module.Module
import app.extensions2.toBundle
import app.extensions2.toStringMap
import featureconfig.FeatureToggles
import featureconfig.FirebaseRemoteConfigSource
import featureconfig.JsonConfigProvider
import featureconfig.RemoteConfigModule
import featureconfig.UrlProvider
import app.flow.AnalyticsTracker as AnalyticsTrackerFlow
import app.flow.AppConfigurator
import app.flow.BankIdSigningController
import app.flow.ContextMessageSink
import app.flow.DeviceClock
import app.flow.DeviceTokenHandler
import app.flow.ErrorReporter
import app.flow.ErrorReporterHolder
import app.flow.createErrorReporter
import app.flow.FeatureOnboarding
import app.flow.MessageSink
import app.flow.NotificationHelper
import app.flow.RatingPrompt
import app.flow.SharedPreferencesStore
import app.flow.AndroidToaster
import app.flow.Toaster
import http.HeaderInterceptor
import http.IcaBankApiService
import http.ResponseCodeInterceptor
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.dsl.binds
import org.koin.dsl.module
import loancalculator.AnnuityPaymentCalculator
import loancalculator.PaymentCalculator
import okhttp3.logging.HttpLoggingInterceptor
import app.paging.OnboardingHelper
import app.paging.OnboardingHelperImpl
import app.prefs.AmountDisplayPreferences
import app.prefs.AppSettings
import app.prefs.BasePreferences
import app.prefs.CustomerPreferences
import app.prefs.DevicePreferences
import app.prefs.LocalAppSettings
import app.prefs.NewsVersionChecker
import app.prefs.PreferenceStore
import app.prefs.SessionPreferences
import app.prefs.SettingsReader
import promotions.PromotionsAdapterFactory
import retrofit2.Retrofit
import app.repository.StringSubjectHolder
import app.schedulers.DefaultSchedulers
import app.schedulers.SchedulerProvider
import se.velvivio.ICABankApplication
import se.velvivio.mobile.shared.analytics.soda.UserProperties
import se.velvivio.util.activityMonitor.SessionActivityMonitor
import app.service.AccessPolicyCache
import app.service.BankRepository
import app.service.ProgressListener
import app.survey.CustomerSurveyHandler
import app.survey.createCustomerSurveyHandler
import io.reactivex.Completable
import retrofit2.converter.jackson.JacksonConverterFactory
import app.navigation.AnalyticsTracker
import tracking.Tracker
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import app.collector.SasCollector

private val servicesModule = module {
    // The cast requires the running Application to be ICABankApplication; any other Application
    // subclass makes this resolution throw ClassCastException.
    single { createHeaderInterceptor(androidApplication() as ICABankApplication) }
    single { createResponseCodeInterceptor() }
    // Both interceptors are taken from the container, so Retrofit's client uses the same
    // interceptor instances that any other consumer of these singles gets.
    single {
        buildRetrofit(
            androidApplication() as ICABankApplication,
            get<HeaderInterceptor>(),
            get<ResponseCodeInterceptor>()
        )
    }
    // All API calls go through this one Retrofit instance, and through its base URL, converter and
    // interceptor chain.
    single { createIcabankApi(get<Retrofit>()) }
    single { BankIdSigningController(get<BankRepository>(), get<SchedulerProvider>()) }
    single { DevicePreferences(androidApplication()) }
    single { DeviceTokenHandler(get<DevicePreferences>()) }
    single { ErrorNotifier(androidApplication()) }
    single { NewsVersionChecker(androidApplication()) }
    single<AppSettings> {
        // Falls back to the stored customer id when no customer is loaded
        LocalAppSettings(SharedPreferencesStore("velvivio_prefs", androidContext())) {
            get<BankRepository>().getCustomer()?.customerId
                ?: get<CustomerPreferences>().getCustomerId()
        }
    }
    single<PreferenceStore> { BasePreferences(androidApplication()) }
    single { CustomerPreferences(androidApplication()) }
    single { SessionPreferences(androidApplication()) }
    single { RatingPrompt(get<PreferenceStore>()) }
    // RemoteConfigModule depends on SettingsReader and ErrorReporter, both declared as singles in
    // this module, plus the app's version name.
    single {
        RemoteConfigModule(
            FirebaseRemoteConfigSource(),
            get<SettingsReader>(),
            (androidApplication() as ICABankApplication).versionName,
            get<ErrorReporter>()
        )
    }
    // These three factories read the property again from the one RemoteConfigModule single on
    // every injection, so each consumer gets whatever that object holds at that time.
    factory<FeatureToggles> { get<RemoteConfigModule>().featureToggles }
    factory<UrlProvider> { get<RemoteConfigModule>().urlProvider }
    factory<JsonConfigProvider> { get<RemoteConfigModule>().jsonConfigProvider }
    single { AccessPolicyCache() }
    single { FeatureOnboarding(get<PreferenceStore>()) }
    single<MessageSink> { ContextMessageSink(androidApplication()) }
    single<Toaster> { AndroidToaster(androidApplication()) }
    single<CustomerSurveyHandler> {
        // Survey state lives in its own "customer_surveys" preferences file, separate from
        // "velvivio_prefs", and the id supplier yields null when no customer is loaded.
        createCustomerSurveyHandler(
            SharedPreferencesStore("customer_surveys", androidApplication()),
            get<UrlProvider>()
        ) { get<BankRepository>().getCustomer()?.mainFrameCustomerId }
    }
    factory { PromotionsAdapterFactory(get<AnalyticsTracker>()) }
    factory<StringProvider> { ResourceStringProvider(androidApplication()) }
    // Parameterised factories: callers must pass a Context (or an Activity for IntCombiner)
    // through parametersOf, because resolving without that parameter fails.
    factory<IntMapper> { (context: Context) -> ContextMapper(context) }
    factory<IntCombiner> { (activity: Activity) -> ActivityResources(activity) }
    // A new BasePreferences is constructed here rather than taking the PreferenceStore single.
    factory<Campaign> { RosaBandetCampaign(BasePreferences(androidApplication())) }
    factory<TextFormatter> { ContextTextFormatter(androidApplication()) }
    single {
        // NotificationHelper receives a freshly constructed DevicePreferences, not the
        // DevicePreferences single declared above.
        NotificationHelper(
            androidContext(),
            DevicePreferences(androidContext()),
            get<BankRepository>(),
            get<StringProvider>()
        )
    }
    // This one reporter is shared by RemoteConfigModule, ErrorReporterHolder, OnboardingHelperImpl
    // and the analytics error logger.
    single<ErrorReporter> { createErrorReporter() }
    single { AmountDisplayPreferences(androidApplication()) }
    single { StringSubjectHolder() }
    factory { AppConfigurator(androidApplication() as ICABankApplication) }
    factory<PaymentCalculator> { AnnuityPaymentCalculator() }
    factory { ErrorReporterHolder(get<ErrorReporter>()) }
    single {
        AnalyticsTrackerFlow(androidApplication(), get<AppSettings>()) {
            get<BankRepository>().getCustomer()?.mainFrameCustomerId
        }
    }
    // The consent switch that the tracker above sets and the Soda tracker reads.
    single { analytics.soda.TrackingSettings() }
    // The customer is passed as a lambda, so each call sees the current customer; as a factory,
    // every injection gets a new helper.
    factory<OnboardingHelper> {
        OnboardingHelperImpl(
            { get<BankRepository>().getCustomer() },
            get<AppSettings>(),
            get<AccessPolicyCache>(),
            get<ErrorReporter>()
        )
    }
    single {
        // With these numbers the session is refreshed every 120 s, well within the 300 s server
        // TTL. Server-call and user-input signals are throttled to one per 3 s, and the monitor
        // checks every 5 s.
        val config = MonitorConfig(
            defaultServerSessionTtl = TimeSpan(300, TimeUnit.SECONDS),
            defaultSessionRefreshInterval = TimeSpan(120, TimeUnit.SECONDS),
            successfulServerCallThrottleTime = TimeSpan(3, TimeUnit.SECONDS),
            userInputThrottleTime = TimeSpan(3, TimeUnit.SECONDS),
            monitorInterval = TimeSpan(5, TimeUnit.SECONDS)
        )

        // invalidateSession wraps logout(true) in Completable.fromCallable, so logout runs only
        // when the returned Completable is subscribed, not when the lambda is called.
        val session = SessionActivityMonitor(
            refreshServerSession = { get<BankRepository>().heartbeat() },
            invalidateSession = { Completable.fromCallable { get<BankRepository>().logout(true) } },
            isSessionValid = { get<BankRepository>().isLoggedOut() },
            deviceTime = DeviceClock(),
            monitorConfig = config,
            schedulers = get<SchedulerProvider>()
        )

        // The monitor is handed to BankRepository as a side effect of creating this single, so it
        // only happens once something first resolves one of the bound types.
        get<BankRepository>().setSessionTimer(session)

        session
    } binds arrayOf(LifecycleMonitor::class, ProgressListener::class, ActivityMonitorCallbacks::class)
    single {
        // The local helper repeats the cast on each call; all calls return the same application
        // object.
        fun application() = androidApplication() as ICABankApplication

        // The device language is read once, when this single is created, so later locale changes
        // are not reflected in the analytics environment.
        val lang = Locale.getDefault().language
        val environment = AnalyticsEnvironment(
            base64Uuid = application().analyticsInstallationId,
            os = "${application().osName} ${application().sdkVersion}",
            appVersion = application().versionCode,
            sdkVersion = application().sdkVersion,
            osLanguage = lang,
            deviceModel = application().clientHardware,
            env = if (isProduction()) "prod" else "test"
        )

        AnalyticsConfig(
            env = environment,
            userPropertiesSupplier = {
                UserProperties(
                    get<BankRepository>().getCustomer()?.engagement?.hasAccount,
                    get<BankRepository>().getCustomer()?.engagement?.hasAccountWithDisposition,
                    get<BankRepository>().getCustomer()?.engagement?.hasCard,
                    get<BankRepository>().getCustomer()?.engagement?.hasFund,
                    get<BankRepository>().getCustomer()?.engagement?.hasHomeLoan,
                    get<BankRepository>().getCustomer()?.engagement?.hasCardICALoyalty,
                    get<BankRepository>().getCustomer()?.engagement?.hasCardICALoyaltyDebitPayment,
                    get<BankRepository>().getCustomer()?.engagement?.hasInsurances,
                    get<BankRepository>().getCustomer()?.engagement?.hasUnsecuredPrivateLoan,
                    get<AppSettings>().getBoolean(AppSettings.SettingKey.CONSENT_ADVERTISING, false),
                    get<AppSettings>().getBoolean(AppSettings.SettingKey.CONSENT_FUNCTIONALITY, false),
                    get<AppSettings>().getBoolean(AppSettings.SettingKey.CONSENT_PERSONALIZATION, false)
                )
            },
            mainFrameIdSupplier = { get<BankRepository>().getCustomer()?.mainFrameCustomerId },
            errorLogger = { get<ErrorReporter>().report(Throwable(it)) }
        )
    }
    single {
        // jsonConfigProvider is resolved once, when this object is built, from a factory; it holds
        // the provider RemoteConfigModule exposed at that moment.
        val categorySource = object : CategorySource {

            private val jsonConfigProvider: JsonConfigProvider = get()

            // Every fetch asks the provider for the TRANSACTION_CATEGORIES JSON; nothing is cached
            // at this level.
            override fun fetch() = jsonConfigProvider.fetchJson(JsonConfigProvider.JsonConfig.TRANSACTION_CATEGORIES)
        }
        TransactionCategories(categorySource)
    }
    // Every tracked event goes to three trackers in list order: the AnalyticsConfig (used here as
    // a Tracker), the SasCollector tracker and the Firebase tracker.
    single {
        val analyticsConfig = get<AnalyticsConfig>()
        val logTracker = object : Tracker {
            override fun trackEvent(event: String, params: Map<String, Any>) {
                // Parameter values are converted to a string map because the collector takes
                // string values.
                SasCollector.getInstance().trackEvent(event, params.toStringMap())
            }

            override fun trackScreen(event: String, screenName: String) {
                // Only screenName is forwarded; the event argument is not used by this tracker.
                SasCollector.getInstance().trackPage(screenName)
            }
        }
        val firebaseTracker = object : Tracker {
            override fun trackEvent(event: String, params: Map<String, Any>) {
                // Parameters are converted to a Bundle, the form FirebaseAnalytics.logEvent
                // expects.
                FirebaseAnalytics.getInstance(androidApplication())
                    .logEvent(event, params.toBundle())
            }

            override fun trackScreen(event: String, screenName: String) {
                // Screen views reach Firebase as a custom "screenView" event carrying the screen
                // name under "screenName"; the event argument is ignored.
                val bundle = Bundle()
                bundle.putString("screenName", screenName)
                FirebaseAnalytics.getInstance(androidApplication())
                    .logEvent("screenView", bundle)
            }
        }
        AnalyticsTracker(listOf<Tracker>(analyticsConfig, logTracker, firebaseTracker))
    }
    // This reads the same "velvivio_prefs" file that LocalAppSettings writes.
    single { SettingsReader(SharedPreferencesStore("velvivio_prefs", androidContext())) }
}

private val schedulersModule = module {
    // DefaultSchedulers backs every SchedulerProvider lookup, including those from
    // BankIdSigningController and the session monitor.
    single<SchedulerProvider> { DefaultSchedulers() }
}

/**
 * The list is meant to be handed to Koin as one set, so definitions in any listed module can
 * resolve types declared in the others.
 */
object ApiModule { val modules: List<Module> = listOf(
    servicesModule,
    schedulersModule,
    CoreModule.getModule(),
    FeatureModule.getModule()
) }

private fun createIcabankApi(retrofit: Retrofit): IcaBankApiService {
    // Retrofit generates the implementation of the IcaBankApiService interface from its
    // annotations.
    return retrofit.create(IcaBankApiService::class.java)
}

private fun createResponseCodeInterceptor(): ResponseCodeInterceptor {
    return ResponseCodeInterceptor()
}

private fun createHeaderInterceptor(application: ICABankApplication): HeaderInterceptor {
    // Two fixed values are followed by device and app identity values taken from the application,
    // including its installation id.
    return HeaderInterceptor(
        "YOUR_APP_KEY",
        "12",
        application.clientHardware,
        application.osName,
        application.sdkVersion,
        application.versionCode,
        application.userInstallationId
    )
}

@SuppressWarnings("ComplexMethod")
private fun buildRetrofit(
    application: ICABankApplication,
    headerInterceptor: HeaderInterceptor,
    responseCodeInterceptor: ResponseCodeInterceptor
): Retrofit {
    // Production always uses the fixed server address; other builds use the configurable
    // serverUrl, and either gets "/api/" appended, giving Retrofit the trailing slash its base URL
    // must end with.
    val url = if (isProduction()) "https://appserver.example" else application.serverUrl
    val mapper = ObjectMapper().also {
        // KotlinModule lets Jackson build Kotlin classes through their constructors, and
        // JodaModule adds Joda-Time types.
        it.registerModule(KotlinModule())
        it.registerModule(JodaModule())

        // Unknown JSON properties only fail deserialization outside production, and only if enabled
        val failOnUnknownProperties = if (!isProduction()) application.shouldFailOnUnknownProperties else false
        it.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, failOnUnknownProperties)
        // An enum value the app does not know maps to the enum's declared default value instead of
        // failing the whole response.
        it.enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
    }

    val converterFactory = JacksonConverterFactory.create(mapper)

    val okHttpClientBuilder = HttpClientFactory.createBuilder()

    val httpLoggingInterceptor = HttpLoggingInterceptor()
        .also {
            // Full request and response bodies are logged only outside production; production logs
            // nothing.
            it.level = if (isProduction()) {
                HttpLoggingInterceptor.Level.NONE
            } else {
                HttpLoggingInterceptor.Level.BODY
            }
        }

    // OkHttp runs application interceptors in the order added. The response-code interceptor is
    // outermost and sees the final response, while the logging interceptor is innermost and logs
    // the request after the headers are added.
    okHttpClientBuilder.addInterceptor(responseCodeInterceptor)
    okHttpClientBuilder.addInterceptor(headerInterceptor)
    okHttpClientBuilder.addInterceptor(httpLoggingInterceptor)

    val retrofitBuilder = Retrofit.Builder()

    // The shared factory configures the Retrofit builder before the base URL, client and converter
    // are set below.
    HttpClientFactory.configure(retrofitBuilder)

    return retrofitBuilder
        .baseUrl("$url/api/")
        .client(okHttpClientBuilder.build())
        .addConverterFactory(converterFactory)
        .build()
}
