/*
 * Wraps a nested RequestDataDTO that holds activation, together with a tdAccountDto map of the
 * shape TdParam.getTdParam builds.
 */
package com.veldato.maiduidui.http.params;

import java.util.Map;

public class ThirdPartAdParam extends BaseParam {
    /**
     * Null until setRequestData is called. Activation lives in this nested object, unlike
     * TabListModulesParam, which holds it at the top level.
     */
    private RequestDataDTO requestData;
    private Map<String, String> tdAccountDto;

    public RequestDataDTO getRequestData() {
        return this.requestData;
    }

    public Map<String, String> getTdAccountDto() {
        return this.tdAccountDto;
    }

    public void setRequestData(RequestDataDTO requestDataDTO) {
        this.requestData = requestDataDTO;
    }

    public void setTdAccountDto(Map<String, String> tdAccountDto) {
        this.tdAccountDto = tdAccountDto;
    }

    public static class RequestDataDTO {
        private long activation;

        public long getActivation() {
            return this.activation;
        }

        public void setActivation(long activation) {
            this.activation = activation;
        }
    }
}
