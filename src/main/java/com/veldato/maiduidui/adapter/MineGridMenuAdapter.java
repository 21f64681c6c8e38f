/*
 * Shows a grid of menu entries and runs an entry's action when it is tapped; each entry is a
 * MenuItem2 built through chained setters. convert fills the title, icon and badge, then installs
 * a click handler. The handler throttles taps, reports the 1-based position to the item's
 * callback, and sends logged-out users to the subclass's goToLogin when the entry needs login;
 * otherwise it runs the action. createDiffCb returns a MenuDiffCallback that matches rows by key
 * and compares their contents with MenuItem2.equals.
 */
package com.veldato.maiduidui.adapter;

import ad.reward.PositionCallback;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import java.util.List;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;

public abstract class MineGridMenuAdapter extends BaseAdapter<MineGridMenuAdapter.MenuItem2> {
    public MineGridMenuAdapter(List<MineGridMenuAdapter.MenuItem2> data) {
        super(data);
    }
    /**
     * Called in place of the item's action when the entry needs login and no user is logged in.
     */
    public abstract void goToLogin();

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_mine_grid_menu;
    }

    private int getDp(View view, int value){
        return DisplayUtils.dpToPxCompat(view.getContext(), value);
    }

    @Override
    public void convert(BaseHolder holder, MenuItem2 item) {

        String title = item.getTitle();
        // A title longer than five characters is cut to five plus "...": "Settings" becomes
        // "Setti...".
        if(!TextUtils.isEmpty(title) && title.length() > 5){
            title = title.substring(0, 5) + "...";
        }
        holder.setText(R.id.tv_name, title);

        ListGifImageView iconView = (ListGifImageView) holder.getView(R.id.iv_icon);
        View iv_new_tag = holder.getView(R.id.iv_new_tag);
        TextView newTagTextView = holder.getView(R.id.new_msg_num_view);
        // A positive icon resource takes priority. Otherwise the subtitle is loaded as the icon's
        // URL behind a default drawable, so subtitle doubles as the image address.
        if(MenuItem2.getIconRes(item) > 0){
            iconView.setDefaultDrawable(null);
            iconView.setDefaultResId(MenuItem2.getIconRes(item));
        }else{
            iconView.setDefaultDrawable(PlaceholderDrawable2.createDefault(iconView.getContext()));
            iconView.loadUrl(MenuItem2.getSubtitle(item));
        }
        // A positive badge count shows the number and hides the new-tag view. The new-tag view can
        // show only when the count is zero or less.
        if(item.getBadgeCount() > 0){
            newTagTextView.setVisibility(View.VISIBLE);
            newTagTextView.setText(String.valueOf(item.getBadgeCount()));
            iv_new_tag.setVisibility(View.GONE);
        }else{
            iv_new_tag.setVisibility(MenuItem2.isShowNewTag(item) ? View.VISIBLE : View.GONE);
            newTagTextView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View viewClicked) {
                // Taps rejected by ClickThrottle still reach the analytics tracker, which is
                // called on every exit path of this handler.
                if (!ClickThrottle.isFastClickAllowed()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(viewClicked);
                    return;
                }
                if (item != null && item.getCallback() != null) {
                    // The callback gets the 1-based position (the third cell reports 3). It fires
                    // even when the login check below stops the action.
                    item.getCallback().onPositionChanged(holder.getAdapterPosition() + 1);
                }
                if (item != null) {
                    // The action runs only for entries that don't need login, or when a user is
                    // logged in. By that point, action must be non-null.
                    if (MenuItem2.isRequiresLogin(item) && !UserSession.isLoggedIn()) {
                        goToLogin();
                        SensorsDataAutoTrackHelper.trackViewOnClick(viewClicked);
                        return;
                    }
                    MenuItem2.getAction(item).run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(viewClicked);
            }
        });
    }


    /**
     * Pass the list currently shown as oldData and its replacement as newData.
     */
    public DiffUtil.Callback createDiffCb(List<MenuItem2> oldData, List<MenuItem2> newData) {
        return new MenuDiffCallback(oldData, newData);
    }

    public class MenuDiffCallback extends DiffUtil.Callback {
        public List<MenuItem2> oldList;
        public List<MenuItem2> newList;

        public MenuDiffCallback(List<MenuItem2> oldList, List<MenuItem2> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        /**
         * DiffUtil passes the old-list position first, so the parameter named newItemPosition
         * indexes oldList and oldItemPosition indexes newList. An out-of-range index returns false
         * instead of throwing. Rows match when their keys are equal, including when both keys are
         * null.
         */
        @Override
        public boolean areItemsTheSame(int newItemPosition, int oldItemPosition) {
            if (!NumberUtils2.isValidIndex(newItemPosition, oldList)) {
                return false;
            }

            if (!NumberUtils2.isValidIndex(oldItemPosition, newList)) {
                return false;
            }

            return TextUtils.equals(oldList.get(newItemPosition).getKey(), newList.get(oldItemPosition).getKey());
        }

        /**
         * Content equality uses MenuItem2.equals, so a cell is rebound when its title, icon,
         * subtitle, login flag, new-tag flag, badge count or key changes.
         */
        @Override
        public boolean areContentsTheSame(int newItemPosition, int oldItemPosition) {
            if (!NumberUtils2.isValidIndex(newItemPosition, oldList)) {
                return false;
            }

            if (!NumberUtils2.isValidIndex(oldItemPosition, newList)) {
                return false;
            }

            return oldList.get(newItemPosition).equals(newList.get(oldItemPosition));
        }

    }

    /**
     * Data holder for one menu cell. Its fields are public and its setters return this, so an
     * entry can be built in one chained expression.
     */
    public static class MenuItem2 {
        public Runnable action;
        public String title;
        public String subtitle;
        @DrawableRes
        public int iconRes;
        public PositionCallback callback;

        public boolean requiresLogin;// 需要登陆
        public boolean showNewTag;
        public int badgeCount = 0;
        public String key;

        /**
         * These static accessors mirror the getters and read the given item's fields directly; a
         * null item throws.
         */
        public static Runnable getAction(MenuItem2 item) {
            return item.action;
        }

        public static int getIconRes(MenuItem2 item) {
            return item.iconRes;
        }

        public static String getSubtitle(MenuItem2 item) {
            return item.subtitle;
        }

        public static PositionCallback getCallback(MenuItem2 item) {
            return item.callback;
        }

        public static String getTitle(MenuItem2 item) {
            return item.title;
        }

        public static boolean isRequiresLogin(MenuItem2 item) {
            return item.requiresLogin;
        }

        public static boolean isShowNewTag(MenuItem2 item) {
            return item.showNewTag;
        }

        public static int getBadgeCount(MenuItem2 item) {
            return item.badgeCount;
        }

        public PositionCallback getCallback() {
            return callback;
        }

        public String getTitle() {
            return title;
        }

        public int getBadgeCount() {
            return badgeCount;
        }

        public String getKey() {
            return key;
        }

        public MenuItem2 setAction(Runnable action) {
            this.action = action;
            return this;
        }

        public MenuItem2 setIconRes(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public MenuItem2 setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public MenuItem2 setCallback(PositionCallback callback) {
            this.callback = callback;
            return this;
        }

        public MenuItem2 setTitle(String title) {
            this.title = title;
            return this;
        }

        public MenuItem2 setRequiresLogin(boolean requiresLogin) {
            this.requiresLogin = requiresLogin;
            return this;
        }

        public MenuItem2 setShowNewTag(boolean showNewTag) {
            this.showNewTag = showNewTag;
            return this;
        }

        public MenuItem2 setBadgeCount(int badgeCount) {
            this.badgeCount = badgeCount;
            return this;
        }

        public MenuItem2 setKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * Compares every displayed field plus key, but not action or callback. Two entries that
         * look the same but do different things therefore count as equal to the diff.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj == this) {
                return true;
            }

            if (obj == null) {
                return false;
            }

            if (!(obj instanceof MenuItem2)) {
                return false;
            }

            MenuItem2 other = (MenuItem2) obj;
            if (!TextUtils.equals(other.title, this.title)) {
                return false;
            }

            if (other.iconRes != this.iconRes) {
                return false;
            }

            if (!TextUtils.equals(other.subtitle, this.subtitle)) {
                return false;
            }

            if (other.requiresLogin != this.requiresLogin) {
                return false;
            }

            if (other.showNewTag != this.showNewTag) {
                return false;
            }

            if (other.badgeCount != this.badgeCount) {
                return false;
            }

            if (!TextUtils.equals(other.key, this.key)) {
                return false;
            }

            return true;
        }
    }
}
