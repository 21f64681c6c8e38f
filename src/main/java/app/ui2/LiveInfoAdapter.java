/*
 * Builds the live room information list from a flat list of LiveInfoItem rows, each tagged with
 * one of five view types. getView reads a row's type and sends it to one bind method. That method
 * inflates its own layout on first use, caches the child views by id in a ViewHolderCache tag,
 * applies the shared card style and fills the row. Because getViewTypeCount reports five types,
 * the list widget hands a bind method only recycled views of its own type. The head row's expand
 * state lives in one SparseBooleanArray keyed by position, and the horizontal row nests a
 * RecyclerView with a DramaAdapter.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.ExpandableTextView;
import com.veldato.maiduidui.http.model.GetAnnouncementModel;
import com.veldato.maiduidui.http.model.GetRoomInfoModel;
import com.veldato.maiduidui.http.model.LiveNoticeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util5.SvgaImageCache;
import app.util5.DrawableUtils;

/**
 * 说明：直播间信息
 */
public class LiveInfoAdapter extends BaseAdapter {
    // 主播信息头部
    public static final int TYPE_HEAD = 0;
    // 公告或通知文字
    public static final int TYPE_ITEM = 2;
    // 公告内容，item带图片
    public static final int TYPE_PHOTO = 3;
    // 剧集，item带水平滚动
    public static final int TYPE_HORIZONTAL = 1;
    // 公告内容，item为空
    public static final int TYPE_EMPTY = 4;

    /**
     * The constructor keeps the caller's list itself, not a copy, so the caller's later changes
     * show after notifyDataSetChanged.
     */
    public List<LiveInfoItem> items;
    public final LayoutInflater inflater;
    /**
     * Shared by every head row and handed to bindState together with the row position.
     */
    public final SparseBooleanArray expandedStates;
    public Context context;

    /**
     * Each bind fills a new list for its horizontal row, then hands it to a new DramaAdapter.
     * The field keeps the list of the last bound row.
     */
    public List<GetRoomInfoModel.DramaListBean> dramaList = new ArrayList<>();
    /**
     * Both this field and layoutManager are replaced on every horizontal bind and hold only the
     * last row's objects.
     */
    public DramaAdapter horizontalAdapter;
    public LinearLayoutManager layoutManager;

    public LiveInfoAdapter(Context context, List<LiveInfoItem> items) {
        super();

        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.expandedStates = new SparseBooleanArray();
    }

    /**
     * Stored as the row's tag. It maps view ids to child views found once at inflation, so later
     * binds look them up by id instead of searching the view tree.
     */
    public class ViewHolderCache {
        public Map<Integer, View> viewMap = new HashMap<>();
        public View findView(int id) {
            return viewMap.get(id);
        }
        public void putView(int id, View view) {
            viewMap.put(id, view);
        }
    }

    /**
     * One row of the list. The constructor used decides which payload field is set, and the other
     * fields stay null. The caller must pair viewType with the matching payload, since each bind
     * method reads only the fields it expects.
     */
    public static class LiveInfoItem {
        public int viewType;
        public GetAnnouncementModel announcement;
        public LiveNoticeModel notice;
        public String text;
        public GetRoomInfoModel.StarBean starInfo;
        public List<GetRoomInfoModel.DramaListBean> dramaList;

        // 空的item
        public LiveInfoItem(int viewType) {
            this.viewType = viewType;
        }

        public LiveInfoItem(int viewType, GetAnnouncementModel announcement) {
            this.viewType = viewType;
            this.announcement = announcement;
        }

        public LiveInfoItem(int viewType, LiveNoticeModel notice) {
            this.viewType = viewType;
            this.notice = notice;
        }

        public LiveInfoItem(int viewType, GetRoomInfoModel.StarBean bean) {
            this.viewType = viewType;
            starInfo = bean;
        }
        public LiveInfoItem(int viewType, List<GetRoomInfoModel.DramaListBean> list) {
            this.viewType = viewType;
            dramaList = list;
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, there is no null check on items here.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The value must be between 0 and 4, because getViewTypeCount reports 5 and the list
        // widget indexes its recycle bins by type.
        return items.get(position).viewType;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    public final View bindPhotoView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_live_info_item_photo, null);
            ViewHolderCache holder = new ViewHolderCache();
            convertView.setTag(holder);

            holder.putView(R.id.textTime, (TextView) convertView.findViewById(R.id.textTime));
            holder.putView(R.id.textInfo, (TextView) convertView.findViewById(R.id.textInfo));
            holder.putView(R.id.img, (ImageView) convertView.findViewById(R.id.img));
            holder.putView(R.id.itemMainLayout, convertView.findViewById(R.id.itemMainLayout));
            convertView.setTag(holder);
        }

        ViewHolderCache holderCache = (ViewHolderCache) convertView.getTag();
        TextView textTime = (TextView) holderCache.findView(R.id.textTime);
        TextView textInfo = (TextView) holderCache.findView(R.id.textInfo);
        ImageView img = (ImageView) holderCache.findView(R.id.img);
        View itemMainLayout = holderCache.findView(R.id.itemMainLayout);
        // The style is reapplied on every bind, recycled views included, so each card always has
        // the same look.
        applyCardStyle(itemMainLayout);
        LiveInfoItem item = items.get(position);

        GetAnnouncementModel announcementModek = item.announcement;
        // With no announcement nothing is set, so a recycled row keeps its previous time, text and
        // image.
        if(announcementModek != null) {
            textTime.setText(announcementModek.getCreatedTime());
            textInfo.setText(item.announcement.getText());
            SvgaImageCache.getInstance().loadImageCircle(img.getContext(), img, item.announcement.getImageUrl());
        }

        return convertView;
    }

    public final void applyCardStyle(View view) {
        // Fill and stroke are both #f2ffffff (white at alpha 0xf2), with stroke 1 and corner 6 in
        // whatever units DrawableUtils uses. setElevation takes pixels, so the shadow is 10px.
        DrawableUtils.applyBackground(view, DrawableUtils.strokedRoundedColored(view.getContext(), Color.parseColor("#f2ffffff"), Color.parseColor("#f2ffffff"), 1,6));
        view.setElevation(10);
    }

    public final View bindItemView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_live_info_item, null);
            ViewHolderCache holder = new ViewHolderCache();
            convertView.setTag(holder);

            holder.putView(R.id.textTime, (TextView) convertView.findViewById(R.id.textTime));
            holder.putView(R.id.textInfo, (TextView) convertView.findViewById(R.id.textInfo));
            holder.putView(R.id.itemMainLayout, convertView.findViewById(R.id.itemMainLayout));
            convertView.setTag(holder);
        }

        ViewHolderCache holderCache = (ViewHolderCache) convertView.getTag();
        TextView textTime = (TextView) holderCache.findView(R.id.textTime);
        TextView textInfo = (TextView) holderCache.findView(R.id.textInfo);
        View itemMainLayout = holderCache.findView(R.id.itemMainLayout);
        applyCardStyle(itemMainLayout);
        LiveInfoItem item = items.get(position);

        GetAnnouncementModel announcementModek = item.announcement;
        if(announcementModek != null) {
            textTime.setText(announcementModek.getCreatedTime());
            textInfo.setText(item.announcement.getText());
        }

        // The notice is applied after the announcement, so if a row carries both, the notice's
        // time and content win.
        LiveNoticeModel noticeModel = item.notice;
        if(noticeModel != null) {
            textTime.setText(item.notice.getCreateTime());
            textInfo.setText(item.notice.getContent());
        }
        return convertView;
    }

    public final View bindHeadView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_live_info_head, null);
            ViewHolderCache holder = new ViewHolderCache();
            convertView.setTag(holder);

            holder.putView(R.id.headLogo, (ImageView) convertView.findViewById(R.id.headLogo));
            holder.putView(R.id.headName, (TextView) convertView.findViewById(R.id.headName));
            holder.putView(R.id.headInfo, (TextView) convertView.findViewById(R.id.headInfo));
            holder.putView(R.id.itemMainLayout, convertView.findViewById(R.id.itemMainLayout));
            holder.putView(R.id.expand_text_view, (ExpandableTextView) convertView.findViewById(R.id.expand_text_view));
            convertView.setTag(holder);
        }

        ViewHolderCache holderCache = (ViewHolderCache) convertView.getTag();
        ImageView headLogo = (ImageView) holderCache.findView(R.id.headLogo);
        TextView headName = (TextView) holderCache.findView(R.id.headName);
        TextView headInfo = (TextView) holderCache.findView(R.id.headInfo);
        View itemMainLayout = holderCache.findView(R.id.itemMainLayout);
        applyCardStyle(itemMainLayout);
        ExpandableTextView expand_text_view = (ExpandableTextView) holderCache.findView(R.id.expand_text_view);

        LiveInfoItem item = items.get(position);
        GetRoomInfoModel.StarBean starInfo = item.starInfo;
        // Without star info, the name and info are blanked and the default avatar shown; the
        // expandable profile text is left as it was.
        if(starInfo == null) {
            headName.setText("");
            headLogo.setImageResource(R.drawable.default_avatar);
            headInfo.setText("");
        } else {
            headName.setText(starInfo.getName());
            // The position goes along with the shared state array, so each head row's expand state
            // is looked up by its own position.
            expand_text_view.bindState(item.starInfo.getProfile(), expandedStates, position);
            SvgaImageCache.getInstance().loadDefaultLogo(headLogo.getContext(), headLogo, item.starInfo.getAvatar());
        }
        return convertView;
    }

    public final View bindEmptyView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_live_info_empty_item, null);
            ViewHolderCache holder = new ViewHolderCache();
            convertView.setTag(holder);

            holder.putView(R.id.textTime, (TextView) convertView.findViewById(R.id.textTime));
            holder.putView(R.id.textInfo, (TextView) convertView.findViewById(R.id.textInfo));
            holder.putView(R.id.itemMainLayout, convertView.findViewById(R.id.itemMainLayout));
            convertView.setTag(holder);
        }

        ViewHolderCache holderCache = (ViewHolderCache) convertView.getTag();
        TextView textTime = (TextView) holderCache.findView(R.id.textTime);
        TextView textInfo = (TextView) holderCache.findView(R.id.textInfo);
        View itemMainLayout = holderCache.findView(R.id.itemMainLayout);
        applyCardStyle(itemMainLayout);

        LiveInfoItem item = items.get(position);

        // The empty row ignores its item and always shows a blank time with a fixed placeholder
        // message.
        textTime.setText("");
        textInfo.setText("本场暂时没有发过公告");
        return convertView;
    }

    public final View bindHorizontalView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_live_info_horizonal, null);
            ViewHolderCache holder = new ViewHolderCache();
            convertView.setTag(holder);

            holder.putView(R.id.listview, (RecyclerView) convertView.findViewById(R.id.listview));
            holder.putView(R.id.itemMainLayout, convertView.findViewById(R.id.itemMainLayout));
            convertView.setTag(holder);
        }

        ViewHolderCache holderCache = (ViewHolderCache) convertView.getTag();
        View itemMainLayout = holderCache.findView(R.id.itemMainLayout);
        applyCardStyle(itemMainLayout);
        RecyclerView listview = (RecyclerView) holderCache.findView(R.id.listview);

        LiveInfoItem item = items.get(position);

        // A new manager is needed on every bind, because a LayoutManager can be attached to only
        // one RecyclerView, and the previous one may still be attached elsewhere.
        layoutManager = new LinearLayoutManager(context);
        // A fresh list per row, so a null or empty item list shows an empty strip.
        dramaList = new ArrayList<>();
        if ((item.dramaList != null) && item.dramaList.size() > 0) {
            dramaList.addAll(item.dramaList);
        }
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter gets the copied list, so later changes to item.dramaList do not reach the
        // strip until the row is bound again.
        horizontalAdapter = new DramaAdapter(dramaList);
        listview.setLayoutManager(layoutManager);
        listview.setAdapter(horizontalAdapter);
        return convertView;
    }

    public class DramaAdapter extends com.veldato.maiduidui.common.adapter.BaseAdapter<GetRoomInfoModel.DramaListBean> {

        /**
         * Each cell of the strip is inflated from item_live_info_move.
         */
        public DramaAdapter(List<GetRoomInfoModel.DramaListBean> mData) {
            super(R.layout.item_live_info_move, mData);
        }

        @Override
        public void convert(BaseHolder holder, GetRoomInfoModel.DramaListBean item) {
            ImageView img = (ImageView) holder.getView(R.id.img);
            SvgaImageCache.getInstance().loadImageCircle(img.getContext(), img, item.getIcon());
            holder.setText(R.id.title, item.getName());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type selects the bind method. A type outside the five known values returns a null
        // view.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_HEAD:
                convertView = bindHeadView(position, convertView, parent);
                break;
            case TYPE_ITEM:
                convertView = bindItemView(position, convertView, parent);
                break;
            case TYPE_EMPTY:
                convertView = bindEmptyView(position, convertView, parent);
                break;
            case TYPE_PHOTO:
                convertView = bindPhotoView(position, convertView, parent);
                break;
            case TYPE_HORIZONTAL:
                convertView = bindHorizontalView(position, convertView, parent);
                break;
            default:
                convertView = null;
                break;
        }
        return convertView;
    }
}
