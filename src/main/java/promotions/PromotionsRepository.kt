/*
 * Builds the promotions as a Single, with a feature toggle choosing the source. Cms items come
 * from the API repository. Sas spot ids are parsed from a JSON config. A malformed spot list is
 * reported and yields an empty Sas list rather than an error.
 */
package promotions

import app.service.PromotionsRepository as ApiPromotionsRepository
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import featureconfig.JsonConfigProvider
import featureconfig.FeatureToggles
import app.flow.ErrorReporterHolder
import se.velvivio.api.domain.PromotionItem
import io.reactivex.Single
import io.reactivex.SingleEmitter
import com.google.gson.JsonSyntaxException

@Instrumented
class PromotionsRepository(
    private val featureToggle: FeatureToggles,
    private val errorReporterHolder: ErrorReporterHolder,
    private val jsonConfigProvider: JsonConfigProvider,
    private val cmsFacade: ApiPromotionsRepository
) {

    private fun toCmsPromotions(items: List<PromotionItem>): Promotions =
        Promotions.Cms(items)

    private fun loadSasSpots(emitter: SingleEmitter<Promotions>) {
        val sasJson = jsonConfigProvider.fetchJson(JsonConfigProvider.JsonConfig.SAS_SPOT_IDS)
        // A malformed spot list is reported and treated as empty
        val sasSpots = try {
            // fromJson can also return null, which the elvis below turns into an empty array like
            // a parse failure.
            GsonInstrumentation.fromJson(Gson(), sasJson, Array<String>::class.java)
        } catch (e: JsonSyntaxException) {
            errorReporterHolder.errorReporter.report(e)
            null
        } ?: emptyArray()

        emitter.onSuccess(Promotions.Sas(sasSpots.toList()))
    }

    /**
     * The toggle is read on each call, not at subscription, so a Single already built keeps its
     * source.
     */
    fun getPromotions(): Single<Promotions> =
        when (featureToggle.isEnabled(FeatureToggles.Feature.USE_SAS_CAROUSEL)) {
            false -> cmsFacade.getPromotions().map { list -> toCmsPromotions(list) }
            // Single.create defers loading the config until subscription.
            true -> Single.create<Promotions> { emitter -> loadSasSpots(emitter) }
        }
}
