package app.coroutine;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public final class RunBlockingKt {
    @SinceKotlin(version = "1.3")
    public static final void runBlocking(@NotNull Function1<? super kotlin.coroutines.Continuation<? super Unit>, ? extends Object> block) throws InterruptedException {
        Intrinsics.checkNotNullParameter(block, "block");
        ChatMsgStatusEvent interruptible = new ChatMsgStatusEvent();
        // interruptible is handed to startCoroutine before b() is called on it; keep that order.
        kotlin.coroutines.ContinuationKt.startCoroutine(block, interruptible);
        interruptible.b();
    }
}
