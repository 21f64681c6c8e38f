package com.veldato.maiduidui.model;

import java.util.List;

import ad.reward.PickerItem;

/**
 * One province of the address picker's data, read with Gson: its name and its cities, each with
 * its area names. The picker shows each item's name.
 */
public class JsonBean implements PickerItem {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean implements PickerItem {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    public static class AreaBean implements PickerItem {
        private String name;

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
