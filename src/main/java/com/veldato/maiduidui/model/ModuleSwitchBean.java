package com.veldato.maiduidui.model;

/**
 * One entry of the MODULE_SWITCH_CONFIG list: whether the module of this name is switched on.
 */
public class ModuleSwitchBean {

    private String moduleName;
    private boolean enabled;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
