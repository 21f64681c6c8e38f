/*
 * Keeps the current member points and receiving info in static fields shared by the whole process.
 * Each getter returns null until its setter is called, and each setter replaces the stored
 * reference.
 */
package app.store;

import com.veldato.maiduidui.http.model.MemberPoints;
import com.veldato.maiduidui.http.model.ReceivingInfo;

/**
 * 会员存储，简单静态存储
 */

public class MemberStore {

    private static MemberPoints memberPoints;

    private static ReceivingInfo receivingInfo;

    public static MemberPoints getMemberPoints() {
        return memberPoints;
    }

    public static ReceivingInfo getReceivingInfo() {
        return receivingInfo;
    }

    public static void setMemberPoints(MemberPoints memberPoints) {
        MemberStore.memberPoints = memberPoints;
    }

    public static void setReceivingInfo(ReceivingInfo receivingInfo) {
        MemberStore.receivingInfo = receivingInfo;
    }
}
