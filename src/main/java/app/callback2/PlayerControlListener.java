/*
 * Defines mode codes 0, 1 and 2 twice: as interface constants and in the nested Constants class,
 * whose singleton INSTANCE is exposed again here. Implementers report their mode through getMode
 * and release resources in onDestroy.
 */
package app.callback2;

import org.jetbrains.annotations.NotNull;

/**
 * 播放器控制(PlayerControlListener)
 */
public interface PlayerControlListener {

    int TYPE_NONE = 0;

    int TYPE_FIRST = 1;

    int TYPE_SECOND = 2;

    /**
     * 常量持有对象
     */
    @NotNull
    Constants INSTANCE = Constants.INSTANCE;

    /**
     * 销毁资源
     */
    void onDestroy();

    /**
     * 获取当前模式
     *
     * @return 模式
     */
    int getMode();

    // region - 内部类
    final class Constants {

        public static final int TYPE_NONE = 0;

        public static final int TYPE_FIRST = 1;

        public static final int TYPE_SECOND = 2;

        public static final Constants INSTANCE = new Constants();
    }

    // endregion
}
