package app.extensions2

import androidx.lifecycle.LiveData

/**
 * Returns the current value of this [LiveData], throwing if it is `null`.
 */
fun <T> LiveData<T>.requireValue(): T {
    // Fails with NullPointerException both before any value is set and when null was set.
    return this.value!!
}
