package app.coroutines2;

import f9.p_2;

import v8.d0_2;

import y8.d_2;

/**
 * Each method forwards its arguments unchanged to CoroutineBuilders or CoroutineIntrinsics and
 * returns that result as is.
 */
public final class CoroutinesKt extends CoroutineIntrinsics {

    public static <T, R> d_2<d0_2> createCoroutine(
            p_2<? super R, ? super d_2<? super T>, ?> coroutine,
            R receiver,
            d_2<? super T> completion) {
        return CoroutineBuilders.createCoroutine(coroutine, receiver, completion);
    }

    public static <T> d_2<T> intercepted(d_2<? super T> receiver) {
        return CoroutineBuilders.intercepted(receiver);
    }

    public static Object getCoroutineSuspended() {
        return CoroutineIntrinsics.getCoroutineSuspended();
    }

}
