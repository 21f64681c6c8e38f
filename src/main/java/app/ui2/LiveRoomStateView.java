/*
 * Customises a state adapter for a live room collection screen. Statuses 2 and 3 get an error
 * layout and status 4 an empty layout; any other status falls back to the base view. Whatever view
 * results is given a transparent background.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldato.maiduidui.R;

import ui.state.StateAdapter;

import org.jetbrains.annotations.Nullable;

public final class LiveRoomStateView extends StateAdapter {

    @Nullable
    @Override
    public View createView(@Nullable Context context, @Nullable ViewGroup viewParent, int status) {
        Integer layoutId = null;
        // 2、3：错误状态；4：空数据状态
        if (status == 2 || status == 3) {
            layoutId = R.layout.view_state_live_room_collection_error;
        } else if (status == 4) {
            layoutId = R.layout.view_state_live_room_collection_empty;
        }
        // The base createView is used when the status has no layout here or there is no context to
        // inflate with. Inflating with attachToRoot false returns the state view itself, not the
        // parent.
        View stateView = layoutId == null || context == null
                ? super.createView(context, viewParent, status)
                : LayoutInflater.from(context).inflate(layoutId, viewParent, false);
        if (context != null && stateView != null) {
            // Whatever background the state view had is cleared.
            stateView.setBackgroundColor(Color.TRANSPARENT);
        }
        return stateView;
    }

    @Override
    public void onBindView(@Nullable View dataView, int status) {
        // The empty status skips base binding, so the empty layout shows exactly as inflated.
        if (status == 4) {
            return;
        } else {
            super.onBindView(dataView, status);
        }
    }
}
