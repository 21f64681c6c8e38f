/*
 * Wraps a payment channel model with an integer pay type and gives a display name, a description
 * and an auto-pay flag, each of which falls back to a default when the model is absent.
 */
package ad.shortvideo.pendant;

import android.text.TextUtils;

import com.veldato.maiduidui.http.model.PayChannelModel;

public class PayChannelItem {
    public PayChannelModel payChannel;
    public int type = 1;

    public PayChannelItem(int type) {
        this.type = type;
    }

    public PayChannelItem(PayChannelModel channelModel) {
        payChannel = channelModel;
        // The type is copied from the model's pay type, so a null model fails here.
        type = payChannel.getPayType();
    }


    public String getChannelName() {
        // A non-empty channel name from the model wins; otherwise the type picks a fixed name,
        // with 0 and 101 sharing one and 1 and 102 sharing another, and unknown types give an
        // empty string. Example: no model and type 102 give the same label as type 1.
        String ret = payChannel != null ? payChannel.getChannelName() : null;
        if (!TextUtils.isEmpty(ret))
            return ret;
        switch (type) {
            case 0:
            case 101:
                return "微信支付";
            case 1:
            case 102:
                return "支付宝支付";
            case 2:
                return "银联支付";
            case 3:
                return "堆币支付";
            case 14:
                return "华为支付";
            default:
                return "";
        }
    }

    public String getPayDescribe() {
        if (payChannel == null) return "";
        return payChannel.getPayDescribe();
    }

    public boolean isAutoPay() {
        if (payChannel == null) return false;
        return payChannel.isAutoPay();
    }

    public PayChannelModel getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(PayChannelModel payChannel) {
        this.payChannel = payChannel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
