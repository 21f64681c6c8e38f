/*
 * Decides whether titles in a two-column grid need one or two lines. An unattached TextView's
 * Paint measures each title against half of the screen width minus paddingDp. The assign methods
 * pair items with ListUtils.partition and give both items of a pair the larger line count, so that
 * titles in the same row share one height.
 */
package app.common;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import app.util5.DeviceInfo;
import app.util5.DisplayUtils;

import com.veldato.maiduidui.http.model.CollectionVodListModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import java.util.ArrayList;
import java.util.List;

public class TitleLineCalculator {

	/**
	 * Never added to a layout; its Paint keeps the default text size of a new TextView, so every
	 * measure assumes that style.
	 */
	public TextView measureView;

	public Context context;

	public int paddingDp = 68;

	public int screenWidth;

	public TitleLineCalculator(Context context) {
		this.context = context;
		screenWidth = DeviceInfo.getScreenSize(context.getResources())[0];
		measureView = new TextView(this.context);
	}

	public final int lineCountOf(String title) {
		measureView.setText(title);
		float textWidth = measureTextWidth(title);
		// Capped at 2: any title wider than one column counts as two lines, however long it is.
		return textWidth > availableWidth() ? 2 : 1;
	}

	public final float availableWidth() {
		if (measureView == null) {
			return 0f;
		}
		// Example: at 3 px per dp, a 1080 px screen minus 68 dp (204 px) leaves (1080 - 204) / 2 =
		// 438 px per column.
		return (screenWidth - DisplayUtils.dpToPx(context, paddingDp)) / 2;
	}

	public final float measureTextWidth(String text) {
		if (TextUtils.isEmpty(text)) {
			return 0f;
		}
		if (measureView == null) {
			return 0f;
		}
		Paint mPaint = measureView.getPaint();
		if (mPaint == null) {
			return 0f;
		}
		return mPaint.measureText(text);
	}

	/**
	 * Items are changed in place and returned in their original order. A trailing odd item is
	 * judged alone.
	 */
	public List<VideoContentModel> assignTitleLines(List<VideoContentModel> contentModels) {
		List<VideoContentModel> reset = new ArrayList<>();
		if (contentModels == null || contentModels.isEmpty()) {
			return reset;
		}
		List<List<VideoContentModel>> partition = ListUtils.partition(contentModels, 2);
		if (partition != null && !partition.isEmpty()) {
			for (int i = 0; i < partition.size(); i++) {
				List<VideoContentModel> entries = partition.get(i);
				int lineNum = 1;
				for (int j = 0; j < entries.size(); j++) {
					VideoContentModel videoContentModel1 = entries.get(j);
					// Taking the max means a one-line title beside a two-line title is set to 2 as
					// well.
					lineNum = Math.max(lineNum, lineCountOf(videoContentModel1.getName()));
				}

				for (VideoContentModel videoContentModel1 : entries) {
					videoContentModel1.setTitleLineNum(lineNum);
					reset.add(videoContentModel1);
				}
			}

		}
		return reset;
	}

	/**
	 * Affects only later availableWidth calls; items already assigned keep their counts.
	 */
	public void setPaddingDp(int paddingDp) {
		this.paddingDp = paddingDp;
	}

	/**
	 * Pairs items exactly as assignTitleLines does, for collection models.
	 */
	public List<CollectionVodListModel> assignCollectionTitleLines(List<CollectionVodListModel> contentModels) {
		List<CollectionVodListModel> reset = new ArrayList<>();
		if (contentModels == null || contentModels.isEmpty()) {
			return reset;
		}
		List<List<CollectionVodListModel>> partition = ListUtils.partition(contentModels, 2);
		if (partition != null && !partition.isEmpty()) {
			for (int i = 0; i < partition.size(); i++) {
				List<CollectionVodListModel> entries = partition.get(i);
				int lineNum = 1;
				for (int j = 0; j < entries.size(); j++) {
					CollectionVodListModel entry = entries.get(j);
					lineNum = Math.max(lineNum, lineCountOf(entry.getName()));
				}

				for (CollectionVodListModel collectionVodListModel1 : entries) {
					collectionVodListModel1.setTitleLineNum(lineNum);
					reset.add(collectionVodListModel1);
				}
			}

		}
		return reset;
	}
}
