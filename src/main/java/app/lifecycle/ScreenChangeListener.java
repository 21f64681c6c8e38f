/*
 * Reports a move between screens as the old and new indices. The constants name indices 0 to 2,
 * and NO_SCREEN (-1) means no screen.
 */
package app.lifecycle;

public abstract interface ScreenChangeListener {

  public static final String TAG = "MultiScreenAutoCallBack";
  // 屏幕常量
  public static final int NO_SCREEN = -1;
  public static final int SCREEN_MAIN = 0;
  public static final int SCREEN_SECOND = 1;
  public static final int SCREEN_THIRD = 2;

  public abstract void onScreenChanged(int oldScreen, int newScreen);
}
