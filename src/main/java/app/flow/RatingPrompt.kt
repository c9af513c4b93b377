package app.flow

import app.prefs.PreferenceStore
import kotlin.random.Random

/**
 * Decides whether to prompt for a user rating: at most once, and then only with a 20% chance.
 */

class RatingPrompt(private val settings: PreferenceStore) {

    fun maybeShowRating(callback: () -> Unit) {

        // Once the flag is set, the prompt never shows again.
        val hasShownRating = settings.contains("hasShownRating")
        if (hasShownRating) {
            return
        }

        // 20% chance of showing
        val luckyNumber = Random.nextInt(100)
        if (luckyNumber < 20) {

            // Ok, show it!
            settings.putBoolean("hasShownRating", true)
            callback()
        }
    }
}
