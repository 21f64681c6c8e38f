/*
 * Static lifecycle and setting hooks that each take a _qs as first argument; every body is empty,
 * so calling them has no effect.
 */
package app.hooks;

import com.ptg._qs;

public final class QsHooks {

  public static void init(_qs o) {
  }

  public static void setMode(_qs o, int mode) {
  }

  public static void setTag(_qs o, String tag) {
  }

  public static void setEnabled(_qs o, boolean enabled) {
  }

  public static void start(_qs o) {
  }

  public static void stop(_qs o) {
  }

  public static void pause(_qs o) {
  }

  public static void resume(_qs o) {
  }

  public static void flush(_qs o) {
  }

  public static void release(_qs o) {
  }
}
