package app.analytics;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.LiveInfoModel;

import ad.shortvideo.pendant.LiveListHolder;
import com.veldato.maiduidui.log.LogFormatter;

import java.util.ArrayList;
import java.util.List;
import com.veldato.maiduidui.log.LogManager;

public class LiveListTracker {
    public String pageName = "live_list_page";
    public List<String> trackedLiveUuids = new ArrayList<>();

    public void trackLiveClick(LiveInfoModel item) {
        String params = LogFormatter.joinObjects3(item.getLiveUuid(), item.getMemberUuid(), -1);
        String labels = LogFormatter.joinStrings7Padded("-1",  "-1",String.valueOf(item.getSeq()), item.getModuleUuid(), "-1", ActionCodes.CODE_UNKNOWN, "-1");
        LogManager.addDefaultActionLog(MddApplication.getApp(), pageName, "live_click", params, labels);
    }

    public void trackLiveShow(List<LiveListHolder> mList, int visibleStart, int visibleEnd) {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        int visibleCount = visibleEnd - visibleStart;
        for (int i = 0; i <= visibleCount; i++) {
            if (visibleStart + i >= mList.size()) {
                break;
            }
            if (visibleStart + i < 0) {
                continue;
            }
            LiveListHolder item = mList.get(visibleStart + i);
            if (item == null) {
                return;
            }
            List<LiveInfoModel> items = item.getLiveList();
            if (items == null || items.isEmpty()) {
                return;
            }
            for (LiveInfoModel data : items) {
                String uuid = String.valueOf(data.getLiveUuid());
                if (trackedLiveUuids.contains(uuid)) {
                    continue;
                }
                trackedLiveUuids.add(uuid);
                String params = LogFormatter.joinObjects3(data.getLiveUuid(), data.getMemberUuid(), -1);
                String labels = LogFormatter.joinStrings7Padded("-1",  "-1",String.valueOf(data.getSeq()), "-1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
                LogManager.addDefaultActionLog(MddApplication.getApp(), pageName, "live_show", params, labels);
            }
        }
    }
}
