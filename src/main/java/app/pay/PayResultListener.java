/*
 * Payment outcome callbacks, each carrying the reporting channel's integer id.
 */
package app.pay;

public interface PayResultListener {

    void onPaySuccess(int payChannelId);

    void onPayFail(int payChannelId);

    void onPayCancel(int payChannelId);

}
