/*
 * Binds the item_cantonese_slang_library layout, whose root is a CantoneseSlangLibraryItemView, to
 * typed references for eighteen child views: two ImageViews, five LinearLayouts and eleven
 * TextViews. Both inflate overloads inflate that layout and hand the root to bind. bind checks
 * each child id in a fixed order. On the first missing id it stops and throws a
 * NullPointerException naming that id; otherwise it casts the root and builds the binding. The
 * private constructor is reached only from bind, so every public field of a binding that exists is
 * non-null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.CantoneseSlangLibraryItemView;

public final class ItemCantoneseSlangLibraryBinding implements ViewBinding {
    /**
     * Held with the root's concrete class and returned as that class by getRoot. A root of any
     * other class fails the cast in bind with ClassCastException.
     */
    @NonNull
    private final CantoneseSlangLibraryItemView rootView;

    @NonNull
    public final ImageView ivAudio;

    @NonNull
    public final ImageView ivCollectIcon;

    @NonNull
    public final LinearLayout layoutCollect;

    @NonNull
    public final LinearLayout layoutSlangExample;

    @NonNull
    public final LinearLayout layoutSlangMeaning;

    @NonNull
    public final LinearLayout layoutSlangPin;

    @NonNull
    public final LinearLayout layoutSlangPurpose;

    @NonNull
    public final TextView tvCollectText;

    @NonNull
    public final TextView tvSlangExample;

    @NonNull
    public final TextView tvSlangExampleTag;

    @NonNull
    public final TextView tvSlangMeaning;

    @NonNull
    public final TextView tvSlangMeaningTag;

    @NonNull
    public final TextView tvSlangPin;

    @NonNull
    public final TextView tvSlangPinTag;

    @NonNull
    public final TextView tvSlangPurpose;

    @NonNull
    public final TextView tvSlangPurposeTag;

    @NonNull
    public final TextView tvSlangSource;

    @NonNull
    public final TextView tvSlangVideo;

    /**
     * Takes all eighteen children positionally. Eleven consecutive parameters are TextViews, so a
     * reordering here or at the call in bind would still compile but wire the wrong view to a
     * field. Keep both lists in step.
     */
    private ItemCantoneseSlangLibraryBinding(@NonNull CantoneseSlangLibraryItemView rootView,
            @NonNull ImageView ivAudio, @NonNull ImageView ivCollectIcon,
            @NonNull LinearLayout layoutCollect, @NonNull LinearLayout layoutSlangExample,
            @NonNull LinearLayout layoutSlangMeaning, @NonNull LinearLayout layoutSlangPin,
            @NonNull LinearLayout layoutSlangPurpose, @NonNull TextView tvCollectText,
            @NonNull TextView tvSlangExample, @NonNull TextView tvSlangExampleTag,
            @NonNull TextView tvSlangMeaning, @NonNull TextView tvSlangMeaningTag,
            @NonNull TextView tvSlangPin, @NonNull TextView tvSlangPinTag,
            @NonNull TextView tvSlangPurpose, @NonNull TextView tvSlangPurposeTag,
            @NonNull TextView tvSlangSource, @NonNull TextView tvSlangVideo) {
        this.rootView = rootView;
        this.ivAudio = ivAudio;
        this.ivCollectIcon = ivCollectIcon;
        this.layoutCollect = layoutCollect;
        this.layoutSlangExample = layoutSlangExample;
        this.layoutSlangMeaning = layoutSlangMeaning;
        this.layoutSlangPin = layoutSlangPin;
        this.layoutSlangPurpose = layoutSlangPurpose;
        this.tvCollectText = tvCollectText;
        this.tvSlangExample = tvSlangExample;
        this.tvSlangExampleTag = tvSlangExampleTag;
        this.tvSlangMeaning = tvSlangMeaning;
        this.tvSlangMeaningTag = tvSlangMeaningTag;
        this.tvSlangPin = tvSlangPin;
        this.tvSlangPinTag = tvSlangPinTag;
        this.tvSlangPurpose = tvSlangPurpose;
        this.tvSlangPurposeTag = tvSlangPurposeTag;
        this.tvSlangSource = tvSlangSource;
        this.tvSlangVideo = tvSlangVideo;
    }

    /**
     * Returns the root with its concrete class, so callers need no cast to reach its own methods.
     */
    @Override
    @NonNull
    public CantoneseSlangLibraryItemView getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root's layout attributes are not
     * turned into LayoutParams by the inflater.
     */
    @NonNull
    public static ItemCantoneseSlangLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCantoneseSlangLibraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the LayoutParams. attachToRoot is always false, and
        // attaching is handled explicitly below.
        View root = inflater.inflate(R.layout.item_cantonese_slang_library, parent, false);
        // A true flag requires a non-null parent, since addView is called on it. The view is
        // attached before bind runs, so it stays attached even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCantoneseSlangLibraryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Example: if layout_slang_pin is missing, the four earlier lookups succeed, id is set to
        // R.id.layout_slang_pin, break leaves the block, and the exception names layout_slang_pin.
        // Any later missing ids, such as tv_slang_video, go unreported until that one is present.
        missingId: {
            // The statement order below decides which missing id is reported first. Each step
            // assigns id before the lookup, so id always holds the id that failed.
            id = R.id.iv_audio;
            ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
            if (ivAudio == null) {
                break missingId;
            }

            id = R.id.iv_collect_icon;
            ImageView ivCollectIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCollectIcon == null) {
                break missingId;
            }

            id = R.id.layout_collect;
            LinearLayout layoutCollect = ViewBindings.findChildViewById(rootView, id);
            if (layoutCollect == null) {
                break missingId;
            }

            id = R.id.layout_slang_example;
            LinearLayout layoutSlangExample = ViewBindings.findChildViewById(rootView, id);
            if (layoutSlangExample == null) {
                break missingId;
            }

            id = R.id.layout_slang_meaning;
            LinearLayout layoutSlangMeaning = ViewBindings.findChildViewById(rootView, id);
            if (layoutSlangMeaning == null) {
                break missingId;
            }

            id = R.id.layout_slang_pin;
            LinearLayout layoutSlangPin = ViewBindings.findChildViewById(rootView, id);
            if (layoutSlangPin == null) {
                break missingId;
            }

            id = R.id.layout_slang_purpose;
            LinearLayout layoutSlangPurpose = ViewBindings.findChildViewById(rootView, id);
            if (layoutSlangPurpose == null) {
                break missingId;
            }

            id = R.id.tv_collect_text;
            TextView tvCollectText = ViewBindings.findChildViewById(rootView, id);
            if (tvCollectText == null) {
                break missingId;
            }

            id = R.id.tv_slang_example;
            TextView tvSlangExample = ViewBindings.findChildViewById(rootView, id);
            if (tvSlangExample == null) {
                break missingId;
            }

            id = R.id.tv_slang_example_tag;
            TextView tvSlangExampleTag = ViewBindings.findChildViewById(rootView, id);
            if (tvSlangExampleTag == null) {
                break missingId;
            }

            id = R.id.tv_slang_meaning;
            TextView tvSlangMeaning = ViewBindings.findChildViewById(rootView, id);
            if (tvSlangMeaning == null) {
                break missingId;
            }

            id = R.id.tv_slang_meaning_tag;
            TextView tvSlangMeaningTag = ViewBindings.findChildViewById(rootView, id);
            if (tvSlangMeaningTag == null) {
                break missingId;
            }

            id = R.id.tv_slang_pin;
            TextView tvSlangPin = ViewBindings.findChildViewById(rootView, id);
            if (tvSlangPin == null) {
                break missingId;
            }

            id = R.id.tv_slang_pin_tag;
            TextView tvSlangPinTag = ViewBindings.findChildViewById(rootView, id);
            if (tvSlangPinTag == null) {
                break missingId;
            }

            id = R.id.tv_slang_purpose;
            TextView tvSlangPurpose = ViewBindings.findChildViewById(rootView, id);
            if (tvSlangPurpose == null) {
                break missingId;
            }

            id = R.id.tv_slang_purpose_tag;
            TextView tvSlangPurposeTag = ViewBindings.findChildViewById(rootView, id);
            if (tvSlangPurposeTag == null) {
                break missingId;
            }

            id = R.id.tv_slang_source;
            TextView tvSlangSource = ViewBindings.findChildViewById(rootView, id);
            if (tvSlangSource == null) {
                break missingId;
            }

            id = R.id.tv_slang_video;
            TextView tvSlangVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvSlangVideo == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded. The root cast is done last, so a
            // wrongly typed root surfaces only once every child exists.
            return new ItemCantoneseSlangLibraryBinding((CantoneseSlangLibraryItemView) rootView,
                    ivAudio, ivCollectIcon, layoutCollect, layoutSlangExample, layoutSlangMeaning,
                    layoutSlangPin, layoutSlangPurpose, tvCollectText, tvSlangExample,
                    tvSlangExampleTag, tvSlangMeaning, tvSlangMeaningTag, tvSlangPin,
                    tvSlangPinTag, tvSlangPurpose, tvSlangPurposeTag, tvSlangSource,
                    tvSlangVideo);
        }
        // getResourceName converts the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
