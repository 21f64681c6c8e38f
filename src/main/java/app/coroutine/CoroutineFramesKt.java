package app.coroutine;

import fw.f0_2;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public final class CoroutineFramesKt {
    @SinceKotlin(version = "1.3")
    @NotNull
    public static final <T> qv.a_2<T> passthroughCompletion(@NotNull qv.a_2<? super T> completion) {
        f0_2.p(completion, "completion");
        // Unchecked cast that returns the same object; only the generic type changes.
        return (qv.a_2<T>) completion;
    }

    @SinceKotlin(version = "1.3")
    public static final void onFrameEnter(@NotNull qv.a_2<?> frame) {
        // Apart from the f0_2.p call, this method has no effect.
        f0_2.p(frame, "frame");
    }

    @SinceKotlin(version = "1.3")
    public static final void onFrameExit(@NotNull qv.a_2<?> frame) {
        f0_2.p(frame, "frame");
    }
}
