package cell;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.veldato.maiduidui.databinding.LayoutPopPublishBinding;
import com.veldato.maiduidui.model.TabLogInfo;

import app.navigation.MddRouter;

/**
 * Menu under the first tab's publish button: start a live stream, write a post or start a vote.
 * Each choice closes the menu and opens its page.
 */
public class PublishPopup {

    private PopupWindow popupWindow;
    private TabLogInfo tabLogInfo;

    public void setTabLogInfo(TabLogInfo tabLogInfo) {
        this.tabLogInfo = tabLogInfo;
    }

    /**
     * Shows the menu with its top at y (screen coordinates), at the right edge under the anchor.
     */
    public void show(Activity activity, View anchor, int y) {
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        LayoutPopPublishBinding binding = LayoutPopPublishBinding.inflate(LayoutInflater.from(activity));
        binding.layoutPublishLive.setOnClickListener(v -> {
            dismiss();
            MddRouter.getService().livePush();
        });
        binding.layoutPublishPost.setOnClickListener(v -> {
            dismiss();
            MddRouter.getService().sendPost();
        });
        binding.layoutPublishVote.setOnClickListener(v -> {
            dismiss();
            MddRouter.getService().sendVotePost();
        });
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.END, 0, y);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
