package app.rating

import android.content.Context
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import se.velvivio.ui.rating.RatingViewTrigger
import com.google.gson.JsonSyntaxException

/**
 * Simple store that saves the rating triggers in shared preferences.
 */
class SharedPreferencesRatingTriggerStore(
    context: Context
) : RatingTriggerStore {

    private val preferences = context.getSharedPreferences(INTERNAL_PREF_FILE, Context.MODE_PRIVATE)
    private val triggerCache = mutableMapOf<String, RatingViewTrigger>()

    /**
     * Lookup order is cache, then stored JSON, then the default. A missing entry, or one whose
     * parse throws JsonSyntaxException, is replaced by ifNotPresent, which is then persisted.
     */
    override fun getTrigger(key: String, ifNotPresent: RatingViewTrigger): RatingViewTrigger {
        return triggerCache[key] ?: preferences.getString(key, null)?.let {
            try {
                GsonInstrumentation.fromJson(Gson(), it, RatingViewTrigger::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        } ?: saveTrigger(key, ifNotPresent)
    }

    override fun saveTrigger(key: String, trigger: RatingViewTrigger): RatingViewTrigger {
        // The cache is filled first so later reads skip JSON. apply writes to disk asynchronously.
        triggerCache[key] = trigger
        preferences.edit().putString(key, GsonInstrumentation.toJson(Gson(), trigger)).apply()
        return trigger
    }

    companion object {
        private const val INTERNAL_PREF_FILE = "velvivio_feedback_triggers"
    }
}
