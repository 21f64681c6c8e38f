/*
 * Task posted 1500 ms after an order check result, making the pay view check the order again.
 */
package com.veldato.maiduidui.view;

public class OrderCheckRunnable implements Runnable {
    public final PayPageListener pageListener;

    @Override
    public void run() {
        pageListener.payView.checkOrder();
    }

    public OrderCheckRunnable(PayPageListener pageListener) {
        this.pageListener = pageListener;
    }
}
