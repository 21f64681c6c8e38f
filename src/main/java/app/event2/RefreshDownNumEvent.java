/*
 * Carries a new-success flag and a task count, kept in downingNum, to EventBus subscribers. post
 * first logs both values through Logger.t, tagged with the class name, then fills a fresh instance
 * and sends it non-sticky.
 */
package app.event2;

import app.common.Logger;
import org.greenrobot.eventbus.EventBus;

public class RefreshDownNumEvent {
    public boolean newDownSuccess;
    public int downingNum;

    public RefreshDownNumEvent() {
        super();
        // Until post assigns values, the defaults mean no new success and zero tasks.
        newDownSuccess = false;
        downingNum = 0;
    }

    public static void post(boolean newDownSuccess, int tasks) {
        Logger.t("RefreshDownNumEvent", String.format("isNewDownSuccess:%s,isNewDownSuccess:%s", newDownSuccess, tasks));
        RefreshDownNumEvent dt = new RefreshDownNumEvent();
        dt.newDownSuccess = newDownSuccess;
        dt.downingNum = tasks;
        EventBus.getDefault().post(dt);
    }

    public int getDowningNum() {
        return downingNum;
    }

    public boolean isNewDownSuccess() {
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
        // The text form lists both fields; for example, true and 3 give isNewDownSuccess=true,
        // downingNum=3.
        return "RefreshDownNumEvent{" +
                "isNewDownSuccess=" + newDownSuccess +
                ", downingNum=" + downingNum +
                '}';
    }
}
