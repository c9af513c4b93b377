/*
 * Builds a CardDisputeViewModel from a single Int read as the first parameter; depInstance is
 * never used.
 */
package app.di

import app.scope.Instance
import card.dispute.CardDisputeViewModel
import di.ParameterValues
import di.first

internal object CardDisputeViewModelFactory : Function2<Instance, ParameterValues, CardDisputeViewModel> {

    override fun invoke(
        depInstance: Instance,
        params: ParameterValues
    ): CardDisputeViewModel {
        return CardDisputeViewModel(params.first<Int>())
    }

}
