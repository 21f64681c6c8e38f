/*
 * Helpers that run a sleep or a Runnable and silently swallow anything thrown.
 */
package streamproxy;

public class ThreadUtils2 {

	/**
	 * 安全的睡眠，不抛出异常
	 */
	public static void sleepQuietly(long dt) {
		try {
			Thread.sleep(dt);
		} catch (Throwable tr) {
			// trash.
		}
	}

	public static void runSafely(Runnable runnable) {
		try {
	    runnable.run();
		} catch (Throwable tr) {
			// trash.
		}
	}
}
