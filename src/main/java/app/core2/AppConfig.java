/*
 * Build constants. Being static final primitives and strings, they are compile-time constants
 * inlined into the code that uses them.
 */
package app.core2;

/**
 * Build constants
 */
public final class AppConfig {
  public static final boolean DEBUG_ENABLED = false;
  public static final String PACKAGE_NAME = "com.zennerel.xcarshlibrary";
  public static final String BUILD_TYPE = "release";
  public static final int NO_VALUE = -1;
  public static final String EMPTY = "";
}
