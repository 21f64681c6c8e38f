/*
 * Holds a visible flag and the current and previous tab indexes, and sends changes to two listener
 * groups. VisibleListeners receive the flag. Tab listeners receive the flag, both tab indexes and
 * their own position on every setVisible, setCurrentTab or setTabs. bindParent chains trackers, so
 * a child copies each visibility change of its parent and then notifies its own listeners.
 */
package app.common;

import ad.reward.TabChangeListener;

import java.util.ArrayList;
import java.util.List;

/** 可见性跟踪器 */
public class TabVisibilityTracker {
  public interface VisibleListener {
    /** 可见状态变化 */
    void onVisibleChanged(boolean visible);
  }

  public boolean visible;
  public int currentTab;
  public int previousTab;
  public List<VisibleListener> visibleListeners = new ArrayList<>();
  /**
   * The list is untyped. Entries that are not TabChangeListener stay in it but are skipped, and
   * the position passed to listeners still counts them.
   */
  public List tabListeners = new ArrayList();
  /** 父级跟踪器 */
  public TabVisibilityTracker parentTracker;
  private VisibleListener parentListener;

  public void addOnVisiableListener(VisibleListener visibleListener) {
    if (visibleListener != null) {
      if (!visibleListeners.contains(visibleListener)) {
        visibleListeners.add(visibleListener);
      }
      // A new listener is told the current state at once. A duplicate is not added again but is
      // still called.
      visibleListener.onVisibleChanged(visible);
    }
  }

  public void setCurrentTab(int tab) {
    previousTab = currentTab;
    currentTab = tab;
    notifyTabChange(previousTab);
  }

  /** 绑定父级跟踪器 */
  public void bindParent(TabVisibilityTracker tabTracker) {
    // The old parent's listener is removed first so that it no longer drives this tracker. Passing
    // null just detaches. Because registering calls back immediately, binding copies the parent's
    // current visibility.
    if (parentTracker != null) {
      parentTracker.removeOnVisiableListener(parentListener);
    }
    this.parentTracker = tabTracker;
    if (parentTracker != null) {
      // The child follows the parent's visibility. Rebinding moves the listener from the old
      // parent to the new parent.
      parentListener =
          new VisibleListener() {
            @Override
            public void onVisibleChanged(boolean visible) {
              setVisible(visible);
            }
          };
      parentTracker.addOnVisiableListener(parentListener);
    }
  }

  public void setTabs(List destTabs) {
    tabListeners.clear();
    tabListeners.addAll(destTabs);
    // The argument becomes the previous tab reported to listeners, so setTabs and setVisible
    // report previous equal to current. Only setCurrentTab reports a real switch.
    notifyTabChange(currentTab);
  }

  public void setVisible(boolean visible) {
    // Listeners are called even when the value has not changed.
    this.visible = visible;
    for (VisibleListener visibleListener : visibleListeners) {
      visibleListener.onVisibleChanged(visible);
    }
    notifyTabChange(currentTab);
  }

  /** 通知标签页切换 */
  public final void notifyTabChange(int previousTab) {
    // The parameter hides the previousTab field, so listeners get whatever the caller passed in.
    int tabCount = tabListeners.size();
    for (int i = 0; i < tabCount; i++) {
      Object listener = tabListeners.get(i);
      if (listener instanceof TabChangeListener) {
        ((TabChangeListener) listener)
            .onTabChange(visible, previousTab, currentTab, i);
      }
    }
  }

  public void clearVisibleListeners() {
    // Child trackers register their parent link in this list, so clearing it also stops visibility
    // from reaching them.
    visibleListeners.clear();
  }

  public void removeOnVisiableListener(VisibleListener visibleListener) {
    visibleListeners.remove(visibleListener);
  }
}
