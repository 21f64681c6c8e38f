/*
 * Builds sample vote, question and guess post components in memory and binds them to views in the
 * inflated layout, and also runs text through ChineseTransformer from an input field.
 * onViewCreated calls initView, which wires every button and view; each component block runs only
 * if its view is found in the layout. Each component follows the same path: an option list goes
 * into a PostComponentModel, which goes into a PostModel and then a FeedEntry, and the entry is
 * bound to the view. Three dialog fields are created on first use and then reused, and
 * onThemeUpdate dismisses whichever of them is showing.
 */
package com.veldato.maiduidui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.dialog.PostGuessComponentContactInfoDialog;
import com.veldato.maiduidui.dialog.PostGuessComponentInputContactInfoDialog;
import com.veldato.maiduidui.dialog.SuccessCommitQuestionComponentOptionDialog;
import com.veldato.maiduidui.libs.repository.model.PostComponentAwardRecord;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.view.post.component.PostGuessComponentView;
import com.veldato.maiduidui.view.post.component.PostQuestionComponentView;
import com.veldato.maiduidui.view.post.component.PostVoteComponentView;

import app.util5.IoExecutor;

import ad.shortvideo.pendant.FeedEntry;

import opencc.ChineseTransformer;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoderTestPostComponentFragment extends BaseFragment {
    @NotNull
    public static final Factory Companion;

    @NotNull
    private static final String TAG;

    /**
     * Null until the first onContactInfoSubmit callback from the guess view; after that the same
     * instance is refilled and shown each time.
     */
    @Nullable
    private PostGuessComponentContactInfoDialog contactInfoDialog;

    /**
     * Created on the first btnTestDialog click and reused on every later click.
     */
    @Nullable
    private SuccessCommitQuestionComponentOptionDialog dialog;

    /**
     * Created on the first award record click, and its listener is attached only at that moment.
     */
    @Nullable
    private PostGuessComponentInputContactInfoDialog inputContactInfoDialog;

    public final void initView(@NotNull View root) {
        final CoderTestPostComponentFragment fragment = this;
        ((Button) root.findViewById(R.id.btnTransformText)).setOnClickListener(view -> {
            // The text is read when the button is clicked, not when initView runs.
            String inputValue = ((EditText) root.findViewById(R.id.etText)).getText().toString();
            // Empty input skips the conversion, but the click is still tracked below.
            if (!TextUtils.isEmpty(inputValue)) {
                // Convert off the main thread, then show the result on the UI thread
                IoExecutor.getInstance().execute(() -> {
                    String result = ChineseTransformer.getInstance().convertText(inputValue);
                    // The activity is looked up on the worker thread after conversion finishes, so
                    // if the fragment has been detached by then the result is dropped.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> ((TextView) root.findViewById(R.id.tvTransformResult)).setText(result));
                    }
                });
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        ((Button) root.findViewById(R.id.btnSaveTransformCache)).setOnClickListener(view -> {
            // Releases the same shared transformer instance that the convert button uses.
            ChineseTransformer.getInstance().release();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        final PostVoteComponentView vVoteComponent = root.findViewById(R.id.vVoteComponent);
        if (vVoteComponent != null) {
            ArrayList<PostComponentOptionModel> optionList = new ArrayList<>();
            int index = 0;
            // The do-while runs with index 0 to 5, so six options are built, with ids ending 1000
            // to 1005 and labels numbered 1 to 6.
            do {
                PostComponentOptionModel optionModel;
                // The last two int arguments are 1 only for index 1 and only for index 3
                // respectively; every other option gets 0 for both.
                optionModel = new PostComponentOptionModel(
                        "xxxxxx-" + (index + 1000),
                        "测试投票选项: " + (index + 1),
                        "测试投票选项: " + (index + 1) + " 的选项描述",
                        "http://cdn.example/images/201801/16/131510817196_pic_hd.jpg",
                        10,
                        0.25f,
                        index == 1 ? 1 : 0,
                        index == 3 ? 1 : 0);
                optionList.add(optionModel);
                index++;
            } while (index < 6);
            // The fourth argument is 1 here, 2 in the question block and 3 in the guess block. The
            // value 1000 * 60 * 5L evaluates to 300000 as a long. No award record is passed.
            PostComponentModel componentModel = new PostComponentModel("12121313", 1, "测试帖子组件标题",
                    1, "", 1, 3, 1, "XXXX-XX-XX",
                    1000 * 60 * 5L, 0, null,
                    null, null, 0, 0,
                    optionList, null);
            // bindData takes a FeedEntry, so the component model is wrapped in a PostModel with
            // post type 0 and content type 0, and that post is then wrapped in an entry.
            PostModel postModel = new PostModel();
            postModel.setPostType(0);
            postModel.setContentType(0);
            postModel.setComponentModel(componentModel);
            FeedEntry entry = new FeedEntry();
            entry.bindPost(postModel);
            vVoteComponent.setListener(new VoteComponentListener());
            vVoteComponent.bindData(entry);
        }
        final PostQuestionComponentView vQuestionComponent = root.findViewById(R.id.vQuestionComponent);
        // The btnTestDialog listener is registered only inside this block, so it is wired only
        // when the question view exists.
        if (vQuestionComponent != null) {
            ArrayList<PostComponentOptionModel> optionList = new ArrayList<>();
            int index = 0;
            do {
                PostComponentOptionModel optionModel;
                // Five options are built (index 0 to 4). Only index 2 gets the longer text and has
                // both trailing flags set to 1.
                optionModel = new PostComponentOptionModel(
                        "提问-xxxxxx-" + (index + 1000),
                        index == 2 ? "尾巴上有神经，有些蜥蜴遇到险时，会自断尾巴求生。" : "测试提问选项: " + (index + 1),
                        "测试提问选项: " + (index + 1) + " 的选项描述",
                        "http://cdn.example/images/201801/16/131510817196_pic_hd.jpg",
                        10,
                        0.25f,
                        index == 2 ? 1 : 0,
                        index == 2 ? 1 : 0);
                optionList.add(optionModel);
                index++;
            } while (index < 5);
            // 1000 * 60 * 60 * 24 is 86,400,000, which still fits in an int. Multiplying by 5L
            // then gives 432,000,000 as a long.
            PostComponentModel componentModel = new PostComponentModel("12121313", 1, "为什么蜥蜴的尾巴断掉之后还会动",
                    2, "", 1, 3, 1, "XXXX-XX-XX",
                    1000 * 60 * 60 * 24 * 5L, 0, null,
                    "有些蜥蜴遇到险时，", null, 1, 0,
                    optionList, null);
            PostModel postModel = new PostModel();
            postModel.setPostType(0);
            postModel.setContentType(0);
            postModel.setComponentModel(componentModel);
            FeedEntry entry = new FeedEntry();
            entry.bindPost(postModel);
            vQuestionComponent.setListener(new QuestionComponentListener());
            vQuestionComponent.bindData(entry);
            ((Button) root.findViewById(R.id.btnTestDialog)).setOnClickListener(view -> {
                if (fragment.dialog == null) {
                    fragment.dialog = new SuccessCommitQuestionComponentOptionDialog();
                }
                SuccessCommitQuestionComponentOptionDialog successCommitQuestionComponentOptionDialog = fragment.dialog;
                if (successCommitQuestionComponentOptionDialog != null) {
                    // The model is set on every click, before show, so a reused dialog always
                    // carries this block's componentModel.
                    successCommitQuestionComponentOptionDialog.setComponentModel(componentModel);
                }
                BaseCenterDialog baseCenterDialog = fragment.dialog;
                if (baseCenterDialog != null) {
                    baseCenterDialog.show(fragment.getChildFragmentManager());
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        PostGuessComponentView vGuessComponent = root.findViewById(R.id.vGuessComponent);
        if (vGuessComponent != null) {
            ArrayList<PostComponentOptionModel> optionList = new ArrayList<>();
            int index = 0;
            do {
                PostComponentOptionModel optionModel;
                // Eight options are built (index 0 to 7). Index 0 and index 3 get 99999 as the
                // fifth argument and 1 for both trailing flags; every other option gets 10 and 0.
                optionModel = new PostComponentOptionModel(
                        "提问-xxxxxx-" + (index + 1000),
                        index == 2 ? "尾巴上有神经，有些蜥蜴遇到险时，会自断尾巴求生。" : "测试提问选项: " + (index + 1),
                        "测试提问选项: " + (index + 1) + " 的选项描述",
                        "http://cdn.example/images/201801/16/131510817196_pic_hd.jpg",
                        index == 0 || index == 3 ? 99999 : 10,
                        0.25f,
                        index == 0 || index == 3 ? 1 : 0,
                        index == 0 || index == 3 ? 1 : 0);
                optionList.add(optionModel);
                index++;
            } while (index < 8);
            // Only the guess component receives an award record, passed as the last constructor
            // argument.
            PostComponentAwardRecord awardRecordModel = new PostComponentAwardRecord("奖品UUID",
                    "测试奖品", 5, "",
                    "", "", "", "这是一段测试信息", 0);
            PostComponentModel componentModel = new PostComponentModel("12121313", 1, "为什么蜥蜴的尾巴断掉之后还会动",
                    3, "", 1, 1, 1, "XXXX-XX-XX",
                    496800000L, 0, null,
                    "有些蜥蜴遇到险时，会自断尾巴求生。由于断落的尾巴中仍有部分神神经活着，它会不断地弹跳，分散敌人的注意力，以便逃脱。自断后的尾巴还可以再生，但尾椎骨无法再生，尾巴也不如原来灵活。", 0, 1, 1,
                    optionList, awardRecordModel);
            PostModel postModel = new PostModel();
            postModel.setPostType(0);
            postModel.setContentType(0);
            postModel.setComponentModel(componentModel);
            FeedEntry entry = new FeedEntry();
            entry.bindPost(postModel);
            // The listener is an anonymous class, not a separate class file, because two of its
            // callbacks open dialogs held in this fragment's fields.
            vGuessComponent.setListener(new PostGuessComponentView.OnGuessListener() {
                @Override
                public void onContactInfoSubmit(@NotNull String receiver, @NotNull String mobile, @NotNull String provinceAndArea, @NotNull String address) {
                    // The dialog is created once; every submit refills it with the four values and
                    // shows it again.
                    if (CoderTestPostComponentFragment.this.contactInfoDialog == null) {
                        CoderTestPostComponentFragment.this.contactInfoDialog = new PostGuessComponentContactInfoDialog();
                    }
                    PostGuessComponentContactInfoDialog contactDialog = CoderTestPostComponentFragment.this.contactInfoDialog;
                    if (contactDialog != null) {
                        contactDialog.setContactInfo(receiver, mobile, provinceAndArea, address);
                    }
                    // The same field is read again through its BaseBottomDialog type, which
                    // provides show.
                    BaseBottomDialog baseBottomDialog = CoderTestPostComponentFragment.this.contactInfoDialog;
                    if (baseBottomDialog != null) {
                        baseBottomDialog.show(CoderTestPostComponentFragment.this.getChildFragmentManager());
                    }
                }

                // onSubmit and updateSubmitButton are intentionally empty for this view.
                @Override
                public void onSubmit(@NotNull String componentUuid, @NotNull List<String> optionList) {
                }

                @Override
                public void updateSubmitButton(@NotNull String textValue, boolean z) {
                }

                @Override
                public void onAwardRecordClick(@NotNull String componentUuid) {
                    // setListener runs only when the dialog is first created; later clicks just
                    // show the existing instance with the same GuessContactInfoListener.
                    if (CoderTestPostComponentFragment.this.inputContactInfoDialog == null) {
                        CoderTestPostComponentFragment.this.inputContactInfoDialog = new PostGuessComponentInputContactInfoDialog();
                        PostGuessComponentInputContactInfoDialog inputDialog = CoderTestPostComponentFragment.this.inputContactInfoDialog;
                        if (inputDialog != null) {
                            inputDialog.setListener(new GuessContactInfoListener());
                        }
                    }
                    BaseBottomDialog baseBottomDialog = CoderTestPostComponentFragment.this.inputContactInfoDialog;
                    if (baseBottomDialog != null) {
                        baseBottomDialog.show(CoderTestPostComponentFragment.this.getChildFragmentManager());
                    }
                }
            });
            // The guess view is bound through bindDetail, while the vote and question views use
            // bindData.
            vGuessComponent.bindDetail(entry);
        }
    }

    @Override
    public void onThemeUpdate() {
        boolean inputDialogShowing;
        boolean contactDialogShowing;
        boolean dialogShowing;
        // The base update runs first, then each of the three dialogs is checked on its own.
        super.onThemeUpdate();
        PostGuessComponentInputContactInfoDialog inputDialog = this.inputContactInfoDialog;
        // A null field means that dialog was never opened, which counts as not showing.
        if (inputDialog == null || !inputDialog.isCheckIsShow()) {
            inputDialogShowing = false;
        } else {
            inputDialogShowing = true;
        }
        if (inputDialogShowing) {
            PostGuessComponentInputContactInfoDialog shownInputDialog = this.inputContactInfoDialog;
            if (shownInputDialog != null) {
                shownInputDialog.dismiss();
            }
        }
        PostGuessComponentContactInfoDialog contactDialog = this.contactInfoDialog;
        if (contactDialog == null || !contactDialog.isCheckIsShow()) {
            contactDialogShowing = false;
        } else {
            contactDialogShowing = true;
        }
        if (contactDialogShowing) {
            PostGuessComponentContactInfoDialog shownContactDialog = this.contactInfoDialog;
            if (shownContactDialog != null) {
                shownContactDialog.dismiss();
            }
        }
        SuccessCommitQuestionComponentOptionDialog successDialog = this.dialog;
        if (successDialog == null || !successDialog.isCheckIsShow()) {
            dialogShowing = false;
        } else {
            dialogShowing = true;
        }
        if (dialogShowing) {
            SuccessCommitQuestionComponentOptionDialog shownSuccessDialog = this.dialog;
            if (shownSuccessDialog != null) {
                shownSuccessDialog.dismiss();
            }
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        initView(view);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The layout is inflated without a parent view group.
        return inflater.inflate(R.layout.fragment_coder_test_post_component, null);
    }

    public static final class Factory {
        public Factory() {
        }

        @NotNull
        public final CoderTestPostComponentFragment newInstance() {
            return new CoderTestPostComponentFragment();
        }
    }

    static {
        // Runs once when the class loads. It creates the shared Factory and sets TAG to the simple
        // class name, CoderTestPostComponentFragment.
        Factory factory = new Factory();
        Companion = factory;
        String simpleName = CoderTestPostComponentFragment.class.getSimpleName();
        TAG = simpleName;
    }
}
