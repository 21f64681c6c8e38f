/*
 * Wraps a member medal with a display type and the calendar year in which the medal was obtained.
 */
package ad.shortvideo.pendant;

import com.veldato.maiduidui.http.model.MemberMedalItemModel;

import java.util.Date;

import app.util5.Logger2;

public class MedalItem {
    public static int TYPE_ACQUIRED = 1;
    public static int TYPE_LOCKED = 2;
    public static int TYPE_EXPIRED = 3;
    public static int TYPE_DEFAULT = 0;


    public MemberMedalItemModel medal;
    public int type;
    public int obtainedYear = 0;

    public MedalItem(int type) {
        this.type = type;
    }

    public MedalItem(MemberMedalItemModel medalItemModel) {
        medal = medalItemModel;
        // Building from a model always sets the acquired type, even when the model is null, in
        // which case the year stays 0.
        type = TYPE_ACQUIRED;
        if (medal == null) return;
        try {
            // The obtained time is taken as epoch milliseconds, and Date.getYear counts years
            // since 1900 in the default time zone, hence the added 1900; any failure leaves the
            // year at 0.
            Date d = new Date(medal.getObtainedTime());
            obtainedYear = d.getYear() + 1900;
            Logger2.log("year : " + obtainedYear);
        } catch (Exception ignored) {
        }
    }

    public MemberMedalItemModel getMedal() {
        return medal;
    }

    public int getObtainedYear() {
        return obtainedYear;
    }

    public void setMedal(MemberMedalItemModel medal) {
        this.medal = medal;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setObtainedYear(int obtainedYear) {
        this.obtainedYear = obtainedYear;
    }

    public int getType() {
        return type;
    }
}
