/*
 * Holds the tuning values for a download and turns them into an ampersand-joined query string in
 * toString. Downloader.getDownloadUrl and TaskManager.addTask pass that string on to the engine's
 * URL builders. The constructor sets the defaults, each setter changes one field, and the boolean
 * setters store 1 or 0.
 */
package app.download;

import android.text.TextUtils;

public class DownloadConfig {

    public static final int NET_ANY = 1;
    public static final int NET_WIFI_ONLY = 2;

    public float dsRatio;
    public float parallelCount;
    public int networkCost;
    public int autoResume;
    public int changeNetwork;

    public String extraParams;

    public DownloadConfig() {
        this.dsRatio = 1f;
        // parallelCount is a float, so toString renders this default as
        // downloadParallelCount=1000.0, and setParallelCount widens its int argument the same way.
        this.parallelCount = 1000f;
        this.networkCost = NET_ANY;
        this.autoResume = 1;
        this.changeNetwork = 1;
    }

    @Override
    public String toString() {
        String params = "dsratio=" + dsRatio +
                "&downloadParallelCount=" + parallelCount +
                "&network_cost=" + networkCost +
                "&autoResume=" + autoResume +
                "&changeNetwork=" + changeNetwork;
        // extraParams is appended only when non-empty, so null or "" adds no trailing ampersand;
        // for example, "a=b" turns the end of the string into changeNetwork=1&a=b.
        if (!TextUtils.isEmpty(extraParams)) {
            params += "&" + extraParams;
        }
        return params;
    }

    public void setNetworkCost(int networkCost) {
        this.networkCost = networkCost;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume ? 1 : 0;
    }

    public void setChangeNetwork(boolean changeNetwork) {
        this.changeNetwork = changeNetwork ? 1 : 0;
    }

    public void setDsRatio(float dsRatio) {
        this.dsRatio = dsRatio;
    }

    public void setParallelCount(int parallelCount) {
        this.parallelCount = parallelCount;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

}
