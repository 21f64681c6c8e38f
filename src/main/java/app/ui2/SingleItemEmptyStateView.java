/*
 * Gives the empty-data status (4) its own icon and tip text before the base state adapter binds;
 * other statuses pass straight to the base binding.
 */
package app.ui2;

import android.view.View;

import com.veldato.maiduidui.R;

import ui.state.StateAdapter;

import org.jetbrains.annotations.Nullable;

public final class SingleItemEmptyStateView extends StateAdapter {

    @Override
    public void onBindView(@Nullable View dataView, int status) {
        // 4：空数据状态
        if (status == 4) {
            setIconRes(R.drawable.icon_state_no_data_new_9);
            setTipText("这里只有堆仔一个仔");
        }
        super.onBindView(dataView, status);
    }
}
