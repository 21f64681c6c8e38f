/*
 * Handles receiving three kinds of award on the host fragment's modules: lottery draws, promotion
 * awards and sign-in mission awards. It also saves a postal contact for a won lottery prize. Each
 * receive method checks the login first. If the user is logged in, it hands a request param to
 * FragmentModuleViewModel. If not, it stores a provide uuid in MainHomeViewModel and opens the
 * login dialog. The constructor subscribes four observers to the view model's result LiveData, so
 * each result reaches a static handler that reports to ModuleLogReporter, updates the cached
 * module models and redraws the list. Dialogs are created lazily, kept in fields and reused until
 * dismissDialogs closes them.
 */
package app.ui.home;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.analytics2.SafeJsonObject;
import app.analytics2.SensorsTracker;
import app.common.AesCrypto;
import app.common.ServerTimeHolder;
import app.login.LoginRouter;
import app.module.log.ModuleLogReporter;
import app.navigation.MddRouter;
import app.network.Resource;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.dialog.ExclusiveBenefitsReceiveLotteryAwardDialog;
import com.veldato.maiduidui.dialog.ExclusiveBenefitsReceiveSignInAwardDialog;
import com.veldato.maiduidui.dialog.PostGuessComponentContactInfoDialog;
import com.veldato.maiduidui.dialog.PostGuessComponentInputContactInfoDialog;
import com.veldato.maiduidui.fragment.FragmentModule2;
import com.veldato.maiduidui.http.model.ExclusiveBenefitsModuleModel;
import com.veldato.maiduidui.http.model.TaskGroupModel;
import com.veldato.maiduidui.http.model.TaskItemAwardModel;
import com.veldato.maiduidui.http.model.TaskItemModel;
import com.veldato.maiduidui.http.params.TdParam;
import com.veldato.maiduidui.libs.repository.model.LotteryAwardRecordModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.SaveReceivingAddressParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.ReceiveLotteryAwardParam;
import com.veldato.maiduidui.libs.repository.remote.param.ReceivePromotionAwardParam;
import com.veldato.maiduidui.libs.repository.remote.param.ReceiveSignInAwardParam;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.FragmentModuleViewModel;
import com.veldato.maiduidui.viewmodel.MainHomeViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds no network code of its own. It only talks to the two view models, the log reporter and the
 * host fragment, so the fragment's lifecycle bounds when results can arrive.
 */
public final class ReceiveExclusiveBenefitsUiCase {
    @NotNull
    public static final String TAG = "ReceiveExclusiveBenefitsUiCase";
    @NotNull
    public static final Companion companion = new Companion();
    @NotNull 
    public final FragmentModule2 hostFragment;
    @NotNull 
    public final FragmentModuleViewModel fragmentModuleViewModel;
    @NotNull 
    public final MainHomeViewModel mainHomeViewModel;
    @NotNull 
    public final ModuleLogReporter fragmentModuleLog;
    @Nullable 
    public PostGuessComponentContactInfoDialog contactInfoDialog;
    @Nullable 
    public PostGuessComponentInputContactInfoDialog inputContactInfoDialog;
    @Nullable 
    public ExclusiveBenefitsReceiveLotteryAwardDialog lotteryAwardDialog;
    @Nullable 
    public ExclusiveBenefitsReceiveSignInAwardDialog signInAwardDialog;
    @NotNull 
    public Observer<Resource<LotteryAwardRecordModel>> lotteryAwardObserver;
    @NotNull 
    public Observer<Resource<NoneModel>> promotionAwardObserver;
    @NotNull 
    public Observer<Resource<NoneModel>> saveReceivingAddressObserver;
    @NotNull 
    public Observer<Resource<NoneModel>> signInAwardObserver;

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * The observer fields must be built before the observe calls because those calls pass the
     * fields. With the fragment as lifecycle owner, LiveData delivers results only while the
     * fragment is at least started, and it removes the observers when the fragment is destroyed.
     */
    public ReceiveExclusiveBenefitsUiCase(@NotNull FragmentModule2 fragmentModule2, @NotNull FragmentModuleViewModel fragmentModuleViewModel, @NotNull MainHomeViewModel mainHomeViewModel, @NotNull ModuleLogReporter moduleLogReporter) {
        this.hostFragment = fragmentModule2;
        this.fragmentModuleViewModel = fragmentModuleViewModel;
        this.mainHomeViewModel = mainHomeViewModel;
        this.fragmentModuleLog = moduleLogReporter;
        // Each lambda forwards to a static handler and passes this instance, so the handler can
        // reach the fragment, the log reporter and the cached dialogs.
        this.signInAwardObserver = resource -> onSignInAwardResult(this, resource);
        this.lotteryAwardObserver = resource -> onLotteryAwardResult(this, resource);
        this.promotionAwardObserver = resource -> onPromotionAwardResult(this, resource);
        this.saveReceivingAddressObserver = resource -> onSaveReceivingAddressResult(this, resource);
        // Each observe call uses hostFragment as the owner, so results stop when that fragment's
        // lifecycle ends.
        fragmentModuleViewModel.receiveSignInAwardResult().observe(fragmentModule2, this.signInAwardObserver);
        fragmentModuleViewModel.receiveLotteryAwardResult().observe(fragmentModule2, this.lotteryAwardObserver);
        fragmentModuleViewModel.receivePromotionAwardResult().observe(fragmentModule2, this.promotionAwardObserver);
        fragmentModuleViewModel.saveReceivingAddressResult().observe(fragmentModule2, this.saveReceivingAddressObserver);
    }

    /**
     * Handles a lottery draw result. LOADING is ignored, and a resource without its param is
     * dropped because the param carries the module wrapper needed for logging and state updates.
     * SUCCESS with data reports, shows the prize dialog, marks the cached pool as drawn and
     * redraws. TOKEN_EXPIRED goes to the fragment. Any other status toasts the server message,
     * refreshes the list and reports a failure.
     */
    public static void onLotteryAwardResult(ReceiveExclusiveBenefitsUiCase receiveExclusiveBenefitsUiCase, Resource resource) {
        Status status = resource.status;
        if (status == Status.LOADING) {
            return;
        }
        // The cast assumes this resource's param is a ReceiveLotteryAwardParam; a param of another
        // type would throw ClassCastException here.
        ReceiveLotteryAwardParam receiveLotteryAwardParam = (ReceiveLotteryAwardParam) resource.param;
        if (receiveLotteryAwardParam == null) {
            return;
        }
        ModuleDataWrapper moduleDataWrapper = null;
        // Shared by both branches; stays -1 when any link from the wrapper through the active
        // benefit module to its experimental group uuid is null.
        long experimentalGroupUuid = -1L;
        switch (status) {
            case SUCCESS: {
                LotteryAwardRecordModel lotteryAwardRecordModel = (LotteryAwardRecordModel) resource.data;
                // Without a record there is nothing to show, so there is no dialog, no state
                // change, no redraw and no log.
                if (lotteryAwardRecordModel == null) {
                    return;
                }
                Object obj = receiveLotteryAwardParam.getModuleDataWrapper();
                // getModuleDataWrapper returns Object, so a value of another type counts as
                // absent. Logging and the pool update are then skipped, while the dialog still
                // shows.
                if (obj instanceof ModuleDataWrapper) {
                    moduleDataWrapper = (ModuleDataWrapper) obj;
                }
                if (moduleDataWrapper != null) {
                    ModuleLogReporter moduleLogReporter = receiveExclusiveBenefitsUiCase.fragmentModuleLog;
                    ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel = moduleDataWrapper.getExclusiveBenefitsModuleModel();
                    ExclusiveBenefitsModuleModel.ActiveBenefitModel activeBenefitModule;
                    Long provideUuid;
                    long provideUuidValue;
                    // Null-safe chain. Any missing link yields -1, so the reporter gets the text
                    // "-1"; a provide uuid of 2001 becomes "2001".
                    if (exclusiveBenefitsModuleModel != null
                            && (activeBenefitModule = exclusiveBenefitsModuleModel.getActiveBenefitModule()) != null
                            && (provideUuid = activeBenefitModule.getProvideUuid()) != null) {
                        provideUuidValue = provideUuid;
                    } else {
                        provideUuidValue = -1L;
                    }
                    String provideUuidText = String.valueOf(provideUuidValue);
                    ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel2 = moduleDataWrapper.getExclusiveBenefitsModuleModel();
                    ExclusiveBenefitsModuleModel.ActiveBenefitModel activeBenefitModule2;
                    Long positionUuid;
                    long positionUuidValue;
                    // Same chain as the provide uuid but for the position uuid, again defaulting
                    // to -1 and reported as text.
                    if (exclusiveBenefitsModuleModel2 != null
                            && (activeBenefitModule2 = exclusiveBenefitsModuleModel2.getActiveBenefitModule()) != null
                            && (positionUuid = activeBenefitModule2.getPositionUuid()) != null) {
                        positionUuidValue = positionUuid;
                    } else {
                        positionUuidValue = -1L;
                    }
                    String positionUuidText = String.valueOf(positionUuidValue);
                    ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel3 = moduleDataWrapper.getExclusiveBenefitsModuleModel();
                    if (exclusiveBenefitsModuleModel3 != null) {
                        ExclusiveBenefitsModuleModel.ActiveBenefitModel activeBenefitModule3 = exclusiveBenefitsModuleModel3.getActiveBenefitModule();
                        if (activeBenefitModule3 != null) {
                            Long groupUuid = activeBenefitModule3.getExperimentalGroupUuid();
                            if (groupUuid != null) {
                                experimentalGroupUuid = groupUuid;
                            }
                        }
                    }
                    // Passes true for a received draw and the record itself. The group uuid goes
                    // as a long, not as text like the other two ids.
                    moduleLogReporter.reportLotteryAward(moduleDataWrapper, provideUuidText, positionUuidText, experimentalGroupUuid, lotteryAwardRecordModel, true);
                }
                // The dialog shows whether or not a wrapper was found for logging.
                receiveExclusiveBenefitsUiCase.showLotteryAwardDialog(lotteryAwardRecordModel);
                if (moduleDataWrapper != null) {
                    ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel4 = moduleDataWrapper.getExclusiveBenefitsModuleModel();
                    if (exclusiveBenefitsModuleModel4 != null) {
                        ExclusiveBenefitsModuleModel.ActiveBenefitModel activeBenefitModule4 = exclusiveBenefitsModuleModel4.getActiveBenefitModule();
                        if (activeBenefitModule4 != null) {
                            ExclusiveBenefitsModuleModel.ActiveBenefitLotteryPoolInfoModel lotteryPoolInfo = activeBenefitModule4.getLotteryPoolInfo();
                            if (lotteryPoolInfo != null) {
                                // Writing status 1 and the record into the cached pool model lets
                                // the redraw show the drawn state without a refetch.
                                // onSaveReceivingAddressResult later finds this same record by
                                // uuid to attach a contact.
                                lotteryPoolInfo.setLotteryStatus(1);
                                lotteryPoolInfo.setDrawPrizeRecord(lotteryAwardRecordModel);
                            }
                        }
                    }
                }
                // Runs even when no wrapper was found, redrawing from the current models.
                receiveExclusiveBenefitsUiCase.hostFragment.notifyDataSetChanged();
                break;
            }
            case TOKEN_EXPIRED:
                // An expired token gets no toast and no failure log; the fragment decides what
                // happens next.
                receiveExclusiveBenefitsUiCase.hostFragment.handleTokenExpired();
                break;
            default: {
                // On failure the server message is toasted first, then the list is refreshed with
                // 100L, then the failure is reported.
                receiveExclusiveBenefitsUiCase.hostFragment.toastShort(resource.message);
                receiveExclusiveBenefitsUiCase.hostFragment.refreshRecyclerView(100L);
                Object obj2 = receiveLotteryAwardParam.getModuleDataWrapper();
                // Read again here because the wrapper local from the SUCCESS case is not set on
                // this path.
                ModuleDataWrapper moduleDataWrapper2 = obj2 instanceof ModuleDataWrapper ? (ModuleDataWrapper) obj2 : null;
                if (moduleDataWrapper2 != null) {
                    ModuleLogReporter moduleLogReporter2 = receiveExclusiveBenefitsUiCase.fragmentModuleLog;
                    ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel5 = moduleDataWrapper2.getExclusiveBenefitsModuleModel();
                    ExclusiveBenefitsModuleModel.ActiveBenefitModel activeBenefitModule5;
                    Long provideUuid2;
                    long provideUuidValue2;
                    if (exclusiveBenefitsModuleModel5 != null
                            && (activeBenefitModule5 = exclusiveBenefitsModuleModel5.getActiveBenefitModule()) != null
                            && (provideUuid2 = activeBenefitModule5.getProvideUuid()) != null) {
                        provideUuidValue2 = provideUuid2;
                    } else {
                        provideUuidValue2 = -1L;
                    }
                    String provideUuidText2 = String.valueOf(provideUuidValue2);
                    ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel6 = moduleDataWrapper2.getExclusiveBenefitsModuleModel();
                    ExclusiveBenefitsModuleModel.ActiveBenefitModel activeBenefitModule6;
                    Long positionUuid2;
                    long positionUuidValue2;
                    if (exclusiveBenefitsModuleModel6 != null
                            && (activeBenefitModule6 = exclusiveBenefitsModuleModel6.getActiveBenefitModule()) != null
                            && (positionUuid2 = activeBenefitModule6.getPositionUuid()) != null) {
                        positionUuidValue2 = positionUuid2;
                    } else {
                        positionUuidValue2 = -1L;
                    }
                    String positionUuidText2 = String.valueOf(positionUuidValue2);
                    ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel7 = moduleDataWrapper2.getExclusiveBenefitsModuleModel();
                    if (exclusiveBenefitsModuleModel7 != null) {
                        ExclusiveBenefitsModuleModel.ActiveBenefitModel activeBenefitModule7 = exclusiveBenefitsModuleModel7.getActiveBenefitModule();
                        if (activeBenefitModule7 != null) {
                            Long groupUuid2 = activeBenefitModule7.getExperimentalGroupUuid();
                            if (groupUuid2 != null) {
                                experimentalGroupUuid = groupUuid2;
                            }
                        }
                    }
                    // Failure reports pass null for the record and false.
                    moduleLogReporter2.reportLotteryAward(moduleDataWrapper2, provideUuidText2, positionUuidText2, experimentalGroupUuid, null, false);
                }
                break;
            }
        }
    }

    /**
     * Has the same shape as the lottery handler but reads the ids from the promotion benefit
     * module. On success it navigates to the param's mdd url through MddRouter instead of showing
     * a dialog, and it changes no model and does not redraw on success.
     */
    public static void onPromotionAwardResult(ReceiveExclusiveBenefitsUiCase receiveExclusiveBenefitsUiCase, Resource resource) {
        Status status = resource.status;
        if (status == Status.LOADING) {
            return;
        }
        // The cast assumes a ReceivePromotionAwardParam; a missing param drops the result, so no
        // navigation happens.
        ReceivePromotionAwardParam receivePromotionAwardParam = (ReceivePromotionAwardParam) resource.param;
        if (receivePromotionAwardParam == null) {
            return;
        }
        // Stays -1 unless the promotion benefit module supplies an experimental group uuid.
        long experimentalGroupUuid = -1L;
        switch (status) {
            case SUCCESS: {
                Object obj = receivePromotionAwardParam.getModuleDataWrapper();
                ModuleDataWrapper moduleDataWrapper = obj instanceof ModuleDataWrapper ? (ModuleDataWrapper) obj : null;
                if (moduleDataWrapper != null) {
                    ModuleLogReporter moduleLogReporter = receiveExclusiveBenefitsUiCase.fragmentModuleLog;
                    ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel = moduleDataWrapper.getExclusiveBenefitsModuleModel();
                    ExclusiveBenefitsModuleModel.PromotionBenefitModel promotionBenefitModule;
                    Long provideUuid;
                    long provideUuidValue;
                    // The ids come from getPromotionBenefitModule here, not from the active
                    // benefit module; a missing link gives -1.
                    if (exclusiveBenefitsModuleModel != null
                            && (promotionBenefitModule = exclusiveBenefitsModuleModel.getPromotionBenefitModule()) != null
                            && (provideUuid = promotionBenefitModule.getProvideUuid()) != null) {
                        provideUuidValue = provideUuid;
                    } else {
                        provideUuidValue = -1L;
                    }
                    String provideUuidText = String.valueOf(provideUuidValue);
                    ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel2 = moduleDataWrapper.getExclusiveBenefitsModuleModel();
                    ExclusiveBenefitsModuleModel.PromotionBenefitModel promotionBenefitModule2;
                    Long positionUuid;
                    long positionUuidValue;
                    if (exclusiveBenefitsModuleModel2 != null
                            && (promotionBenefitModule2 = exclusiveBenefitsModuleModel2.getPromotionBenefitModule()) != null
                            && (positionUuid = promotionBenefitModule2.getPositionUuid()) != null) {
                        positionUuidValue = positionUuid;
                    } else {
                        positionUuidValue = -1L;
                    }
                    String positionUuidText = String.valueOf(positionUuidValue);
                    ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel3 = moduleDataWrapper.getExclusiveBenefitsModuleModel();
                    if (exclusiveBenefitsModuleModel3 != null) {
                        ExclusiveBenefitsModuleModel.PromotionBenefitModel promotionBenefitModule3 = exclusiveBenefitsModuleModel3.getPromotionBenefitModule();
                        if (promotionBenefitModule3 != null) {
                            Long groupUuid = promotionBenefitModule3.getExperimentalGroupUuid();
                            if (groupUuid != null) {
                                experimentalGroupUuid = groupUuid;
                            }
                        }
                    }
                    // Passes true for a received promotion; the reporter gets no record argument
                    // for this kind.
                    moduleLogReporter.reportPromotionAward(moduleDataWrapper, provideUuidText, positionUuidText, experimentalGroupUuid, true);
                }
                // Navigation happens whether or not a wrapper was present for logging. The url is
                // the string given to receivePromotionAward.
                MddRouter.getInstance().createRequest(receivePromotionAwardParam.getMddUrl()).navigate();
                break;
            }
            case TOKEN_EXPIRED:
                receiveExclusiveBenefitsUiCase.hostFragment.handleTokenExpired();
                break;
            default: {
                // Failure path mirrors the lottery one: toast, refresh with 100L, then a false
                // report if a wrapper is present.
                receiveExclusiveBenefitsUiCase.hostFragment.toastShort(resource.message);
                receiveExclusiveBenefitsUiCase.hostFragment.refreshRecyclerView(100L);
                Object obj2 = receivePromotionAwardParam.getModuleDataWrapper();
                ModuleDataWrapper moduleDataWrapper2 = obj2 instanceof ModuleDataWrapper ? (ModuleDataWrapper) obj2 : null;
                if (moduleDataWrapper2 != null) {
                    ModuleLogReporter moduleLogReporter2 = receiveExclusiveBenefitsUiCase.fragmentModuleLog;
                    ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel4 = moduleDataWrapper2.getExclusiveBenefitsModuleModel();
                    ExclusiveBenefitsModuleModel.PromotionBenefitModel promotionBenefitModule4;
                    Long provideUuid2;
                    long provideUuidValue2;
                    if (exclusiveBenefitsModuleModel4 != null
                            && (promotionBenefitModule4 = exclusiveBenefitsModuleModel4.getPromotionBenefitModule()) != null
                            && (provideUuid2 = promotionBenefitModule4.getProvideUuid()) != null) {
                        provideUuidValue2 = provideUuid2;
                    } else {
                        provideUuidValue2 = -1L;
                    }
                    String provideUuidText2 = String.valueOf(provideUuidValue2);
                    ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel5 = moduleDataWrapper2.getExclusiveBenefitsModuleModel();
                    ExclusiveBenefitsModuleModel.PromotionBenefitModel promotionBenefitModule5;
                    Long positionUuid2;
                    long positionUuidValue2;
                    if (exclusiveBenefitsModuleModel5 != null
                            && (promotionBenefitModule5 = exclusiveBenefitsModuleModel5.getPromotionBenefitModule()) != null
                            && (positionUuid2 = promotionBenefitModule5.getPositionUuid()) != null) {
                        positionUuidValue2 = positionUuid2;
                    } else {
                        positionUuidValue2 = -1L;
                    }
                    String positionUuidText2 = String.valueOf(positionUuidValue2);
                    ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel6 = moduleDataWrapper2.getExclusiveBenefitsModuleModel();
                    if (exclusiveBenefitsModuleModel6 != null) {
                        ExclusiveBenefitsModuleModel.PromotionBenefitModel promotionBenefitModule6 = exclusiveBenefitsModuleModel6.getPromotionBenefitModule();
                        if (promotionBenefitModule6 != null) {
                            Long groupUuid2 = promotionBenefitModule6.getExperimentalGroupUuid();
                            if (groupUuid2 != null) {
                                experimentalGroupUuid = groupUuid2;
                            }
                        }
                    }
                    // Passes false; the ids are gathered the same way as on success.
                    moduleLogReporter2.reportPromotionAward(moduleDataWrapper2, provideUuidText2, positionUuidText2, experimentalGroupUuid, false);
                }
                break;
            }
        }
    }

    /**
     * Handles a sign-in mission award result. The logs on both success and failure need both the
     * wrapper and the TaskItemModel from the param. The dialog, the mission status update and the
     * redraw on success run even when those are absent.
     */
    public static void onSignInAwardResult(ReceiveExclusiveBenefitsUiCase receiveExclusiveBenefitsUiCase, Resource resource) {
        Status status = resource.status;
        if (status == Status.LOADING) {
            return;
        }
        // The cast assumes a ReceiveSignInAwardParam; without a param nothing is shown or logged.
        ReceiveSignInAwardParam receiveSignInAwardParam = (ReceiveSignInAwardParam) resource.param;
        if (receiveSignInAwardParam == null) {
            return;
        }
        // iconRes stays -1 and the text stays empty unless the first award has type 1, 10 or 11.
        int iconRes = -1;
        TaskItemModel taskItemModel = null;
        long experimentalGroupUuid = -1L;
        if (status == Status.SUCCESS) {
            Object obj = receiveSignInAwardParam.getModuleDataWrapper();
            ModuleDataWrapper moduleDataWrapper = obj instanceof ModuleDataWrapper ? (ModuleDataWrapper) obj : null;
            Object obj2 = receiveSignInAwardParam.getTaskItemModel();
            if (obj2 instanceof TaskItemModel) {
                taskItemModel = (TaskItemModel) obj2;
            }
            // The log and the sensors event need both objects, because the mission uuid and award
            // type come from the task item.
            if (moduleDataWrapper != null && taskItemModel != null) {
                ModuleLogReporter moduleLogReporter = receiveExclusiveBenefitsUiCase.fragmentModuleLog;
                ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel = moduleDataWrapper.getExclusiveBenefitsModuleModel();
                ExclusiveBenefitsModuleModel.ActiveBenefitModel activeBenefitModule;
                Long provideUuid;
                long provideUuidValue;
                if (exclusiveBenefitsModuleModel != null
                        && (activeBenefitModule = exclusiveBenefitsModuleModel.getActiveBenefitModule()) != null
                        && (provideUuid = activeBenefitModule.getProvideUuid()) != null) {
                    provideUuidValue = provideUuid;
                } else {
                    provideUuidValue = -1L;
                }
                String valueOf = String.valueOf(provideUuidValue);
                ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel2 = moduleDataWrapper.getExclusiveBenefitsModuleModel();
                ExclusiveBenefitsModuleModel.ActiveBenefitModel activeBenefitModule2;
                Long positionUuid;
                long positionUuidValue;
                if (exclusiveBenefitsModuleModel2 != null
                        && (activeBenefitModule2 = exclusiveBenefitsModuleModel2.getActiveBenefitModule()) != null
                        && (positionUuid = activeBenefitModule2.getPositionUuid()) != null) {
                    positionUuidValue = positionUuid;
                } else {
                    positionUuidValue = -1L;
                }
                String valueOf2 = String.valueOf(positionUuidValue);
                ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel3 = moduleDataWrapper.getExclusiveBenefitsModuleModel();
                if (exclusiveBenefitsModuleModel3 != null) {
                    ExclusiveBenefitsModuleModel.ActiveBenefitModel activeBenefitModule3 = exclusiveBenefitsModuleModel3.getActiveBenefitModule();
                    if (activeBenefitModule3 != null) {
                        Long groupUuid = activeBenefitModule3.getExperimentalGroupUuid();
                        if (groupUuid != null) {
                            experimentalGroupUuid = groupUuid;
                        }
                    }
                }
                // The reporter takes the group uuid boxed as a Long here.
                Long experimentalGroupUuidValue = experimentalGroupUuid;
                String valueOf4 = String.valueOf(taskItemModel.getMissionUuid());
                List<TaskItemAwardModel> awards = taskItemModel.getAwards();
                // Only the first award's type is reported; it is -1 when the list is null or
                // empty.
                TaskItemAwardModel taskItemAwardModel = awards != null ? CollectionsKt.firstOrNull(awards) : null;
                moduleLogReporter.reportSignInAward(moduleDataWrapper, valueOf, valueOf2, experimentalGroupUuidValue, valueOf4, taskItemAwardModel != null ? taskItemAwardModel.getType() : -1, true);
                // The sensors event is sent only on this path, with the mission uuid as text and a
                // fixed task_source_type of "3".
                SafeJsonObject put = new SafeJsonObject().put("task_uuid", String.valueOf(taskItemModel.getMissionUuid())).put("task_source_type", "3");
                SensorsTracker.track("get_prize_click_to_sc", put);
            }
            // Holds the dialog text. With no task item or no first award, the dialog still shows
            // with an empty text and icon -1.
            String value2 = "";
            if (taskItemModel != null) {
                List<TaskItemAwardModel> awards2 = taskItemModel.getAwards();
                if (awards2 != null) {
                    TaskItemAwardModel taskItemAwardModel2 = CollectionsKt.firstOrNull(awards2);
                    if (taskItemAwardModel2 != null) {
                        int type = taskItemAwardModel2.getType();
                        // Type 1 uses the duidou icon and appends 堆豆 to the value, so "50" gives
                        // "50堆豆". Type 10 uses the vod ticket icon with the value as is. Type 11
                        // appends 天体验VIP, so "3" gives "3天体验VIP". Any other type keeps the empty
                        // text and -1.
                        if (type != 1) {
                            if (type == 10) {
                                iconRes = R.drawable.ic_sign_mission_award_vod_ticket;
                                value2 = taskItemAwardModel2.getValue();
                            } else if (type == 11) {
                                iconRes = R.drawable.ic_sign_mission_award_experience_vip;
                                value2 = taskItemAwardModel2.getValue() + "天体验VIP";
                            }
                        } else {
                            iconRes = R.drawable.ic_sign_mission_award_duidou;
                            value2 = taskItemAwardModel2.getValue() + "堆豆";
                        }
                    }
                }
            }
            // Always called on success, even when the text is empty.
            receiveExclusiveBenefitsUiCase.showSignInAwardDialog(value2, iconRes);
            if (taskItemModel != null) {
                // Setting mission status 1 on the cached task item lets the following redraw show
                // the new state without a refetch.
                taskItemModel.setMissionStatus(1);
            }
            receiveExclusiveBenefitsUiCase.hostFragment.notifyDataSetChanged();
        } else if (status == Status.TOKEN_EXPIRED) {
            // As in the other handlers, an expired token gets no toast and no log.
            receiveExclusiveBenefitsUiCase.hostFragment.handleTokenExpired();
        } else {
            // Failure toasts and refreshes even when the wrapper or task item is missing; only the
            // report needs both.
            receiveExclusiveBenefitsUiCase.hostFragment.toastShort(resource.message);
            receiveExclusiveBenefitsUiCase.hostFragment.refreshRecyclerView(100L);
            Object obj3 = receiveSignInAwardParam.getModuleDataWrapper();
            ModuleDataWrapper moduleDataWrapper2 = obj3 instanceof ModuleDataWrapper ? (ModuleDataWrapper) obj3 : null;
            // taskItemModel is still null on this path, so it is set only from the param.
            Object obj4 = receiveSignInAwardParam.getTaskItemModel();
            if (obj4 instanceof TaskItemModel) {
                taskItemModel = (TaskItemModel) obj4;
            }
            if (moduleDataWrapper2 != null && taskItemModel != null) {
                ModuleLogReporter moduleLogReporter2 = receiveExclusiveBenefitsUiCase.fragmentModuleLog;
                ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel4 = moduleDataWrapper2.getExclusiveBenefitsModuleModel();
                ExclusiveBenefitsModuleModel.ActiveBenefitModel activeBenefitModule4;
                Long provideUuid2;
                long provideUuidValue2;
                if (exclusiveBenefitsModuleModel4 != null
                        && (activeBenefitModule4 = exclusiveBenefitsModuleModel4.getActiveBenefitModule()) != null
                        && (provideUuid2 = activeBenefitModule4.getProvideUuid()) != null) {
                    provideUuidValue2 = provideUuid2;
                } else {
                    provideUuidValue2 = -1L;
                }
                String valueOf5 = String.valueOf(provideUuidValue2);
                ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel5 = moduleDataWrapper2.getExclusiveBenefitsModuleModel();
                ExclusiveBenefitsModuleModel.ActiveBenefitModel activeBenefitModule5;
                Long positionUuid2;
                long positionUuidValue2;
                if (exclusiveBenefitsModuleModel5 != null
                        && (activeBenefitModule5 = exclusiveBenefitsModuleModel5.getActiveBenefitModule()) != null
                        && (positionUuid2 = activeBenefitModule5.getPositionUuid()) != null) {
                    positionUuidValue2 = positionUuid2;
                } else {
                    positionUuidValue2 = -1L;
                }
                String valueOf6 = String.valueOf(positionUuidValue2);
                ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel6 = moduleDataWrapper2.getExclusiveBenefitsModuleModel();
                if (exclusiveBenefitsModuleModel6 != null) {
                    ExclusiveBenefitsModuleModel.ActiveBenefitModel activeBenefitModule6 = exclusiveBenefitsModuleModel6.getActiveBenefitModule();
                    if (activeBenefitModule6 != null) {
                        Long groupUuid2 = activeBenefitModule6.getExperimentalGroupUuid();
                        if (groupUuid2 != null) {
                            experimentalGroupUuid = groupUuid2;
                        }
                    }
                }
                Long experimentalGroupUuidValue2 = experimentalGroupUuid;
                String valueOf8 = String.valueOf(taskItemModel.getMissionUuid());
                List<TaskItemAwardModel> awards3 = taskItemModel.getAwards();
                TaskItemAwardModel taskItemAwardModel3 = awards3 != null ? CollectionsKt.firstOrNull(awards3) : null;
                // Same arguments as the success report except the final false.
                moduleLogReporter2.reportSignInAward(moduleDataWrapper2, valueOf5, valueOf6, experimentalGroupUuidValue2, valueOf8, taskItemAwardModel3 != null ? taskItemAwardModel3.getType() : -1, false);
            }
        }
    }

    /**
     * Unlike the other handlers, LOADING shows the fragment's loading dialog, and every later
     * status hides it first. On success it copies the submitted contact into the matching cached
     * draw record, so viewing the address later shows it without a refetch.
     */
    public static void onSaveReceivingAddressResult(ReceiveExclusiveBenefitsUiCase receiveExclusiveBenefitsUiCase, Resource resource) {
        if (resource.status == Status.LOADING) {
            receiveExclusiveBenefitsUiCase.hostFragment.showLoadingDialog();
            return;
        }
        // Hiding before branching closes the dialog on success, failure and expired token alike.
        receiveExclusiveBenefitsUiCase.hostFragment.hideLoadingDialog();
        if (resource.status != Status.SUCCESS) {
            if (resource.status == Status.TOKEN_EXPIRED) {
                receiveExclusiveBenefitsUiCase.hostFragment.handleTokenExpired();
            } else {
                receiveExclusiveBenefitsUiCase.hostFragment.toastShort(resource.message);
            }
        } else {
            SaveReceivingAddressParam saveReceivingAddressParam = (SaveReceivingAddressParam) resource.param;
            // A success without a param skips both the record update and the success toast.
            if (saveReceivingAddressParam == null) {
                return;
            }
            // Only the draw record whose uuid was submitted gets this contact.
            for (ModuleDataWrapper moduleDataWrapper : receiveExclusiveBenefitsUiCase.hostFragment.getModuleCategoryList()) {
                // Uses the same type 46 filter as getExclusiveBenefitsModuleList.
                if (moduleDataWrapper.getModuleType() == 46) {
                    // Modules of this type without an exclusive-benefits model get no contact.
                    ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel = moduleDataWrapper.getExclusiveBenefitsModuleModel();
                    ExclusiveBenefitsModuleModel.ActiveBenefitModel activeBenefitModule = exclusiveBenefitsModuleModel == null ? null : exclusiveBenefitsModuleModel.getActiveBenefitModule();
                    ExclusiveBenefitsModuleModel.ActiveBenefitLotteryPoolInfoModel activeBenefitLotteryPoolInfo;
                    LotteryAwardRecordModel drawPrizeRecord = (activeBenefitModule == null || (activeBenefitLotteryPoolInfo = activeBenefitModule.getLotteryPoolInfo()) == null) ? null : activeBenefitLotteryPoolInfo.getDrawPrizeRecord();
                    // Compares the record uuid as text with the param's record uuid, which
                    // showInputContactInfoDialog built with String.valueOf of the same uuid. The
                    // loop does not stop at a match, so every matching record is updated.
                    if (drawPrizeRecord != null && drawPrizeRecord.getUuid() != null
                            && String.valueOf(drawPrizeRecord.getUuid()).equals(saveReceivingAddressParam.getRecordUuid())) {
                        // The address stored is the province-and-area text and the address joined
                        // with one space, as built in showInputContactInfoDialog.
                        drawPrizeRecord.setReceiveAddress(saveReceivingAddressParam.getReceiveAddress());
                        drawPrizeRecord.setReceiveUser(saveReceivingAddressParam.getReceiveUser());
                        // Uses the raw number from the param, not the encrypted copy, and only a
                        // masked form is stored on the record.
                        String receiveSourcePhoneNum = saveReceivingAddressParam.getReceiveSourcePhoneNum();
                        // Mask the 4th to 7th characters of the phone number
                        StringBuilder sb = new StringBuilder();
                        // "13812345678" becomes "138****5678". A five-character "12345" becomes
                        // "123**" because only indices 3 and 4 exist. A null or empty number gives
                        // a single space. TextUtils.isEmpty treats null as empty.
                        if (!TextUtils.isEmpty(receiveSourcePhoneNum)) {
                            int length = receiveSourcePhoneNum.length();
                            for (int i = 0; i < length; i++) {
                                if (i >= 3 && i <= 6) {
                                    sb.append("*");
                                } else {
                                    sb.append(receiveSourcePhoneNum.charAt(i));
                                }
                            }
                        } else {
                            sb.append(" ");
                        }
                        drawPrizeRecord.setReceivePhoneNum(sb.toString());
                    }
                }
            }
            // Shown even when no draw record matched the uuid.
            receiveExclusiveBenefitsUiCase.hostFragment.toastShort("提交成功");
        }
    }

    /**
     * Reuses the cached dialog and sets its data and listener again on each call, so the callbacks
     * act on this record. It then shows the dialog with the host's child fragment manager. The
     * listener leads to one of two follow-up dialogs: view a saved contact or fill in a new one.
     */
    public final void showLotteryAwardDialog(@NotNull LotteryAwardRecordModel lotteryAwardRecordModel) {
        ExclusiveBenefitsReceiveLotteryAwardDialog exclusiveBenefitsReceiveLotteryAwardDialog = this.lotteryAwardDialog;
        if (exclusiveBenefitsReceiveLotteryAwardDialog == null) {
            ExclusiveBenefitsReceiveLotteryAwardDialog exclusiveBenefitsReceiveLotteryAwardDialog2 = new ExclusiveBenefitsReceiveLotteryAwardDialog();
            this.lotteryAwardDialog = exclusiveBenefitsReceiveLotteryAwardDialog2;
            exclusiveBenefitsReceiveLotteryAwardDialog = exclusiveBenefitsReceiveLotteryAwardDialog2;
        }
        exclusiveBenefitsReceiveLotteryAwardDialog.setData(lotteryAwardRecordModel);
        exclusiveBenefitsReceiveLotteryAwardDialog.setDialogListener(new ExclusiveBenefitsReceiveLotteryAwardDialog.LotteryAwardListener() {
            @Override
            public void onViewAddress(@Nullable LotteryAwardRecordModel model) {
                // A null model opens nothing.
                if (model == null) {
                    return;
                }
                // Nulls become empty strings because showContactInfoDialog takes non-null text. A
                // record never updated by onSaveReceivingAddressResult may show empty fields.
                String receiveUser = model.getReceiveUser();
                if (receiveUser == null) {
                    receiveUser = "";
                }
                String receivePhoneNum = model.getReceivePhoneNum();
                if (receivePhoneNum == null) {
                    receivePhoneNum = "";
                }
                String receiveAddress = model.getReceiveAddress();
                if (receiveAddress == null) {
                    receiveAddress = "";
                }
                showContactInfoDialog(receiveUser, receivePhoneNum, receiveAddress);
            }

            @Override
            public void onFillAddress(@Nullable LotteryAwardRecordModel awardRecordModel) {
                // A record without a uuid could never be matched in onSaveReceivingAddressResult,
                // so the input dialog is not opened for it.
                if (awardRecordModel != null && awardRecordModel.getUuid() != null) {
                    showInputContactInfoDialog(String.valueOf(awardRecordModel.getUuid()));
                }
            }
        });
        // Each call shows the same cached instance again.
        exclusiveBenefitsReceiveLotteryAwardDialog.show(this.hostFragment.getChildFragmentManager());
    }

    /**
     * str is the award text and i a drawable resource id, which is -1 when onSignInAwardResult
     * picked no icon.
     */
    public final void showSignInAwardDialog(@NotNull String str, int i) {
        ExclusiveBenefitsReceiveSignInAwardDialog exclusiveBenefitsReceiveSignInAwardDialog = this.signInAwardDialog;
        if (exclusiveBenefitsReceiveSignInAwardDialog == null) {
            ExclusiveBenefitsReceiveSignInAwardDialog exclusiveBenefitsReceiveSignInAwardDialog2 = new ExclusiveBenefitsReceiveSignInAwardDialog();
            this.signInAwardDialog = exclusiveBenefitsReceiveSignInAwardDialog2;
            exclusiveBenefitsReceiveSignInAwardDialog = exclusiveBenefitsReceiveSignInAwardDialog2;
        }
        // Data is set before show, so a reused dialog never shows the previous award.
        exclusiveBenefitsReceiveSignInAwardDialog.setData(str, i);
        exclusiveBenefitsReceiveSignInAwardDialog.show(this.hostFragment.getChildFragmentManager());
    }

    /**
     * The three strings are the receiver, the phone number as stored (masked after a save) and the
     * address.
     */
    public final void showContactInfoDialog(@NotNull String str, @NotNull String str2, @NotNull String str3) {
        PostGuessComponentContactInfoDialog postGuessComponentContactInfoDialog = this.contactInfoDialog;
        if (postGuessComponentContactInfoDialog == null) {
            PostGuessComponentContactInfoDialog postGuessComponentContactInfoDialog2 = new PostGuessComponentContactInfoDialog();
            this.contactInfoDialog = postGuessComponentContactInfoDialog2;
            postGuessComponentContactInfoDialog = postGuessComponentContactInfoDialog2;
        }
        // Passes an empty string as the third field; the address goes into the fourth.
        postGuessComponentContactInfoDialog.setContactInfo(str, str2, "", str3);
        postGuessComponentContactInfoDialog.show(this.hostFragment.getChildFragmentManager());
    }

    /**
     * str is the draw record uuid as text. It travels through the dialog into
     * SaveReceivingAddressParam and is compared in onSaveReceivingAddressResult.
     */
    public final void showInputContactInfoDialog(@NotNull String str) {
        PostGuessComponentInputContactInfoDialog postGuessComponentInputContactInfoDialog = this.inputContactInfoDialog;
        if (postGuessComponentInputContactInfoDialog == null) {
            PostGuessComponentInputContactInfoDialog postGuessComponentInputContactInfoDialog2 = new PostGuessComponentInputContactInfoDialog();
            this.inputContactInfoDialog = postGuessComponentInputContactInfoDialog2;
            postGuessComponentInputContactInfoDialog = postGuessComponentInputContactInfoDialog2;
        }
        postGuessComponentInputContactInfoDialog.setAwardRecord(str);
        postGuessComponentInputContactInfoDialog.setListener(new PostGuessComponentInputContactInfoDialog.ContactInfoListener() {
            @Override
            public void submit(@NotNull String awardRecordUuid, @NotNull String receiver, @NotNull String mobile, @NotNull String provinceAndArea, @NotNull String address) {
                // Encrypts the mobile with AesCrypto's default key, and a null result becomes an
                // empty string. Both the encrypted and the raw number go into the param, and the
                // success handler masks the raw one.
                String encryptWithDefaultKey = AesCrypto.encryptWithDefaultKey(mobile);
                FragmentModuleViewModel viewModel = fragmentModuleViewModel;
                // The province-and-area text and the address are joined with a single space into
                // one address field.
                SaveReceivingAddressParam saveReceivingAddressParam = new SaveReceivingAddressParam(awardRecordUuid, receiver, provinceAndArea + " " + address, encryptWithDefaultKey == null ? "" : encryptWithDefaultKey, mobile);
                // Handing the param to the view model is the only step here;
                // onSaveReceivingAddressResult casts resource.param back to
                // SaveReceivingAddressParam.
                viewModel.setSaveReceivingAddress(saveReceivingAddressParam);
            }
        });
        postGuessComponentInputContactInfoDialog.show(this.hostFragment.getChildFragmentManager());
    }

    /**
     * Checks whether the provide uuid remembered before a login matches an exclusive-benefits
     * module now in the list, comparing against both the active and promotion benefit modules. If
     * none matches, it toasts the not-eligible message. A stored 2001 with an active module whose
     * provide uuid is 2001 gives no toast. The stored value is not reset here.
     */
    public final void checkLastProvideUuidValid() {
        long lastExclusiveBenefitsModuleProvideUuid = this.mainHomeViewModel.getLastExclusiveBenefitsModuleProvideUuid();
        // -1 means nothing was stored, so the check and its toast are skipped.
        if (lastExclusiveBenefitsModuleProvideUuid == -1L) {
            return;
        }
        List<ModuleDataWrapper> exclusiveBenefitsModuleList = getExclusiveBenefitsModuleList();
        boolean found = false;
        for (ModuleDataWrapper moduleDataWrapper : exclusiveBenefitsModuleList) {
            ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel = moduleDataWrapper.getExclusiveBenefitsModuleModel();
            // Modules without a model cannot match and are skipped.
            if (exclusiveBenefitsModuleModel == null) {
                continue;
            }
            ExclusiveBenefitsModuleModel.ActiveBenefitModel activeBenefitModule = exclusiveBenefitsModuleModel.getActiveBenefitModule();
            ExclusiveBenefitsModuleModel.PromotionBenefitModel promotionBenefitModule = exclusiveBenefitsModuleModel.getPromotionBenefitModule();
            if (activeBenefitModule != null) {
                Long provideUuid = activeBenefitModule.getProvideUuid();
                // A match on either benefit module ends the search at the first hit.
                if (provideUuid != null && lastExclusiveBenefitsModuleProvideUuid == provideUuid.longValue()) {
                    found = true;
                    break;
                }
            }
            if (promotionBenefitModule != null) {
                Long provideUuid2 = promotionBenefitModule.getProvideUuid();
                if (provideUuid2 != null && lastExclusiveBenefitsModuleProvideUuid == provideUuid2.longValue()) {
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            // With an empty module list and a stored uuid, this toast always shows.
            this.hostFragment.toastShort("不符合活动参与条件");
        }
    }

    /**
     * Returns a new list of the host's modules whose type is 46, in list order, or an empty list
     * if there are none. Changing it does not touch the fragment's list.
     */
    @NotNull
    public final List<ModuleDataWrapper> getExclusiveBenefitsModuleList() {
        List<ModuleDataWrapper> arrayList = new ArrayList<>();
        for (ModuleDataWrapper next : this.hostFragment.getModuleCategoryList()) {
            if (next.getModuleType() == 46) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * j is the provide uuid. If logged in, it posts a ReceiveLotteryAwardParam with the module
     * uuid, j, the pool uuid (-1 when absent), TdParam and the wrapper. If logged out, it stores j
     * for checkLastProvideUuidValid and opens the login dialog without making a request.
     */
    public final void receiveLotteryAward(@NotNull ModuleDataWrapper moduleDataWrapper, long j, @NotNull ExclusiveBenefitsModuleModel.ActiveBenefitLotteryPoolInfoModel activeBenefitLotteryPoolInfoModel) {
        if (UserSession.isLoggedIn()) {
            FragmentModuleViewModel fragmentModuleViewModel = this.fragmentModuleViewModel;
            String uuid = moduleDataWrapper.getUuid();
            Long lotteryPoolUuid = activeBenefitLotteryPoolInfoModel.getLotteryPoolUuid();
            long lotteryPoolUuidValue = lotteryPoolUuid != null ? lotteryPoolUuid.longValue() : -1L;
            // Passing the wrapper lets onLotteryAwardResult update the pool of this exact module
            // and log against it.
            fragmentModuleViewModel.setReceiveLotteryAward(new ReceiveLotteryAwardParam(uuid, j, lotteryPoolUuidValue, TdParam.getTdParam(), moduleDataWrapper));
            return;
        }
        this.mainHomeViewModel.setLastExclusiveBenefitsModuleProvideUuid(j);
        LoginRouter.showDefaultLoginDialog(this.hostFragment.context);
    }

    /**
     * j is the provide uuid and str the mdd url that onPromotionAwardResult navigates to on
     * success. A logged-out user only gets j stored and the login dialog.
     */
    public final void receivePromotionAward(@NotNull ModuleDataWrapper moduleDataWrapper, long j, @NotNull String str) {
        if (UserSession.isLoggedIn()) {
            FragmentModuleViewModel fragmentModuleViewModel = this.fragmentModuleViewModel;
            String uuid = moduleDataWrapper.getUuid();
            // Carrying the wrapper lets the result handler log against this module.
            fragmentModuleViewModel.setReceivePromotionAwardParam(new ReceivePromotionAwardParam(uuid, j, TdParam.getTdParam(), str, moduleDataWrapper));
            return;
        }
        this.mainHomeViewModel.setLastExclusiveBenefitsModuleProvideUuid(j);
        LoginRouter.showDefaultLoginDialog(this.hostFragment.context);
    }

    /**
     * Unlike the other receive methods, this one derives the provide uuid itself from the active
     * benefit module before the login check, because both branches use it; it is -1 if missing.
     */
    public final void receiveSignInAward(@NotNull ModuleDataWrapper moduleDataWrapper, @NotNull TaskItemModel taskItemModel) {
        ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel = moduleDataWrapper.getExclusiveBenefitsModuleModel();
        long groupUuid = -1L;
        ExclusiveBenefitsModuleModel.ActiveBenefitModel activeBenefitModule;
        Long provideUuid;
        long provideUuidValue;
        if (exclusiveBenefitsModuleModel != null
                && (activeBenefitModule = exclusiveBenefitsModuleModel.getActiveBenefitModule()) != null
                && (provideUuid = activeBenefitModule.getProvideUuid()) != null) {
            provideUuidValue = provideUuid;
        } else {
            provideUuidValue = -1L;
        }
        if (UserSession.isLoggedIn()) {
            FragmentModuleViewModel fragmentModuleViewModel = this.fragmentModuleViewModel;
            String uuid = moduleDataWrapper.getUuid();
            long missionUuid = taskItemModel.getMissionUuid();
            ExclusiveBenefitsModuleModel exclusiveBenefitsModuleModel2 = moduleDataWrapper.getExclusiveBenefitsModuleModel();
            if (exclusiveBenefitsModuleModel2 != null) {
                ExclusiveBenefitsModuleModel.ActiveBenefitModel activeBenefitModule2 = exclusiveBenefitsModuleModel2.getActiveBenefitModule();
                if (activeBenefitModule2 != null) {
                    ExclusiveBenefitsModuleModel.ActiveBenefitSignInMissionGroupModel signInMissionGroup = activeBenefitModule2.getSignInMissionGroup();
                    if (signInMissionGroup != null) {
                        List<TaskGroupModel> missionGroupList = signInMissionGroup.getMissionGroupList();
                        if (missionGroupList != null) {
                            TaskGroupModel taskGroupModel = CollectionsKt.firstOrNull(missionGroupList);
                            if (taskGroupModel != null) {
                                // Only the first mission group's uuid is sent; it is -1 when there
                                // is no group list or it is empty.
                                groupUuid = taskGroupModel.getGroupUuid();
                            }
                        }
                    }
                }
            }
            // ServerTimeHolder's first run time is passed as is in the param.
            long firstRunTime = ServerTimeHolder.getInstance().getFirstRunTime();
            // The wrapper and task item go along so onSignInAwardResult can log and set the
            // mission status on this same task item.
            fragmentModuleViewModel.setReceiveSignInAward(new ReceiveSignInAwardParam(uuid, provideUuidValue, missionUuid, groupUuid, firstRunTime, TdParam.getTdParam(), moduleDataWrapper, taskItemModel));
            return;
        }
        // May store -1 when the module has no provide uuid, which checkLastProvideUuidValid then
        // treats as nothing stored.
        this.mainHomeViewModel.setLastExclusiveBenefitsModuleProvideUuid(provideUuidValue);
        LoginRouter.showDefaultLoginDialog(this.hostFragment.context);
    }

    /**
     * Dismisses each dialog created so far. The fields stay set, so the next show reuses the same
     * instance.
     */
    public final void dismissDialogs() {
        ExclusiveBenefitsReceiveSignInAwardDialog exclusiveBenefitsReceiveSignInAwardDialog = this.signInAwardDialog;
        if (exclusiveBenefitsReceiveSignInAwardDialog != null) {
            exclusiveBenefitsReceiveSignInAwardDialog.dismiss();
        }
        ExclusiveBenefitsReceiveLotteryAwardDialog exclusiveBenefitsReceiveLotteryAwardDialog = this.lotteryAwardDialog;
        if (exclusiveBenefitsReceiveLotteryAwardDialog != null) {
            exclusiveBenefitsReceiveLotteryAwardDialog.dismiss();
        }
        PostGuessComponentContactInfoDialog postGuessComponentContactInfoDialog = this.contactInfoDialog;
        if (postGuessComponentContactInfoDialog != null) {
            postGuessComponentContactInfoDialog.dismiss();
        }
        PostGuessComponentInputContactInfoDialog postGuessComponentInputContactInfoDialog = this.inputContactInfoDialog;
        if (postGuessComponentInputContactInfoDialog != null) {
            postGuessComponentInputContactInfoDialog.dismiss();
        }
    }

    @NotNull
    public final Observer<Resource<LotteryAwardRecordModel>> getLotteryAwardObserver() {
        return this.lotteryAwardObserver;
    }

    @NotNull
    public final Observer<Resource<NoneModel>> getPromotionAwardObserver() {
        return this.promotionAwardObserver;
    }

    @NotNull
    public final Observer<Resource<NoneModel>> getSignInAwardObserver() {
        return this.signInAwardObserver;
    }

    @NotNull
    public final Observer<Resource<NoneModel>> getSaveReceivingAddressObserver() {
        return this.saveReceivingAddressObserver;
    }

    /**
     * Only replaces the field; the LiveData keeps the observer registered in the constructor, and
     * the new one is not registered.
     */
    public final void setLotteryAwardObserver(@NotNull Observer<Resource<LotteryAwardRecordModel>> observer) {
        this.lotteryAwardObserver = observer;
    }

    public final void setPromotionAwardObserver(@NotNull Observer<Resource<NoneModel>> observer) {
        this.promotionAwardObserver = observer;
    }

    public final void setSignInAwardObserver(@NotNull Observer<Resource<NoneModel>> observer) {
        this.signInAwardObserver = observer;
    }

    public final void setSaveReceivingAddressObserver(@NotNull Observer<Resource<NoneModel>> observer) {
        this.saveReceivingAddressObserver = observer;
    }
}
