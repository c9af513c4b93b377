/*
 * Effects for the feature-info screen. Show carries an image resource and text.
 */
package accountdetail

import androidx.annotation.DrawableRes

sealed class NewFeatureInfoEffect {
    data class Show(@DrawableRes val image: Int, val description: String) :
        NewFeatureInfoEffect()
}
