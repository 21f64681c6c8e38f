/*
 * Renders one bitrate option row: bind shows the rate title, adds a login tag when the option
 * needs login and no user is logged in, and applies the selected or unselected style.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.live.MddLiveBitrateBean;
import com.veldato.maiduidui.util.UserSession;

import app.util5.DisplayUtils;

public class MultiBitrateLiveOptionItemView extends RelativeLayout {

    public TextView loginTag;
    public TextView itemText;

    public View selectedBg;

    public MultiBitrateLiveOptionItemView(@NonNull Context context) {
        super( context);
        initView();
    }

    public MultiBitrateLiveOptionItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super( context, attrs );
        initView();
    }

    public MultiBitrateLiveOptionItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
        initView();
    }

    public final void initView() {
        LayoutInflater.from( getContext()).inflate( R.layout.layout_multi_bitrate_live_option_item,
                this, true);
        // Every instance takes the same id, R.id.rlOptionItem.
        setId( R.id.rlOptionItem );
        // Clipping is off so child views may draw beyond the row's padding and bounds.
        setClipToPadding( false );
        setClipChildren( false );
        selectedBg = findViewById( R.id.imgSelectedBg );
        itemText = findViewById( R.id.tvItem );
        loginTag = findViewById( R.id.tvLoginTag );
    }

    /**
     * model and its rate setting model must be non-null. Login state is read on each bind, so the
     * tag changes only when bind runs again.
     */
    public void bind(boolean isSelected, MddLiveBitrateBean model) {

        itemText.setText( model.getRateSettingModel().getRateTitle());

        if (model.isNeedLogin() && !UserSession.isLoggedIn()) {
            loginTag.setVisibility( VISIBLE );
        } else {
            loginTag.setVisibility( View.GONE );
        }
        if (isSelected) {
            // 选中状态
            showSelected();
        } else {
            // 非选中状态
            showUnselected();

        }

    }

    /**
     * Hides the highlight and switches to the light text colour.
     */
    public final void showUnselected() {
        selectedBg.setVisibility( GONE );
        itemText.setTextColor( Color.parseColor("#E5E9F1"));
    }

    public final void showSelected() {
        // In portrait, the highlight background stays hidden and only the blue text marks the
        // selection; landscape shows both.
        if (DisplayUtils.isPortrait( getContext())) {
            selectedBg.setVisibility( GONE );
        } else {
            selectedBg.setVisibility( VISIBLE );
        }
        itemText.setTextColor(Color.parseColor("#00A9FF"));
    }
}
