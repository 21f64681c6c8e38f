/*
 * Shows a two-step newbie guide over two anchor views and remembers finished steps in
 * LegacySpUtil. Two stored flags decide what runs: with neither set, both pages show; with only
 * the first set, only the anchor2 page shows; with both set, nothing shows. Each page highlights
 * its anchor as a rounded rectangle with a dashed white outline from one shared style and places a
 * guide layout next to it. A layout listener stores a flag for each page index it reports, and any
 * exception during setup or show is caught and ignored.
 */
package app.common;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.config12.ConfigKeys;
import app.guide.NewbieGuideHelper;
import app.guide2.GuideBuilder;
import app.guide3.GuideDrawer;
import app.guide3.GuideLayoutListener;
import app.util5.LegacySpUtil;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.guide.model.GuideHighlight;
import com.veldato.maiduidui.common.view.guide.model.HighLight;
import com.veldato.maiduidui.common.view.guide.model.HighlightStyle;
import com.veldato.maiduidui.common.view.guide.model.RelativeGuide;

import app.common2.DensityUtils;

public class TourGuideHelper {

    public static void showTourGuides(Activity activity, View anchor1, View anchor2) {
        // Both flags default to false, so on a fresh install both pages are shown.
        boolean step1Done = LegacySpUtil.getBooleanOrDefault(ConfigKeys.guideTourDiscoveryTabKey, false);
        boolean step2Done = LegacySpUtil.getBooleanOrDefault(ConfigKeys.guideTourVideoTabKey, false);

        // 两步都完成后不再显示
        if (step1Done && step2Done) return;

        try {
            HighlightStyle highlightStyle = new HighlightStyle.Builder()
                .setDrawer(new GuideDrawer() {
                    @Override
                    public void draw(Canvas canvas, RectF rect) {
                        // A new Paint is made on every draw: white, 5 px wide, with dashes 20 px
                        // on and 10 px off.
                        Paint paint = new Paint();
                        paint.setColor(Color.WHITE);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(5);
                        paint.setPathEffect(new DashPathEffect(new float[]{20, 10}, 0));
                        // Grows the rect by 10 px on each side so the dashes sit outside the
                        // highlight; a 100 x 40 rect gives a 120 x 60 outline with 20 px corners.
                        RectF dashRect = new RectF(
                            rect.left - 10, rect.top - 10,
                            rect.right + 10, rect.bottom + 10);
                        canvas.drawRoundRect(dashRect, 20, 20, paint);
                    }
                })
                .build();

            if (!step1Done) {
                // 引导步骤1：高亮“发现”tab
                GuideBuilder builder1 = NewbieGuideHelper.with(activity);
                builder1.setLabel2("Guide1").setEverywhereCancelable(true);
                GuideHighlight guide1 = GuideHighlight.newInstance();
                // The same anchor is added twice, once with the dashed style and once with its
                // RelativeGuide layout.
                builder1.addGuidePage(guide1.addHighLight(anchor1, HighLight.Shape.ROUND_RECTANGLE, 20, -10, highlightStyle)
                    .addHighLightWithGuide(anchor1, HighLight.Shape.ROUND_RECTANGLE, 20, -10,
                        new RelativeGuide(R.layout.tour_guide_discovery, 5, DensityUtils.dpToPx(activity, -50))));

                // 引导步骤2：高亮第二个 tab
                GuideHighlight guide2 = GuideHighlight.newInstance();
                builder1.addGuidePage(guide2.addHighLight(anchor2, HighLight.Shape.ROUND_RECTANGLE, 20, -10, highlightStyle)
                    .addHighLightWithGuide(anchor2, HighLight.Shape.ROUND_RECTANGLE, 20, -10,
                        new RelativeGuide(R.layout.tour_guide_video, 3, DensityUtils.dpToPx(activity, -50))));

                builder1.setLayoutListener(new GuideLayoutListener() {
                    @Override
                    public void onPageChanged(int index) {
                        // Index 0 sets the discovery flag and index 1 the video flag, matching the
                        // order of the addGuidePage calls; if only the first flag gets stored, the
                        // next call takes the else branch and shows just the anchor2 page.
                        if (index == 0) {
                            LegacySpUtil.putBoolean(ConfigKeys.guideTourDiscoveryTabKey, true);
                        } else if (index == 1) {
                            LegacySpUtil.putBoolean(ConfigKeys.guideTourVideoTabKey, true);
                        }
                    }
                });
                builder1.show();
            } else if (!step2Done) {
                // 引导步骤1：只高亮第二个 tab
                GuideBuilder builder = NewbieGuideHelper.with(activity);
                builder.setLabel2("Guide1").setEverywhereCancelable(true);
                GuideHighlight guide1 = GuideHighlight.newInstance();
                builder.addGuidePage(guide1.addHighLight(anchor2, HighLight.Shape.ROUND_RECTANGLE, 20, -10, highlightStyle)
                    .addHighLightWithGuide(anchor2, HighLight.Shape.ROUND_RECTANGLE, 20, -10,
                        new RelativeGuide(R.layout.tour_guide_video, 3, DensityUtils.dpToPx(activity, -50))));

                builder.setLayoutListener(new GuideLayoutListener() {
                    @Override
                    public void onPageChanged(int index) {
                        // Any reported index sets the video flag, since this guide has a single
                        // page.
                        LegacySpUtil.putBoolean(ConfigKeys.guideTourVideoTabKey, true);
                    }
                });
                builder.show();
            }
        } catch (Exception e) {
            // ignore
        }
    }

}
