// Stand-in for the OpenInstall SDK's install/wake-up data (no registry serves the SDK): the
// channel code and the bound data that came with an install or a wake-up link.
package com.fm.openinstall.model;

import java.io.Serializable;

public class AppData implements Serializable {
    public String channel = "";
    public String data = "";

    public AppData() {
    }

    public AppData(String channel, String data) {
        this.channel = channel == null ? "" : channel;
        this.data = data == null ? "" : data;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isEmpty() {
        return (channel == null || channel.isEmpty()) && (data == null || data.isEmpty());
    }

    @Override
    public String toString() {
        return "AppData{channel='" + channel + "', data='" + data + "'}";
    }
}
