/*
 * Binds system messages to list rows: the date, a title prefixed with a NEW icon when the status
 * is 0, a description, and a "go" button. The button either opens the message through JumpRouter
 * when a redirect type is set or, when content is present, forwards the tap to the row's own
 * click. The row click reads the position tag written during binding and passes it to the
 * RecyclerItemClickListener supplied by the caller. Both button and row clicks are reported to the
 * analytics helper.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.fragment.SystemMsgFragment;
import com.veldato.maiduidui.http.model.SystemMsgModel;

import adapterlog.RecyclerItemClickListener;

import dimen.DimenUtils;

import java.util.List;

import app.util5.DrawableUtils;

import app.common.JumpRouter;

import app.editor.PaddedImageSpan;

import org.jetbrains.annotations.NotNull;

public class SystemMsgAdapter extends BaseAdapter<SystemMsgModel> {

    private RecyclerItemClickListener onRecyclerItemClickListener;

    private Context context;

    public SystemMsgAdapter(Context context,List<SystemMsgModel> data) {
        super(R.layout.adapter_item_system_msg,data);
        this.context=context;
    }

    @Override
    public void convert(BaseHolder helper, SystemMsgModel item) {

        if(item==null)
            return;
        // The eight-digit colour string is parsed as alpha, red, green, blue, so an alpha of 0x30
        // (48 of 255, about 19%) gives a mostly transparent fill.
        DrawableUtils.applyBackground(
                helper.getView(R.id.tv_goto),
                DrawableUtils.strokedRoundedSolid(context,Color.parseColor("#30FFD45E"), 0, DimenUtils.dpToPx(context, 2))
        );
        // When the date is empty, the view's existing text is left untouched.
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            helper.setText(R.id.date_view, item.getCreateTime());
        }
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.getView(R.id.tv_top_vod_name).setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) helper.getView(R.id.tv_top_vod_name);
            textView.setVisibility(View.VISIBLE);
            // Status 0 gets the NEW icon prefix; any other status shows the plain title.
            if (item.getStatus() == 0) {
                //NEW图标显示
                textView.setText(getNewIconSpanString(item.getTitle()));
            } else {
                textView.setText(item.getTitle());
            }
        }
        // A redirect type of 0 hides the button; any other value shows it and wires it to
        // JumpRouter and the click log.
        if (item.getRedirectType() == 0) {
            helper.getView(R.id.tv_goto).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_goto).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_goto).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    //点击进行页面跳转
                    JumpRouter.openSystemMsg(context, item);
                    SystemMsgFragment.logSysMsgClick(context, item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }


        if (TextUtils.isEmpty(item.getDescript())) {
            helper.getView(R.id.description_view).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.description_view).setVisibility(View.VISIBLE);
            helper.setText(R.id.description_view, item.getDescript());

        }
        // This runs after the redirect branch, so when content is present the button is shown and
        // any redirect listener set above is replaced by one that forwards to the row click.
        if(!TextUtils.isEmpty(item.getContent())){
            helper.getView(R.id.tv_goto).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_goto).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    helper.itemView.callOnClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // The adapter position is stored as the row tag on every bind, since holders are reused;
        // onClickListener reads it back.
        helper.itemView.setTag(helper.getAdapterPosition());
        helper.itemView.setOnClickListener(onClickListener);

    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The unboxing cast relies on convert having stored an Integer tag before any click
            // can happen.
            int position=(int)v.getTag();
            // The listener is optional; without it the click is only reported to analytics.
            if(onRecyclerItemClickListener!=null?true:false)
                onRecyclerItemClickListener.onRecyclerItemClick(v,position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @NotNull
    private SpannableString getNewIconSpanString(String title) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_system_new_msg);
        // The icon is drawn at a third of its intrinsic size, so a 90×45 px drawable becomes
        // 30×15.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 3, drawable.getIntrinsicHeight() / 3);
        int marginRight = 1;
        PaddedImageSpan topicIcon = new PaddedImageSpan(drawable, marginRight);
        // Two spaces are prepended and the span covers only the first character, so the icon
        // replaces that space and the second space separates it from the title.
        title = "  " + title;
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(topicIcon, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }


    public void setOnRecyclerItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}
