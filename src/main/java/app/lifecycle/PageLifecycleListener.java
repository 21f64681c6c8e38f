/*
 * Callbacks for a page resuming or pausing, and for its view attaching to or detaching from the
 * window.
 */
package app.lifecycle;

public abstract interface PageLifecycleListener {
  public abstract void onPageResume();

  public abstract void onPagePause();

  public abstract void onViewAttachedToWindow();

  public abstract void onViewDetachedFromWindow();
}
