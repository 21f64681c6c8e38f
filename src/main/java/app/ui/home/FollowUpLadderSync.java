/*
 * Marks a follow-up ladder mission in the host fragment's modules when a toast event with source
 * type 1 arrives. handleFollowUpEvent splits the event's comma-separated uuid text and walks every
 * module of type 47. For each one, findActiveLadderMission picks the current ladder: the one
 * recorded in today's progress, or else the first with mission status 0. When that ladder's uuid
 * is in the event's list, syncLadderMission writes the new status into the module and the ladder
 * info, fills in a missing progress ladder uuid, and redraws the adapter. The models are changed
 * in place, so the redraw must come after the writes.
 */
package app.ui.home;

import com.veldato.maiduidui.adapter.FragmentModuleAdapter;
import com.veldato.maiduidui.fragment.FragmentModule2;
import com.veldato.maiduidui.libs.repository.model.FollowUpModuleModel;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.model.ToastInfo;

import kotlin.jvm.internal.Intrinsics;

import app.event.ToastInfoEvent;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class FollowUpLadderSync {
    @NotNull
    public final FragmentModule2 hostFragment;
    @NotNull
    public final FragmentModuleAdapter adapter;

    /**
     * Null arguments throw here, before any field is assigned.
     */
    public FollowUpLadderSync(@NotNull FragmentModule2 hostFragment, @NotNull FragmentModuleAdapter adapter) {
        Intrinsics.checkNotNullParameter(hostFragment, "hostFragment");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.hostFragment = hostFragment;
        this.adapter = adapter;
    }

    /**
     * ladderMission must be non-null, but its ladder info may be null. In that case the status is
     * 1 and only the module model receives it, while today's progress is created or filled with a
     * null ladder uuid.
     */
    public final void syncLadderMission(FollowUpModuleModel model, FollowUpModuleModel.LadderMissionModel ladderMission) {
        FollowUpModuleModel.LadderMissionInfoModel ladderInfo = ladderMission.getLadderInfo();
        boolean hasAwards = false;
        if (ladderInfo != null) {
            Collection awards = ladderInfo.getAwards();
            if (awards != null) {
                hasAwards = !awards.isEmpty();
            }
        }
        // 2 when the ladder carries awards, 1 otherwise
        Integer missionStatus = Integer.valueOf(hasAwards ? 2 : 1);
        model.setToDayMissionStatus(missionStatus);
        FollowUpModuleModel.LadderMissionInfoModel ladderInfo2 = ladderMission.getLadderInfo();
        if (ladderInfo2 != null) {
            ladderInfo2.setMissionStatus(missionStatus);
        }
        // An existing progress record with a ladder uuid keeps it; only a missing record or a
        // missing uuid is filled. After a fill, later findActiveLadderMission calls resolve by
        // uuid to this ladder instead of searching by status.
        FollowUpModuleModel.ToDayProgressModel toDayProgress = model.getToDayProgress();
        if (toDayProgress == null) {
            FollowUpModuleModel.LadderMissionInfoModel ladderInfo3 = ladderMission.getLadderInfo();
            model.setToDayProgress(new FollowUpModuleModel.ToDayProgressModel(ladderInfo3 != null ? ladderInfo3.getLadderUuid() : null));
        } else if (toDayProgress.getLadderUuid() == null) {
            FollowUpModuleModel.ToDayProgressModel toDayProgress2 = model.getToDayProgress();
            if (toDayProgress2 != null) {
                FollowUpModuleModel.LadderMissionInfoModel ladderInfo4 = ladderMission.getLadderInfo();
                toDayProgress2.setLadderUuid(ladderInfo4 != null ? ladderInfo4.getLadderUuid() : null);
            }
        }
        // The models were mutated directly, so the whole list is redrawn to show the new status.
        // With several matching modules, this runs once per module.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns null when nothing matches. Example: a progress uuid of 7 with ladders [5, 7] returns
     * the second mission; with ladders [5] it returns null.
     */
    public final FollowUpModuleModel.LadderMissionModel findActiveLadderMission(FollowUpModuleModel model) {
        List<FollowUpModuleModel.LadderMissionModel> ladderMissionList = model.getLadderMissionList();
        if (ladderMissionList == null) {
            ladderMissionList = CollectionsKt.emptyList();
        }
        // -1 stands for "no ladder recorded", so a progress record whose uuid is null or really -1
        // falls through to the status search below.
        long ladderUuid = -1;
        if (model.getToDayProgress() != null) {
            FollowUpModuleModel.ToDayProgressModel toDayProgress = model.getToDayProgress();
            if (toDayProgress != null) {
                Long ladderUuid2 = toDayProgress.getLadderUuid();
                ladderUuid = ladderUuid2 == null ? -1 : ladderUuid2;
            }
            if (ladderUuid != -1) {
                for (Object obj : ladderMissionList) {
                    FollowUpModuleModel.LadderMissionInfoModel ladderInfo = ((FollowUpModuleModel.LadderMissionModel) obj).getLadderInfo();
                    if (ladderInfo != null) {
                        Long ladderUuid3 = ladderInfo.getLadderUuid();
                        if (ladderUuid3 != null && ladderUuid3.longValue() == ladderUuid) {
                            return (FollowUpModuleModel.LadderMissionModel) obj;
                        }
                    }
                }
                // A recorded uuid that matches no mission gives null right away; the status-0
                // search is not tried as a fallback.
                return null;
            }
        }
        // No ladder recorded in today's progress: take the first mission with status 0
        for (Object next : ladderMissionList) {
            FollowUpModuleModel.LadderMissionInfoModel ladderInfo2 = ((FollowUpModuleModel.LadderMissionModel) next).getLadderInfo();
            if (ladderInfo2 != null) {
                Integer missionStatus = ladderInfo2.getMissionStatus();
                if (missionStatus != null && missionStatus.intValue() == 0) {
                    return (FollowUpModuleModel.LadderMissionModel) next;
                }
            }
        }
        return null;
    }

    /**
     * Events with no toast info, another source type, or empty uuid text leave every module
     * untouched.
     */
    public final void handleFollowUpEvent(@NotNull ToastInfoEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ToastInfo toastInfo = event.getToastInfo();
        // Missing toast info maps to -1, so only source type 1 passes.
        if ((toastInfo != null ? toastInfo.getSourceType() : -1) != 1) {
            return;
        }
        ToastInfo toastInfo2 = event.getToastInfo();
        CharSequence dataUuids = toastInfo2 != null ? toastInfo2.getDataUuids() : null;
        if (dataUuids == null || dataUuids.length() == 0) {
            return;
        }
        List<String> missionUuidList = null;
        ToastInfo toastInfo3 = event.getToastInfo();
        if (toastInfo3 != null) {
            String dataUuids2 = toastInfo3.getDataUuids();
            if (dataUuids2 != null) {
                // Kotlin split with limit 0 keeps every piece and trims nothing. "1024,2048" gives
                // ["1024", "2048"], while "1024, 2048" gives a second entry " 2048" that matches
                // no uuid text.
                missionUuidList = StringsKt.split(dataUuids2, new String[]{","}, false, 0);
            }
        }
        if (missionUuidList == null) {
            missionUuidList = CollectionsKt.emptyList();
        }
        for (ModuleDataWrapper wrapper : this.hostFragment.getModuleCategoryList()) {
            // 47: follow-up module
            if (wrapper.getModuleType() != 47) {
                continue;
            }
            FollowUpModuleModel followUpModuleModel = wrapper.getFollowUpModuleModel();
            // A wrapper of this type must carry a follow-up model; a null one throws here.
            Intrinsics.checkNotNull(followUpModuleModel);
            FollowUpModuleModel.LadderMissionModel activeLadderMission = findActiveLadderMission(followUpModuleModel);
            if (activeLadderMission == null) {
                continue;
            }
            FollowUpModuleModel.LadderMissionInfoModel ladderInfo = activeLadderMission.getLadderInfo();
            Long ladderUuid = ladderInfo != null ? ladderInfo.getLadderUuid() : null;
            // Uuids are compared as decimal text, so ladder 1024 becomes "1024". A missing uuid
            // becomes "-1", which matches only if the event list itself contains "-1".
            String ladderUuidText = ladderUuid != null ? ladderUuid.toString() : "-1";
            if (missionUuidList.contains(ladderUuidText)) {
                syncLadderMission(followUpModuleModel, activeLadderMission);
            }
        }
    }

    @NotNull
    public final FragmentModuleAdapter getAdapter() {
        return adapter;
    }

    @NotNull
    public final FragmentModule2 getHostFragment() {
        return hostFragment;
    }
}
