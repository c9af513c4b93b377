/*
 * Decides whether a rating prompt should show, using persisted triggers keyed by the source's enum
 * name. It also lets callers overwrite a source's stored trigger.
 */
package app.rating

import app.extensions.hasValue
import app.prefs.AppSettings
import se.velvivio.ui.rating.RatingSource
import se.velvivio.ui.rating.RatingViewTrigger

fun createRatingTriggers(
    persistedRatingTriggers: RatingTriggerStore,
    personalSettings: AppSettings
): RatingTriggers = object : RatingTriggers {
    override fun updateTrigger(target: RatingSource, value: Boolean): RatingViewTrigger {
        val pt = persistedRatingTriggers.getTrigger(target.name, RatingViewTrigger(value, 0))
        // Both fields are overwritten with value and 0, so the stored entry always ends up equal
        // to the default built above.
        return persistedRatingTriggers.saveTrigger(target.name, pt.copy(value, 0))
    }

    override fun shouldShow(target: RatingSource): Boolean {
        // A source with no stored entry counts as active with count 0. CARD_DISPUTE therefore
        // shows until it is switched off, while CHOSEN_ACCOUNTS also needs a count of at least 3
        // and a saved account order that passes hasValue.
        val pt = persistedRatingTriggers.getTrigger(target.name, RatingViewTrigger(true, 0))
        return when (target) {
            RatingSource.CHOSEN_ACCOUNTS -> {
                val chosenAccounts =
                    personalSettings.getString(AppSettings.SettingKey.ACCOUNT_LIST_ORDER, "")
                        .hasValue()

                chosenAccounts && pt.isActive && pt.count >= 3
            }
            RatingSource.CARD_DISPUTE -> pt.isActive
        }
    }
}
