package app.ui2;

import android.view.View;

import com.veldato.maiduidui.R;

import org.jetbrains.annotations.Nullable;

public final class SingleItemEmptyStateView extends StateDefaultAdapter {

    @Override
    public void onStateChanged(@Nullable View dataView, int status) {
        // 4：空数据状态
        if (status == 4) {
            // Set before the base call, so they are in place when the base handles the change.
            setStateImage(R.drawable.icon_state_no_data_new_9);
            setStateText("这里只有堆仔一个仔");
        }
        super.onStateChanged(dataView, status);
    }
}
