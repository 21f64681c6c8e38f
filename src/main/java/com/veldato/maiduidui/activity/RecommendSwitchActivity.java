/*
 * Loads and saves the personalised recommendation settings: one master switch and three sub
 * switches (search, favourites, play). On creation the screen asks the view model for the stored
 * state. Observers of its Resource results show a loading dialog, apply the data on success, and
 * close the screen on any other status. Any switch the user flips sends a save with all four
 * values, and turning the master on or off forces every sub switch to match it. After a successful
 * save, the master value is kept in local preferences and the switches are redrawn from the
 * request that was sent. When the master switch caused the save, the change is also reported and
 * posted as a SwitchEvent2.
 */
package com.veldato.maiduidui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.navigation.MddRouter;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.params.SaveRecommendationSwitchParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.RecommendationSwitchModel;
import com.suke.widget.SwitchButton;
import com.veldato.maiduidui.viewmodel.CommonViewModel;

import app.event.SwitchEvent2;

import app.util5.LegacySpUtil;

import app.analytics.AdRecommendLogReporter;

import app.network.Resource;

/**
 * 个性推荐开关配置页
 * 主开关关闭时全部子开关置为关闭并置灰。
 */
public class RecommendSwitchActivity extends BaseActivity {

    private CommonViewModel viewModel;
    private SwitchButton vRecommendContentToggle;
    private SwitchButton vSearchRecommendationSwitch;
    private SwitchButton vFavoriteRecommendationSwitch;
    private SwitchButton vPlayRecommendationSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_switch);
        initCommonTopBarView();
        setTopBarTitle(getString(R.string.settings_personal_recommendation_setting));
        // Scoped to this activity, so both observers below share one view model instance.
        viewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        viewModel.getFetchRecommendationSwitchResult().observe(this, new Observer<Resource<RecommendationSwitchModel>>() {
            @Override
            public void onChanged(Resource<RecommendationSwitchModel> response) {
                // Any status other than LOADING or SUCCESS hides the dialog and closes the screen.
                if (response.status == Status.LOADING) {
                    showLoadingDialog();
                } else if (response.status == Status.SUCCESS) {
                    handleFetchRecommendationSwitchResult(response.data);
                } else {
                    hideLoadingDialog();
                    finish();
                }
            }
        });

        viewModel.getSaveRecommendationSwitchResult().observe(this, new Observer<Resource<NoneModel>>() {
            @Override
            public void onChanged(Resource<NoneModel> response) {
                if (response.status == Status.LOADING) {
                    showLoadingDialog();
                } else if (response.status == Status.SUCCESS) {
                    hideLoadingDialog();
                    // The UI is redrawn from the parameters this save was sent with, as attached
                    // to the response, not from data in the reply.
                    SaveRecommendationSwitchParam param = (SaveRecommendationSwitchParam) response.param;
                    if (param != null) {
                        // Only 1 counts as on. Any other value is treated as off.
                        boolean contentOn = param.getContentRecommendationSwitch() == 1;
                        // This local copy is the fallback that
                        // handleFetchRecommendationSwitchResult reads when the fetch returns no
                        // model.
                        LegacySpUtil.putBoolean("RECOMMEND_CONTENT_SWITCH", contentOn);
                        updateSwitchUi(new RecommendationSwitchModel(
                                param.getContentRecommendationSwitch(),
                                param.getSearchRecommendationSwitch(),
                                param.getFavoriteRecommendationSwitch(),
                                param.getPlayRecommendationSwitch()));
                        // Only saves triggered by the master switch (code 1) are reported and
                        // broadcast. Sub switch saves just redraw.
                        if (param.getChangedBySwitch() == 1) {
                            AdRecommendLogReporter.reportContentRecommendStatus(contentOn ? "1" : "0");

                            SwitchEvent2.Companion.post(contentOn);
                        }
                    }
                } else {
                    hideLoadingDialog();
                    finish();
                }
            }
        });

        vRecommendContentToggle = findViewById(R.id.vRecommendContentToggle);
        vSearchRecommendationSwitch = findViewById(R.id.vSearchRecommendationSwitch);
        vFavoriteRecommendationSwitch = findViewById(R.id.vFavoriteRecommendationSwitch);
        vPlayRecommendationSwitch = findViewById(R.id.vPlayRecommendationSwitch);

        vRecommendContentToggle.setOnCheckedChangeListener(switchCheckedChangeListener);
        vSearchRecommendationSwitch.setOnCheckedChangeListener(switchCheckedChangeListener);
        vFavoriteRecommendationSwitch.setOnCheckedChangeListener(switchCheckedChangeListener);
        vPlayRecommendationSwitch.setOnCheckedChangeListener(switchCheckedChangeListener);

        TextView tvRecommendContentDesc = findViewById(R.id.tvRecommendContentDesc);
        String learnMoreText = getString(R.string.settings_learn_more);
        String descString = getString(R.string.settings_personal_content_recommend_tips) + learnMoreText;
        SpannableStringBuilder builder = new SpannableStringBuilder(descString);
        ForegroundColorSpan tipColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.def_t4_text_color));
        // Colours the whole text with the tip colour first. The clickable span below then restyles
        // only the learn-more tail.
        builder.setSpan(tipColorSpan, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.theme_color_alpha_70));
                ds.setFakeBoldText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {
                String url = AppInfoModel.getRecommendContentSwitchDescH5Url();
                MddRouter.getService().web(url);
            }
        };
        // Covers just the appended learn-more text. Example: a 20-character tip plus a 4-character
        // link gives the span 20 to 24.
        builder.setSpan(clickableSpan, descString.length() - learnMoreText.length(), descString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the ClickableSpan receive taps. The transparent highlight
        // removes the press highlight box.
        tvRecommendContentDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvRecommendContentDesc.setHighlightColor(Color.parseColor("#00000000"));
        tvRecommendContentDesc.setText(builder);

        // Sub switches stay disabled until the fetched state shows the master switch on.
        vSearchRecommendationSwitch.setEnabled(false);
        vFavoriteRecommendationSwitch.setEnabled(false);
        vPlayRecommendationSwitch.setEnabled(false);
        fetchRecommendationSwitch();
    }

    /**
     * Maps the switch that fired to the code sent as changedBySwitch: 1 for the master switch, 2
     * to 4 for search, favourites and play. Any other view is ignored.
     */
    private final SwitchButton.OnCheckedChangeListener switchCheckedChangeListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
            int switchId = switchButton.getId();
            int changedBySwitch;
            if (switchId == R.id.vRecommendContentToggle) {
                changedBySwitch = 1;
            } else if (switchId == R.id.vSearchRecommendationSwitch) {
                changedBySwitch = 2;
            } else if (switchId == R.id.vFavoriteRecommendationSwitch) {
                changedBySwitch = 3;
            } else if (switchId == R.id.vPlayRecommendationSwitch) {
                changedBySwitch = 4;
            } else {
                return;
            }

            // 主开关切换时，所有子开关随之打开或关闭
            if (changedBySwitch == 1) {
                if (isChecked) {
                    requestSaveRecommendationSwitch(changedBySwitch, true, true, true, true);
                } else {
                    requestSaveRecommendationSwitch(changedBySwitch, false, false, false, false);
                }
            } else {
                // A sub switch sends the current checked state of all four switches, including the
                // one just flipped.
                requestSaveRecommendationSwitch(changedBySwitch,
                        vRecommendContentToggle.isChecked(),
                        vSearchRecommendationSwitch.isChecked(),
                        vFavoriteRecommendationSwitch.isChecked(),
                        vPlayRecommendationSwitch.isChecked());
            }
        }
    };

    private void fetchRecommendationSwitch() {
        viewModel.fetchRecommendationSwitch();
    }

    private void handleFetchRecommendationSwitchResult(RecommendationSwitchModel model) {
        hideLoadingDialog();
        // Defaults to on when nothing has been stored yet.
        boolean contentSwitch = LegacySpUtil.getBooleanOrDefault("RECOMMEND_CONTENT_SWITCH", true);
        // With no model from the server, a locally stored "off" is pushed back as an all-off save
        // under code 1, so that save's success also reports and posts. Otherwise all four switches
        // show as on.
        if (model == null) {
            if (!contentSwitch) {
                requestSaveRecommendationSwitch(1,
                        false, false, false, false);
                updateSwitchUi(new RecommendationSwitchModel(0, 0, 0, 0));
            } else {
                updateSwitchUi(new RecommendationSwitchModel(1, 1, 1, 1));
            }
        } else {
            updateSwitchUi(model);
        }
    }

    /**
     * Turns each boolean into 1 or 0 alongside the code of the switch that caused the save.
     */
    private void requestSaveRecommendationSwitch(int changedBySwitch, boolean content, boolean search, boolean favorite, boolean play) {
        viewModel.saveRecommendationSwitch(new SaveRecommendationSwitchParam(
                changedBySwitch,
                content ? 1 : 0,
                search ? 1 : 0,
                favorite ? 1 : 0,
                play ? 1 : 0
        ));
    }

    private void updateSwitchUi(RecommendationSwitchModel recommendationSwitchModel) {
        // With the animation off, setChecked calls no listener, so nothing here is saved again.
        enableSwitchButtonAnimEffect(false);
        // With the master switch on, the sub switches are enabled and take their own flags. With
        // it off, all sub switches are unchecked and disabled whatever their flags say. Example: a
        // model of (0, 1, 1, 1) shows four switches off.
        if (recommendationSwitchModel.getContentRecommendationSwitch() == 1) {
            vRecommendContentToggle.setChecked(true);
            vSearchRecommendationSwitch.setEnabled(true);
            vFavoriteRecommendationSwitch.setEnabled(true);
            vPlayRecommendationSwitch.setEnabled(true);

            vSearchRecommendationSwitch.setChecked(recommendationSwitchModel.getSearchRecommendationSwitch() == 1);
            vFavoriteRecommendationSwitch.setChecked(recommendationSwitchModel.getFavoriteRecommendationSwitch() == 1);
            vPlayRecommendationSwitch.setChecked(recommendationSwitchModel.getPlayRecommendationSwitch() == 1);
        } else {
            vRecommendContentToggle.setChecked(false);
            vSearchRecommendationSwitch.setChecked(false);
            vFavoriteRecommendationSwitch.setChecked(false);
            vPlayRecommendationSwitch.setChecked(false);

            vSearchRecommendationSwitch.setEnabled(false);
            vFavoriteRecommendationSwitch.setEnabled(false);
            vPlayRecommendationSwitch.setEnabled(false);
        }
        // Turns the animation back on so that the user's own taps animate again.
        enableSwitchButtonAnimEffect(true);
    }

    private void enableSwitchButtonAnimEffect(boolean enable) {
        vRecommendContentToggle.setEnableEffect(enable);
        vSearchRecommendationSwitch.setEnableEffect(enable);
        vFavoriteRecommendationSwitch.setEnableEffect(enable);
        vPlayRecommendationSwitch.setEnableEffect(enable);
    }
}
