/*
 * Sends feedback through FeedbackRepository in request/response form. sendFeedback stores the
 * parameter, and sendFeedbackResults switch-maps it to the repository's insertFeedback LiveData. A
 * null parameter maps to AbsentLiveData.create() instead of a request.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.FeedbackModel;
import com.veldato.maiduidui.http.params.FeedbackParam;

import app.repository.FeedbackRepository;

import app.network.Resource;

public class FeedbackViewModel extends ViewModel {


    public static FeedbackRepository getRepository(FeedbackViewModel viewModel) {
        return viewModel.repository;
    }

    private FeedbackRepository repository;

    public FeedbackViewModel() {
        repository = new FeedbackRepository();
    }

    private final MutableLiveData<FeedbackParam> sendFeedbackLiveData = new MutableLiveData<>();

    @VisibleForTesting
    public LiveData<Resource<FeedbackModel>> sendFeedbackResults() {
        // Each call builds a fresh chain that replays the last stored parameter once observed.
        // Calling this again with an observer attached sends the same feedback again, so keep one
        // returned LiveData.
        return Transformations.switchMap(sendFeedbackLiveData,
                new Function<FeedbackParam,
                        LiveData<Resource<FeedbackModel>>>() {
                    @Override
                    public LiveData<Resource<FeedbackModel>>
                    apply(
                            FeedbackParam param) {
                        if (param == null) {
                            return AbsentLiveData.create();
                        }
                        return getRepository(FeedbackViewModel.this).insertFeedback(param);
                    }
                });
    }

    /**
     * setValue requires the main thread; nothing is sent until a results chain is observed.
     */
    public void sendFeedback(FeedbackParam param) {
        sendFeedbackLiveData.setValue(param);
    }
}
