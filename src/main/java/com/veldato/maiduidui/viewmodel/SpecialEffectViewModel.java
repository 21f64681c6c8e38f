/*
 * Runs three privilege requests as LiveData pairs: loading a tab's effect list, switching the fans
 * privilege, and using an effect. Each trigger method builds a fresh param and sets it on its
 * MutableLiveData, and the matching result getter switchMaps that trigger to a PrivilegeRepository
 * call. The repository call runs only while the returned LiveData has an active observer; a param
 * set earlier is kept and applied once observation starts. Each call to a result getter builds a
 * new switchMap chain over the same trigger, so each observed chain makes its own repository call
 * per param.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.repository.PrivilegeRepository;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.SpecialEffectModel;
import com.veldato.maiduidui.http.params.FansPrivilegeSwitchParam;
import com.veldato.maiduidui.http.params.SpecialEffectParam;
import com.veldato.maiduidui.http.params.UseEffectParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;

import java.util.List;

/**
 * 特效 ViewModel
 */
public class SpecialEffectViewModel extends ViewModel {

    private final MutableLiveData<SpecialEffectParam> specialEffectParamMutableLiveData = new MutableLiveData<>();//获取特效服务Param
    private final MutableLiveData<UseEffectParam> useEffectParamMutableLiveData = new MutableLiveData<>();//使用某个特效APIParam
    private final MutableLiveData<FansPrivilegeSwitchParam> switchParamMutableLiveData = new MutableLiveData<>();//粉丝特效服务设置Param
    private PrivilegeRepository specialEffectRepository = new PrivilegeRepository();

    public void getSpecialEffect(String tabCode) {
        SpecialEffectParam param = new SpecialEffectParam();
        param.setPrivilegeTabCode(tabCode);
        // setValue must run on the main thread; the new param replaces the old one, and switchMap
        // stops listening to the previous request's LiveData.
        specialEffectParamMutableLiveData.setValue(param);
    }

    public void setFansPrivilege(String tabCode, int setFansPrivilege) {
        FansPrivilegeSwitchParam param = new FansPrivilegeSwitchParam();
        param.setPrivilegeTabCode(tabCode);
        // The int is passed through unchanged, with no range check here.
        param.setSetFansPrivilege(setFansPrivilege);
        switchParamMutableLiveData.setValue(param);
    }

    public void useSpecialEffect(int effectUuid, int source) {
        UseEffectParam param = new UseEffectParam();
        param.setEffectUuid(effectUuid);
        param.setSourceType(source);
        useEffectParamMutableLiveData.setValue(param);
    }

    public LiveData<Resource<List<SpecialEffectModel>>> getSpecialEffectResourceLiveData() {
        return Transformations.switchMap(specialEffectParamMutableLiveData, new Function<SpecialEffectParam, LiveData<Resource<List<SpecialEffectModel>>>>() {
            @Override
            public LiveData<Resource<List<SpecialEffectModel>>> apply(SpecialEffectParam param) {
                // Guards the repository against a null param; observers then get the
                // AbsentLiveData instead of a request.
                if (param == null) {
                    return AbsentLiveData.create();
                }
                // Only the result for the latest param reaches observers, because switchMap drops
                // the source built for an earlier param.
                return getSpecialEffectRepository(SpecialEffectViewModel.this).getPrivilegeTabList(param);
            }
        });
    }

    public LiveData<Resource<NoneModel>> getSwitchFansPrivilegeResourceLiveData() {
        return Transformations.switchMap(switchParamMutableLiveData, new Function<FansPrivilegeSwitchParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(FansPrivilegeSwitchParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return getSpecialEffectRepository(SpecialEffectViewModel.this).setFansPrivilege(param);
            }
        });
    }

    public LiveData<Resource<NoneModel>> getUseSpecialEffectResourceLiveData() {
        return Transformations.switchMap(useEffectParamMutableLiveData, new Function<UseEffectParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(UseEffectParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return getSpecialEffectRepository(SpecialEffectViewModel.this).useEffect(param);
            }
        });
    }

    /**
     * Static accessor used by the anonymous Functions; it reads the repository field at each call
     * rather than capturing it once.
     */
    public static PrivilegeRepository getSpecialEffectRepository(SpecialEffectViewModel specialEffectViewModel) {
        return specialEffectViewModel.specialEffectRepository;
    }
}
