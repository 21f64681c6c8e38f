/*
 * Generic envelope pairing a command string with a payload of any type.
 */
package com.veldato.maiduidui.videoplayer.live.mdd.model;

public class CommonJson<T> {
    public String cmd;
    public T data;
}
