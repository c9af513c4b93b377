/*
 * An abstract RxJava 3 Observable in which subclasses attach each observer in subscribeTo and
 * supply the current value through produceValue, which is then delivered to that observer.
 */
package app.reactive

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

abstract class ValueObservable<T : Any> : Observable<T>() {
    protected abstract fun subscribeTo(observer: Observer<in T>)
    protected abstract fun produceValue(): T

    override fun subscribeActual(observer: Observer<in T>) {
        subscribeTo(observer)
        // Every new subscriber gets the current value first
        observer.onNext(produceValue())
    }
}
