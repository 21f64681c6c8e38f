package app.coroutine;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The continuation that RunBlockingKt.runBlocking starts its block with: it keeps the block's
 * result when the block resumes it, and b() blocks the calling thread until then, rethrowing the
 * block's failure.
 */
final class ChatMsgStatusEvent implements Continuation<kotlin.Unit> {
    private Object result;
    private boolean done;

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public synchronized void resumeWith(Object result) {
        this.result = result;
        this.done = true;
        notifyAll();
    }

    public synchronized void b() throws InterruptedException {
        while (!done) {
            wait();
        }
        ResultKt.throwOnFailure(result);
    }
}
