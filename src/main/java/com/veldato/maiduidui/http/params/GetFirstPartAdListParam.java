/*
 * Request for first-party ads at one or more page positions, plus position types, a JSON string of
 * jump parameters and a platform map. Most fields can only be written through setters; only
 * tagData and tdAccountDto can be read back. tagData is transient and holds any object the caller
 * attaches for use with the response.
 */
package com.veldato.maiduidui.http.params;

import java.util.List;
import java.util.Map;

public class GetFirstPartAdListParam extends BaseParam {

    /**
     * A single pageType and the pageTypes list are separate fields, so both can be set on one
     * request and neither setter clears the other.
     */
    private Integer pageType; // 广告业务方位置
    private List<Integer> pageTypes; // 广告业务方位置列表
    private List<Integer> positionTypes; // 广告位置类型列表
    private String requestData; // 跳转入参，json字符串

    private transient Object tagData; // 用于响应时携带数据

    /**
     * 平台标识
     */
    private Map<String, String> tdAccountDto; // 平台标识值

    public Object getTagData() {
        return tagData;
    }

    public Map<String, String> getTdAccountDto() {
        return tdAccountDto;
    }

    public void setPageType(Integer pageType) {
        this.pageType = pageType;
    }

    public void setPageTypes(List<Integer> pageTypes) {
        this.pageTypes = pageTypes;
    }

    public void setPositionTypes(List<Integer> positionTypes) {
        this.positionTypes = positionTypes;
    }

    public void setRequestData(String requestData) {
        this.requestData = requestData;
    }

    public void setTagData(Object tagData) {
        this.tagData = tagData;
    }

    public void setTdAccountDto(Map<String, String> tdAccountDto) {
        this.tdAccountDto = tdAccountDto;
    }

    /**
     * Static nested, so it can be built without an outer instance; the outer class never
     * references it, and vodType and vodUuid have setters but no getters.
     */
    public static class RequestDataParam {
        private List<String> moduleUuids;
        private String keyword;
        private String sactionUuid;
        private Integer vodType;
        private String vodUuid;

        public String getKeyword() {
            return keyword;
        }

        public List<String> getModuleUuids() {
            return moduleUuids;
        }

        public String getSactionUuid() {
            return sactionUuid;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setModuleUuids(List<String> moduleUuids) {
            this.moduleUuids = moduleUuids;
        }

        public void setSactionUuid(String sactionUuid) {
            this.sactionUuid = sactionUuid;
        }

        public void setVodType(Integer vodType) {
            this.vodType = vodType;
        }

        public void setVodUuid(String vodUuid) {
            this.vodUuid = vodUuid;
        }
    }


}
