/*
 * Exposes two independent queries, service categories and services, each as a request LiveData
 * switch-mapped to a ServiceCategoryRepository call. Calling getServiceNoCategoryList or
 * getServiceNoList starts a load that observers of the matching results getter receive.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.ServiceNoCategoryModel;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.http.params.GetServiceNoCategoryParam;
import com.veldato.maiduidui.http.params.GetServiceNoParam;

import java.util.List;

import app.repository.ServiceCategoryRepository;

import app.network.Resource;

public class ServiceNoListViewModel extends ViewModel {

    private final MutableLiveData<GetServiceNoCategoryParam> paramLiveData = new MutableLiveData<>();
    private final MutableLiveData<GetServiceNoParam> serviceNoLiveData = new MutableLiveData<>();
    private ServiceCategoryRepository repository;
    private final LiveData<Resource<List<ServiceNoCategoryModel>>> results;
    private final LiveData<Resource<List<ServiceNoModel>>> serviceNoResults;


    public ServiceNoListViewModel() {
        repository = new ServiceCategoryRepository();
        // A null request yields AbsentLiveData.create(); a new request drops the previous
        // repository LiveData, so only the latest category list is delivered.
        results = Transformations.switchMap(paramLiveData, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.getServiceCategories(param);
        });
        serviceNoResults = Transformations.switchMap(serviceNoLiveData, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.getServices(param);
        });
    }


    @VisibleForTesting
    public LiveData<Resource<List<ServiceNoCategoryModel>>> getServiceNoCategoryResults() {
        return results;
    }

    /**
     * Returns nothing: it stores the request, and the category fetch runs once
     * getServiceNoCategoryResults has an active observer.
     */
    public void getServiceNoCategoryList(GetServiceNoCategoryParam param) {
        this.paramLiveData.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<ServiceNoModel>>> getServiceNoResults() {
        return serviceNoResults;
    }

    /**
     * Same pattern for the service list; its results come through getServiceNoResults.
     */
    public void getServiceNoList(GetServiceNoParam param) {
        this.serviceNoLiveData.setValue(param);
    }
}
