/*
 * Customizes a StateAdapter's page for a few states by choosing an icon and tip before the base
 * binding runs. createView swaps in its own empty-page layout for NO_DATA_CODE. For any view whose
 * top_guide_line has ConstraintLayout params, it also sets that guideline to 15 percent.
 */
package app.ui2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldato.maiduidui.R;

import ui.state.StateAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StateDefaultView extends StateAdapter {

    /**
     * Extra state, outside the codes 2 and 4, that gets its own layout and is bound directly in
     * onBindView.
     */
    public static final int NO_DATA_CODE = -10;

    @Override
    public void onBindView(@Nullable View view, int state) {
        // 2: 网络错误，4: 无数据
        switch (state) {
            case 2:
                // With no view or no context, the tip is set to null.
                setTipText(view != null && view.getContext() != null ? view.getContext().getString(R.string.mdd_network_error_tips) : null);
                break;
            case 4:
                setIconRes(R.drawable.icon_state_no_data_new_9);
                setTipText("这里一片空白");
                break;
            case NO_DATA_CODE:
                setIconRes(R.drawable.icon_state_no_data_new_10);
                setTipText("该账号已注销，主页无法访问");
                break;
            default:
                break;
        }
        // Only this state writes the icon and text into the views here, because its layout comes
        // from createView; -1 from getIconRes means no icon, and an empty tip leaves the text view
        // unchanged.
        if (state == NO_DATA_CODE){
            ImageView imageView = null;
            if (view != null) {
                imageView = view.findViewById(R.id.iv_icon);
            }
            if (getIconRes() != -1){
                if (imageView != null) {
                    imageView.setImageResource(getIconRes());
                }
            }
            TextView tvTips = null;
            if (view != null) {
                tvTips = view.findViewById(R.id.tv_tips);
            }
            if (!TextUtils.isEmpty(getTipText()) && tvTips != null){
                tvTips.setText(getTipText());
            }
        }

        // The base binding runs last, for every state, after the icon and tip are chosen.
        super.onBindView(view, state);
    }

    @NotNull
    public static final Companion Companion = new Companion();

    @Override
    @Nullable
    public View createView(@Nullable Context context, @Nullable ViewGroup parent, int state) {
        // The base view is built first even for NO_DATA_CODE and then replaced by the inflated
        // empty-page layout.
        View mView = super.createView(context, parent, state);

       if (state == NO_DATA_CODE){
           mView = LayoutInflater.from(context).inflate(R.layout.view_state_default_page_data_empty, parent, false);
       }

        View top_guide_line;
        if (mView != null) {
            top_guide_line = mView.findViewById(R.id.top_guide_line);
        } else {
            top_guide_line = null;
        }
        ViewGroup.LayoutParams layoutParams;
        ConstraintLayout.LayoutParams constraintLayout;
        if (top_guide_line != null) {
            layoutParams = top_guide_line.getLayoutParams();
        } else {
            layoutParams = null;
        }
        // The guideline change applies only when the layout params are ConstraintLayout params;
        // any missing step leaves the view as built.
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            constraintLayout = (ConstraintLayout.LayoutParams) layoutParams;
        } else {
            constraintLayout = null;
        }
        if (constraintLayout != null) {
            constraintLayout.guidePercent = 0.15f;
        }
        return mView;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
