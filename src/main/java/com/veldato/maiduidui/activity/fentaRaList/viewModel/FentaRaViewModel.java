/*
 * Exposes a list of video items that reloads whenever a new query parameter is posted. Callers set
 * a value on the parameter LiveData, and a switchMap turns each value into a fresh repository
 * request, which observers see through the list LiveData. Only the latest parameter's request is
 * followed, because switchMap drops the previous source when a new value arrives.
 */
package com.veldato.maiduidui.activity.fentaRaList.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.activity.fentaRaList.repository.FentaRaListRepository;
import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.params.fentaRaListParam.FentaRaListParam;
import com.veldato.maiduidui.libs.repository.model.VodItemModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.network.Resource;

public final class FentaRaViewModel extends ViewModel {
    private FentaRaListRepository repository = new FentaRaListRepository();
    private final MutableLiveData<FentaRaListParam> fentaRaListParam = new MutableLiveData<>();
    private final LiveData<Resource<List<VodItemModel>>> fentaRaList;

    public FentaRaViewModel() {
        // A null parameter yields an absent LiveData instead of a request, so clearing the
        // parameter stops loading without calling the repository.
        LiveData<Resource<List<VodItemModel>>> switchMap1 = Transformations.switchMap(this.fentaRaListParam, objects -> {
            Intrinsics.checkNotNullParameter(FentaRaViewModel.this, "this$0");
            return objects == null ? AbsentLiveData.create() : repository.getFentaRaListByCoroutine(objects);
        });
        Intrinsics.checkNotNullExpressionValue(switchMap1, "switchMap(...)");
        fentaRaList = switchMap1;
    }

    @NotNull
    public final FentaRaListRepository getRepository() {
        return repository;
    }

    /**
     * Replacing the repository only affects requests made after the next parameter change, because
     * the switchMap lambda reads this field each time it runs.
     */
    public final void setRepository(@NotNull FentaRaListRepository fentaRaListRepository) {
        Intrinsics.checkNotNullParameter(fentaRaListRepository, "<set-?>");
        repository = fentaRaListRepository;
    }

    @NotNull
    public final LiveData<Resource<List<VodItemModel>>> getFentaRaList() {
        return fentaRaList;
    }

    @NotNull
    public final MutableLiveData<FentaRaListParam> getFentaRaListParam() {
        return fentaRaListParam;
    }
}
