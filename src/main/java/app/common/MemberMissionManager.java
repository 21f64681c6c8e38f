package app.common;

import com.veldato.maiduidui.http.model.MemberMissionInfo;
import com.veldato.maiduidui.http.model.PageGuide;

import org.greenrobot.eventbus.EventBus;

import event.MemberMissionInfoUpdateEvent;

/**
 * Holds the member mission state of the signed-in user for the mine page: the mission info that
 * the home screen fetches, and the page guide whose flags mark a new level or a new medal.
 */
public final class MemberMissionManager {

    private static volatile MemberMissionManager instance;

    private volatile MemberMissionInfo missionInfo;
    private volatile PageGuide pageGuide;

    private MemberMissionManager() {
    }

    public static MemberMissionManager getInstance() {
        if (instance == null) {
            synchronized (MemberMissionManager.class) {
                if (instance == null) {
                    instance = new MemberMissionManager();
                }
            }
        }
        return instance;
    }

    public MemberMissionInfo getMissionInfo() {
        return missionInfo;
    }

    /**
     * Stores the info and tells the screens that show it (the first tab's task button).
     */
    public void setMissionInfo(MemberMissionInfo missionInfo) {
        this.missionInfo = missionInfo;
        EventBus.getDefault().post(new MemberMissionInfoUpdateEvent());
    }

    public PageGuide getPageGuide() {
        return pageGuide;
    }

    public void setPageGuide(PageGuide pageGuide) {
        this.pageGuide = pageGuide;
    }

    /**
     * True when the last page guide marks the user's level as new (levelIsNew == 1).
     */
    public boolean hasNewLevel() {
        PageGuide guide = pageGuide;
        return guide != null && guide.getLevelIsNew() == 1;
    }

    /**
     * True when the last page guide marks a medal as new (medalIsNew == 1).
     */
    public boolean hasNewMedal() {
        PageGuide guide = pageGuide;
        return guide != null && guide.getMedalIsNew() == 1;
    }
}
