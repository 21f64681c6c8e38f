/*
 * Fetches a list of VOD ticket models from the remote API and returns it as LiveData of Resource,
 * with the network call wrapped in an anonymous RemoteResource.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.MyVodTicketModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.MyVodTicketParam;
import com.veldato.maiduidui.http.params.RequestParam;

import java.util.List;

public class MyVodTicketRepository extends BaseRepository2 {

    public LiveData<Resource<List<MyVodTicketModel>>> getMyTicketList(final MyVodTicketParam data) {

        // Built outside the anonymous class and captured by createSource below, so it must stay
        // effectively final.
        RequestParam requestParam = buildParam("payBizApi/memberVodTicket/myTicketList.action", data);

        return new RemoteResource<List<MyVodTicketModel>>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<MyVodTicketModel>>>> createSource() {
                return getMainApi().getMyTicketList(requestParam);
            }
        }.getResult();
    }

}
