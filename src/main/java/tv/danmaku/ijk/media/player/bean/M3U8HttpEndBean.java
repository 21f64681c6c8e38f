/*
 * Holds one m3u8 HTTP request result built from an Android Bundle in one of two shapes. create
 * fills the success fields: url, file size, read time and HTTP code. createError fills the failure
 * fields: url, message type, error and HTTP code. The error field starts at 0, and toString uses
 * it to choose which shape to print.
 */
package tv.danmaku.ijk.media.player.bean;

import android.os.Bundle;

public class M3U8HttpEndBean{

    private long fileSize;

    /**
     * error and msgType start at 0 and create never sets them, so a bean from create keeps error 0
     * and prints the success form.
     */
    private int httpCode, readTime, error = 0 ,msgType = 0;

    private String url;

    public M3U8HttpEndBean(){}

    /**
     * Bundle转为Bean类
     */
    public static M3U8HttpEndBean create(Bundle self) {
        if(null == self){
            return null;
        }
        M3U8HttpEndBean mM3U8HttpEndBean = new M3U8HttpEndBean();
        mM3U8HttpEndBean.url = self.getString("url");
        // A missing file_size or read_time key reads as 0 and a missing url as null.
        mM3U8HttpEndBean.fileSize = self.getLong("file_size");
        mM3U8HttpEndBean.readTime = self.getInt("read_time");

        mM3U8HttpEndBean.httpCode = self.getInt("http_code");
        return mM3U8HttpEndBean;
    }

    /**
     * Bundle转为Bean类(单独针对错误日志)
     */
    public static M3U8HttpEndBean createError(Bundle self) {
        if(null == self){
            return null;
        }
        M3U8HttpEndBean mM3U8HttpEndBean = new M3U8HttpEndBean();
        //错误日志会产生的多个参数
        mM3U8HttpEndBean.url = self.getString("url");
        //错误日志才会产生的参数
        mM3U8HttpEndBean.msgType = self.getInt("message");
        // If the bundle has no error key or carries 0, toString still prints the success form.
        // fileSize and readTime then show as 0, since createError leaves them unset.
        mM3U8HttpEndBean.error = self.getInt("error");
        mM3U8HttpEndBean.httpCode = self.getInt("http_code");
        return mM3U8HttpEndBean;
    }

    @Override
    public String toString() {
        // The float cast keeps fractions: fileSize 2500 prints as fileSize=2.5KB, and readTime
        // 1500 prints as readTime=1.5毫秒.
        if(error == 0){
            return "M3U8HttpEndBean{" +
                    "fileSize=" + (float) fileSize/1000f + "KB" +
                    ", readTime=" + (float) readTime/1000f + "毫秒" +
                    ", httpCode=" + httpCode +
                    ", url='" + url + '\'' +
                    '}';
        }
        return "M3U8HttpEndBean{" +
                "httpCode=" + httpCode +
                ", error=" + error +
                ", msgType=" + msgType +
                ", url='" + url + '\'' +
                '}';
    }

    public int getError() {
        return error;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public int getMsgType() {
        return msgType;
    }

    public long getReadTime() {
        return readTime;
    }

    public String getUrl() {
        return url;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
