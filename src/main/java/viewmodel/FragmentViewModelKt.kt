/*
 * Resolves a view model of the given class for this fragment through resolveViewModel, using the
 * container from getKoin. The fragment is the owner, and the from lambda is passed on uncalled as
 * the view model store owner, along with the optional qualifier and parameter factory.
 */
package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import component.getKoin
import di.ParameterValues
import qualifiers.Qualifier
import kotlin.reflect.KClass
import resolution.ViewModelParameters
import resolution.resolveViewModel

fun <T : ViewModel> Fragment.getSharedViewModel(
    clazz: KClass<T>,
    qualifier: Qualifier? = null,
    from: () -> ViewModelStoreOwner,
    parameters: (() -> ParameterValues)? = null
): T {
    return resolveViewModel(
        getKoin(),
        ViewModelParameters(
            viewModelClass = clazz,
            owner = this,
            qualifier = qualifier,
            viewModelStoreOwner = from,
            parameterValues = parameters
        )
    )
}
