/*
 * Binds each MemberProfile to an item_live_client row with an avatar, a top-three rank badge, a
 * formatted value count in a bordered box, and a noble medal shown as either an SVGA animation or
 * a still image. convert stores the row position and member as tags on the avatar, and onClick
 * reads them back to pick the OnItemActionListener callback: rows without a position tag report a
 * manager click, and other rows report a user click unless the member is rank-hidden. Two cache
 * tags on the medal view record its SVGA URL, and the attach and detach hooks use them to reload
 * or release the medal as rows scroll. DiffCallback compares rows by member uuid.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;

import ad.shortvideo.pendant.MemberProfile;

import app.common.LiveSessionManager;

import app.util5.DrawableUtils;
import app.util5.Logger2;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

import java.util.List;

public class LiveRoomClientAdapter extends BaseAdapter<MemberProfile> implements View.OnClickListener {
    private OnItemActionListener listener;
    /**
     * Set by onClick to the adapter position stored on the tapped avatar, even when the member is
     * rank-hidden. It stays -1 until a member avatar is first tapped.
     */
    public int clickIndex = -1;
    private final String TAG = LiveRoomClientAdapter.class.getSimpleName();
    private Context context;

    //管理员
    private View.OnClickListener clickManagerListener = new View.OnClickListener() {
        // Used as the avatar listener for disabled rows. It forwards to onManagerClick only when a
        // listener has been set, and records the click for analytics either way.
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            Logger2.log("管理员按钮点击了 : " + System.currentTimeMillis());
            if (listener != null) {
                listener.onManagerClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    public int valueColor = Color.parseColor("#FF444444");
    /**
     * Indexed by adapter position in changeTextStyle: row 0 uses the first color, row 1 the second
     * and row 2 the third. valueColor fills the box behind the value text, and defBorderColor is
     * the border for every later row.
     */
    public int[] borderColors = {
        Color.parseColor("#FFFFDD00"),
        Color.parseColor("#FFD4D4D4"),
        Color.parseColor("#FFF8A86E")
    };
    public int defBorderColor = Color.parseColor("#FF444444");

    /**
     * The context is kept because changeTextStyle and the image loads in convert both need it.
     */
    public LiveRoomClientAdapter(Context context, List<MemberProfile> data) {
        super(data);
        this.context = context;
    }

    @Override
    public void createBaseHolder(BaseHolder baseViewHolder, ViewGroup parent, int viewType) {
        super.createBaseHolder(baseViewHolder, parent, viewType);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_live_client;
    }


    /**
     * Rows are styled in a fixed order. The value box colors come first, then the rank badge, then
     * either the value count or the medal. A rank-hidden member then overrides the medal state,
     * and the avatar and its click target are set last. Each branch sets visibility and tags
     * explicitly because recycled views keep whatever state a previous member left.
     */
    @Override
    public void convert(BaseHolder helper, MemberProfile member){
        ImageView imgUserHead = helper.getView(R.id.headImage);//头像
        ImageView imgTopHeadLevel = helper.getView(R.id.imgTopHeadLevel);//头像排名
        //贵族
        TextView textUserValueCount = helper.getView(R.id.text_user_value_count);
        SVGAImageView svgaUserNobleEnter = helper.getView(R.id.img_user_noble_icon);
        View layoutUserValueCount = helper.getView(R.id.layout_user_value_count);
        //设置文字和边框颜色
        changeTextStyle(helper.getAdapterPosition(), layoutUserValueCount, textUserValueCount);

        String url = member.getNobleMedalUrl();//图标的地址
        // Decides whether a member with no positive sortIndex gets a medal at all.
        boolean manyNoble = member.hasNoble();

        if (member.isEnabled()) {
            Logger2.log("加载用户贵族svga:" + helper.getAdapterPosition());
            // The badge follows the adapter position, not the sortIndex value. For example, a
            // member with a positive sortIndex in row 1 shows ic_live_silver, while the same
            // member in row 3 shows no badge. In replay mode the badge is always hidden.
            if (member.getSortIndex() > 0 && !LiveSessionManager.getInstance().isReplay()) {
                if(helper.getAdapterPosition() == 0){
                    imgTopHeadLevel.setVisibility(View.VISIBLE);
                    imgTopHeadLevel.setImageResource(R.drawable.ic_live_gold);
                }else if(helper.getAdapterPosition() == 1){
                    imgTopHeadLevel.setVisibility(View.VISIBLE);
                    imgTopHeadLevel.setImageResource(R.drawable.ic_live_silver);
                }else if(helper.getAdapterPosition() == 2){
                    imgTopHeadLevel.setVisibility(View.VISIBLE);
                    imgTopHeadLevel.setImageResource(R.drawable.ic_live_copper);
                }else {
                    imgTopHeadLevel.setVisibility(View.GONE);
                }
            } else {
                imgTopHeadLevel.setVisibility(View.GONE);
            }
            //加载我的贵族svga
            if (member.getSortIndex() > 0 && !LiveSessionManager.getInstance().isReplay()) {
                //释放
                svgaUserNobleEnter.setTag(R.id.tag_chat_svga_cache, null);
                // Clearing both cache tags makes hasShowSVGAAnim return false on the next bind. It
                // also makes the attach and detach hooks skip this view, so a medal left over from
                // a recycled row is not restarted.
                svgaUserNobleEnter.setTag(R.id.tag_img_cache, null);
                svgaUserNobleEnter.D(true);
                svgaUserNobleEnter.setVisibility(View.GONE);

                textUserValueCount.setVisibility(View.VISIBLE);
                layoutUserValueCount.setVisibility(View.VISIBLE);
                // The value box and the medal never show together. A positive sortIndex shows the
                // formatted count, and otherwise the medal branch below runs.
                textUserValueCount.setText(NumberUtils2.formatCountK(member.getSortIndex()));
            } else {
                textUserValueCount.setVisibility(View.GONE);
                layoutUserValueCount.setVisibility(View.GONE);

                if (manyNoble && !LiveSessionManager.getInstance().isReplay()) {//可见
                    svgaUserNobleEnter.setVisibility(View.VISIBLE);
                    // Only a URL ending in ".svga" takes the looping animation path. Any other
                    // URL, including null or empty, is loaded as a still image with ic_noble_def
                    // as the placeholder.
                    if (isSvgaUrl(url)) {
                        //编码缓存判断
                        if (!hasShowSVGAAnim(svgaUserNobleEnter, url)) {
                            // The URL tag is written before loading starts, so
                            // onViewAttachedToWindow can reload the same animation when the row
                            // scrolls back into view.
                            svgaUserNobleEnter.setTag(R.id.tag_chat_svga_cache, url);//先设置
                            //动画
                            SvgaImageCache.getInstance().loadSvgaLoopRes(context, svgaUserNobleEnter, url, R.drawable.ic_noble_def);
                            Logger2.logTag(TAG, "开始刷新svga : " + url);
                        } else {
                            Logger2.logTag(TAG, "不刷新svga : " + url);
                        }
                    } else {
                        svgaUserNobleEnter.D(true);//取消svga动画
                        // Clearing the tags keeps the attach hook from treating this still image
                        // as an SVGA to reload.
                        svgaUserNobleEnter.setTag(R.id.tag_chat_svga_cache, null);//先置空
                        svgaUserNobleEnter.setTag(R.id.tag_img_cache, null);//先置空
                        //普通图
                        SvgaImageCache.getInstance().loadImageWithPlaceholderRes(context, svgaUserNobleEnter, url, R.drawable.ic_noble_def);

                    }
                } else {//不可见
                    svgaUserNobleEnter.D(true);
                    svgaUserNobleEnter.setVisibility(View.GONE);
                    svgaUserNobleEnter.setTag(R.id.tag_chat_svga_cache, null);//先置空
                    svgaUserNobleEnter.setTag(R.id.tag_img_cache, null);//先置空
                }
            }

            //排行榜隐藏
            if (member.isRankHidden()) {
                // This check runs after the medal branch, so it overrides any medal loaded above.
                // The avatar then comes from getHeadImageUrl with ic_private_logo as its
                // placeholder, while visible members use getMemberInfo().getHeadimgurl().
                svgaUserNobleEnter.setVisibility(View.GONE);
                svgaUserNobleEnter.setTag(R.id.tag_chat_svga_cache, null);//先置空
                svgaUserNobleEnter.setTag(R.id.tag_img_cache, null);//先置空
                svgaUserNobleEnter.D(true);
                svgaUserNobleEnter.setVisibility(View.GONE);
                //显示隐私用户头像
                SvgaImageCache.getInstance().loadImageWithPlaceholderRes(context, imgUserHead, member.getHeadImageUrl(), R.drawable.ic_private_logo);
            } else {
                SvgaImageCache.getInstance().loadDefaultLogo(context, imgUserHead, member.getMemberInfo().getHeadimgurl());
            }

            // onClick depends on these two tags. The position is captured at bind time and becomes
            // clickIndex when the avatar is tapped.
            imgUserHead.setTag(R.id.tag_first, helper.getAdapterPosition());
            imgUserHead.setTag(R.id.tag_data, member);
            //点击事件
            imgUserHead.setOnClickListener(this);
        } else {
            // A disabled member is drawn as the manager entry, with a fixed icon and no badge,
            // count or medal.
            svgaUserNobleEnter.setTag(R.id.tag_chat_svga_cache, null);//先置空
            svgaUserNobleEnter.setTag(R.id.tag_img_cache, null);//先置空
            svgaUserNobleEnter.D(true);
            svgaUserNobleEnter.setVisibility(View.GONE);
            imgUserHead.setImageResource(R.drawable.ic_live_manager_user);
            //不显示第几 --- 礼物数值
            imgTopHeadLevel.setVisibility(View.GONE);
            textUserValueCount.setVisibility(View.GONE);
            layoutUserValueCount.setVisibility(View.GONE);

            // The position tag is nulled so that onClick also takes the manager path if this view
            // is later bound to the adapter itself as listener.
            imgUserHead.setTag(R.id.tag_first, null);
            imgUserHead.setTag(R.id.tag_data, null);
            //点击事件
            imgUserHead.setOnClickListener(clickManagerListener);
        }
    }


    /**
     * Receives clicks from avatars: disabled rows go to onManagerClick, and enabled members who
     * are not rank-hidden go to onUserClick.
     */
    public interface OnItemActionListener {
        //Manager按钮
        void onManagerClick();

        //用户头像
        void onUserClick(MemberProfile member);
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Dispatches on the tags set in convert. A null position tag means a manager click, and
     * otherwise the stored member is reported. Analytics tracking runs on every exit path.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Object o = v.getTag(R.id.tag_first);
        if (o == null) {
            if (listener != null) {
                listener.onManagerClick();//点击事件
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The tag holds the Integer position boxed in convert.
        clickIndex = (int)o;
        MemberProfile member = (MemberProfile) v.getTag(R.id.tag_data);

        // A rank-hidden member is not reported to the listener, but clickIndex has already been
        // updated above.
        if (member.isRankHidden()) {
            //不可点击
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (listener != null) {
            listener.onUserClick(member);//点击事件
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Builds the callback used when swapping in new data. The lists are held by reference, so the
     * caller should not change them while the diff is computed.
     */
    public DiffUtil.Callback createDiffCb(List<MemberProfile> oldData, List<MemberProfile> newData) {
        return new DiffCallback(oldData, newData);
    }

    public class DiffCallback extends DiffUtil.Callback {
        public List<MemberProfile> oldList;
        public List<MemberProfile> newList;

        public DiffCallback(List<MemberProfile> oldList, List<MemberProfile> newList) {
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

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Every old and new pair counts as the same item, so whether a row changes rests
            // entirely on the uuid check in areContentsTheSame.
            return true;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // An index outside either list is reported as changed instead of throwing.
            if (!NumberUtils2.isValidIndex(oldItemPosition, oldList)) return false;
            if (!NumberUtils2.isValidIndex(newItemPosition, newList)) return false;
            return TextUtils.equals(oldList.get(oldItemPosition).getMemberUuid(), newList.get(newItemPosition).getMemberUuid());
        }
    }

    //改变文字和边框颜色
    private void changeTextStyle(int position, View layout, TextView textView) {
        // Positions 0 to 2 use the matching borderColors entry for both the border and the text.
        // Later rows get the default border and white text. For example, position 2 gets #FFF8A86E
        // for both.
        int borderColor = defBorderColor;
        //圆环色修改
        if (position <= 2) {
            borderColor = borderColors[position];
            textView.setTextColor(borderColor);
        } else {
            textView.setTextColor(Color.WHITE);
        }
        Drawable drawable = DrawableUtils.strokedRoundedColored(context,
            valueColor, borderColor, 0.5f, 10f);
        DrawableUtils.applyBackground(layout, drawable);
    }

    //svga是否显示更新
    private boolean hasShowSVGAAnim(SVGAImageView svgaImageView, String url) {
        // Returns true only when both cache tags are non-null, both equal url, and
        // svgaImageView.o() is true. A false result makes convert reload the animation.
        if (svgaImageView == null) return false;
        if (svgaImageView.getTag(R.id.tag_chat_svga_cache) == null) return false;
        if (svgaImageView.getTag(R.id.tag_img_cache) == null) return false;

        if (!svgaImageView.o()) return false;
        String tagUrl = (String)svgaImageView.getTag(R.id.tag_chat_svga_cache);
        String imgUrl = (String)svgaImageView.getTag(R.id.tag_img_cache);
        return TextUtils.equals(url, tagUrl) && TextUtils.equals(url, imgUrl);
    }

    //当前imageview地址与要更新的地址是否相同
    private boolean isSameCacheUrl(ImageView imgView, String url) {
        // A missing tag counts as a different URL.
        Object oUrl = imgView.getTag(R.id.tag_img_cache);
        if (oUrl == null) return false;
        String viewUrl = (String)oUrl;
        return TextUtils.equals(url, viewUrl);
    }


    //判断是否svga图标
    private boolean isSvgaUrl(String url) {
        // The suffix check is case-sensitive, so "a.SVGA" is treated as a still image.
        if (TextUtils.isEmpty(url)) return false;
        if (url.endsWith(".svga")) return true;
        return false;
    }

    /**
     * Only views whose medal URL tag is set are reloaded here. Still images, hidden medals and
     * manager rows are skipped.
     */
    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        Logger2.log("加载用户贵族svga: 恢复svga动画");
        if (holder == null) return;
        SVGAImageView svgaImageView = holder.getView(R.id.img_user_noble_icon);
        if (svgaImageView == null) return;
        if (svgaImageView.getTag(R.id.tag_chat_svga_cache) == null) return;
        Object obj = svgaImageView.getTag(R.id.tag_chat_svga_cache);
        String url = (String)obj;
        SvgaImageCache.getInstance().loadSvgaDefault(svgaImageView.getContext(), svgaImageView, url);
    }

    //划出屏幕释放
    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        // The URL tag is left in place so that onViewAttachedToWindow can restart the medal later.
        // Only the drawable is cleared.
        super.onViewDetachedFromWindow(holder);
        Logger2.log("加载用户贵族svga: 停止svga动画");
        if (holder == null) return;

        SVGAImageView svgaImageView = holder.getView(R.id.img_user_noble_icon);
        if (svgaImageView == null) return;

        Object obj = svgaImageView.getTag(R.id.tag_chat_svga_cache);
        if (obj == null) return;
        svgaImageView.D(true);
        svgaImageView.setImageDrawable(null);
    }

}
