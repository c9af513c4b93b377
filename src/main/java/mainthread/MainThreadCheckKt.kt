/*
 * Reports whether the caller is on the Android main thread. If it is not, the observer is first
 * given an empty disposable, as Rx requires, and then an IllegalStateException naming the current
 * thread.
 */
package mainthread

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

fun checkMainThread(observer: Observer<*>): Boolean {
    val isMainThread = Looper.myLooper() == Looper.getMainLooper()
    if (!isMainThread) {
        observer.onSubscribe(Disposables.empty())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
    }
    return isMainThread
}
