/*
 * Turns vertical positions or touch events into an up or down signal, where 0 means no decision
 * yet. The touch methods compare each MOVE with the baseline lastY and report once the gap passes
 * 100 px, then move the baseline to that event. The deprecated scroll methods rely on
 * setStartPending: it arms pendingStart, resets scrollCount and re-enables detection, and the next
 * step or end call takes its position as the baseline. All state lives in shared public fields, so
 * mixing entry points on one instance mixes their baselines.
 */
package app.common;

import android.view.MotionEvent;

/** 滑动方向检测器 */
public class ScrollDirectionDetector {
  // 方向常量
  public static final int STATE_IDLE = 0;
  public static final int DIRECTION_UP = 1;
  public static final int DIRECTION_DOWN = 2;
  // 滚动配置常量
  public static final int SCROLL_THRESHOLD_COUNT = 5; // 滚动结束阈值计数
  /**
   * Sentinel meaning that no baseline is set; only onTouchDirectionFull checks for it.
   */
  public static final float UNSET_Y = -10000; // 未设置初始位置标记

  public float lastY = UNSET_Y;
  public boolean pendingStart = false;
  public boolean enabled = true;
  public int scrollCount;

  /** 滚动位置变化 */
  @Deprecated
  public final int onScrollStepLegacy(int newY) {
    // A reported direction sets enabled to false, so each armed scroll yields at most one
    // direction until setStartPending is called again.
    if (!enabled) return 0;
    if (pendingStart) {
      lastY = newY;
    }
    pendingStart = false;
    scrollCount++;

    // A positive diff means the position decreased. With lastY 300 and newY 220 the diff is 80,
    // which is above 50, so the result is DIRECTION_UP. The cast truncates toward zero.
    int diff = (int) (lastY - newY);
    if (Math.abs(diff) > 50) {
      if (diff > 0) {
        scrollCount = 0;
        enabled = false;
        return DIRECTION_UP;
      } else {
        scrollCount = 0;
        enabled = false;
        return DIRECTION_DOWN;
      }
    }
    return 0;
  }

  /** 滚动结束 */
  @Deprecated
  public final int onScrollEndLegacy(int newY) {
    if (pendingStart) {
      lastY = newY;
    }
    pendingStart = false;

    scrollCount++;
    // Only the sign of lastY decides the result; newY is only logged. The count is shared with
    // onScrollStepLegacy and must pass 5 first. Resetting lastY to 0 makes later calls return 0
    // until the detector is re-armed.
    if (lastY < 0) {
      if (scrollCount > SCROLL_THRESHOLD_COUNT) {
        DebugLog2.printToConsole("add滚动", String.format("scroll 结束：%s  %s %s  show", lastY, newY, scrollCount));
        scrollCount = 0;
        lastY = 0;
        return DIRECTION_UP;
      }
    } else if (lastY > 0) {
      if (scrollCount > SCROLL_THRESHOLD_COUNT) {
        DebugLog2.printToConsole("add滚动", String.format("scroll 结束：%s  %s %s hide", lastY, newY, scrollCount));
        scrollCount = 0;
        lastY = 0;
        return DIRECTION_DOWN;
      }
    }
    DebugLog2.printToConsole("add滚动", String.format("scroll 结束：%s  %s %s none", lastY, newY, scrollCount));
    return 0;
  }

  /** 按下时记录位置，移动超过 100 时返回方向 */
  public int onTouchDirectionScroll(MotionEvent event) {
    DebugLog2.printToConsole("滚动", String.format("事件 = %s", event.getY()));
    // The baseline is set only on ACTION_DOWN. A MOVE with no earlier DOWN compares against
    // UNSET_Y, so y 500 gives t = -10500 and returns DIRECTION_UP.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      lastY = event.getY();
      return 0;
    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
      // A negative t means the finger moved down the screen, and that is reported as DIRECTION_UP.
      // With lastY 200 and y 350, t is -150, so the result is UP and the new baseline is 350.
      int t = (int) (lastY - event.getY()) ;
      DebugLog2.printToConsole("滚动", String.format("事件 = t:%s", t));

      if (t < 0) { // 向下移动
        if (Math.abs(t) > 100) {
          lastY = event.getY();
          return DIRECTION_UP;
        }
      } else { // 向上移动
        if (Math.abs(t) > 100) {
          lastY = event.getY();
          return DIRECTION_DOWN;
        }
      }
    }
    return 0;
  }

  /** 首个事件记录位置，抬起时重置，移动超过 100 时返回方向 */
  public int onTouchDirectionFull(MotionEvent event) {
    DebugLog2.printToConsole("滚动", String.format("事件 = %s", event.getY()));
    // The first event of any action only sets the baseline. ACTION_UP or ACTION_CANCEL clears it
    // for the next gesture.
    if (lastY == UNSET_Y) {
      lastY = event.getY();
      return 0;
    }
    if (event.getAction() == MotionEvent.ACTION_UP
        || event.getAction() == MotionEvent.ACTION_CANCEL) {
      lastY = UNSET_Y;
      return 0;
    }else if (event.getAction() == MotionEvent.ACTION_MOVE) {
      int t = (int) (lastY - event.getY()) ;
      DebugLog2.printToConsole("滚动", String.format("事件 = t:%s", t));

      // Same mapping as onTouchDirectionScroll: a finger moving down by more than 100 gives
      // DIRECTION_UP and moves the baseline.
      if (t < 0) { // 向下移动
        if (Math.abs(t) > 100) {
          lastY = event.getY();
          return DIRECTION_UP;
        }
      } else { // 向上移动
        if (Math.abs(t) > 100) {
          lastY = event.getY();
          return DIRECTION_DOWN;
        }
      }
    }
    return 0;
  }


  /** 开始滚动 */
  public void setStartPending(boolean b) {
    // Passing false leaves the old baseline in place, but still clears the count and re-enables
    // detection.
    pendingStart = b;
    scrollCount = 0;
    enabled = true;
    DebugLog2.printToConsole("add滚动", String.format("scroll 结束  setStart：%s %s", lastY, scrollCount));
  }
}
