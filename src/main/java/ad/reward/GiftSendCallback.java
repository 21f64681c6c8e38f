/*
 * Notifies that a gift was sent, with its parameters, model and real-gift flag.
 */
package ad.reward;

import com.veldato.maiduidui.http.model.LiveGiftModel;
import com.veldato.maiduidui.http.params.SendGiftParam;

public interface GiftSendCallback {

    void onGiftSent(boolean isRealGift, SendGiftParam param, LiveGiftModel gift);
}
