/*
 * Groups constant keys and two int action codes in a nested interface: 1 for posting and 2 for
 * commenting.
 */
package com.veldato.maiduidui.libs.repository.model.interfaces;

public interface IVideo {

    /**
     * iVideo 跳转的参数
     */
    interface IVIDEO_AUTO{

        //iVideo跳转参数
        String IVIDEO_AUTO_DATA = "ivideo_auto_data";
        String OPEN_UUID = "open_uuid";
        //点击发聊
        int IVIDEO_AUTO_POST = 1;
        //点击秀评论
        int IVIDEO_AUTO_COMMENT = 2;

        String CURRENT_UUID = "current_uuid";


    }

}
