/*
 * Carries a captcha app id, ticket and random string, and passes them through Parcel as a
 * Parcelable. writeToParcel writes captchaAppId, ticket and randstr in that order. The Parcel
 * constructor and readFromParcel read them back in the same order.
 */
package com.veldato.maiduidui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CaptchaInfoModel implements Parcelable {
    private String captchaAppId;//验证码appId
    private String ticket;//票据
    private String randstr;//随机字符串

    /**
     * Leaves all three fields null until the setters run.
     */
    public CaptchaInfoModel() {

    }

    /**
     * Refills an existing instance from a parcel instead of creating a new one. It must read in
     * the order writeToParcel wrote, or each value lands in the wrong field.
     */
    public void readFromParcel(Parcel p) {
        captchaAppId = p.readString();
        ticket = p.readString();
        randstr = p.readString();
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(captchaAppId);
        out.writeString(ticket);
        out.writeString(randstr);
    }

    public CaptchaInfoModel(Parcel in) {
        captchaAppId = in.readString();
        ticket = in.readString();
        randstr = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<CaptchaInfoModel> CREATOR = new Creator<CaptchaInfoModel>() {
        public CaptchaInfoModel createFromParcel(Parcel source) {
            return new CaptchaInfoModel(source);
        }

        public CaptchaInfoModel[] newArray(int size) {
            return new CaptchaInfoModel[size];
        }
    };

    public String getCaptchaAppId() {
        return captchaAppId;
    }

    public void setCaptchaAppId(String value) {
        captchaAppId = value;
    }

    public String getRandstr() {
        return randstr;
    }

    public void setRandstr(String value) {
        randstr = value;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String value) {
        ticket = value;
    }

    @Override
    public String toString() {
        return "CaptchaInfoModel{" +
                "captchaAppId='" + captchaAppId + '\'' +
                ", ticket='" + ticket + '\'' +
                ", randstr='" + randstr + '\'' +
                '}';
    }
}
