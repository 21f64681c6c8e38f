/*
 * Exposes the view currently scrolling and the list of scrolled views.
 */
package ui.layout;

import android.view.View;

import java.util.List;

/**
 * Scroll host interface
 */
public interface ScrollHost {
  View getCurrentScrollerView();

  List<View> getScrolledViews();
}
