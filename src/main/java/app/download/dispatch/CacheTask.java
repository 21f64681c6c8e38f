/*
 * Marks the tasks this package runs; every CacheTask is a Runnable.
 */
package app.download.dispatch;

public interface CacheTask extends Runnable {}
