/*
 * Carries the outcome of one request from MileTorManager to a ResultCallback: the HTTP code,
 * content type and lengths, the event records, a success flag, the tag and the URL. The numeric
 * fields start at -1 to mean not set. MileTorManager fills the model in two stages through the
 * setters, first from the response and then, in reportResult, from the recorded events.
 */
package app.miletor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ChainResult {
    public List<ChainRecord> chainRecords=new ArrayList<>();
    public long contentLength=-1;
    public long totalBytesRead=-1;
    public int code=-1;
    public String errorMsg;
    public String contentType;
    public Object tag;
    public String url;
    /**
     * Defaults to false; reportResult overwrites it with whether the last record is callEnd.
     */
    public boolean isNetSuccess=false;


    /**
     * Joins each record's toString with a trailing newline; a null or empty list gives an empty
     * string, so toString never prints null here.
     */
    public String recordsToString(){
        if (chainRecords==null || chainRecords.isEmpty()){
            return "";
        }
        StringBuilder _sb=new StringBuilder();
        for (ChainRecord record : chainRecords) {
            _sb.append(record.toString());
            _sb.append("\n");
        }
        return _sb.toString();
    }

    @NonNull
    @Override
    public String toString() {
        // errorMsg is URL-decoded before printing because MileTorManager stores response text in
        // it URL-encoded; an empty or null value prints as the word null.
        return "MddMileTorResultModel{\n" +
                "chainRecords=" + recordsToString() + "\n"+
                ", contentLength=" + contentLength +
                ", contentType=" + contentType +
                ", code=" + code +
                ", isNetSuccess=" + isNetSuccess +
                ", totalBytesRead=" + totalBytesRead +
                ", errorMsg='" + (TextUtils.isEmpty(errorMsg)?"null":URLDecoder.decode(errorMsg)) + '\'' +
                ", tag="+ tag+
                '}';
    }

    public List<ChainRecord> getChainRecords() {
        return chainRecords;
    }

    public int getCode() {
        return code;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getContentType() {
        return contentType;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Object getTag() {
        return tag;
    }

    public long getTotalBytesRead() {
        return totalBytesRead;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNetSuccess() {
        return isNetSuccess;
    }

    public void setChainRecords(List<ChainRecord> chainRecords) {
        this.chainRecords = chainRecords;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setNetSuccess(boolean netSuccess) {
        isNetSuccess = netSuccess;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setTotalBytesRead(long totalBytesRead) {
        this.totalBytesRead = totalBytesRead;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
