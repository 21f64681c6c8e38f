/*
 * Holds upgrade state for a user task: an int canUpgrade code, the PlatformLevelModel of the
 * upgrade target, and two experience counts, expToObtain and targetExp, each a plain int with no
 * range checks.
 */
package com.veldato.maiduidui.http.model;

public class UserTaskStateModel {

    /**
     * Kept as an int code, not a boolean; nothing here limits it to 0 or 1.
     */
    private int canUpgrade;
    private PlatformLevelModel upgradeLevel;
    private int expToObtain;
    private int targetExp;

    public int getCanUpgrade() {
        return canUpgrade;
    }

    public int getExpToObtain() {
        return expToObtain;
    }

    public int getTargetExp() {
        return targetExp;
    }

    public PlatformLevelModel getUpgradeLevel() {
        return upgradeLevel;
    }

    public void setCanUpgrade(int canUpgrade) {
        this.canUpgrade = canUpgrade;
    }

    public void setExpToObtain(int expToObtain) {
        this.expToObtain = expToObtain;
    }

    public void setTargetExp(int targetExp) {
        this.targetExp = targetExp;
    }

    public void setUpgradeLevel(PlatformLevelModel upgradeLevel) {
        this.upgradeLevel = upgradeLevel;
    }
}
