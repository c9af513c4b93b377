/*
 * Hosts a RecyclerView whose items are built from the public properties of this view. Callers set
 * the models and show flags, then call rebuildModels. The block given to withController reads the
 * current property values, so they must be set before a build is requested. Item order is fixed:
 * MimeRio, promotion, wheel, point rows with dividers, points total, boost info, level, additional
 * bonuses with spacers, and the summary total.
 */
package app.mimerio

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.LoyaltySummaryCardBinding
import app.ui.models.DividerViewModel
import app.ui.models.SpaceModel
import se.velvivio.ui.withController

class LoyaltySummaryView @JvmOverloads constructor
(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LoyaltySummaryCardBinding.inflate(LayoutInflater.from(context), this, true)

    // Each show flag matters only when its paired model is non-null; a null model adds nothing
    // whatever the flag says.
    var showMimeRio = false
    var mimeRioViewModel: MimeRioViewModel? = null

    var showMimeRioPromotion = false
    var mimeRioPromotionViewModel: MimeRioPromotionViewModel? = null

    var bonusWheelViewModel: BonusWheelViewModel? = null
    var bonusPointsTotalViewModel: BonusPointsTotalModel? = null
    var bonusPointsViewModels: List<BonusPointsModel>? = emptyList()
    var bonusLevelViewModel: BonusAmountViewModel? = null
    var bonusSummaryTotalViewModel: BonusSummaryTotalModel? = null

    var showBonusBoostInfo: Boolean = true
    var showBonusLevel: Boolean = true

    var additionalBonuses: List<BonusAmountViewModel>? = emptyList()

    var showBonusSummaryTotalAmount = true

    init {
        binding.recyclerView.withController(
            onExceptionSwallowed = { logError(it) }
        ) {
            mimeRioViewModel?.addIf(showMimeRio, this)
            mimeRioPromotionViewModel?.addIf(showMimeRioPromotion, this)
            bonusWheelViewModel?.addTo(this)

            // Each point row is preceded by a divider whose label carries the index, e.g.
            // divider#0 and divider#1, so every divider gets a distinct label.
            bonusPointsViewModels?.forEachIndexed { index, model ->
                DividerViewModel().setLabel("divider#$index").addTo(this)
                model.addTo(this)
            }

            bonusPointsTotalViewModel?.let {
                DividerViewModel().setLabel("bonus_point_total_divider").addTo(this)
                it.addTo(this)
            }

            // The boost info model is created fresh on every build, so only showBonusBoostInfo
            // decides whether it appears.
            BonusBoostInfoModel()
                .setIdText("bonus_boost_info_view")
                .addIf(showBonusBoostInfo, this)

            bonusLevelViewModel?.addIf(showBonusLevel, this)

            // The header is added only for a non-empty list; each bonus is followed by a 4 dp
            // spacer tagged with its index, so a spacer also follows the last bonus.
            additionalBonuses?.let {
                val hasBonuses = it.isNotEmpty()
                AdditionalBonusHeaderModel()
                    .setModelTag("additional_bonuses_header")
                    .addIf(hasBonuses, this)

                it.forEachIndexed { index, bonus ->
                    bonus.addTo(this)
                    SpaceModel()
                        .setModelTag("additional_bonus_space_${index}")
                        .setHeightDp(4)
                        .addTo(this)
                }
            }

            bonusSummaryTotalViewModel?.addIf(showBonusSummaryTotalAmount, this)
        }
    }

    // Call this after changing any property above; until then the list keeps showing the previous
    // build.
    fun rebuildModels() {
        binding.recyclerView.requestModelBuild()
    }

    // Logs at debug level under the runtime class name, with the exception attached.
    private fun logError(e: Exception) {
        Log.d(this::class.java.simpleName, "Unexpected error", e)
    }

}
