/*
 * Keeps the device role in memory as currentRole and mirrors its id to the ROLE_UUID preference.
 * That way getRoleId still answers before any update, with a default of 1.
 */
package app.common;

import com.veldato.maiduidui.http.model.RoleResultModel;

import app.util5.LegacySpUtil;

/**
 * @Description 用于管理设备的角色信息及相应配置
 */
public class RoleManager {
    public static int getRoleId() {
        if (currentRole != null) {
            return currentRole.getRoleUuid();
        }
        return LegacySpUtil.getInt("ROLE_UUID", 1);
    }

    /**
     * Both flag checks read only currentRole, so they are false until update supplies one, even
     * when a role id is persisted.
     */
    public static boolean isSpecialRole() {
        if (currentRole != null) {
            return currentRole.getRoleUuid() == 3;
        }
        return false;
    }

    /**
     * 角色是否为手动设置
     */
    public static boolean isManualSetting() {
        if (currentRole != null) {
            return currentRole.getManualSetting() == 1;
        }
        return false;
    }

    /**
     * 手动设置角色id
     */
    public static void setRoleId(int roleId) {
        if (currentRole != null) {
            currentRole.setRoleUuid(roleId);
        }
        LegacySpUtil.putInt("ROLE_UUID", roleId);
    }

    /**
     * update(null) clears memory but keeps the persisted id, which getRoleId then returns.
     */
    public static void update(RoleResultModel role) {
        currentRole = role;
        if (currentRole != null) {
            LegacySpUtil.putInt("ROLE_UUID", role.getRoleUuid());
        }
    }

    public static String getRoleTag() {
        return roleIdToTag(getRoleId());
    }

    /**
     * Maps 1 to "-1", 2 to "2" and 3 to "1"; any other id also gives "-1".
     */
    public static String roleIdToTag(int roleId) {
        if (roleId == 1) {
            return "-1";
        } else if (roleId == 2) {
            return "2";
        } else if (roleId == 3) {
            return "1";
        }
        return "-1";
    }

    public static RoleResultModel currentRole;
}
