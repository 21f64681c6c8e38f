/*
 * Runnable that PayViewCallback.onOrderChecked posts; when it runs, it calls the view's
 * order-timeout handling.
 */
package com.veldato.maiduidui.view;

public class DelayedOrderCheck implements Runnable {
    public final PayViewCallback payViewCallback;

    public DelayedOrderCheck(PayViewCallback payViewCallback) {
        this.payViewCallback = payViewCallback;
    }

    @Override
    public void run() {
        VipPayView.onOrderTimeout(payViewCallback.view);
    }
}
