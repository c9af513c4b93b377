/*
 * Treats the campaign as active until markShown stores a flag under its key, and only while today
 * lies strictly between two fixed Calendar instants.
 */
package app.common

import app.prefs.PreferenceStore
import se.velvivio.ui.util.UiHelper
import java.util.Calendar

class RosaBandetCampaign(private val settings: PreferenceStore) : Campaign {

    private val campaignKey = "RosaBandet2021"

    override fun isActive(): Boolean {
        return !settings.contains(campaignKey) && isWithinCampaignPeriod()
    }

    override fun markShown() {
        settings.putBoolean(campaignKey, true)
    }

    fun isWithinCampaignPeriod(): Boolean {
        val today = UiHelper.getToday()

        val campaignStart = Calendar.getInstance()
        val campaignEnd = Calendar.getInstance()

        // Calendar months count from zero, and fields that are not set keep the current time of
        // day.
        campaignStart.set(2021, 8, 30)
        campaignEnd.set(2021, 10, 1)

        return today.after(campaignStart) && today.before(campaignEnd)
    }
}
