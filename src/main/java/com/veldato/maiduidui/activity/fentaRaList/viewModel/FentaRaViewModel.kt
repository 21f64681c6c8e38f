package com.veldato.maiduidui.activity.fentaRaList.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.network.Resource
import com.veldato.maiduidui.activity.fentaRaList.repository.FentaRaListRepository
import com.veldato.maiduidui.http.AbsentLiveData
import com.veldato.maiduidui.http.params.fentaRaListParam.FentaRaListParam
import com.veldato.maiduidui.libs.repository.model.VodItemModel

class FentaRaViewModel : ViewModel() {
    var repository: FentaRaListRepository = FentaRaListRepository()

    val fentaRaListParam = MutableLiveData<FentaRaListParam>()

    /**
     * Each new fentaRaListParam value starts a new request, and switchMap drops the previous one,
     * so only results for the latest param reach observers.
     */
    val fentaRaList: LiveData<Resource<List<VodItemModel>>> =
        Transformations.switchMap(fentaRaListParam) {
            if (it == null) AbsentLiveData.create() else repository.getFentaRaListByCoroutine(it)
        }

}
