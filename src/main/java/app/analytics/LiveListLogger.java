/*
 * Logs clicks and first-time exposures of live rooms on the live list page. reportLiveShow walks
 * the visible range of holders and expands each holder into its live models. It logs live_show for
 * every live uuid not yet in shownLiveIds. Both events carry the live and member uuids plus a
 * padded record with the item's sequence.
 */
package app.analytics;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.log.LogFormatter;

import ad.shortvideo.pendant.LiveListHolder;

import java.util.ArrayList;
import java.util.List;
import com.veldato.maiduidui.log.LogManager;

public class LiveListLogger {

    /**
     * Live uuids already exposed, stored as strings; the list is never cleared, so a room is
     * reported once per logger.
     */
    public List<String> shownLiveIds = new ArrayList<>();

    public String pageName = "live_list_page";

    /**
     * liveInfo must be non-null. The click record includes the module uuid, which the show record
     * replaces with "-1".
     */
    public void liveClick(LiveInfoModel liveInfo) {
        LogManager.logEvent(MddApplication.getApp(), pageName, "live_click",
                LogFormatter.joinObjects3(liveInfo.getLiveUuid(), liveInfo.getMemberUuid(), -1),
                LogFormatter.joinStrings7Padded(
                        "-1",
                        "-1",
                        String.valueOf(liveInfo.getSeq()),
                        liveInfo.getModuleUuid(),
                        "-1",
                        ActionCodes.CODE_UNKNOWN,
                        "-1"));
    }

    /**
     * firstVisible and lastVisible are inclusive positions in dataList.
     */
    public void reportLiveShow(List<LiveListHolder> dataList, int firstVisible, int lastVisible) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        // Runs lastVisible - firstVisible + 1 times; for example, 3..5 checks indices 3, 4 and 5.
        // If lastVisible is below firstVisible, the loop does not run.
        for (int i = 0; i <= lastVisible - firstVisible; i++) {
            int index = firstVisible + i;
            if (index >= dataList.size()) {
                // Returns from the whole scan, since later positions are larger and also out of
                // range.
                return;
            }
            LiveListHolder holder = dataList.get(index);
            if (holder == null) {
                // A null holder, or one with no lives, ends the scan for the remaining positions
                // instead of skipping to the next one.
                return;
            }
            List<LiveInfoModel> liveInfoModelList = holder.getLiveList();
            if (liveInfoModelList == null || liveInfoModelList.isEmpty()) {
                return;
            }

            for (LiveInfoModel liveInfo : liveInfoModelList) {
                //已经上报过
                String liveId = String.valueOf(liveInfo.getLiveUuid());
                if (shownLiveIds.contains(liveId)) {
                    continue;
                }
                shownLiveIds.add(liveId);
                LogManager.logEvent(MddApplication.getApp(), pageName, "live_show",
                        LogFormatter.joinObjects3(liveInfo.getLiveUuid(), liveInfo.getMemberUuid(), -1),
                        LogFormatter.joinStrings7Padded(
                                "-1",
                                "-1",
                                String.valueOf(liveInfo.getSeq()),
                                "-1",
                                "-1",
                                ActionCodes.CODE_UNKNOWN,
                                "-1"));
            }
        }
    }
}
