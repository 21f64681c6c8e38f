/*
 * Plain holder for a command, its text, and the sender's avatar and name.
 */
package com.veldato.maiduidui.videoplayer.live.mdd.model;

public class CustomMessage {
    public String cmd;
    public String msg;
    public String userAvatar;
    public String userName;
}
