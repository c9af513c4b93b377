package app.flow

import app.prefs.PreferenceStore
import org.joda.time.LocalDate

class FeatureOnboarding(private val settings: PreferenceStore) {

    /**
     * Run an onetime execute of an function for the provided feature key.
     */
    fun runOnce(feature: String, callback: () -> Unit) {
        if (settings.contains(feature)) {
            // The feature key is already set, no need to show something
            return;
        }

        val validDateForOnboarding = LocalDate.parse("2020-08-31");
        val now = LocalDate.now();

        val showOnBoarding = now.compareTo(validDateForOnboarding) < 0;

        if (showOnBoarding) {
            settings.putBoolean(feature, true);

            // Show onboarding for feature key
            callback();
        }
    }

}
