/*
 * Exposes three static entry points that each forward unchanged to CoroutineBuilders or
 * CoroutineIntrinsics: creating a coroutine from a receiver-taking function and a completion,
 * intercepting a continuation, and fetching the suspended marker.
 */
package app.coroutines2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class CoroutinesKt extends CoroutineIntrinsics {

    public static <T, R> Continuation<Unit> createCoroutine(
            Function2<? super R, ? super Continuation<? super T>, ?> coroutine,
            R receiver,
            Continuation<? super T> completion) {
        return CoroutineBuilders.createCoroutine(coroutine, receiver, completion);
    }

    public static <T> Continuation<T> intercepted(Continuation<? super T> receiver) {
        return CoroutineBuilders.intercepted(receiver);
    }

    public static Object getCoroutineSuspended() {
        return CoroutineIntrinsics.getCoroutineSuspended();
    }

}
