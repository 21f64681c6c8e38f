/*
 * Builds a two-part request: a free-form String map and a nested RequestDataDTO holding a vod uuid
 * and a long activation value. Both parts are stored by reference and stay null until set.
 */
package com.veldato.maiduidui.http.params;

import java.util.Map;

public class VideoThirdPartAdParam {

    /**
     * Stored and returned as the same Map instance, so changes made after setting it are seen
     * here.
     */
    private Map<String, String> tdAccountDto;

    private RequestDataDTO requestData;

    public RequestDataDTO getRequestData() {
        return requestData;
    }

    public Map<String, String> getTdAccountDto() {
        return tdAccountDto;
    }

    public void setRequestData(RequestDataDTO requestData) {
        this.requestData = requestData;
    }

    public void setTdAccountDto(Map<String, String> tdAccountDto) {
        this.tdAccountDto = tdAccountDto;
    }

    /**
     * Static nested, so it can be created and filled on its own before being handed to
     * setRequestData.
     */
    public static class RequestDataDTO {

        /**
         * Primitive long, 0 until set.
         */
        private long activation;
        private String vodUuid;

        public long getActivation() {
            return activation;
        }

        public String getVodUuid() {
            return vodUuid;
        }

        public void setActivation(long activation) {
            this.activation = activation;
        }

        public void setVodUuid(String vodUuid) {
            this.vodUuid = vodUuid;
        }
    }

}
