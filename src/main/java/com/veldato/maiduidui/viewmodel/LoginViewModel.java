/*
 * Turns login, registration, account-binding, account-cancellation and tab requests into
 * observable results for the UI. Each request type has a MutableLiveData that holds its latest
 * parameter. A setter writes that parameter, and a Transformations.switchMap built on it calls the
 * matching repository method and exposes the LiveData from that call. Most mappings are built once
 * in the constructor, but four getters near the end build a new mapping on every call. Setters use
 * setValue, so they must run on the main thread, and a request is only made once something
 * observes the matching result LiveData.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.repository.AccountRepository;
import app.util.HkKeysKt;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.CheckUnreadMsgModel;
import com.veldato.maiduidui.http.model.CloudAccountModel;
import com.veldato.maiduidui.http.model.CodeModel;
import com.veldato.maiduidui.http.model.EmptyModel;
import com.veldato.maiduidui.http.model.GetDouYinUserInfoModel;
import com.veldato.maiduidui.http.model.ListSysTabModel;
import com.veldato.maiduidui.http.model.ListTabResultModel;
import com.veldato.maiduidui.http.model.RightsInfoModel;
import com.veldato.maiduidui.http.model.TabInfoResult;
import com.veldato.maiduidui.http.params.ApplyCancelThirdTempAccountParam;
import com.veldato.maiduidui.http.params.CancelAccountParam;
import com.veldato.maiduidui.http.params.CheckUnreadMsgParam;
import com.veldato.maiduidui.http.params.CodeLoginParam;
import com.veldato.maiduidui.http.params.GetCodeParam;
import com.veldato.maiduidui.http.params.GetDouYinUserInfoParam;
import com.veldato.maiduidui.http.params.ListSysTabParam;
import com.veldato.maiduidui.http.params.ListTabParam;
import com.veldato.maiduidui.http.params.LoginParam;
import com.veldato.maiduidui.http.params.QuickBindingParam;
import com.veldato.maiduidui.http.params.QuickLoginParam;
import com.veldato.maiduidui.http.params.RegCloudAccountParam;
import com.veldato.maiduidui.http.params.TabInfoParam;
import com.veldato.maiduidui.http.params.ThirdCodeRegParam;
import com.veldato.maiduidui.http.params.ThirdLoginParam;
import com.veldato.maiduidui.http.params.ThirdTempMemberRegParam;
import com.veldato.maiduidui.http.params.VisitorLoginParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.ResetPasswordParam;
import com.veldato.maiduidui.libs.repository.remote.repository.LoginRepository;
import com.veldato.maiduidui.model.User;

import java.util.List;

public class LoginViewModel extends ViewModel {

    /**
     * Each MutableLiveData below is the input side of one request. Writing a value is what starts
     * the request, and that value is what switchMap passes to the repository. The fields are
     * private, so only the setters in this class can start a request.
     */
    private final MutableLiveData<LoginParam> loginParam = new MutableLiveData<>();
    private final MutableLiveData<ThirdLoginParam> thirdLoginParam = new MutableLiveData<>();
    private final MutableLiveData<RegCloudAccountParam> regCloudAccountParam = new MutableLiveData<>();
    private final MutableLiveData<RegCloudAccountParam> regVisitorCloudAccountParam = new MutableLiveData<>();
    private final MutableLiveData<CheckUnreadMsgParam> checkUnreadMsgParam = new MutableLiveData<>();
    @Deprecated
    private final MutableLiveData<ListTabParam> listTabParam = new MutableLiveData<>();
    private final MutableLiveData<ListSysTabParam> tabParam = new MutableLiveData<>();
    private final MutableLiveData<GetCodeParam> getCodeParam = new MutableLiveData<>();
    private final MutableLiveData<GetDouYinUserInfoParam> getDouYinUserInfoParam = new MutableLiveData<>();
    private final MutableLiveData<TabInfoParam> tabInfoParam = new MutableLiveData<>();
    /**
     * Carries a NoneParam for the cancel-rights check. Only a non-null value leads to a
     * checkCancelRights call through getRightsInfoResults().
     */
    private final MutableLiveData<NoneParam> rightsInfoParam = new MutableLiveData<>();
    private final MutableLiveData<CancelAccountParam> cancelAccountParam = new MutableLiveData<>();
    private final MutableLiveData<VisitorLoginParam> visitorLoginParam = new MutableLiveData<>();
    private final MutableLiveData<ResetPasswordParam> resetPasswordParam = new MutableLiveData<>();
    private final MutableLiveData<ThirdCodeRegParam> thirdCodeRegParam = new MutableLiveData<>();
    private final MutableLiveData<ThirdTempMemberRegParam> thirdTempMemberRegParam = new MutableLiveData<>();
    /**
     * Has the same ThirdCodeRegParam type as thirdCodeRegParam but feeds a different repository
     * call, thirdTempMemberCodeBind. Setting one object on both fields therefore starts two
     * separate requests.
     */
    private final MutableLiveData<ThirdCodeRegParam> thirdTempMemberCodeBindingParam = new MutableLiveData<>();
    private final MutableLiveData<QuickBindingParam> thirdTempMemberOneKeyBindingParam = new MutableLiveData<>();
    private final MutableLiveData<CodeLoginParam> codeLoginParam = new MutableLiveData<>();
    private final MutableLiveData<QuickLoginParam> quickLoginParam = new MutableLiveData<>();
    private final MutableLiveData<QuickBindingParam> quickBindingParam = new MutableLiveData<>();
    private final MutableLiveData<ApplyCancelThirdTempAccountParam> applyCancelThirdTempAccountParam = new MutableLiveData<>();

    /**
     * Both repositories are created once per ViewModel instance. AccountRepository serves every
     * request here except password reset, which goes to LoginRepository and is wrapped in
     * api.Resource rather than app.network.Resource.
     */
    private AccountRepository loginRepository = new AccountRepository();
    private LoginRepository newLoginRepository = new LoginRepository();
    /**
     * These result fields are assigned once in the constructor, so observers can keep them across
     * configuration changes. Because they come from switchMap, a newly attached observer receives
     * the most recent value, which may belong to an earlier request.
     */
    private final LiveData<Resource<User>> codeLoginResults;
    private final LiveData<Resource<User>> quickLoginResults;
    private final LiveData<Resource<User>> quickBindingResults;
    private final LiveData<Resource<User>> thirdCodeRegResults;
    private final LiveData<Resource<User>> thirdLoginResults;
    private final LiveData<Resource<User>> results;
    private final LiveData<Resource<CodeModel>> getCodeResults;
    private final LiveData<api.Resource<NoneModel>> resetPasswordResults;
    private final LiveData<Resource<CloudAccountModel>> regCloudAccountResults;
    private final LiveData<Resource<CloudAccountModel>> regVisitorCloudAccountResults;
    private final LiveData<Resource<CheckUnreadMsgModel>> checkUnreadMsgResults;
    private final LiveData<Resource<List<ListTabResultModel>>> listTabResults;
    private final LiveData<Resource<ListSysTabModel>> tabResults;
    private final LiveData<Resource<User>> thirdTempMemberRegResults;

    private final LiveData<Resource<NoneModel>> applyCancelThirdTempAccountResults;


    /**
     * Emits the outcome of the last setThirdTempMemberCodeBindingParam call. It emits nothing
     * until that setter has run and something observes it.
     */
    public LiveData<Resource<User>> getThirdTempMemberCodeBindingResults() {
        return thirdTempMemberCodeBindingResults;
    }

    /**
     * Fed by setThirdTempMemberOneKeyBindingParam, which calls thirdTempMemberOneKeyBind. That is
     * a different call from the thirdOneKeyLogin used by setQuickBinding.
     */
    public LiveData<Resource<User>> getThirdTempMemberOneKeyBindingResults() {
        return thirdTempMemberOneKeyBindingResults;
    }

    private final LiveData<Resource<User>> thirdTempMemberCodeBindingResults;

    private final LiveData<Resource<User>> thirdTempMemberOneKeyBindingResults;

    /**
     * Every mapping follows the same pattern. A null parameter returns AbsentLiveData.create() and
     * makes no repository call; any other value calls one repository method. When a new parameter
     * arrives, switchMap detaches the previous repository LiveData, so a slower earlier request
     * cannot overwrite the result of a newer one.
     */
    public LoginViewModel() {
        codeLoginResults = Transformations.switchMap(codeLoginParam, new Function<CodeLoginParam, LiveData<Resource<User>>>() {
            @Override
            public LiveData<Resource<User>> apply(CodeLoginParam codeLoginParam) {
                // A null value arrives only when a setter is passed null. Setting null is
                // therefore how a pending request is dropped: the old repository LiveData is
                // detached and no new call is made.
                if (codeLoginParam == null) {
                    return AbsentLiveData.create();
                } else {
                    // The anonymous class reaches the repository through the static accessor
                    // getLoginRepository(LoginViewModel.this). The field is read when a parameter
                    // arrives, not when the mapping is built.
                    return LoginViewModel.getLoginRepository(LoginViewModel.this).codeLogin(codeLoginParam);
                }
            }
        });

        quickLoginResults = Transformations.switchMap(quickLoginParam, new Function<QuickLoginParam, LiveData<Resource<User>>>() {
            @Override
            public LiveData<Resource<User>> apply(QuickLoginParam quickLoginParam) {
                if (quickLoginParam == null) {
                    return AbsentLiveData.create();
                } else {
                    // Quick login maps to oneKeyLogin on AccountRepository.
                    return LoginViewModel.getLoginRepository(LoginViewModel.this).oneKeyLogin(quickLoginParam);
                }
            }
        });
        quickBindingResults = Transformations.switchMap(quickBindingParam, new Function<QuickBindingParam, LiveData<Resource<User>>>() {
            @Override
            public LiveData<Resource<User>> apply(QuickBindingParam quickBindingParam) {
                if (quickBindingParam == null) {
                    return AbsentLiveData.create();
                } else {
                    // Quick binding calls thirdOneKeyLogin, so its result is the logged-in User,
                    // like the other login mappings.
                    return LoginViewModel.getLoginRepository(LoginViewModel.this).thirdOneKeyLogin(quickBindingParam);
                }
            }
        });

        thirdCodeRegResults = Transformations.switchMap(thirdCodeRegParam, new Function<ThirdCodeRegParam, LiveData<Resource<User>>>() {
            @Override
            public LiveData<Resource<User>> apply(ThirdCodeRegParam thirdCodeRegParam) {
                if (thirdCodeRegParam == null) {
                    return AbsentLiveData.create();
                } else {
                    return LoginViewModel.getLoginRepository(LoginViewModel.this).thirdCodeReg(thirdCodeRegParam);
                }
            }
        });

        thirdLoginResults = Transformations.switchMap(thirdLoginParam, new Function<ThirdLoginParam, LiveData<Resource<User>>>() {
            @Override
            public LiveData<Resource<User>> apply(ThirdLoginParam thirdLoginParam) {
                if (thirdLoginParam == null) {
                    return AbsentLiveData.create();
                } else {
                    return LoginViewModel.getLoginRepository(LoginViewModel.this).thirdLogin(thirdLoginParam);
                }
            }
        });

        // The password login mapping: a LoginParam is passed to login, and the result is exposed
        // through getResults().
        results = Transformations.switchMap(loginParam, new Function<LoginParam, LiveData<Resource<User>>>() {
            @Override
            public LiveData<Resource<User>> apply(LoginParam loginParam) {
                if (loginParam == null) {
                    return AbsentLiveData.create();
                } else {
                    return LoginViewModel.getLoginRepository(LoginViewModel.this).login(loginParam);
                }
            }
        });

        getCodeResults = Transformations.switchMap(getCodeParam, new Function<GetCodeParam, LiveData<Resource<CodeModel>>>() {
            @Override
            public LiveData<Resource<CodeModel>> apply(GetCodeParam getCodeParam) {
                if (getCodeParam == null) {
                    return AbsentLiveData.create();
                } else {
                    return LoginViewModel.getLoginRepository(LoginViewModel.this).getCode(getCodeParam);
                }
            }
        });

        // The only mapping that uses newLoginRepository. Its api.Resource wrapper means observers
        // of getResetPasswordResults() handle a different Resource type from every other result
        // here.
        resetPasswordResults = Transformations.switchMap(resetPasswordParam, input -> {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return newLoginRepository.resetPassword(input);
            }
        });

        regCloudAccountResults = Transformations.switchMap(regCloudAccountParam, new Function<RegCloudAccountParam, LiveData<Resource<CloudAccountModel>>>() {
            @Override
            public LiveData<Resource<CloudAccountModel>> apply(RegCloudAccountParam regCloudAccountParam) {
                if (regCloudAccountParam == null) {
                    return AbsentLiveData.create();
                } else {
                    return LoginViewModel.getLoginRepository(LoginViewModel.this).registerCloudAccount(regCloudAccountParam);
                }
            }
        });
        // Uses the same parameter type as regCloudAccountResults but a separate trigger field. A
        // normal registration and a visitor registration can therefore be in flight together
        // without one replacing the other.
        regVisitorCloudAccountResults = Transformations.switchMap(regVisitorCloudAccountParam, new Function<RegCloudAccountParam, LiveData<Resource<CloudAccountModel>>>() {
            @Override
            public LiveData<Resource<CloudAccountModel>> apply(RegCloudAccountParam regCloudAccountParam) {
                if (regCloudAccountParam == null) {
                    return AbsentLiveData.create();
                } else {
                    return LoginViewModel.getLoginRepository(LoginViewModel.this).registerVisitorCloudAccount(regCloudAccountParam);
                }
            }
        });

        checkUnreadMsgResults = Transformations.switchMap(checkUnreadMsgParam, new Function<CheckUnreadMsgParam, LiveData<Resource<CheckUnreadMsgModel>>>() {
            @Override
            public LiveData<Resource<CheckUnreadMsgModel>> apply(CheckUnreadMsgParam checkUnreadMsgParam) {
                if (checkUnreadMsgParam == null) {
                    return AbsentLiveData.create();
                } else {
                    return LoginViewModel.getLoginRepository(LoginViewModel.this).checkUnreadMsg(checkUnreadMsgParam);
                }
            }
        });

        listTabResults = Transformations.switchMap(listTabParam, new Function<ListTabParam, LiveData<Resource<List<ListTabResultModel>>>>() {
            @Override
            public LiveData<Resource<List<ListTabResultModel>>> apply(ListTabParam listTabParam) {
                if (listTabParam == null) {
                    return AbsentLiveData.create();
                } else {
                    return LoginViewModel.getLoginRepository(LoginViewModel.this).listTab(listTabParam);
                }
            }
        });

        // Fed by listTab(), which writes tabParam. This mapping calls listSysTab, and its result
        // is exposed through getTabResults().
        tabResults = Transformations.switchMap(tabParam, new Function<ListSysTabParam, LiveData<Resource<ListSysTabModel>>>() {
            @Override
            public LiveData<Resource<ListSysTabModel>> apply(ListSysTabParam listTabParam) {
                if (listTabParam == null) {
                    return AbsentLiveData.create();
                } else {
                    return LoginViewModel.getLoginRepository(LoginViewModel.this).listSysTab(listTabParam);
                }
            }
        });

        // The temp-member mappings use the lambda form and read loginRepository directly. That is
        // the same AccountRepository instance the anonymous classes reach through
        // getLoginRepository.
        thirdTempMemberRegResults = Transformations.switchMap(thirdTempMemberRegParam, input -> {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return loginRepository.thirdTempMemberReg(input);
            }
        });

        // Cancelling a temp account returns NoneModel, while the regular account cancellation in
        // getCancelAccountResults() returns EmptyModel.
        applyCancelThirdTempAccountResults = Transformations.switchMap(applyCancelThirdTempAccountParam, input -> {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return loginRepository.applyCancelThirdTempAccount(input);
            }
        });

        thirdTempMemberCodeBindingResults = Transformations.switchMap(thirdTempMemberCodeBindingParam, input -> {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return loginRepository.thirdTempMemberCodeBind(input);
            }
        });

        this.thirdTempMemberOneKeyBindingResults = Transformations.switchMap(thirdTempMemberOneKeyBindingParam, input -> {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return loginRepository.thirdTempMemberOneKeyBind(input);
            }
        });
    }


    public LiveData<Resource<User>> getThirdTempMemberRegResults() {
        return thirdTempMemberRegResults;
    }

    public LiveData<Resource<NoneModel>> getApplyCancelThirdTempAccountResults() {
        return applyCancelThirdTempAccountResults;
    }

    public void setVisitorLoginParam(VisitorLoginParam param) {
        visitorLoginParam.setValue(param);
    }

    /**
     * The request starts lazily. If nothing observes a LiveData returned by getTabInfoResults(),
     * setting this parameter calls no repository.
     */
    public void setTabInfoParam(TabInfoParam param) {
        tabInfoParam.setValue(param);
    }

    public void setRightsInfoParam(NoneParam param) {
        rightsInfoParam.setValue(param);
    }

    /**
     * Its results are read through getCancelAccountResults(), which calls applyCancelAccount on
     * AccountRepository.
     */
    public void setCancelAccountParam(CancelAccountParam param) {
        cancelAccountParam.setValue(param);
    }

    public void setApplyCancelThirdTempAccountParam(ApplyCancelThirdTempAccountParam param) {
        applyCancelThirdTempAccountParam.setValue(param);
    }

    /**
     * These setters accept null, which drops the pending request as described in the constructor.
     * Like every setter here, they use setValue, which throws IllegalStateException when called
     * off the main thread.
     */
    public void setCodeLogin(CodeLoginParam param) {
        codeLoginParam.setValue(param);
    }

    public void setQuickLogin(QuickLoginParam param) {
        quickLoginParam.setValue(param);
    }

    public void setQuickBinding(QuickBindingParam param) {
        quickBindingParam.setValue(param);
    }

    /**
     * Only stores the parameter. The repository call happens inside the mapping once
     * getResetPasswordResults() is observed.
     */
    public void resetPassword(ResetPasswordParam resetPasswordParam) {
        this.resetPasswordParam.setValue(resetPasswordParam);
    }

    public void setThirdCodeReg(ThirdCodeRegParam param) {
        thirdCodeRegParam.setValue(param);
    }

    public void setThirdTempMemberRegParam(ThirdTempMemberRegParam param) {
        thirdTempMemberRegParam.setValue(param);
    }

    public void setThirdTempMemberCodeBindingParam(ThirdCodeRegParam param) {
        thirdTempMemberCodeBindingParam.setValue(param);
    }

    public void setThirdTempMemberOneKeyBindingParam(QuickBindingParam param) {
        thirdTempMemberOneKeyBindingParam.setValue(param);
    }

    public void setThirdLogin(ThirdLoginParam param) {
        thirdLoginParam.setValue(param);
    }

    /**
     * Unlike the plain setters, this calls setTransformHKText with the current value of
     * HkKeysKt.getTransformHKText() before publishing. The caller's object is therefore modified
     * in place, and a null argument throws NullPointerException instead of dropping the request.
     * The value is read at call time, so a later change only affects the next request.
     */
    public void getCode(GetCodeParam getCodeParam) {
        getCodeParam.setTransformHKText(HkKeysKt.getTransformHKText());
        this.getCodeParam.setValue(getCodeParam);
    }

    /**
     * Modifies the LoginParam in place the same way getCode does, so the argument must not be
     * null.
     */
    public void setLogin(LoginParam login) {
        login.setTransformHKText(HkKeysKt.getTransformHKText());
        this.loginParam.setValue(login);
    }

    public void regCloudAccount(RegCloudAccountParam regCloudAccountParam) {
        this.regCloudAccountParam.setValue(regCloudAccountParam);
    }

    public void regVisitorCloudAccount(RegCloudAccountParam regCloudAccountParam) {
        this.regVisitorCloudAccountParam.setValue(regCloudAccountParam);
    }

    public void checkUnreadMsg(CheckUnreadMsgParam checkUnreadMsgParam) {
        this.checkUnreadMsgParam.setValue(checkUnreadMsgParam);
    }

    /**
     * Feeds getGetDouYinUserInfoResults(). Nothing is requested until a LiveData from that getter
     * is observed.
     */
    public void getGetDouYinUserInfo(GetDouYinUserInfoParam getDouYinUserInfoParam) {
        this.getDouYinUserInfoParam.setValue(getDouYinUserInfoParam);
    }

    /**
     * Writes tabParam, not listTabParam, so results come from getTabResults(), which calls
     * listSysTab.
     */
    public void listTab(ListSysTabParam listTabParam) {
        this.tabParam.setValue(listTabParam);
    }

    @VisibleForTesting
    public LiveData<Resource<List<ListTabResultModel>>> listTabResults() {
        return listTabResults;
    }

    @VisibleForTesting
    public LiveData<Resource<CloudAccountModel>> regCloudAccountResults() {
        return regCloudAccountResults;
    }

    @VisibleForTesting
    public LiveData<Resource<CloudAccountModel>> regVisitorCloudAccountResults() {
        return regVisitorCloudAccountResults;
    }

    @VisibleForTesting
    public LiveData<Resource<CheckUnreadMsgModel>> checkUnreadMsgResults() {
        return checkUnreadMsgResults;
    }

    /**
     * Public static accessor for this instance's AccountRepository. The anonymous Function classes
     * in the constructor and getters use it, and so can any caller holding a LoginViewModel.
     */
    public static AccountRepository getLoginRepository(LoginViewModel loginViewModel) {
        return loginViewModel.loginRepository;
    }

    @VisibleForTesting
    public LiveData<Resource<CodeModel>> getCodeResults() {
        return getCodeResults;
    }

    @VisibleForTesting
    public LiveData<api.Resource<NoneModel>> getResetPasswordResults() {
        return resetPasswordResults;
    }

    @VisibleForTesting
    public LiveData<Resource<User>> getCodeLoginResults() {
        return codeLoginResults;
    }

    @VisibleForTesting
    public LiveData<Resource<User>> getQuickLoginResults() {
        return quickLoginResults;
    }

    @VisibleForTesting
    public LiveData<Resource<User>> getQuickBindingResults() {
        return quickBindingResults;
    }

    @VisibleForTesting
    public LiveData<Resource<User>> getThirdCodeRegResults() {
        return thirdCodeRegResults;
    }

    @VisibleForTesting
    public LiveData<Resource<User>> getThirdLoginResults() {
        return thirdLoginResults;
    }

    /**
     * Unlike the constructor-built results, this builds a new switchMap on every call. If two
     * returned LiveData objects are both observed, a single setter call triggers two
     * getDouYinUserInfo requests, one for each. Observing one returned instance gives a single
     * request per parameter.
     */
    @VisibleForTesting
    public LiveData<Resource<GetDouYinUserInfoModel>> getGetDouYinUserInfoResults() {
        return Transformations.switchMap(getDouYinUserInfoParam, new Function<GetDouYinUserInfoParam, LiveData<Resource<GetDouYinUserInfoModel>>>() {
            @Override
            public LiveData<Resource<GetDouYinUserInfoModel>> apply(GetDouYinUserInfoParam getDouYinUserInfo) {
                if (getDouYinUserInfo == null) {
                    return AbsentLiveData.create();
                } else {
                    return LoginViewModel.getLoginRepository(LoginViewModel.this).getDouYinUserInfo(getDouYinUserInfo);
                }
            }
        });
    }

    /**
     * Built per call, like getGetDouYinUserInfoResults(). It maps a non-null TabInfoParam to
     * getTabInfo.
     */
    @VisibleForTesting
    public LiveData<Resource<TabInfoResult>> getTabInfoResults() {
        return Transformations.switchMap(tabInfoParam, new Function<TabInfoParam, LiveData<Resource<TabInfoResult>>>() {
            @Override
            public LiveData<Resource<TabInfoResult>> apply(TabInfoParam tabInfoParam) {
                if (tabInfoParam == null) {
                    return AbsentLiveData.create();
                } else {
                    return LoginViewModel.getLoginRepository(LoginViewModel.this).getTabInfo(tabInfoParam);
                }
            }
        });
    }

    /**
     * Built per call. It passes the NoneParam from setRightsInfoParam to checkCancelRights.
     */
    @VisibleForTesting
    public LiveData<Resource<RightsInfoModel>> getRightsInfoResults() {
        return Transformations.switchMap(rightsInfoParam, new Function<NoneParam, LiveData<Resource<RightsInfoModel>>>() {
            @Override
            public LiveData<Resource<RightsInfoModel>> apply(NoneParam noneParam) {
                if (noneParam == null) {
                    return AbsentLiveData.create();
                } else {
                    return LoginViewModel.getLoginRepository(LoginViewModel.this).checkCancelRights(noneParam);
                }
            }
        });
    }

    /**
     * Built per call. It maps a CancelAccountParam to applyCancelAccount and yields EmptyModel.
     */
    @VisibleForTesting
    public LiveData<Resource<EmptyModel>> getCancelAccountResults() {
        return Transformations.switchMap(cancelAccountParam, new Function<CancelAccountParam, LiveData<Resource<EmptyModel>>>() {
            @Override
            public LiveData<Resource<EmptyModel>> apply(CancelAccountParam noneParam) {
                if (noneParam == null) {
                    return AbsentLiveData.create();
                } else {
                    return LoginViewModel.getLoginRepository(LoginViewModel.this).applyCancelAccount(noneParam);
                }
            }
        });
    }

    @VisibleForTesting
    public LiveData<Resource<ListSysTabModel>> getTabResults() {
        return tabResults;
    }

    /**
     * The result of setLogin, that is, the password login through AccountRepository.login.
     */
    @VisibleForTesting
    public LiveData<Resource<User>> getResults() {
        return results;
    }
}
