/*
 * Gives the QM ad SDK its privacy switches by overriding QMCustomControl. Each hook reads the
 * matching flag from the MyCustomControl singleton at the moment the SDK asks, so flag changes
 * take effect on the next query. A single instance comes from a holder class.
 */
package com.my.adpoymer.config;

import android.content.Context;

import com.my.adpoymer.manager.MyCustomControl;
import com.qumeng.advlib.core.QMCustomControl;

public class QmDataObtainController extends QMCustomControl {
    private Context mContext;
    private QmDataObtainController(){

    }

    public static QmDataObtainController getInstance(){
        // The holder class is initialised on its first use, so the instance is created on the
        // first call, and JVM class initialisation makes that creation happen once.
        return QmDataObtainController.Holder.sInstance;
    }
    public static class Holder{
        private static QmDataObtainController sInstance = new QmDataObtainController();

        private Holder(){

        }
    }


    /**
     * Returns this so it can be chained after getInstance().
     */
    public QmDataObtainController setmContext(Context context){
        this.mContext=context;
        return this;
    }

    /**
     * if true, sdk will read AppList
     */
    @Override
    public boolean isCanUseAppList() {
        return MyCustomControl.getInstance().isCanUseApplist();
    }

    /**
     * 是否允许SDK获取device id
     * @return true可以获取，false禁止获取。
     */
    @Override
    public boolean isCanUsePhoneState() {
        return MyCustomControl.getInstance().isCanUsePhoneState();
    }

    /**
     * if true, sdk will read AndroidID
     */
    @Override
    public boolean isCanUseAndroidId() {
        return MyCustomControl.getInstance().isCanUseAndroidId();
    }
}
