/*
 * Request holder for the bucket configuration call, carrying one string map on top of what
 * BaseParam supplies.
 */
package com.veldato.maiduidui.http.params;

import java.util.Map;

/**
 * 获取桶配置
 */
public class GetBucketConfigParam extends BaseParam {

    private Map<String, String> tdAccountDto;


    public Map<String, String> getTdAccountDto() {
        return tdAccountDto;
    }

    public void setTdAccountDto(Map<String, String> tdAccountDto) {
        this.tdAccountDto = tdAccountDto;
    }
}
