/*
 * Reports download counters: whether a new download just succeeded, and how many downloads are
 * still in progress. post logs both values to the console through DebugLog2, then fills a new
 * instance and sends it to the default EventBus.
 */
package app.event;

import app.common.DebugLog2;
import org.greenrobot.eventbus.EventBus;

public class DownloadCountEvent {

    public boolean newDownSuccess = false;

    public int downingNum = 0;

    public DownloadCountEvent() {

    }

    public static void post(boolean isNewDownSuccess, int downingNum) {
        // Both placeholders carry the same label, and the second one prints downingNum; for
        // example, post(true, 3) logs isNewDownSuccess:true,isNewDownSuccess:3.
        DebugLog2.printToConsole("RefreshDownNumEvent", String.format("isNewDownSuccess:%s,isNewDownSuccess:%s", isNewDownSuccess, downingNum));
        DownloadCountEvent event = new DownloadCountEvent();
        event.newDownSuccess = isNewDownSuccess;
        event.downingNum = downingNum;
        EventBus.getDefault().post(event);
    }

    public int getDowningNum() {
        return downingNum;
    }

    public boolean getNewDownSuccess() {
        return newDownSuccess;
    }

    public void setDowningNum(int downingNum) {
        this.downingNum = downingNum;
    }

    public void setNewDownSuccess(boolean newDownSuccess) {
        this.newDownSuccess = newDownSuccess;
    }

    @Override
    public String toString() {
        return "RefreshDownNumEvent{" +
                "isNewDownSuccess=" + newDownSuccess +
                ", downingNum=" + downingNum +
                '}';
    }
}
