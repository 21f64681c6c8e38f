/*
 * Static hooks around continuations. passthroughCompletion hands back its argument cast to
 * Continuation<T>, and the two frame hooks do nothing beyond rejecting a null frame.
 */
package app.coroutine;

import kotlin.jvm.internal.Intrinsics;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public final class CoroutineFramesKt {
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final <T> kotlin.coroutines.Continuation<T> passthroughCompletion(@NotNull kotlin.coroutines.Continuation<? super T> completion) {
        // Throws, naming "completion", when the argument is null. The following cast is unchecked,
        // so it adds no runtime type check.
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (kotlin.coroutines.Continuation<T>) completion;
    }

    @SinceKotlin(version = "1.3")
    public static final void onFrameEnter(@NotNull kotlin.coroutines.Continuation<?> frame) {
        // Apart from the Intrinsics.checkNotNullParameter call, this method has no effect.
        Intrinsics.checkNotNullParameter(frame, "frame");
    }

    @SinceKotlin(version = "1.3")
    public static final void onFrameExit(@NotNull kotlin.coroutines.Continuation<?> frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
    }
}
