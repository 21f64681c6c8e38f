/*
 * Declares what a reward-hosting page supplies: its activity, mission info, a float view stub,
 * lifecycle owner, log category, and a reward-result dialog.
 */
package quicklogin

import android.view.ViewStub
import androidx.lifecycle.LifecycleOwner
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.entry.BrowseMissionInfo
import com.veldato.maiduidui.http.model.TaskAwardResultModel

interface RewardHost {

    fun getBaseActivity(): BaseActivity?

    fun getMissionInfo(): BrowseMissionInfo?

    fun getFloatViewStub(): ViewStub?

    fun getLifecycleOwner(): LifecycleOwner

    fun showGetRewardDialog(info: TaskAwardResultModel)

    fun getPageLogCategory(): String

    fun isMissionPage(): Boolean

}
