/*
 * Web tab fragment for the video play screen that stores an ad model for the WebTabController
 * interface and reports whether scrolling is consecutive, judged by the host's head view and the
 * web view. Instances come from the shared Companion with the page URL as arguments. Initial
 * loading is left to the base class's toInitData, and the fragment answers false to both the
 * login-state check and the mall-tab check.
 */
package com.veldato.maiduidui.fragment;

import androidx.fragment.app.FragmentActivity;

import ad.reward.WebTabController;

import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.common.view.PullRefreshNestX5WebView;
import com.veldato.maiduidui.http.model.VodWebTabAdModel;
import com.veldato.maiduidui.view.VideoPlayHeadView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VodWebFragment extends WebBaseTabFragment implements WebTabController {

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Both accessor pairs, getMWebTabAdModel/setMWebTabAdModel and
     * getWebTabAdModel/setWebTabAdModel, read and write this field, so each pair sees the other's
     * writes.
     */
    @Nullable
    private VodWebTabAdModel mWebTabAdModel;

    /**
     * Returns false when detached, when the host is not a VideoPlayActivity, or when headLayout is
     * null; in every other case the head view decides.
     */
    private final boolean isHeadExpend() {
        FragmentActivity mActivity = getActivity();
        if (mActivity == null) return false;
        if (!(mActivity instanceof VideoPlayActivity)) return false;
        VideoPlayHeadView headView = ((VideoPlayActivity) mActivity).headLayout;
        if (headView == null) return false;
        return headView.isLayoutExpanded();
    }

    @Override
    public boolean isConsecutiveStatusImpl() {
        // An expanded head always counts as consecutive; otherwise the web view decides
        if (isHeadExpend()) return true;
        PullRefreshNestX5WebView webView = getWebView();
        // A missing web view also counts as consecutive, for example before it exists; otherwise
        // its over-scroll state decides.
        return webView == null || webView.isOverScrolled();
    }

    public static final class Companion {

        public Companion() {
        }

        @NotNull
        public final VodWebFragment newInstance(@NotNull String mUrl) {
            VodWebFragment vodWebFragment = new VodWebFragment();
            // The second argument of buildArguments gets its default, null, so only the URL is
            // passed.
            vodWebFragment.setArguments(WebBaseTabFragment.UrlArgsFactory.buildArguments(
                    mUrl, null));
            return vodWebFragment;
        }
    }

    @Nullable
    public final VodWebTabAdModel getMWebTabAdModel() {
        return mWebTabAdModel;
    }

    public final void setMWebTabAdModel(@Nullable VodWebTabAdModel mWebTabAdModel) {
        this.mWebTabAdModel = mWebTabAdModel;
    }

    @Override // ad.reward.WebTabController
    @Nullable
    public VodWebTabAdModel getWebTabAdModel() {
        return mWebTabAdModel;
    }

    @Override // ad.reward.WebTabController
    public void setWebTabAdModel(@Nullable VodWebTabAdModel vodWebTabAdModel) {
        mWebTabAdModel = vodWebTabAdModel;
    }

    @Override
    public boolean wantToInitData() {
        // Passes on the base class's toInitData result unchanged.
        return toInitData();
    }

    @Override
    public boolean isNeedCheckLoginState() {
        return false;
    }

    @Override
    public boolean isYouZanMallTab() {
        return false;
    }
}
