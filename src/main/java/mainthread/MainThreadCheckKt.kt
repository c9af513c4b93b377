package mainthread

import android.os.Looper
import errors.ErrorCodes
import observers.Observer

/**
 * Off the main thread, observer gets both an error code and an exception, and this returns false.
 */
fun checkMainThread(observer: Observer<*>): Boolean {
    val isMainThread = Looper.myLooper() == Looper.getMainLooper()
    if (!isMainThread) {
        observer.onErrorCode(ErrorCodes.defaultCode())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
    }
    return isMainThread
}
