/*
 * Posts values asynchronously and reads values that must be non-null, throwing when the value is
 * null.
 */
package app.extensions2

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.setLiveDataValue(value: T) {
    this.postValue(value)
}

fun <T> MutableLiveData<T>.getNonNullValue(): T {
    return this.value!!
}
