package subscriptions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Everything added here is disposed when the composite is disposed.
 */
infix fun CompositeDisposable.addSubscription(subscription: Disposable) {
    this.add(subscription)
}

@JvmName("addSubscriptionTo")
fun addSubscription(disposables: CompositeDisposable, subscription: Disposable) = disposables.addSubscription(subscription)
