package ui.layout;

import android.view.ViewGroup;

/**
 * Layout utility functions
 */
public class LayoutUtils {

  /**
   * Clear top and bottom margins of a ViewGroup.MarginLayoutParams
   */
  public static void clearMargins(ViewGroup.MarginLayoutParams layoutParams) {
    if (layoutParams != null) {
      layoutParams.topMargin = 0;
      layoutParams.bottomMargin = 0;
    }
  }
}
