/*
 * Applies a TabJumpInfo jump and reports whether it consumed a back press.
 */
package ad.reward;

import com.veldato.maiduidui.model.TabJumpInfo;

/**
 * 外部跳转控制
 */
public interface TabJumpHandler {

    void onJump(TabJumpInfo jumpModel);

    boolean onBackPressed();
}
