package cell;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

/**
 * TabLayout 工具类
 */
public final class TabLayoutUtils {

  @NotNull
  public static final TabLayoutUtils INSTANCE = new TabLayoutUtils();

  private TabLayoutUtils() {
  }

  /**
   * 隐藏 TabLayout 的默认底部指示条
   * @param tabLayout 材质设计 TabLayout 控件
   */
  @JvmStatic
  public static final void hideSelectedTabIndicator(@NotNull TabLayout tabLayout) {
    // Passing null removes the indicator drawable, so no underline is drawn under the selected
    // tab.
    tabLayout.setSelectedTabIndicator(null);
  }
}
