package app.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Casts a LiveData to a MutableLiveData of the same type
 */
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T>.asMutableLiveData() = this as? MutableLiveData<T>
