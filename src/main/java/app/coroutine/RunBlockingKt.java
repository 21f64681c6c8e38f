package app.coroutine;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public final class RunBlockingKt {
    @SinceKotlin(version = "1.3")
    public static final void runBlocking(@NotNull Function1<? super qv.a_2<? super Unit>, ? extends Object> block) throws InterruptedException {
        Intrinsics.checkNotNullParameter(block, "block");
        ChatMsgStatusEvent interruptible = new ChatMsgStatusEvent();
        // interruptible is handed to qv.b_2.h before b() is called on it; keep that order.
        qv.b_2.h(block, interruptible);
        interruptible.b();
    }
}
