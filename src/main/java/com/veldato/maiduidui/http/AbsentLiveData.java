package com.veldato.maiduidui.http;

import androidx.lifecycle.LiveData;

/**
 * A LiveData that holds null: the source a switchMap hands back while its param is null, so
 * observers get one null value instead of a request.
 */
public class AbsentLiveData<T> extends LiveData<T> {

    private AbsentLiveData() {
        postValue(null);
    }

    public static <T> LiveData<T> create() {
        return new AbsentLiveData<T>();
    }
}
