/*
 * Package-private forwarders to the Kotlin standard library. createCoroutine binds a suspending
 * lambda to its receiver and returns a continuation that starts the coroutine only when resumed,
 * reporting the result to completion. intercepted returns the continuation wrapped by its
 * context's interceptor, or the continuation itself when there is none.
 */
package app.coroutines2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine builders CoroutinesKt forwards to: the stdlib's createCoroutine and intercepted.
 */
final class CoroutineBuilders {

    private CoroutineBuilders() {}

    static <T, R> Continuation<Unit> createCoroutine(
            Function2<? super R, ? super Continuation<? super T>, ?> coroutine,
            R receiver,
            Continuation<? super T> completion) {
        return ContinuationKt.createCoroutine(coroutine, receiver, completion);
    }

    static <T> Continuation<T> intercepted(Continuation<? super T> receiver) {
        return IntrinsicsKt.intercepted(receiver);
    }
}
