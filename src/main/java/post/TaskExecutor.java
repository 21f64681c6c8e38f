package post;

import app.post.PostTask;
import app.util5.ThreadPools;

/**
 * Runs every task on the shared ThreadPools instance.
 */
public class TaskExecutor {

    public void execute(PostTask task) {
        ThreadPools.getInstance().execute(task);
    }

}
