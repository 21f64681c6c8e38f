/*
 * Notified after a live gift is sent, with its parameters and gift model.
 */
package ad.ui;

import com.veldato.maiduidui.http.model.LiveGiftModel;
import com.veldato.maiduidui.http.params.SendGiftParam;

public interface GiftSendListener {
    void onGiftSent(boolean multiClick, SendGiftParam params, LiveGiftModel giftModel);
}
