// Stand-in for the ad SDK's report task (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): the SDK's report, error and offline uploads go to
// its server; the stand-in has no server and no stored reports, so running one only logs it.
package com.my.adpoymer.service;

import android.content.Context;

import com.my.adpoymer.util.LogUtil;

public class ConcreteTask implements Runnable {
    private final String name;
    private final Context context;

    public ConcreteTask(String name, Context context) {
        this.name = name;
        this.context = context;
    }

    @Override
    public void run() {
        LogUtil.i("task " + name + ": nothing to upload");
    }
}
