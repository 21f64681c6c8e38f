/*
 * Holds the member's points and receiving info in static fields shared across the whole process,
 * through plain getters and setters; both start null, and nothing here loads or clears them.
 */
package app.user;

import com.veldato.maiduidui.http.model.MemberPoints;
import com.veldato.maiduidui.http.model.ReceivingInfo;

public class UserState {

    public static MemberPoints memberPoints;
    public static ReceivingInfo receivingInfo;

    public static ReceivingInfo getReceivingInfo() {
        return receivingInfo;
    }

    public static void setReceivingInfo(ReceivingInfo receivingInfo) {
        UserState.receivingInfo = receivingInfo;
    }

    public static MemberPoints getMemberPoints() {
        return memberPoints;
    }

    public static void setMemberPoints(MemberPoints memberPoints) {
        UserState.memberPoints = memberPoints;
    }
}
