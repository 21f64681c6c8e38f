// Stand-in for the ad SDK's configuration response (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): a plain holder; Config is one
// platform's settings for an ad space, with the fields the SDK's adapters read and write.
package com.my.adpoymer.model;

import android.view.View;

import java.util.List;

public class ConfigResponseModel {

    public static class Config {
        private String spaceId;
        private String appId;
        private String appKey;
        private String adSpaceId;
        private String platformId;
        private String uid;
        private int cb;
        private int price;
        private int currentPirce;
        private int standbyPirce;
        private int width;
        private int height;
        private int expressWidth;
        private int expressHigh;
        private int tc;
        private int jb;
        private int rqps;
        private String mP;
        private boolean canop;
        private boolean csjdraw;
        private boolean dedupe;
        private String videoRewardName;
        private String videoUserId;
        private int videoType;
        private int videoRewardAmount;
        private long adqingqiuTime;
        private int fetchDelay;
        private boolean loaded;
        private boolean bidding;
        private int failCode;
        private String failMessage;
        private String adtitle;
        private String addesc;
        private String adimageurl;
        private List<String> imageurl;
        private int adstyle;
        private int sc;
        private Object object;
        private List<AdConfigModel> adConfigModelList;
        private View adExposureView;

        public String getSpaceId() {
            return spaceId;
        }

        public void setSpaceId(String spaceId) {
            this.spaceId = spaceId;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getAdSpaceId() {
            return adSpaceId;
        }

        public void setAdSpaceId(String adSpaceId) {
            this.adSpaceId = adSpaceId;
        }

        public String getPlatformId() {
            return platformId;
        }

        public String getUid() {
            return uid;
        }

        public int getCb() {
            return cb;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setCurrentPirce(int currentPirce) {
            this.currentPirce = currentPirce;
        }

        public int getStandbyPirce() {
            return standbyPirce;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getExpressWidth() {
            return expressWidth;
        }

        public int getExpressHigh() {
            return expressHigh;
        }

        public int getTc() {
            return tc;
        }

        public int getJb() {
            return jb;
        }

        public int getRqps() {
            return rqps;
        }

        public String getMP() {
            return mP;
        }

        public boolean isCanop() {
            return canop;
        }

        public boolean isCsjdraw() {
            return csjdraw;
        }

        public boolean isDedupe() {
            return dedupe;
        }

        public String getVideoRewardName() {
            return videoRewardName;
        }

        public String getVideoUserId() {
            return videoUserId;
        }

        public int getVideoType() {
            return videoType;
        }

        public int getVideoRewardAmount() {
            return videoRewardAmount;
        }

        public void setAdqingqiuTime(long adqingqiuTime) {
            this.adqingqiuTime = adqingqiuTime;
        }

        public void setFetchDelay(int fetchDelay) {
            this.fetchDelay = fetchDelay;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }

        public void setBidding(boolean bidding) {
            this.bidding = bidding;
        }

        /** Records why this platform's request failed. */
        public void onFailMessage(int code, String message) {
            this.failCode = code;
            this.failMessage = message;
        }

        public void setAdtitle(String adtitle) {
            this.adtitle = adtitle;
        }

        public void setAddesc(String addesc) {
            this.addesc = addesc;
        }

        public void setAdimageurl(String adimageurl) {
            this.adimageurl = adimageurl;
        }

        public void setImageurl(List<String> imageurl) {
            this.imageurl = imageurl;
        }

        public void setAdstyle(int adstyle) {
            this.adstyle = adstyle;
        }

        public void setSc(int sc) {
            this.sc = sc;
        }

        public void setObject(Object object) {
            this.object = object;
        }

        public void setAdConfigModelList(List<AdConfigModel> adConfigModelList) {
            this.adConfigModelList = adConfigModelList;
        }

        public void setADExposureView(View adExposureView) {
            this.adExposureView = adExposureView;
        }
    }
}
