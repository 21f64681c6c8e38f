package app.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.image.placeholder.Toaster;
import app.network.Resource;
import app.repository.MiscApiRepository;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.SchemeWhiteListModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The white list of outside schemes (other apps) that the app may open. The list comes from
 * api/schemeUrl/whiteList when the registry is first used; a url is allowed when it starts with
 * one of the listed values.
 */
public class SchemeRegistry {

    private static volatile SchemeRegistry instance;

    private final List<SchemeWhiteListModel> whiteList = new ArrayList<>();

    private final Observer<Resource<List<SchemeWhiteListModel>>> whiteListObserver = resource -> {
        if (resource.status == Status.SUCCESS && resource.data != null) {
            synchronized (whiteList) {
                whiteList.clear();
                whiteList.addAll(resource.data);
            }
        }
    };

    private SchemeRegistry() {
        // LiveData.observeForever must be called on the main thread.
        new Handler(Looper.getMainLooper()).post(() ->
                new MiscApiRepository().fetchSchemeWhiteList(new NoneParam()).observeForever(whiteListObserver));
    }

    public static SchemeRegistry getInstance() {
        if (instance == null) {
            synchronized (SchemeRegistry.class) {
                if (instance == null) {
                    instance = new SchemeRegistry();
                }
            }
        }
        return instance;
    }

    /** The white list entry that the url starts with, or null. */
    public SchemeWhiteListModel getWhiteListModel(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        synchronized (whiteList) {
            for (SchemeWhiteListModel model : whiteList) {
                if (model != null && !TextUtils.isEmpty(model.getValue()) && url.startsWith(model.getValue())) {
                    return model;
                }
            }
        }
        return null;
    }

    /** Opens the url in the app that handles it; a toast says so when no app does. */
    public void openScheme(Context context, String url, SchemeWhiteListModel model) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toaster.showShortRes(context, R.string.link_can_not_open);
        }
    }
}
