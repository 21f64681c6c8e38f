// Stand-in for the ad SDK's own-platform bid (creative) (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): a plain holder.
package com.my.adpoymer.edimob.model.edimob;

public class BidObject {
    /** 1 for an app download ad. */
    private int interact;
    private AdmObject admObject;

    public int getInteract() {
        return interact;
    }

    public AdmObject getAdmObject() {
        return admObject;
    }

    /** The creative's material. */
    public static class AdmObject {
        private VideoObject videoObject;
        private AppObject appObject;

        public VideoObject getVideoObject() {
            return videoObject;
        }

        public AppObject getAppObject() {
            return appObject;
        }
    }

    public static class VideoObject {
        private String vurl;

        public String getVurl() {
            return vurl;
        }
    }
}
