/*
 * Holds one num/value string pair with getters and setters, and does no parsing or checking.
 */
package com.veldato.maiduidui.http.model;

public class ConfigIpsecListModel {

        private String num;
        private String value;
        public String getNum() { return num; }
        public void setNum(String num) { this.num = num; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
}
