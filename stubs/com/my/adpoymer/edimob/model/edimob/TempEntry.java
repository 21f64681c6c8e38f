// Stand-in for the ad SDK's landing-page report entry (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): a plain holder passed in an Intent.
package com.my.adpoymer.edimob.model.edimob;

import java.io.Serializable;

public class TempEntry implements Serializable {
    private String spaceId;
    private String appid;
    private String adspaceid;

    public String getSpaceId() {
        return spaceId;
    }

    public String getAppid() {
        return appid;
    }

    public String getAdspaceid() {
        return adspaceid;
    }
}
