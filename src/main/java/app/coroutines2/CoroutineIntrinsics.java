package app.coroutines2;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The intrinsics part that CoroutinesKt extends, as the stdlib's IntrinsicsKt facade extends its
 * (non-public) parts.
 */
public class CoroutineIntrinsics {

    public static Object getCoroutineSuspended() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
