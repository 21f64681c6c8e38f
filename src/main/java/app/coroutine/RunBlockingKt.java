package app.coroutine;

import ew.l_2;

import fw.f0_2;

import iv.g1_2;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

public final class RunBlockingKt {
    @SinceKotlin(version = "1.3")
    public static final void runBlocking(@NotNull l_2<? super qv.a_2<? super g1_2>, ? extends Object> block) throws InterruptedException {
        f0_2.p(block, "block");
        ChatMsgStatusEvent interruptible = new ChatMsgStatusEvent();
        // interruptible is handed to qv.b_2.h before b() is called on it; keep that order.
        qv.b_2.h(block, interruptible);
        interruptible.b();
    }
}
