package app.lifecycle3;

/**
 * Page lifecycle interface
 */
public interface PageLifecycle {
  void onCreate();

  /**
   * finish ends the page that onCreate started.
   */
  void finish();
}
