/*
 * Receives a chosen vote item with its position and reports whether voting is enabled.
 */
package ad.reward;

import com.veldato.maiduidui.libs.repository.model.VoteChooseModel;

public interface VoteChooser {

    void onVoteChosen(VoteChooseModel chooseItem, int position);

    boolean isVoteEnabled();
}
