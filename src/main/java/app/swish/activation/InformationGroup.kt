/*
 * Holds one titled entry with an optional subtitle, a mutable value and an input type.
 */
package app.swish.activation

import se.velvivio.ui.swish.activation.ActivationInput

data class InformationGroup(
    val title: Int,
    val subTitle: String?,
    var value: Any?,
    val type: ActivationInput
)
