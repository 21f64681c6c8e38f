/*
 * Turns request parameters held in LiveData into result streams. setParam posts a parameter into
 * _param, and each observeParam stream switches to the LiveData its call returns whenever a
 * parameter of exactly the requested class arrives.
 */
package com.veldato.maiduidui.http.lab

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.network.Resource
import com.veldato.maiduidui.http.AbsentLiveData
import com.veldato.maiduidui.http.params.BaseParam

open class BaseViewModel : ViewModel() {
    val _param = MutableLiveData<BaseParam>()


    @VisibleForTesting
    fun <P, R> getResults(param: LiveData<P>, call: (P?) -> LiveData<Resource<R>>): LiveData<Resource<R>> =
        Transformations.switchMap(param) { input ->
            if (input == null) {
                AbsentLiveData.create()
            } else {
                call(input)
            }
        }

    /**
     * params in, result out
     * */
    inline fun <reified P, R> observeParam(crossinline call: (P?) -> LiveData<Resource<R>>): LiveData<Resource<R>> =
        Transformations.switchMap(_param) { params ->
            if (params::class == P::class) {
                // The class check is exact, so a subclass of P does not match and gets
                // AbsentLiveData instead.
                val param = params as P
                call(param)
            } else {
                AbsentLiveData.create()
            }
        }


    /**
     * to set params
     * */
    fun setParam(param: BaseParam) {
        // postValue may be called off the main thread, but if several posts land before delivery,
        // observers see only the last one.
        _param.postValue(param)
    }



}
