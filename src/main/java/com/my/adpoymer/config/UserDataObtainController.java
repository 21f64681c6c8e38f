/*
 * Answers the KS ad SDK's privacy questions by overriding KsCustomController. Location, phone
 * state, installed apps, network state and storage each map to a MyCustomControl flag, read anew
 * on every call. MAC address and OAID keep the base class defaults. A holder class supplies the
 * single instance, and setmContext makes sure MyCustomControl exists before the SDK reads those
 * flags.
 */
package com.my.adpoymer.config;

import android.content.Context;

import com.kwad.sdk.api.KsCustomController;
import com.my.adpoymer.manager.MyCustomControl;

public class UserDataObtainController extends KsCustomController {
    private UserDataObtainController(){

    }

    public static UserDataObtainController getInstance(){
        return Holder.sInstance;
    }
    public static class Holder{
        private static UserDataObtainController sInstance = new UserDataObtainController();

        private Holder(){

        }
    }
    /**
     * 是否允许SDK主动使用地理位置信息
     * true可以获取，false禁止获取。
     */
    @Override
    public boolean canReadLocation() {
        return MyCustomControl.getInstance().isCanUseLocation();
    }

    /**
     * 是否允许SDK主动使用手机硬件参数，如：imei
     *
     * @return true可以使用， false禁止使用
     */
    @Override
    public boolean canUsePhoneState() {
        return MyCustomControl.getInstance().isCanUsePhoneState();
    }

    /**
     * 是否允许SDK扫描手机上安装的APP列表
     *
     * @return true可以使用， false禁止使用
     */
    @Override
    public boolean canReadInstalledPackages() {
        return MyCustomControl.getInstance().isCanUseApplist();
    }

    /**
     * 是否允许SDK使用WIFI ble蓝牙的连接状态
     *
     * @return true可以使用， false禁止使用
     */
    @Override
    public boolean canUseNetworkState() {
        // Network and Bluetooth state are both governed by the Wi-Fi flag.
        return MyCustomControl.getInstance().isCanUseWifiState();
    }

    /**
     * 是否允许SDK使用WRITE_EXTERNAL_SAVE权限，影响图片素材的存储和缓存
     *
     * @return true可以使用， false禁止使用
     */
    @Override
    public boolean canUseStoragePermission() {
        return MyCustomControl.getInstance().isCanUseWriteExternal();
    }

    /**
     * 是否允许SDK获取MAC地址
     *
     * @return true, 允许
     */
    @Override
    public boolean canUseMacAddress() {
        // Not tied to any MyCustomControl flag, so the base class's default answer applies.
        return super.canUseMacAddress();
    }

    /**
     * 是否允许SDK获取OAID信息
     *
     * @return true, 允许
     */
    @Override
    public boolean canUseOaid() {
        return super.canUseOaid();
    }

    /**
     * Builds MyCustomControl only when it has no context yet, so an existing configuration is
     * never replaced and the argument is ignored in that case.
     */
    public UserDataObtainController setmContext(Context context){
        if (MyCustomControl.getInstance().getContext()==null){
            new MyCustomControl.Builder(context).build();

        }
        return this;
    }

}
