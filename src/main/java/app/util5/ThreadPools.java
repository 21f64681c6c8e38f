package app.util5;

/**
 * The app's shared thread pools under the name most callers use: the same pools as IoExecutor
 * (getInstance() returns the one IoExecutor instance).
 */
public class ThreadPools extends IoExecutor {
}
