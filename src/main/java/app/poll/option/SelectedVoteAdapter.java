/*
 * VoteOptionAdapter subclass that also keeps the selected-uuid list in selectedUuids2; it is the
 * same list object the parent stores in selectedUuids, so both fields always see the same
 * contents.
 */
package app.poll.option;

import android.content.Context;

import com.veldato.maiduidui.libs.repository.model.PostComponentOptionModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SelectedVoteAdapter extends VoteOptionAdapter {

    @NotNull
    public final List<String> selectedUuids2;

    public SelectedVoteAdapter(@NotNull Context context, @NotNull List<PostComponentOptionModel> dataList, boolean selectable, int displayMode
            , @NotNull List<String> selectVoteUuidList) {
        super(context, dataList, selectable, displayMode, selectVoteUuidList);
        this.selectedUuids2 = selectVoteUuidList;
    }
}
