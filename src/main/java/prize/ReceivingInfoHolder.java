/*
 * Static holder for one ReceivingInfo shared across the process; it starts as null, and the last
 * value set wins.
 */
package prize;

import com.veldato.maiduidui.http.model.ReceivingInfo;

public class ReceivingInfoHolder {

    public static ReceivingInfo receivingInfo;

    public static ReceivingInfo getReceivingInfo() {
        return receivingInfo;
    }

    public static void setReceivingInfo(ReceivingInfo receivingInfo) {
        ReceivingInfoHolder.receivingInfo = receivingInfo;
    }
}
