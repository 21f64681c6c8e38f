/*
 * Serves three wallet views: account info, top-up history and gift income history. Each view has a
 * MutableLiveData<MyWalletParam> trigger set by an action method, and a result method that
 * switch-maps the trigger onto a WalletRepository call. When the parameter is null, the call is
 * skipped and AbsentLiveData is returned. The triggers are separate, so one MyWalletParam object
 * can be passed to several of them without firing the others.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.repository.WalletRepository;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.LiveGiftIncomeModel;
import com.veldato.maiduidui.http.model.MyWalletModel;
import com.veldato.maiduidui.http.model.TopUpHistoryModel;
import com.veldato.maiduidui.http.params.MyWalletParam;

public class MyWalletViewModel extends ViewModel {
    private final WalletRepository repository;

    /**
     * All three triggers share the MyWalletParam type, so the field chosen, not the parameter,
     * decides which repository method runs.
     */
    private final MutableLiveData<MyWalletParam> getMyWalletInfoParam = new MutableLiveData<>();
    private final MutableLiveData<MyWalletParam> getTopUpHistoryListParam = new MutableLiveData<>();
    private final MutableLiveData<MyWalletParam> getSendGiftHistoryListParam = new MutableLiveData<>();

    public MyWalletViewModel() {
        repository = new WalletRepository();
    }

    public void getMyWalletInfo(MyWalletParam myWalletParam) {
        this.getMyWalletInfoParam.setValue(myWalletParam);
    }

    @VisibleForTesting
    public LiveData<Resource<MyWalletModel>> getMyWalletInfoResults() {
        // Builds a new switchMap per call. Keep the returned LiveData, because two observed copies
        // would each call the repository for the same parameter.
        return Transformations.switchMap(getMyWalletInfoParam, new Function<MyWalletParam, LiveData<Resource<MyWalletModel>>>() {
            @Override
            public LiveData<Resource<MyWalletModel>> apply(MyWalletParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return repository.getWalletInfo(input);
            }
        });
    }

    /**
     * Uses setValue, so it must be called on the main thread. Repeating the call with the same
     * object still triggers a reload.
     */
    public void getSendGiftHistoryList(MyWalletParam myWalletParam) {
        this.getSendGiftHistoryListParam.setValue(myWalletParam);
    }

    @VisibleForTesting
    public LiveData<Resource<LiveGiftIncomeModel>> getSendGiftHistoryListResults() {
        return Transformations.switchMap(getSendGiftHistoryListParam, new Function<MyWalletParam, LiveData<Resource<LiveGiftIncomeModel>>>() {
            @Override
            public LiveData<Resource<LiveGiftIncomeModel>> apply(MyWalletParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return repository.getGiftIncomeList(input);
            }
        });
    }

    public void getTopUpHistoryList(MyWalletParam myWalletParam) {
        this.getTopUpHistoryListParam.setValue(myWalletParam);
    }

    @VisibleForTesting
    public LiveData<Resource<TopUpHistoryModel>> getTopUpHistoryListResults() {
        // Top-up history is fetched through getIncomeRecordList and arrives as a single
        // TopUpHistoryModel rather than a list.
        return Transformations.switchMap(getTopUpHistoryListParam, new Function<MyWalletParam, LiveData<Resource<TopUpHistoryModel>>>() {
            @Override
            public LiveData<Resource<TopUpHistoryModel>> apply(MyWalletParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return repository.getIncomeRecordList(input);
            }
        });
    }
}
