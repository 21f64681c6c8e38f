/*
 * Settings screen with a titled top bar where tapping one of three rows sends a personal-info
 * download request through the routed service, each row with its own integer type.
 */
package com.veldato.maiduidui.activity;

import android.os.Bundle;
import android.view.View;

import app.navigation.MddRouter;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;

public class ChooseUserInfoDownloadActivity extends BaseActivity {
    /**
     * Type codes passed to submitUserInfoDownload. The service receives the integer value, not the
     * constant's name, so changing a value changes what is requested.
     */
    public static final int USER_MSG_DOWNLOAD_TYPE = 1;
    public static final int WATCH_HISTORY_DOWNLOAD_TYPE = 2;
    public static final int ACCOUNT_DOWNLOAD_TYPE = 0;
    public static final int SEARCH_HISTORY_DOWNLOAD_TYPE = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_user_info_download);

        initCommonTopBarView();
        setTopBarTitle(getString(R.string.settings_personal_info_download));

        findViewById(R.id.account_download_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row sends its fixed type on every tap; nothing here blocks repeated taps
                // from sending repeated requests.
                MddRouter.getService().submitUserInfoDownload(ACCOUNT_DOWNLOAD_TYPE);
            }
        });
        findViewById(R.id.userMsg_download_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MddRouter.getService().submitUserInfoDownload(USER_MSG_DOWNLOAD_TYPE);
            }
        });
        findViewById(R.id.watch_history_download_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MddRouter.getService().submitUserInfoDownload(WATCH_HISTORY_DOWNLOAD_TYPE);
            }
        });
    }
}
