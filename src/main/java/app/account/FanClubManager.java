/*
 * Wraps the fan-club requests of the activity-scoped live-room view model behind a small set of
 * listener callbacks. Each request method fills a param object and hands it to the view model, and
 * the result comes back through LiveData that observeViewModel subscribes to. Four observers turn
 * each Resource into a call on the matching listener and ignore LOADING states. observeViewModel
 * must run before any request method, because it is what fetches the view model; the constructor
 * and create only store the activity. A result that arrives while its listener is null is dropped.
 */
package app.account;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.common.DebugLog2;

import com.veldato.maiduidui.http.model.GetFansGroupInfoResultModel;
import com.veldato.maiduidui.http.model.GetIntimateRankingListResultModel;
import com.veldato.maiduidui.http.model.JoinFanClubResultModel;
import com.veldato.maiduidui.http.model.UpdateFansGroupNameResultModel;
import com.veldato.maiduidui.http.params.GetFansGroupInfoParam;
import com.veldato.maiduidui.http.params.GetIntimateRankingListParam;
import com.veldato.maiduidui.http.params.JoinFanClubParam;
import com.veldato.maiduidui.http.params.UpdateFansGroupNameParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.viewmodel.LiveRoomViewModel;

import app.network.Resource;

public class FanClubManager {

    /**
     * Log tag used by every observer's verbose output.
     */
    private String tag = FanClubManager.class.getSimpleName();

    /**
     * Listeners are read at delivery time, so they can be set or swapped at any point; a null
     * listener means that kind of result is silently ignored.
     */
    private FansGroupInfoListener fansGroupInfoListener;
    private IntimateRankListener intimateRankListener;
    private JoinFanClubListener joinListener;
    private UpdateFansGroupNameListener updateNameListener;

    /**
     * Null until observeViewModel runs; every request method dereferences it, so calling one
     * earlier throws a NullPointerException.
     */
    private LiveRoomViewModel liveRoomViewModel;
    /**
     * Serves both as the ViewModel scope and as the LifecycleOwner of all observers, so the view
     * model is shared with anything else scoped to this activity and delivery follows the
     * activity's lifecycle.
     */
    private FragmentActivity activity;

    public FanClubManager(FragmentActivity activity) {
        this.activity = activity;
    }


    /**
     * Returns nothing; the answer reaches fansGroupInfoListener through fansGroupInfoObserver.
     */
    public void requestFansGroupInfo(String uuid) {
        GetFansGroupInfoParam param = new GetFansGroupInfoParam();
        param.setFanClubUuid(uuid);
        this.liveRoomViewModel.getFansGroupInfo(param);
    }

    /**
     * startRow and rows page the ranking and are passed through unchecked; the result goes to
     * intimateRankListener.
     */
    public void requestIntimateRankingList(long groupUuid, int startRow, int rows) {
        GetIntimateRankingListParam param = new GetIntimateRankingListParam();
        param.setFanClubUuid(groupUuid);
        param.setStartRow(startRow);
        param.setRows(rows);
        this.liveRoomViewModel.getIntimateRankingList(param);
    }

    /**
     * Sets only the group id, with no paging fields. Its result LiveData feeds the same
     * intimateRankObserver as the paged request, so the listener cannot tell which of the two
     * calls produced a given result.
     */
    public void requestIntimateRankingListFixed(long groupUuid) {
        GetIntimateRankingListParam param = new GetIntimateRankingListParam();
        param.setFanClubUuid(groupUuid);
        this.liveRoomViewModel.getIntimateRankingListFixed(param);
    }

    /**
     * Gets the view model and registers all observers with the activity as owner, then returns
     * this so it can be chained after create, e.g.
     * FanClubManager.create(activity).observeViewModel().
     */
    public FanClubManager observeViewModel() {
        this.liveRoomViewModel = ViewModelProviders.of(this.activity).get(LiveRoomViewModel.class);
        this.liveRoomViewModel.getFansGroupInfoResult().observe(this.activity, fansGroupInfoObserver);
        this.liveRoomViewModel.getIntimateRankingListResult().observe(this.activity, intimateRankObserver);
        this.liveRoomViewModel.getIntimateRankingListFixedResult().observe(this.activity, intimateRankObserver);
        this.liveRoomViewModel.getJoinFanClubResult().observe(this.activity, joinObserver);
        this.liveRoomViewModel.getUpdateFansGroupNameResult().observe(this.activity, updateNameObserver);
        return this;
    }

    /**
     * Join mapping: SUCCESS with data calls onJoined(data); SUCCESS without data calls
     * onJoined(null) when index is 0 and onFail otherwise; ERROR or any other non-LOADING status
     * calls onFail(index, message). onJoined implementations therefore have to accept null.
     */
    private Observer<Resource<JoinFanClubResultModel>> joinObserver = new Observer<Resource<JoinFanClubResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<JoinFanClubResultModel> rs) {
            if (rs == null)
                return;
            if (rs.status == Status.LOADING) {
                return;
            } else if (rs.status == Status.SUCCESS) {
                // The message is logged before the data check, so a success without a body is
                // still traced.
                DebugLog2.logVerbose(tag, rs.message);
                if (rs.data != null) {
                    DebugLog2.logVerbose(tag, rs.message + "joinFansGroupObserever : ,rs.data: " + rs.data.toString());
                    if (joinListener != null) {
                        joinListener.onJoined(rs.data);
                    }
                } else {
                    if (joinListener != null) {
                        if (rs.index == 0) {
                            joinListener.onJoined(rs.data);
                        } else {
                            joinListener.onFail(rs.index, rs.message);
                        }
                    }

                }

            } else {
                if (joinListener != null) {
                    joinListener.onFail(rs.index, rs.message);
                }
            }
        }
    };

    /**
     * Unlike the join mapping, a success without data is always reported through onFail, with the
     * index and message passed on unchanged.
     */
    private Observer<Resource<GetFansGroupInfoResultModel>> fansGroupInfoObserver = new Observer<Resource<GetFansGroupInfoResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<GetFansGroupInfoResultModel> rs) {
            if (rs == null)
                return;
            if (rs.status == Status.LOADING) {
                return;
            } else if (rs.status == Status.SUCCESS) {
                DebugLog2.logVerbose(tag, rs.message);
                if (rs.data != null) {
                    DebugLog2.logVerbose(tag, rs.message + "getFansGroupInfoResultModelObserever : ,rs.data: " + rs.data.toString());
                    if (fansGroupInfoListener != null) {
                        fansGroupInfoListener.onFansGroupInfo(rs.data);
                    }
                } else {
                    if (fansGroupInfoListener != null) {
                        fansGroupInfoListener.onFail(rs.index, rs.message);
                    }

                }

            } else {
                if (fansGroupInfoListener != null) {
                    fansGroupInfoListener.onFail(rs.index, rs.message);
                }
            }
        }
    };

    /**
     * Shared by the paged and the fixed ranking requests. The failure callback gets only the
     * index, never the message, both for non-success statuses and for successes without data.
     */
    private Observer<Resource<GetIntimateRankingListResultModel>> intimateRankObserver = new Observer<Resource<GetIntimateRankingListResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<GetIntimateRankingListResultModel> rs) {
            if (rs == null)
                return;
            if (rs.status == Status.LOADING) {
                return;
            } else if (rs.status == Status.SUCCESS) {
                DebugLog2.logVerbose(tag, rs.message);
                if (rs.data != null) {
                    DebugLog2.logVerbose(tag, rs.message + "getIntimateRankingListObserever : ,rs.data: " + rs.data.toString());
                    if (intimateRankListener != null) {
                        intimateRankListener.onIntimateRankingLoaded(rs.data);
                    }
                } else {
                    if (intimateRankListener != null) {
                        intimateRankListener.onIntimateRankingFailed(rs.index);
                    }

                }

            } else {
                if (intimateRankListener != null) {
                    intimateRankListener.onIntimateRankingFailed(rs.index);
                }
            }
        }
    };

    /**
     * The answer reaches joinListener through joinObserver, which decides between onJoined and
     * onFail.
     */
    public void joinFanClub(int fansGroupUuid) {
        JoinFanClubParam param = new JoinFanClubParam();
        param.setFanClubUuid(fansGroupUuid);
        this.liveRoomViewModel.joinFanClub(param);
    }

    /**
     * On success the listener receives the request param echoed back in rs.param rather than a
     * response model, so the caller learns the id and name it sent. A success without data but
     * index 0 also counts as updated; any other index calls onFail. If rs.param is not an
     * UpdateFansGroupNameParam, no callback fires at all.
     */
    Observer<Resource<UpdateFansGroupNameResultModel>> updateNameObserver = new Observer<Resource<UpdateFansGroupNameResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<UpdateFansGroupNameResultModel> rs) {
            if (rs == null)
                return;
            if (rs.status == Status.LOADING) {
                return;
            } else if (rs.status == Status.SUCCESS) {
                DebugLog2.logVerbose(tag, rs.message);
                if (rs.data != null) {
                    DebugLog2.logVerbose(tag, rs.message + "updateFansGroupNameObserever : ,rs.data: " + rs.data.toString());
                    if (updateNameListener != null) {
                        if (rs.param instanceof UpdateFansGroupNameParam) {

                            updateNameListener.onNameUpdated((UpdateFansGroupNameParam) rs.param);
                        }
                    }
                } else {
                    if (updateNameListener != null) {
                        if (rs.index == 0) {
                            if (rs.param instanceof UpdateFansGroupNameParam) {
                                updateNameListener.onNameUpdated((UpdateFansGroupNameParam) rs.param);
                            }

                        } else {
                            updateNameListener.onFail(rs.index, rs.message);
                        }
                    }

                }

            } else {
                if (updateNameListener != null) {
                    updateNameListener.onFail(rs.index, rs.message);
                }
            }
        }
    };


    /**
     * This param object is what onNameUpdated hands back to the listener.
     */
    public void updateFansGroupName(long fansGroupUuid, String newName) {
        UpdateFansGroupNameParam param = new UpdateFansGroupNameParam();
        param.setFanClubUuid(fansGroupUuid);
        param.setName(newName);
        this.liveRoomViewModel.updateFansGroupName(param);
    }

    /**
     * Only stores the activity; call observeViewModel before issuing requests.
     */
    public static FanClubManager create(FragmentActivity activity) {
        return new FanClubManager(activity);
    }

    public void setFansGroupInfoResultListener(FansGroupInfoListener fansGroupInfoListener) {
        this.fansGroupInfoListener = fansGroupInfoListener;
    }

    public void setFansIntimateRankListener(IntimateRankListener intimateRankListener) {
        this.intimateRankListener = intimateRankListener;
    }

    public void setJoinFansGroupListener(JoinFanClubListener listener) {
        this.joinListener = listener;
    }

    public void setUpdateFansGroupNameListener(UpdateFansGroupNameListener listener) {
        this.updateNameListener = listener;
    }


    /**
     * Called from the LiveData observers, which run on the main thread.
     */
    public interface FansGroupInfoListener {
        void onFansGroupInfo(GetFansGroupInfoResultModel model);

        void onFail(int index, String err);
    }

    /**
     * onIntimateRankingFailed carries only the Resource index, with no message.
     */
    public interface IntimateRankListener {
        void onIntimateRankingLoaded(GetIntimateRankingListResultModel data);

        void onIntimateRankingFailed(int index);

    }

    public interface JoinFanClubListener {
        void onJoined(JoinFanClubResultModel data);

        void onFail(int index, String err);

    }

    /**
     * onNameUpdated receives the request params, not the server's response.
     */
    public interface UpdateFansGroupNameListener {
        void onNameUpdated(UpdateFansGroupNameParam data);

        void onFail(int index, String err);

    }
}
