/*
 * Mutable bean with a single activation value, which is 0 until setActivation is called.
 */
package com.veldato.maiduidui.http.params;

public class TaskCenterParam extends BaseParam {
    private long activation;

    public long getActivation() {
        return this.activation;
    }

    public void setActivation(long activation) {
        this.activation = activation;
    }
}
