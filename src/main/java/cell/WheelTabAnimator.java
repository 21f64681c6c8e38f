/*
 * Moves a set of tabs along an arc, on one switch animation that can be started manually or by a
 * repeating loop. Before a switch, each tab gets a target percent from ANIM_PERCENTS by its tag
 * index. layoutTabs then blends from each tab's current percent to that target on every frame,
 * turns the result into an angle on the arc and lays the tab out centered on that point. The
 * animating flag blocks new switches until the running one ends; its end listener then updates
 * currentIndex and notifies the listener. The loop animator fires once per cycle and calls
 * advance, but only when autoLoop is set and no switch is running.
 */
package cell;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;

import com.veldato.maiduidui.view.ArcTabItem;
import com.veldato.maiduidui.view.ArcTabLayout;

import java.util.List;

import app.common.DebugLog2;

/**
 * 转盘动画管理器，负责管理转盘的切换动画与自动轮播动画。
 */
public class WheelTabAnimator {

  /**
   * Log tag used for the layout traces in layoutTabs.
   */
  public static final String TAG = "WheelTabAnimator";

  /**
   * 各槽位对应的目标位置百分比，按 (tagIndex + 1) % tab 数量 取值。
   */
  public static final float[] ANIM_PERCENTS = {
          -0.4f, 0.15f, 0.3f, 0.5f, 0.7f, 0.85f, 1.4f
  };
  /**
   * Defaults: a switch runs for 10 s and the loop fires every 3 s, so with these values the loop
   * skips repeats while a switch is still running.
   */
  public long switchDuration = 10_000L;
  public long loopDuration = 3_000L;

  public ArcTabLayout tabLayout;
  public List<ArcTabItem> tabItems;

  /**
   * Only one of each is held; starting a new switch replaces the reference to the previous one.
   */
  public ValueAnimator switchAnimator;
  public ValueAnimator loopAnimator;

  // 当前状态
  public int currentIndex = 0;  // 当前索引
  /**
   * Set when a switch starts and cleared in its end listener. selectTab, advance, retreat and the
   * loop tick all return early while it is true.
   */
  public boolean animating = false;


  public OnWheelAnimationListener listener;

  /**
   * Off by default, so startLoop does nothing until setAutoLoop(true) is called.
   */
  public boolean autoLoop = false;

  /**
   * 转盘动画监听器
   */
  public interface OnWheelAnimationListener {

    /**
     * 切换动画开始
     *
     * @param fromIndex 起始索引
     * @param toIndex   目标索引
     */
    void onSwitchStart(int fromIndex, int toIndex);

    /**
     * 切换动画结束
     *
     * @param currentIndex 当前索引
     */
    void onSwitchEnd(int currentIndex);

    /**
     * 轮播滴答
     *
     * @param currentIndex 当前索引
     */
    void onTick(int currentIndex);
  }

  /**
   * 构造函数
   *
   */
  public WheelTabAnimator(ArcTabLayout tabLayout) {
    this.tabLayout = tabLayout;
  }

  /**
   * 设置动画监听器
   */
  public void setOnWheelAnimationListener(OnWheelAnimationListener listener) {
    this.listener = listener;
  }

  /**
   * 设置Tab列表
   */
  public void setTabItems(List<ArcTabItem> tabItems) {
    this.tabItems = tabItems;
  }

  /**
   * 启动自动转动（仅在autoLoop为true时有效）
   */
  public void startLoop() {
    // Nothing to rotate, so the loop is not started.
    if (tabItems == null || tabItems.isEmpty()) {
      return;
    }

    if (!autoLoop) {
      return;
    }

    // 取消旧的轮播动画
    cancelLoop();

    // 使用 ValueAnimator 实现自动转动
    // loopDuration 为轮播动画的单次时长
    loopAnimator = ValueAnimator.ofInt(0, 1);
    // The first tick comes only after a full cycle, not when the loop starts.
    loopAnimator.setDuration(loopDuration);
    // The listener runs once per repeat, so ticks and advances are spaced by loopDuration.
    loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
    // The interpolator only shapes the loop's unused value; the ticks come from the repeat
    // callback.
    loopAnimator.setInterpolator(new DecelerateInterpolator());

    loopAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationRepeat(Animator animation) {
        // While a switch is running, the tick is dropped and the next repeat tries again.
        if (animating) {
          return; // 动画进行中，等待完成
        }
        // 通过监听器通知 tick
        if (listener != null) {
          // The listener sees the index from before the advance, and advance() then starts the
          // switch from it.
          listener.onTick(currentIndex);
        }

        // 执行一次自动切换
        advance();
      }
    });

    loopAnimator.start();
  }

  /**
   * 设置自动轮播是否启用
   */
  public void setAutoLoop(boolean enabled) {
    // Disabling stops a running loop at once. Enabling does not start it; startLoop must be called
    // afterwards.
    this.autoLoop = enabled;
    if (!enabled) {
      cancelLoop();
    }
  }

  /**
   * 取消轮播动画
   */
  public void cancelLoop() {
    // The reference is cleared only when the animator was running.
    if (loopAnimator != null && loopAnimator.isRunning()) {
      loopAnimator.cancel();
      loopAnimator = null;
    }
  }

  /**
   * 释放资源
   */
  public void release() {
    cancelLoop();

    // ValueAnimator.cancel() also fires onAnimationEnd, so animating is reset and onSwitchEnd
    // reaches the listener before it is cleared below.
    if (switchAnimator != null && switchAnimator.isRunning()) {
      switchAnimator.cancel();
    }
    switchAnimator = null;
    listener = null;
    // With tabItems null, every guarded method returns early until setTabItems is called again.
    tabItems = null;
  }

  /**
   * 获取当前索引
   */
  public int getCurrentIndex() {
    return currentIndex;
  }

  /**
   * 是否正在动画中
   */
  public boolean isAnimating() {
    return animating;
  }

  /**
   * 为所有 tabItem 赋值即将动画到达的百分比（分别设置为对应的 ANIM_PERCENTS）
   */
  public final void prepareNextPercents() {
    if (tabItems == null || tabItems.isEmpty()) {
      return;
    }
    int count = tabItems.size();
    for (int i = 0; i < count; i++) {
      ArcTabItem item = tabItems.get(i);
      // Moves each tab one slot on from its tag index, wrapping around. For example, with five
      // tabs, tag index 2 gets ANIM_PERCENTS[3] = 0.5 and tag index 4 wraps to ANIM_PERCENTS[0] =
      // -0.4. Only the first count entries are read.
      int nextIndex = (item.getTagIndex() + 1) % count;
      item.setNextAnimPercent(ANIM_PERCENTS[nextIndex]);
    }
  }

  /**
   * 将每个 tab 的位置百分比更新为其下一次动画的目标百分比
   */
  public final void applyNextPositions() {
    if (tabItems == null || tabItems.isEmpty()) {
      return;
    }

    int countTab = tabItems.size();
    for (int i = 0; i < countTab; i++) {
      ArcTabItem item = tabItems.get(i);
      // layoutTabs blends from positionPercent to nextAnimPercent. Once the two are equal, every p
      // places a tab at the same spot.
      item.setPositionPercent(item.getNextAnimPercent());
    }
  }

  /**
   * 设置切换动画时长（毫秒）
   */
  public void setSwitchDuration(long durationMs) {
    this.switchDuration = durationMs;
  }

  /**
   * 设置自动轮播切换一次动画播放时长（毫秒）
   */
  public void setLoopDuration(long durationMs) {
    this.loopDuration = durationMs;
  }

  /**
   * 切换到指定索引的Tab
   *
   * @param targetIndex 目标索引
   */
  public void selectTab(int targetIndex) {
    if (animating || tabItems == null || tabItems.isEmpty()) {
      return;
    }

    // An index outside the tab list is ignored without any callback.
    if (targetIndex < 0 || targetIndex >= tabItems.size()) {
      return;
    }

    if (targetIndex == currentIndex) {
      return;
    }

    int fromIndex = currentIndex;

    // 计算切换方向（顺时针或逆时针）
    int diff = targetIndex - fromIndex;
    // Takes the difference modulo the tab count. For example, with five tabs, 4 to 1 gives -3 + 5
    // = 2, which is at most 5/2 = 2, so forward is true; 1 to 4 gives 3, so forward is false.
    if (diff < 0) {
      diff += tabItems.size();
    }

    // 按 tagIndex 重新设置目标百分比并执行切换动画
    animateSwitchWithReset(fromIndex, targetIndex, diff <= tabItems.size() / 2);
  }



  /**
   * 前进到下一个Tab
   */
  public void advance() {
    if (animating || tabItems == null || tabItems.isEmpty()) {
      return;
    }

    // Wraps past the last tab; for example, with five tabs, 4 goes to 0.
    int nextIndex = (currentIndex + 1) % tabItems.size();
    int fromIndex = currentIndex;

    prepareNextPercents();

    animateSwitch(fromIndex, nextIndex, true);
  }

  /**
   * 回退到上一个Tab
   */
  public void retreat() {
    if (animating || tabItems == null || tabItems.isEmpty()) {
      return;
    }

    // Adding the size before the modulo keeps the result non-negative; for example, 0 goes to 4
    // with five tabs.
    int prevIndex = (currentIndex - 1 + tabItems.size()) % tabItems.size();
    int fromIndex = currentIndex;

    animateSwitch(fromIndex, prevIndex, false);
  }

  /**
   * 切换动画
   *
   * @param fromIndex 起始索引
   * @param toIndex   目标索引
   * @param forward   是否顺时针切换
   */
  public final void animateSwitch(int fromIndex, int toIndex, boolean forward) {
    if (tabItems == null || tabItems.isEmpty()) {
      return;
    }

    // Set before onSwitchStart, so a listener that calls selectTab or advance from that callback
    // is ignored.
    animating = true;

    if (listener != null) {
      listener.onSwitchStart(fromIndex, toIndex);
    }

    float totalAngleRange = tabLayout.getTotalAngleRange();
    int tabCount = tabItems.size();
    int denom = Math.max(1, tabCount - 1);

    // 创建位置动画
    // fraction 0 到 1，持续时间由 switchDuration 控制
    switchAnimator = ValueAnimator.ofFloat(0f, 1f);
    switchAnimator.setDuration(switchDuration);
    switchAnimator.setInterpolator(new DecelerateInterpolator());

    // Redraws every tab on each frame with the animated fraction.
    switchAnimator.addUpdateListener(animation -> onForwardUpdate(animation));

    switchAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // currentIndex changes only here, when the animation ends, so getCurrentIndex returns the
        // old index throughout the switch.
        animating = false;
        currentIndex = toIndex;

        if (listener != null) {
          listener.onSwitchEnd(currentIndex);
        }
      }
    });

    switchAnimator.start();
  }

  private void onForwardUpdate(ValueAnimator animation) {
    // The cast holds because the animator is built with ofFloat.
    float progress = (float) animation.getAnimatedValue();   // 0 到 1
    layoutTabs(progress);
  }

  private void onBackwardUpdate(ValueAnimator animation) {
    float progress = (float) animation.getAnimatedValue();   // 0 到 1
    layoutTabs(progress);
  }

  /**
   * 根据动画进度布局各 Tab
   * 角度计算基于当前的 percent 状态
   * <p>
   * 坐标转换：
   * x = center.x + arcRadius * cos(rad)
   * y = center.y + arcRadius * sin(rad)
   *
   * @param p 动画进度值（0到1之间）
   */
  public final void layoutTabs(float p) {
    // Nothing is laid out while tabItems is null or empty, so frames after release draw nothing.
    if (tabItems == null || tabItems.isEmpty()) {
      return;
    }

    // 获取弧形配置
    PointF arcCenter = tabLayout.getArcCenter();
    float arcRadius = tabLayout.getArcRadius();
    float startAngle = tabLayout.getStartAngle();
    float totalAngleRange = tabLayout.getTotalAngleRange();

    DebugLog2.printToConsole(TAG, String.format("arcRadius=%s,startAngle=%s,totalAngleRange=%s", arcRadius, startAngle, totalAngleRange));

    // 计算每个Tab之间的角度间隔
    // 角度间隔 = 总角度范围 / (Tab数量 - 1)
    int tabCount = tabItems.size();
    float angleStep = totalAngleRange / Math.max(1, tabCount - 1);

    DebugLog2.printToConsole(TAG, String.format("p=%s , tabCount=%s , angleStep=%s", p, tabCount, angleStep));

    for (int i = 0; i < tabCount; i++) {
      ArcTabItem item = tabItems.get(i);

      // 从当前百分比过渡到 nextAnimPercent
      float finalPercent = item.getNextAnimPercent();
      float basePercent = item.getPositionPercent();
      // Linear blend between the two percents. For example, base 0.3, target 0.5 and p = 0.5 give
      // 0.4. With startAngle 180 and a range of 180, that is 180 + 0.4 × 180 = 252°. Percents
      // outside 0–1, such as -0.4 or 1.4, place a tab beyond either end of the arc.
      float currentPercent = basePercent + (finalPercent - basePercent) * p;

      // 直接基于 totalAngleRange 计算角度（不使用 angleStep）
      float angle = startAngle + (currentPercent * totalAngleRange);

      // 转换为弧度
      double angleRad = Math.toRadians(angle);

      // 计算目标位置（圆心 + 半径 * 单位向量）
      float targetX = arcCenter.x + arcRadius * (float) Math.cos(angleRad);
      // Both cos and sin take the same radian angle, so the point always lies on the circle around
      // arcCenter.
      float targetY = arcCenter.y + arcRadius * (float) Math.sin(angleRad);

      int itemWidth = item.getWidth();
      int itemHeight = item.getHeight();

      // 计算布局位置（左上角）
      int left = (int) (targetX - itemWidth / 2f);
      // Subtracting half the item size centers the tab on the arc point instead of putting its
      // corner there.
      int top = (int) (targetY - itemHeight / 2f);
      int right = left + itemWidth;
      int bottom = top + itemHeight;

      // 布局
      item.layout(left, top, right, bottom);

    }
  }

  /**
   * 切换动画
   *
   * @param fromIndex 起始索引
   * @param toIndex   目标索引
   * @param forward   是否顺时针切换
   */
  public final void animateSwitchWithReset(int fromIndex, int toIndex, boolean forward) {
    if (tabItems == null || tabItems.isEmpty()) {
      return;
    }

    // Blocks other switches the same way animateSwitch does, until the end listener below clears
    // it.
    animating = true;

    if (listener != null) {
      listener.onSwitchStart(fromIndex, toIndex);
    }

    float totalAngleRange = tabLayout.getTotalAngleRange();
    int tabCount = tabItems.size();
    int denom = Math.max(1, tabCount - 1);

    // 按 tagIndex 为每个 tab 设置下一槽位的目标百分比（nextAnimPercent）
    // 公式：nextSlot = (tagIndex + 1) % tabCount
    for (int i = 0; i < tabCount; i++) {
      ArcTabItem item = tabItems.get(i);
      int tagIdx = item.getTagIndex();
      // Same slot rule as prepareNextPercents. For example, with five tabs, tag index 0 gets
      // ANIM_PERCENTS[1] = 0.15.
      int nextSlot = (tagIdx + 1) % tabCount;
      float nextPct = ANIM_PERCENTS[nextSlot];
      item.setNextAnimPercent(nextPct);
    }

    switchAnimator = ValueAnimator.ofFloat(0f, 1f);
    switchAnimator.setDuration(switchDuration);
    switchAnimator.setInterpolator(new DecelerateInterpolator());

    // Frames go through the same layoutTabs path as animateSwitch.
    switchAnimator.addUpdateListener(animation -> onBackwardUpdate(animation));

    switchAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        animating = false;
        currentIndex = toIndex;

        if (listener != null) {
          listener.onSwitchEnd(currentIndex);
        }
      }
    });

    switchAnimator.start();
  }
}
