/*
 * Holds back rendering work until every expected task has been reported. enqueue registers a
 * runnable as idle, and post marks the matching task ready and calls processTasks. processTasks
 * runs any task past its timeout and, once no task is idle, runs every ready task (at once or from
 * an idle handler) and then clears the list. A main-looper handler calls processTasks every 500 ms
 * while tasks remain, so timeouts fire even without further posts. After that flush, post skips
 * the list and runs its runnable when the calling thread's queue goes idle.
 */
package app.ui.home;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RenderQueue {
    @NotNull
    public final ArrayList<RenderTask> tasks = new ArrayList<>();
    public final String className = RenderQueue.class.getSimpleName();

    /**
     * Set once processTasks has flushed the list, and from then on post bypasses tracking; nothing
     * shown resets it, cancelAll included.
     */
    public boolean drained;
    public final int readyStatus = 1;
    /**
     * Left at its default 0, distinct from ready (1) and done (2); each enqueued task starts here
     * and blocks the flush until it is posted, cancelled or timed out.
     */
    public int idleStatus;
    public final int doneStatus = 2;

    /**
     * Message code of the periodic flush; the handler calls processTasks only for messages with
     * this what.
     */
    public final int flushWhat = 65;
    public final long flushDelayMillis = 500;

    @NotNull
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NotNull Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            super.handleMessage(msg);
            if (msg.what == flushWhat) {
                processTasks();
            }
        }
    };

    /**
     * Idle-handler body; returning false makes the queue drop the handler after this single run.
     */
    public static boolean runOnIdle(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "$runnable");
        runnable.run();
        return false;
    }

    public static boolean runTaskOnIdle(RenderTask task) {
        Intrinsics.checkNotNullParameter(task, "$task");
        task.getTaskRunnable().run();
        return false;
    }

    public RenderQueue() {
    }

    public final void clearTasks() {
        this.tasks.clear();
    }

    /**
     * Only the first task whose runnable equals the argument is marked ready; when none matches,
     * processTasks still runs, so a post can complete a flush, for example after cancelAll emptied
     * the list.
     */
    public final void post(@NotNull Runnable runnable, @NotNull String tag) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        Intrinsics.checkNotNullParameter(tag, "tag");
        String TAG = this.className;
        Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
        if (this.drained) {
            // The runnable runs when the calling thread's looper queue next goes idle, not inline.
            Looper.myQueue().addIdleHandler(() -> runOnIdle(runnable));
            return;
        }
        Iterator iterator = this.tasks.iterator();

        while(iterator.hasNext()) {
            RenderTask task = (RenderTask)iterator.next();
            if (Intrinsics.areEqual(task.getTaskRunnable(), runnable)) {
                task.setStatus(this.readyStatus);
                break;
            }
        }

        this.processTasks();
    }

    /**
     * Appends without checking for duplicates; the start time is taken now, so outTimeMillis
     * counts from enqueue, and a value of 0 or less means no timeout.
     */
    public final void enqueue(@NotNull Runnable runnable, int priority, long outTimeMillis, boolean isLazy) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        this.tasks.add(new RenderTask(runnable, priority, this.idleStatus, System.currentTimeMillis(), outTimeMillis, isLazy));
    }

    /**
     * Bit 8 of mask forces isLazy to false; the other arguments pass through unchanged.
     */
    public static void enqueueDefault(RenderQueue queue, Runnable runnable, int priority, long outTimeMillis, boolean isLazy, int mask, Object o) {
        if ((mask & 8) != 0) {
            isLazy = false;
        }
        queue.enqueue(runnable, priority, outTimeMillis, isLazy);
    }

    /**
     * Unlike processTasks, this leaves any pending flush message in place, so repeated calls can
     * queue several flushes.
     */
    public final void scheduleFlush() {
        this.handler.sendEmptyMessageDelayed(this.flushWhat, this.flushDelayMillis);
    }

    /**
     * Restarting the 500 ms timer first pushes the next periodic run back on every call and keeps
     * the handler calling back while tasks stay pending.
     */
    public final void processTasks() {
        this.handler.removeMessages(this.flushWhat);
        this.handler.sendEmptyMessageDelayed(this.flushWhat, this.flushDelayMillis);
        Iterable taskList = this.tasks;
        Iterator iterator = taskList.iterator();

        boolean noneIdle;
        while(iterator.hasNext()) {
            RenderTask task = (RenderTask)iterator.next();
            // Example: a task enqueued at t=1000 with outTime 2000 is run by the first pass after
            // t=3000, whether idle or ready. Marking it done stops it running again and stops it
            // blocking the flush.
            if (task.getCurrentStatus() != this.doneStatus && task.getOutTimeMillis() > 0L && System.currentTimeMillis() - task.getStartTimeMillis() > task.getOutTimeMillis()) {
                task.getTaskRunnable().run();
                task.setStatus(this.doneStatus);
            }
        }

        taskList = this.tasks;
        Collection pending;
        // Tasks are flushed only once none of them is still idle.
        scan: {

            // An empty list counts as having no idle task, so processTasks on an empty list still
            // marks the queue drained.
            pending = (Collection)taskList;
            if (pending.isEmpty()) {
                noneIdle = true;
            } else {
                Iterator pendingIterator = pending.iterator();

                while(true) {
                    if (!pendingIterator.hasNext()) {
                        noneIdle = true;
                        break scan;
                    }

                    RenderTask element = (RenderTask)pendingIterator.next();
                    if (element.getCurrentStatus() == this.idleStatus) {
                        noneIdle = false;
                        break;
                    }
                }
            }
        }

        if (noneIdle) {
            // Ready tasks run in insertion order; done tasks, whether cancelled or timed out, are
            // skipped.
            for (Object element : this.tasks) {
                RenderTask task = (RenderTask) element;
                if (task.getCurrentStatus() == this.readyStatus) {
                    // Deferred tasks wait for the current thread's queue to go idle but are marked
                    // done right away.
                    if (task.isDeferred()) {
                        Looper.myQueue().addIdleHandler(() -> runTaskOnIdle(task));
                    } else {
                        task.getTaskRunnable().run();
                    }

                    task.setStatus(doneStatus);
                }
            }

            this.drained = true;
            String TAG = this.className;
            Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
            // Clearing the list and removing the pending flush stops the periodic timer for good.
            this.tasks.clear();
            this.handler.removeMessages(flushWhat);
        }
    }

    /**
     * Marks only the first matching task done, so it will not run and no longer blocks the flush.
     * The flush itself waits for the next post or timer tick.
     */
    public final void cancel(@NotNull Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        Iterable taskList = this.tasks;
        Iterator iterator = taskList.iterator();

        while(iterator.hasNext()) {
            RenderTask task = (RenderTask)iterator.next();
            if (Intrinsics.areEqual(task.getTaskRunnable(), runnable)) {
                task.setStatus(this.doneStatus);
                break;
            }
        }

    }

    /**
     * Drops all tasks and stops the timer without setting drained, so later posts still call
     * processTasks, which then drains the empty list.
     */
    public final void cancelAll() {
        String TAG = this.className;
        Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
        this.tasks.clear();
        this.handler.removeMessages(this.flushWhat);
    }

    /**
     * One registered runnable with its mutable status (0 idle, 1 ready, 2 done), enqueue time,
     * timeout, and whether it runs from an idle handler.
     */
    public static final class RenderTask {


        @NotNull
        public final Runnable runnable;
        public final int level;
        public int status;
        public long startTime;
        public long outTime;
        public final boolean lazy;

        public RenderTask(@NotNull Runnable runnable, int level, int status, long startTime, long outTime, boolean lazy) {
            Intrinsics.checkNotNullParameter(runnable, "runnable");
            this.runnable = runnable;
            this.level = level;
            this.status = status;
            this.startTime = startTime;
            this.outTime = outTime;
            this.lazy = lazy;
        }

        public final int getPriority() {
            return this.level;
        }

        public final long getOutTimeMillis() {
            return this.outTime;
        }

        @NotNull
        public final Runnable getTaskRunnable() {
            return this.runnable;
        }

        public final long getStartTimeMillis() {
            return this.startTime;
        }

        public final int getCurrentStatus() {
            return this.status;
        }

        public final boolean isDeferred() {
            return this.lazy;
        }

        public final void setOutTime(long outTime) {
            this.outTime = outTime;
        }

        public final void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        /**
         * Compares all six fields, status and times included, so a task's equality and hash change
         * whenever its status is set.
         */
        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RenderTask)) {
                return false;
            }
            RenderTask task = (RenderTask) other;
            return Intrinsics.areEqual(this.runnable, task.runnable) && this.level == task.level && this.status == task.status && this.startTime == task.startTime && this.outTime == task.outTime && this.lazy == task.lazy;
        }

        @Override
        public int hashCode() {
            return ((((this.runnable.hashCode() * 31 + this.level) * 31 + this.status) * 31 + Long.hashCode(this.startTime)) * 31 + Long.hashCode(this.outTime)) * 31 + Boolean.hashCode(this.lazy);
        }

        @Override
        @NotNull
        public String toString() {
            return "RenderTask(runnable=" + this.runnable + ", level=" + this.level + ", status=" + this.status + ", startTime=" + this.startTime + ", outTime=" + this.outTime + ", isLazy=" + this.lazy + ")";
        }
    }
}
