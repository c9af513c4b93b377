/*
 * Three ways to add a Disposable to a CompositeDisposable: an infix call, a plain function that
 * returns the Boolean result of add, and the += operator.
 */
package subscriptions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

infix fun CompositeDisposable.addSubscription(subscription: Disposable) {
    this.add(subscription)
}

fun addSubscription(disposables: CompositeDisposable, subscription: Disposable) = disposables.add(subscription)

operator fun CompositeDisposable.plusAssign(subscription: Disposable) {
    this.add(subscription)
}
