/*
 * Request body holding one search keyword, optionally flagged for HK text conversion.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

import com.veldato.maiduidui.common.hk.TransformHKParam;

public class SearchAllParam extends RemoteParam {

    @TransformHKParam
    private String keyWord;

    public SearchAllParam() {
    }

    /**
     * Sets both inherited flags from the one argument, so local and request-side conversion never
     * differ for params built here; the no-arg constructor leaves both false.
     */
    public SearchAllParam(String keyWord,boolean transformHKText) {
        this.keyWord = keyWord;
        setTransformHKText(transformHKText);
        setRequestTransformHKText(transformHKText);
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
