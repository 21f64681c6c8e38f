/*
 * Holds one int, gtmSwitch, which is public and also exposed through a getter and a setter.
 */
package com.veldato.maiduidui.model;

/**
 * @desc ab实验接口返回数据内容
 */
public class AbTestDraviNexModel{

    public int getGtmSwitch() {
        return gtmSwitch;
    }

    public void setGtmSwitch(int gtmSwitch) {
        this.gtmSwitch = gtmSwitch;
    }

    public int gtmSwitch;

}
