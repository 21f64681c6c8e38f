/*
 * Single method that hands a Runnable to an implementer to run.
 */
package ad.reward;

public interface MainThreadPoster {
    void post(Runnable runnable);
}
