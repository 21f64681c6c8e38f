package com.veldato.maiduidui.http.model;

public class CheckVodCollectionModel {

    private boolean collection;

    public boolean isCollection() {
        return collection;
    }
}
