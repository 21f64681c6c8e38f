/*
 * Vote option adapter in which every option reports the same selection state, showSelected,
 * whatever its own flag or uuid.
 */
package app.poll.option;

import android.content.Context;

import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 所有选项的选中状态都固定为 showSelected 的adapter
 */
public final class FixedSelectOptionAdapter extends SelectedVoteAdapter {

    public final boolean showSelected;

    public FixedSelectOptionAdapter(@NotNull Context context, @NotNull List<PostComponentOptionModel> dataList, int displayMode,
                                    boolean showSelected) {
        // Selectable is fixed to true, so bindOption takes the bindVoteProgress result path; the
        // uuid list is empty because the override below never reads it.
        super(context, dataList, true, displayMode, CollectionsKt.emptyList());
        this.showSelected = showSelected;
    }

    @Override
    public boolean isOptionSelected(@NotNull PostComponentOptionModel item) {
        // Overrides the parent's check, so borders, progress bars and result styles all follow
        // this one flag.
        return showSelected;
    }
}
