/*
 * Loads the user's on-demand ticket list. getMyVodTicketList stores the request parameter, and
 * getMyVodTicketListResults maps it through Transformations.switchMap to
 * MyVodTicketRepository.getMyTicketList, with a null parameter giving AbsentLiveData.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.repository.MyVodTicketRepository;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.MyVodTicketModel;
import com.veldato.maiduidui.http.params.MyVodTicketParam;

import java.util.List;

public class MyVodTicketViewModel extends ViewModel {
    private final MyVodTicketRepository repository;

    private final MutableLiveData<MyVodTicketParam> getMyVodTicketListParam = new MutableLiveData<>();

    public MyVodTicketViewModel() {
        repository = new MyVodTicketRepository();
    }

    /**
     * Must run on the main thread, because it uses setValue.
     */
    public void getMyVodTicketList(MyVodTicketParam myVodTicketParam) {
        this.getMyVodTicketListParam.setValue(myVodTicketParam);
    }

    @VisibleForTesting
    public LiveData<Resource<List<MyVodTicketModel>>> getMyVodTicketListResults() {
        // Each call builds a new chain that queries the repository only while observed. A later
        // parameter makes the chain relay the newer request instead of the earlier one.
        return Transformations.switchMap(getMyVodTicketListParam, new Function<MyVodTicketParam, LiveData<Resource<List<MyVodTicketModel>>>>() {
            @Override
            public LiveData<Resource<List<MyVodTicketModel>>> apply(MyVodTicketParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return repository.getMyTicketList(input);
            }
        });
    }
}
