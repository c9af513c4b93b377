/*
 * Reports the feature as available only when its toggle is on and the device runs API 26 or later.
 */
package app.flow

import android.os.Build
import featureconfig.FeatureToggles

fun isCurityAuthAvailable(featureToggle: FeatureToggles): Boolean =
    featureToggle.isEnabled(FeatureToggles.Feature.CURITY_AUTHENTICATION) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
