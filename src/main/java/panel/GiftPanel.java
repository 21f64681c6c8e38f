package panel;

import androidx.lifecycle.LifecycleOwner;

import com.veldato.maiduidui.http.model.LiveGiftsFetchModel;

/**
 * The live room's gift panel as its room sees it: bound to the room's lifecycle, shown and hidden,
 * fed with the fetched gift list and told when the soft keyboard changes height.
 */
public interface GiftPanel {
    void bindLifecycle(LifecycleOwner owner, int roomId, boolean forceFetch);

    void show();

    void hide();

    void updateGifts(LiveGiftsFetchModel model);

    void onKeyboardChanged(int height);

    boolean isGiftPanelShown();
}
