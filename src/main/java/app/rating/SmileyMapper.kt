/*
 * Maps RatingLevel to the smiley's color and icon resources, and a tapped smiley view back to its
 * RatingLevel. UNDEFINED gives null resources and is also the fallback for unrecognised views.
 */
package app.rating

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import se.velvivio.R
import se.velvivio.ui.rating.RatingLevel

@ColorRes
fun smileyColor(smiley: RatingLevel): Int? = with(smiley) {
    colorFor(this)
}

@DrawableRes
fun smileyIcon(smiley: RatingLevel): Int? = with(smiley) {
    iconFor(this)
}

/**
 * A null view or any id other than the four smiley ids yields UNDEFINED.
 */
fun smileyOf(view: View?): RatingLevel = ratingOfView(view)

private fun colorFor(smiley: RatingLevel): Int? {
    // The when is used as an expression and so must cover every RatingLevel; adding a level needs
    // a branch here and in iconFor.
    return when (smiley) {
        RatingLevel.MAD -> R.color.ica_red
        RatingLevel.SAD -> R.color.blaze_orange
        RatingLevel.GLAD -> R.color.christi_green
        RatingLevel.OUTSTANDING -> R.color.ica_accessible_green_confirm
        RatingLevel.UNDEFINED -> null
    }
}

private fun iconFor(smiley: RatingLevel): Int? {
    return when (smiley) {
        RatingLevel.MAD -> R.drawable.ic_smiley_mad
        RatingLevel.SAD -> R.drawable.ic_smiley_sad
        RatingLevel.GLAD -> R.drawable.ic_smiley_glad
        RatingLevel.OUTSTANDING -> R.drawable.ic_smiley_outstanding
        RatingLevel.UNDEFINED -> null
    }
}

private fun ratingOfView(view: View?): RatingLevel {
    return when (view?.id) {
        R.id.smiley_mad -> RatingLevel.MAD
        R.id.smiley_sad -> RatingLevel.SAD
        R.id.smiley_glad -> RatingLevel.GLAD
        R.id.smiley_outstanding -> RatingLevel.OUTSTANDING
        else -> RatingLevel.UNDEFINED
    }
}
