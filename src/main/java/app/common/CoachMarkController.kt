/*
 * Runs a given action at most MAX_VIEW_COUNT times in total. It keeps a counter under one fixed
 * AppSettings key and increments it only after the action returns.
 */
package app.common

import app.prefs.AppSettings

class CoachMarkController(private val personalSettings: AppSettings) {

    companion object {
        const val MAX_VIEW_COUNT = 3
    }

    fun invokeLimited(
            function: () -> Unit
    ) {
        val key = AppSettings.SettingKey.COACH_MARK_ICA_INVOICE_COUNT
        var count = personalSettings.getInt(key, 0)
        if (count < MAX_VIEW_COUNT) {
            function.invoke()
            personalSettings.setInt(key, ++count)
        }
    }
}
