/*
 * Builds the Koin module that declares three singletons: the bank repository, the promotions
 * repository and the news client. getModule always returns the same module value, built once when
 * the file loads. The module's block passes the module to ModuleDefinition. Each factory object
 * there implements Koin's definition function type and resolves what it needs from the scope only
 * when its singleton is first requested.
 */
package app.di

import app.base.AppEnvironment
import app.flow.AnalyticsTracker
import featureconfig.UrlProvider
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.service.BankRepository
import app.service.NewsClient
import app.service.PromotionsRepository

object CoreModule { fun getModule(): Module = moduleInstance }

private val moduleInstance = module {
    ModuleDefinition.declareDependencies(this)
}

private object ModuleDefinition {
    fun declareDependencies(registry: Module) = registry.apply {
        single<BankRepository>(definition = RepositoryFactory)
        single<PromotionsRepository>(definition = PromotionsRepositoryFactory)
        single<NewsClient>(definition = NewsCmsFactory)
    }

    private object RepositoryFactory : Function2<Scope, DefinitionParameters, BankRepository> {
        /**
         * The five constructor arguments taken from the scope are resolved by their parameter
         * types, and isDebugBuild is always false.
         */
        override fun invoke(instance: Scope, parameters: DefinitionParameters): BankRepository =
            BankRepository(
                icaBankService = instance.get(),
                icaRequestInterceptor = instance.get(),
                accessPolicies = instance.get(),
                clientMessageService = instance.get(),
                isDebugBuild = { false },
                onCustomerDataUpdated = object : Function0<Unit> {
                    // The tracker is looked up on each callback, not when the repository is built.
                    override fun invoke() = instance.get<AnalyticsTracker>().updateTracking()
                }
            )
    }

    private object PromotionsRepositoryFactory : Function2<Scope, DefinitionParameters, PromotionsRepository> {
        override fun invoke(instance: Scope, parameters: DefinitionParameters): PromotionsRepository =
            PromotionsRepository(
                endpoint = "https://www.bank.example",
                development = AppEnvironment.isDevelopment()
            )
    }

    /**
     * development follows AppEnvironment, which is true in these builds, and the news endpoint is
     * the APP_NEWS_CMS value from UrlProvider.
     */
    private object NewsCmsFactory : Function2<Scope, DefinitionParameters, NewsClient> {
        override fun invoke(instance: Scope, parameters: DefinitionParameters): NewsClient =
            NewsClient(
                baseUrl = "https://www.bank.example",
                appNewsEndpoint = instance.get<UrlProvider>().fetchUrl(UrlProvider.UrlKey.APP_NEWS_CMS),
                development = AppEnvironment.isDevelopment()
            )
    }
}
