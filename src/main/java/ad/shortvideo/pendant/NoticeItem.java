/*
 * Notice record whose public fields Gson fills from the JSON keys named in the annotations;
 * isValid then decides whether a parsed record is complete, and the getters and setters only read
 * or write the fields.
 */
package ad.shortvideo.pendant;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class NoticeItem {

    @SerializedName("uuid")
    // notice uuid
    public String uuid;

    @SerializedName("action")
    public int action;

    @SerializedName("time")
    public long time;

    @SerializedName("title")
    // 标题
    public String title;

    @SerializedName("description")
    // 描述
    public String description;

    /**
     * Accepts only when uuid is non-empty, action is exactly 1 or 2, time is above zero, and title
     * or description has text; e.g. action 3, or time 0 as left by a missing key, returns false,
     * while an empty title with description "x" passes.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        if (action != 1 && action != 2) {
            return false;
        }

        if (time <= 0) {
            return false;
        }

        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(description)) {
            return false;
        }

        return true;
    }

    public int getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
