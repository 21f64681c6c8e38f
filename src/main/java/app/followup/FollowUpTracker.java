/*
 * Builds analytics events for the page named by pageName and sends each one through
 * LogManager.recordTyped2 with a label payload, a value payload and a detail payload. The value
 * payload is always empty, and only logSignClick fills the detail payload. Most methods take a
 * FollowUpDetailBean and read the first entry of its module's ladder mission list. A null bean
 * sends nothing; logGetPrizeClick and logSignClick also send nothing when there is no first
 * mission, while logSignDetailPageShow and logGoActivityPrizePageClick put -1 in place of a
 * missing mission id or type. The only field is the constant page name, so the methods can be
 * called in any order.
 */
package app.followup;

import com.veldato.maiduidui.libs.repository.model.FollowUpModuleModel;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;

import com.veldato.maiduidui.log.LogManager;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FollowUpTracker {

    /**
     * Every event in this class is recorded under this page name.
     */
    @NotNull
    public final String pageName = "sign_detail_page";


    /**
     * Labels the event with the first mission's uuid and type and with ladder_mission_uuid, which
     * joins the ladder uuids of all missions whose ladder status is 2. For example, missions with
     * statuses 2, 1, 2 and ladder uuids 10, 11, 12 give "10_12".
     */
    public final void logGetPrizeClick(@Nullable FollowUpDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }

        Object o;

        List<FollowUpModuleModel.LadderMissionModel> ladderMissionList = detailBean.getModule().getLadderMissionList();
        FollowUpModuleModel.LadderMissionModel mission = null;

        // o is non-null only for a non-empty list, so first() below is never called on an empty
        // list and cannot throw.
        if (ladderMissionList != null && !ladderMissionList.isEmpty()) {
            o = ladderMissionList;
        } else {
            o = null;
        }

        if (o != null) {
            mission = CollectionsKt.first(ladderMissionList);
        } else {
            return;
        }
        // Also returns when the list's first element is itself null.
        if (mission == null) {
            return;
        }

        List<FollowUpModuleModel.LadderMissionModel> ladderMissionList2 = detailBean.getModule().getLadderMissionList();

        String ladderMissionUuid = null;
        if (ladderMissionList2 != null) {
            // Missions whose ladder status is 2
            List first = new ArrayList<Object>();
            for (Object element : ladderMissionList2) {
                FollowUpModuleModel.LadderMissionModel model = (FollowUpModuleModel.LadderMissionModel) element;
                FollowUpModuleModel.LadderMissionInfoModel ladderInfo = model.getLadderInfo();
                boolean matches = false;
                // A missing ladder info or a null status counts as no match; the status is unboxed
                // only after its null check.
                if (ladderInfo != null) {
                    Integer status = ladderInfo.getMissionStatus();
                    if (status != null && status == 2) {
                        matches = true;
                    }
                }
                if (matches) {
                    first.add(element);
                }
            }

            // The result list is presized to the number of filtered missions.
            List mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(first, 10));

            for (Object obj : first) {
                FollowUpModuleModel.LadderMissionModel ladder = (FollowUpModuleModel.LadderMissionModel) obj;
                FollowUpModuleModel.LadderMissionInfoModel ladderInfo = ladder.getLadderInfo();
                mapped.add(ladderInfo != null ? ladderInfo.getLadderUuid() : null);
            }

            // Uses an empty prefix and postfix and the limit -1, which means no truncation, so the
            // "..." marker is never added. With no missions at status 2 the result is the empty
            // string, not null.
            ladderMissionUuid = CollectionsKt.joinToString(mapped, "_", "", "", -1, "...",
                    null);
        }

        // The number passed to create matches the number of putParamN calls that follow, as in the
        // other methods here.
        LogLabelJsonData labelData = LogLabelJsonData.create(3);
        labelData.putParam0("mission_uuid", mission.getMissionUuid());
        labelData.putParam1("mission_type", mission.getType());
        labelData.putParam2("ladder_mission_uuid", ladderMissionUuid);

        LogManager.recordTyped2(this.pageName, "get_prize_click", labelData,
                new LogValueJsonData(), new LogDetailJsonData());
    }


    /**
     * moduleUuid is checked before detailBean, so a null moduleUuid throws even when the bean is
     * null and nothing would be logged.
     */
    public final void logSignDetailPageShow(@NotNull String moduleUuid, @Nullable FollowUpDetailBean detailBean) {
        Intrinsics.checkNotNullParameter(moduleUuid, "moduleUuid");
        if (detailBean == null) {
            return;
        }
        List<FollowUpModuleModel.LadderMissionModel> ladderMissionList = detailBean.getModule().getLadderMissionList();
        // Despite its name, lastMission holds the first element of the list.
        FollowUpModuleModel.LadderMissionModel lastMission = null;
        // An empty list is handled the same way as a null one, so first() is only called on a list
        // that has elements.
        if (ladderMissionList != null && !ladderMissionList.isEmpty()) {
            ladderMissionList = ladderMissionList;
        } else {
            ladderMissionList = null;
        }
        if (ladderMissionList != null) {
            lastMission = CollectionsKt.first(ladderMissionList);
        } else {
            lastMission = null;
        }
        Long missionUuid = lastMission != null ? lastMission.getMissionUuid() : null;
        if (missionUuid == null) {
            // The -1 fallback covers a null or empty list, a null first element and a null mission
            // uuid alike; an empty list gives mission_uuid -1 and mission_type -1.
            missionUuid = -1L;
        }
        List<FollowUpModuleModel.LadderMissionModel> ladderMissionList2 = detailBean.getModule().getLadderMissionList();
        FollowUpModuleModel.LadderMissionModel lastMission2 = null;
        if (ladderMissionList2 != null && !ladderMissionList2.isEmpty()) {
            ladderMissionList2 = ladderMissionList2;
        } else {
            ladderMissionList2 = null;
        }
        if (ladderMissionList2 != null) {
            lastMission2 = CollectionsKt.first(ladderMissionList2);
        } else {
            lastMission2 = null;
        }
        // type is held as a Number so that the Long fallback -1L can replace whatever boxed number
        // getType returns.
        Number type = lastMission2 != null ? lastMission2.getType() : null;
        if (type == null) {
            type = -1L;
        }
        LogLabelJsonData labelData = LogLabelJsonData.create(4);
        labelData.putParam0("mission_uuid", missionUuid.longValue());
        labelData.putParam1("mission_type", type);
        // The pool uuid comes from getPoolUuid, the bean's torveTiaUuid.
        labelData.putParam2("activity_pool_uuid", detailBean.getPoolUuid());
        labelData.putParam3("module_uuid", moduleUuid);

        LogValueJsonData valueData = new LogValueJsonData();
        LogDetailJsonData detailData = new LogDetailJsonData();

        LogManager.recordTyped2(this.pageName, "sign_detail_page_show", labelData, valueData, detailData);
    }

    /**
     * Uses the same first-mission lookup and -1 fallbacks as logSignDetailPageShow, but puts the
     * pool uuid first and adds no module uuid.
     */
    public final void logGoActivityPrizePageClick(@Nullable FollowUpDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }
        List<FollowUpModuleModel.LadderMissionModel> ladderMissionList = detailBean.getModule().getLadderMissionList();
        FollowUpModuleModel.LadderMissionModel lastMission = null;
        if (ladderMissionList != null && !ladderMissionList.isEmpty()) {
            ladderMissionList = ladderMissionList;
        } else {
            ladderMissionList = null;
        }
        if (ladderMissionList != null) {
            lastMission = CollectionsKt.first(ladderMissionList);
        } else {
            lastMission = null;
        }
        Long missionUuid = lastMission != null ? lastMission.getMissionUuid() : null;
        if (missionUuid == null) {
            missionUuid = -1L;
        }
        List<FollowUpModuleModel.LadderMissionModel> ladderMissionList2 = detailBean.getModule().getLadderMissionList();
        FollowUpModuleModel.LadderMissionModel lastMission2 = null;
        if (ladderMissionList2 != null && !ladderMissionList2.isEmpty()) {
            ladderMissionList2 = ladderMissionList2;
        } else {
            ladderMissionList2 = null;
        }
        if (ladderMissionList2 != null) {
            lastMission2 = CollectionsKt.first(ladderMissionList2);
        } else {
            lastMission2 = null;
        }
        Number type = lastMission2 != null ? lastMission2.getType() : null;
        if (type == null) {
            type = -1L;
        }
        LogLabelJsonData labelData = LogLabelJsonData.create(3);
        labelData.putParam0("activity_pool_uuid", detailBean.getPoolUuid());
        labelData.putParam1("mission_uuid", missionUuid.longValue());
        labelData.putParam2("mission_type", type);

        LogValueJsonData valueData = new LogValueJsonData();
        LogDetailJsonData detailData = new LogDetailJsonData();

        LogManager.recordTyped2(this.pageName, "go_activity_prize_page_click", labelData, valueData, detailData);
    }


    public final void logSignRemindClick(boolean isSelected) {
        // true maps to "0" here, while logSignRemindSetting maps true to "1", so the same boolean
        // gives opposite switch values in the two events.
        String swKey = isSelected ? "0" : "1";

        LogLabelJsonData labelData = LogLabelJsonData.create(1);
        labelData.putParam0("switch", swKey);

        LogValueJsonData valueData = new LogValueJsonData();
        LogDetailJsonData detailData = new LogDetailJsonData();

        LogManager.recordTyped2(this.pageName, "sign_remind_click", labelData, valueData, detailData);
    }


    public final void logSignRemindSetting(boolean value) {
        String swKey = value ? "1" : "0";

        LogLabelJsonData labelData = LogLabelJsonData.create(1);
        labelData.putParam0("switch", swKey);

        LogValueJsonData valueData = new LogValueJsonData();
        LogDetailJsonData detailData = new LogDetailJsonData();

        LogManager.recordTyped2(this.pageName, "sign_remind_setting", labelData, valueData, detailData);
    }


    /**
     * Sends nothing when there is no first mission. The mission id and type go into the labels,
     * and the source module, pool uuid and golden phrases uuid go into the detail payload.
     */
    public final void logSignClick(@NotNull String moduleUuid, @Nullable FollowUpDetailBean detailBean) {
        Intrinsics.checkNotNullParameter(moduleUuid, "moduleUuid");
        if (detailBean == null) {
            return;
        }
        List<FollowUpModuleModel.LadderMissionModel> ladderMissionList = detailBean.getModule().getLadderMissionList();
        FollowUpModuleModel.LadderMissionModel lastMission = null;
        if (ladderMissionList != null && !ladderMissionList.isEmpty()) {
            ladderMissionList = ladderMissionList;
        } else {
            ladderMissionList = null;
        }
        if (ladderMissionList != null) {
            lastMission = CollectionsKt.first(ladderMissionList);
        } else {
            lastMission = null;
        }
        if (lastMission == null) {
            return;
        } else {
            FollowUpModuleModel.LadderMissionModel mission = lastMission;
            LogLabelJsonData labelData = LogLabelJsonData.create(2);
            labelData.putParam0("mission_uuid", mission.getMissionUuid());
            labelData.putParam1("mission_type", mission.getType());
            LogValueJsonData valueData = new LogValueJsonData();

            LogDetailJsonData detailData = new LogDetailJsonData();
            detailData.putDataV1("source_module_id", moduleUuid);
            detailData.putLongV1("activity_pool_uuid", detailBean.getPoolUuid());
            FollowUpModuleModel.ToDayGoldenPhrasesModel todayPhrases = detailBean.getModule().getToDayGoldenPhrases();
            // Stays -1 when the module has no golden phrases for today or their uuid is null.
            long goldenUuidVal = -1;
            if (todayPhrases != null) {
                Long goldenUuid = todayPhrases.getGoldenPhrasesUuid();
                if (goldenUuid != null) {
                    goldenUuidVal = goldenUuid;
                }
            }

            detailData.putLongV1("golden_phrases_uuid", goldenUuidVal);

            LogManager.recordTyped2(this.pageName, "sign_click", labelData, valueData, detailData);
        }
    }


    /**
     * Returns the same constant used as the page argument of every event.
     */
    @NotNull
    public final String getPageName() {
        return this.pageName;
    }
}
