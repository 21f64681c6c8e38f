package imageview;

/**
 * Load callback.
 */
public interface LoadCallback {

	/**
	 * Called when loading succeeds.
	 *
	 * @param uri The loaded URI
	 */
	void onSuccess(String uri);

	/**
	 * Called when loading fails.
	 *
	 * @param throwable The exception
	 */
	void onError(Throwable throwable);
}
