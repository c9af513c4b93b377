package app.swish.activation

import se.velvivio.api.domain.SwishApplication

/**
 * What SwishActivationViewModel tells SwishActivationActivity (which imports it as ViewEffect):
 * show a step, resync the step indicator, or open the receipt for the completed application.
 */
sealed class SwishActivationEffect {
    data class ShowStep(val step: Int) : SwishActivationEffect()
    object UpdateStep : SwishActivationEffect()
    data class Complete(val account: SwishApplication) : SwishActivationEffect()
}
