/*
 * Stops publishing when NetworkUtils reports no connection, showing a toast and interrupting with
 * the reason "neterror"; with a connection it proceeds.
 */
package app.vote;

import app.common.toast.ToastUtils;
import playback.NetworkUtils;

import check.CheckChain;
import check.PublishValidator;

public class NetworkValidator extends PublishValidator {
    @Override
    public void check(CheckChain checkChain) {
        if (!  NetworkUtils.isNetworkConnected(checkChain.getContext())) {
            ToastUtils.showShortMessage(checkChain.getContext(), "请检查网络是否正常");
            interrupt(checkChain, "neterror");
            return;
        } else {
            proceed(checkChain);
        }
    }
}
