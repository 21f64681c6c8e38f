/*
 * Forwards each PostTask to a TaskExecutor; create builds a dispatcher with a new executor that
 * runs tasks on IoExecutor.
 */
package post;

import app.post.PostTask;

public class TaskDispatcher {

    public TaskExecutor executor;

    public TaskDispatcher(TaskExecutor executor) {
        this.executor = executor;
    }

    public static TaskDispatcher create() {
        TaskExecutor taskExecutor = new TaskExecutor();
        return new TaskDispatcher(taskExecutor);
    }

    public void dispatch(PostTask task) {
        executor.execute(task);
    }
}
