/*
 * Holds request fields for a VIP goods query as a mutable bean: three int flags with preset
 * defaults and an optional string map. Callers change only the fields that should differ from the
 * defaults, and tdAccountDto stays null until it is set.
 */
package com.veldato.maiduidui.http.params;

import java.util.Map;

public class GetVipGoodsParam{

        /**
         * Every new instance starts with the values 0, 1 and 0 below, so a caller who never calls
         * a setter keeps them.
         */
        private int locationType = 0;
        private int supportAutoRenew = 1;
        private int filterYearCardGoods = 0;
        private Map<String, String> tdAccountDto;

    public int getFilterYearCardGoods() {
        return filterYearCardGoods;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getSupportAutoRenew() {
        return supportAutoRenew;
    }

    public Map<String, String> getTdAccountDto() {
        return tdAccountDto;
    }

    public void setFilterYearCardGoods(int filterYearCardGoods) {
        this.filterYearCardGoods = filterYearCardGoods;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setSupportAutoRenew(int supportAutoRenew) {
        this.supportAutoRenew = supportAutoRenew;
    }

    /**
     * Stores the caller's map reference itself, so later changes to that map show through
     * getTdAccountDto.
     */
    public void setTdAccountDto(Map<String, String> tdAccountDto) {
        this.tdAccountDto = tdAccountDto;
    }
}
