/*
 * Holds a typed list of live entries, finds one by member id, and copies the list into models that
 * carry only the member id and the two cover images.
 */
package ad.shortvideo.pendant;

import android.text.TextUtils;

import com.veldato.maiduidui.http.model.GetOtherLiveModel;
import com.veldato.maiduidui.http.model.LiveInfoModel;

import java.util.ArrayList;
import java.util.List;

public class LiveListHolder {
    public static final int TYPE_LIVE = 0;
    public static final int TYPE_OTHER = 1;

    public int type = 0;
    public List<LiveInfoModel> liveList;

    public LiveListHolder(int type, List<LiveInfoModel> input) {
        this.type = type;
        liveList = input;
    }

    public LiveInfoModel findLiveByUuid(String memberUuid) {
        // liveList must not be null here, unlike in toOtherLiveModels; an empty list returns null
        // straight away, and otherwise the first entry with an equal id wins.
        if (liveList.isEmpty()) return null;

        for (LiveInfoModel live : liveList) {
            // A null uuid matches an entry whose id is also null, since TextUtils.equals treats
            // two nulls as equal.
            if (TextUtils.equals(live.getMemberUuid(), memberUuid)) return live;
        }

        return null;
    }

    public List<GetOtherLiveModel> toOtherLiveModels() {
        List<GetOtherLiveModel> list = new ArrayList<>();

        // A null list gives an empty result rather than null.
        if (liveList != null) {
            for (LiveInfoModel info : liveList) {
                GetOtherLiveModel model = new GetOtherLiveModel();
                model.setMemberUuid(info.getMemberUuid());
                model.setLiveCoverImage16x9(info.getLiveCoverImage16x9());
                model.setLiveCoverImage(info.getLiveCoverImage());
                list.add(model);
            }
        }

        return list;
    }

    public List<LiveInfoModel> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<LiveInfoModel> liveList) {
        this.liveList = liveList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
