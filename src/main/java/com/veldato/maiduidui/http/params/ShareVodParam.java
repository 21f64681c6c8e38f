/*
 * Pairs a video UUID with a String flag, both given in the constructor. Unlike most classes here,
 * it does not extend BaseParam.
 */
package com.veldato.maiduidui.http.params;

public class ShareVodParam {
    /**
     * Declared public, so besides its accessors any code can read or write it directly, and it is
     * held as a String, not a boolean.
     */
    public String isServiceShareNum;
    private String vodUuid;

    public ShareVodParam(String vodUuid, String isServiceShareNum){
        this.vodUuid = vodUuid;
        this.isServiceShareNum = isServiceShareNum;
    }

    public String getIsServiceShareNum() {
        return isServiceShareNum;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setIsServiceShareNum(String isServiceShareNum) {
        this.isServiceShareNum = isServiceShareNum;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
