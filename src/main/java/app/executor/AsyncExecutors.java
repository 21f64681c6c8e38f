/*
 * Runs background work and AsyncTasks on one shared thread pool sized by the number of processors,
 * and falls back to a new thread when the pool is full.
 */
package app.executor;

import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncExecutors {
	
	public static ExecutorService executor;
	
	static{
		int processors = Runtime.getRuntime().availableProcessors();
		// The SynchronousQueue holds no waiting tasks, so each task needs a free thread. With 4
		// processors, up to 9 threads run, and a tenth concurrent task is rejected.
		executor = new ThreadPoolExecutor(processors, processors * 2 + 1, 20L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
	}

	public static void execute(Runnable runnable) {
	    try {
	      // On rejection the task runs on a dedicated thread instead.
	      executor.execute(runnable);
	    } catch (RejectedExecutionException ex) {
	      new Thread(runnable).start();
	    } catch (Exception ex) {
	      // For any other failure, the stack trace is printed and the task does not run.
	      ex.printStackTrace();
	    }	
	}
	
	public static <Params, Progress, Result> void executeOnPool(AsyncTask<Params, Progress, Result> asyncTask, Params... params){
		// Rejections here are not caught, so they reach the caller.
		asyncTask.executeOnExecutor(executor, params);
	}
}
