/*
 * Runs posted tasks one after another on its own named HandlerThread at the given priority. start
 * must come before post, because handler is null until then and again after quit. quit stops the
 * looper and drops both references, so a later start builds a new thread. execute hands scheduling
 * to ExecutorUtil.
 */
package app.thread;

import android.os.Handler;
import android.os.HandlerThread;

public class HandlerThreadWorker implements TaskWorker {

    public final String name;
    public final int priority;
    public Handler handler;
    public HandlerThread thread;

    public HandlerThreadWorker(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public void quit(){
        if (thread != null){
            thread.quit();
            thread = null;
            handler = null;
        }
    }

    @Override
    public void start() {
        HandlerThread thread = new HandlerThread(name, priority);
        this.thread = thread;
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    @Override
    public void post(TaskMessage msg) {
        handler.post(msg.runnable);
    }

    @Override
    public void execute(TaskSchedule schedule, Runnable runnable) {
        ExecutorUtil.execute(this, schedule, runnable);
    }
}
