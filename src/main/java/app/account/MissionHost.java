/*
 * Declares what a page supplies to mission code: a log category and lifecycle owner that are never
 * null, an optional float view stub, activity and mission info, a mission-page flag, and a hook
 * that shows a reward dialog for a submission result.
 */
package app.account;

import android.view.ViewStub;

import androidx.lifecycle.LifecycleOwner;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.entry.BrowseMissionInfo;
import com.veldato.maiduidui.http.model.TaskAwardResultModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MissionHost {
    @NotNull
    String getPageLogCategory();
    @NotNull
    LifecycleOwner getLifecycleOwner();
    @Nullable
    ViewStub getFloatViewStub();
    boolean isMissionPage();
    void showGetRewardDialog(@NotNull TaskAwardResultModel missionSubmissionResult);
    @Nullable
    BaseActivity getBaseActivity();
    @Nullable
    BrowseMissionInfo getMissionInfo();
}
