package post;

import app.post.PostTask;
import app.util5.IoExecutor;

/**
 * Runs every task on the shared IoExecutor instance.
 */
public class TaskExecutor {

    public void execute(PostTask task) {
        IoExecutor.getInstance().execute(task);
    }

}
