/*
 * Shows a centered confirmation for a worn medal. bindView gives the content a white rounded
 * background, reads "type" and "url" from the arguments, and then render picks the background
 * image and icon view from the type. The window background is transparent, so only the rounded
 * content shows.
 */
package com.veldato.maiduidui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

public class MedalWearSuccessDialog extends BaseCenterDialog {

    private View layoutContent;
    private ImageView ivMedalBg;
    private ImageView ivMedalLive;
    private ImageView ivMedalCommunity;

    private int type;
    private String medalIconUrl;


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_medal_wear_success;
    }

    @Override
    public void bindView(View view) {
        layoutContent = view.findViewById(R.id.layout_content);
        DrawableUtils.applyBackground(layoutContent,
                DrawableUtils.roundedSolid(getContext(), Color.WHITE, DisplayUtils.dpToPx(getContext(), 2)));

        ivMedalBg = view.findViewById(R.id.iv_medal_bg);
        ivMedalLive = view.findViewById(R.id.iv_medal_live);
        ivMedalCommunity = view.findViewById(R.id.iv_medal_community);

        // The dialog must be created with an arguments Bundle. A missing "type" reads as 0, the
        // live medal, and a missing "url" gives a null icon URL.
        type = getArguments().getInt("type");
        medalIconUrl = getArguments().getString("url");
        render();
    }

    @Override
    public Drawable getWindowBg() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    private void render(){
        // Returns when the views are not bound yet, so render does nothing before bindView.
        if (ivMedalBg == null) return;

        // 0: live medal, 1: community medal
        if (type == 0){
            ivMedalBg.setVisibility(View.VISIBLE);
            ivMedalLive.setVisibility(View.VISIBLE);

            ivMedalBg.setImageResource(R.drawable.ic_medal_wear_bg_live);

            SvgaImageCache.getInstance().loadImageWithResId(getContext(), ivMedalLive, medalIconUrl, -1);
        }else if (type == 1){
            ivMedalBg.setVisibility(View.VISIBLE);
            ivMedalCommunity.setVisibility(View.VISIBLE);

            ivMedalBg.setImageResource(R.drawable.ic_medal_wear_sol);

            SvgaImageCache.getInstance().loadImageWithResId(getContext(), ivMedalCommunity, medalIconUrl, -1);
        }
    }

}
