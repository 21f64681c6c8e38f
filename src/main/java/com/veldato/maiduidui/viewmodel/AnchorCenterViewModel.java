/*
 * Loads anchor-center data through AnchorRepository using trigger-and-result pairs. Each request
 * method stores its param in a dedicated MutableLiveData. The matching Results getter wraps that
 * trigger in Transformations.switchMap, which calls the repository with the latest param or
 * returns AbsentLiveData for null. Results flow only once the returned LiveData is observed and a
 * param has been set, in either order.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.AnchorCenterEntryModel;
import com.veldato.maiduidui.http.model.AnchorModel;
import com.veldato.maiduidui.http.model.CertifyInfoModel;
import com.veldato.maiduidui.http.model.LiveGiftIncomeModel;
import com.veldato.maiduidui.http.model.LivePKHistoryModel;
import com.veldato.maiduidui.http.params.GetAnchorParam;
import com.veldato.maiduidui.http.params.LivePKHistoryParam;
import com.veldato.maiduidui.http.params.LivePKRankingParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import java.util.List;

import app.repository.AnchorRepository;

import app.network.Resource;

public class AnchorCenterViewModel extends ViewModel {
    /**
     * Each trigger holds the last param given to its request method and drives one Results getter.
     * Four triggers share the GetAnchorParam type but stay independent.
     */
    private final MutableLiveData<GetAnchorParam> getAnchorInfoParam = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> getAnchorCenterEntryListParam = new MutableLiveData<>();
    private final MutableLiveData<GetAnchorParam> getAnchorIncomeParam = new MutableLiveData<>();
    private final MutableLiveData<GetAnchorParam> getTotalGiftHistoryListParam = new MutableLiveData<>();
    private final MutableLiveData<GetAnchorParam> getCertifyInfoParam = new MutableLiveData<>();
    private final MutableLiveData<LivePKHistoryParam> getLivePKHistoryListParam = new MutableLiveData<>();
    private final MutableLiveData<LivePKRankingParam> getLivePKRankingParam = new MutableLiveData<>();

    /**
     * Created in the no-argument constructor and used by every Results getter.
     */
    private final AnchorRepository repository;

    public AnchorCenterViewModel() {
        repository = new AnchorRepository();
    }

    public void getAnchorCenterEntryList(NoneParam param) {
        // setValue must run on the main thread, since LiveData throws otherwise, and a null param
        // makes the results yield AbsentLiveData.
        getAnchorCenterEntryListParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<AnchorCenterEntryModel>>> getAnchorCenterEntryListResults() {
        // Each call builds a new switchMap LiveData, so observe one returned instance, because two
        // observed instances would each call the repository when the param changes.
        return Transformations.switchMap(getAnchorCenterEntryListParam, input -> {
            if (input == null) {
                // A null param gives AbsentLiveData instead of a repository call.
                return AbsentLiveData.create();
            } else {
                return repository.getEntryList(input);
            }
        });
    }

    public void getAnchorIncome(GetAnchorParam param) {
        getAnchorIncomeParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<LiveGiftIncomeModel>> getAnchorIncomeResults() {
        // Example: calling getAnchorIncome(p) and then getAnchorIncome(q) switches observers to
        // the repository result for q and drops the one for p.
        return Transformations.switchMap(getAnchorIncomeParam, input -> {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return repository.getEarnings(input);
            }
        });
    }

    public void getAnchorInfo(GetAnchorParam param) {
        getAnchorInfoParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<AnchorModel>> getAnchorInfoResults() {
        return Transformations.switchMap(getAnchorInfoParam, input -> {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return repository.getAnchorInfo(input);
            }
        });
    }

    public void getCertifyInfo(GetAnchorParam param) {
        getCertifyInfoParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<CertifyInfoModel>> getCertifyInfoResults() {
        return Transformations.switchMap(getCertifyInfoParam, input -> {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return repository.getCertifyInfo(input);
            }
        });
    }

    public void getLivePKHistoryList(LivePKHistoryParam param) {
        getLivePKHistoryListParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<LivePKHistoryModel>>> getLivePKHistoryListResults() {
        // Driven by a LivePKHistoryParam, and it yields a list from getPkHistory.
        return Transformations.switchMap(getLivePKHistoryListParam, input -> {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return repository.getPkHistory(input);
            }
        });
    }

    public void getLivePKRanking(LivePKRankingParam param) {
        getLivePKRankingParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<LivePKHistoryModel>> getLivePKRankingResults() {
        // Yields a single LivePKHistoryModel from getPkInfo, unlike the list from the PK history
        // getter.
        return Transformations.switchMap(getLivePKRankingParam, input -> {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return repository.getPkInfo(input);
            }
        });
    }

    public void getTotalGiftHistoryList(GetAnchorParam param) {
        getTotalGiftHistoryListParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<LiveGiftIncomeModel>> getTotalGiftHistoryListResults() {
        // Yields the same model type as getAnchorIncomeResults, but from getTotalGiftRecords and
        // its own trigger.
        return Transformations.switchMap(getTotalGiftHistoryListParam, input -> {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return repository.getTotalGiftRecords(input);
            }
        });
    }
}
