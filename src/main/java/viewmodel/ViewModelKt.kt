/*
 * Resolves a view model for any lifecycle owner through resolveViewModel, with the container from
 * getKoin, the owner itself as owner, and no separate view model store owner.
 */
package viewmodel

import android.content.ComponentCallbacks
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.inject.AppKoin
import component.getKoin
import di.ParameterValues
import qualifiers.Qualifier
import kotlin.reflect.KClass
import resolution.ViewModelParameters
import resolution.resolveViewModel

/**
 * The cast throws ClassCastException unless the lifecycle owner also implements
 * ComponentCallbacks, as activities and fragments do.
 */
private fun LifecycleOwner.toStoreOwner(): AppKoin {
    return (this@toStoreOwner as ComponentCallbacks).getKoin()
}

fun <T : ViewModel> LifecycleOwner.getViewModel(
    clazz: KClass<T>,
    qualifier: Qualifier? = null,
    parameters: (() -> ParameterValues)? = null
): T {
    return resolveViewModel(
        storeOwner = toStoreOwner(),
        viewModelParameters = ViewModelParameters(
            viewModelClass = clazz,
            owner = this,
            qualifier = qualifier,
            parameterValues = parameters
        )
    )

}
