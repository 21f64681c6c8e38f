/*
 * Callback that receives the order model after a coin payment succeeds.
 */
package app.pay;

import com.veldato.maiduidui.http.model.DuibiOrderModel;

public interface MddCoinPayCallback {
    void onOrderCreated(DuibiOrderModel orderModel);
}
