package app.core2;

import android.app.Application;

import java.io.File;

/**
 * Bootstrap singleton; its hooks do nothing in this build
 */
public class Bootstrap {

  /**
   * Public and mutable, so any caller can replace or reset the shared instance.
   */
  public static Bootstrap instance;

  /**
   * Creates the instance on first call and returns that same one afterwards.
   */
  public static Bootstrap getInstance() {
    if (instance == null) {
      instance = new Bootstrap();
    }
    return instance;
  }

  public void init(Application app) {
  }

  public void logInfo(String msg) {
  }

  public void logError(String msg) {
  }

  /**
   * Always returns null
   */
  public static File[] getCacheDirs() {
    return null;
  }
}
