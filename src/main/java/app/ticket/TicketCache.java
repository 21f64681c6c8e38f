/*
 * Keeps the user's VOD tickets and VIP unlimited tickets in two static lists, mirrored as JSON in
 * SpHelper under BUY_VOD_NUM_LIST and VIP_UNLIMITED_TICKET_LIST. ensureLoaded fills the lists from
 * storage once via loadTickets, the save methods replace memory and storage together, and clear
 * empties both. hasTicketFor answers whether a vod uuid and saction number are covered, either by
 * a matching VOD ticket or by a valid VIP ticket.
 */
package app.ticket;

import android.text.TextUtils;

import com.veldato.maiduidui.http.model.TicketVodSactionListModel;
import com.veldato.maiduidui.http.model.VipUnlimitedTicketListModel;

import kotlin.jvm.internal.Intrinsics;

import app.util2.SpHelper;
import app.util5.JsonUtils2;
import app.util5.IoExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TicketCache {
    @NotNull
    public static final TicketCache INSTANCE = new TicketCache();
    public static final String TAG = TicketCache.class.getSimpleName();
    @NotNull
    public static final ArrayList<TicketVodSactionListModel> vodTickets = new ArrayList<>();
    @NotNull
    public static final ArrayList<VipUnlimitedTicketListModel> vipTickets = new ArrayList<>();
    /**
     * Set only at the end of loadTickets, so a load that throws leaves it false and ensureLoaded
     * will try again; clear does not reset it.
     */
    public static boolean loaded = false;

    public static final void loadTickets() {
        vodTickets.clear();
        String strVod = SpHelper.getString("BUY_VOD_NUM_LIST");
        if (!TextUtils.isEmpty(strVod)) {
            Collection<TicketVodSactionListModel> fromJsonList = JsonUtils2.fromJsonList(TicketVodSactionListModel.class, strVod);
            // checkNotNull throws if the parser returns null, which aborts the load before loaded
            // is set.
            Intrinsics.checkNotNull(fromJsonList);
            if (!fromJsonList.isEmpty()) {
                vodTickets.addAll(fromJsonList);
            }
        }
        vipTickets.clear();
        // TextUtils.isEmpty treats null and an empty string alike, so a missing or cleared key
        // leaves its list empty.
        String strVip = SpHelper.getString("VIP_UNLIMITED_TICKET_LIST", "");
        if (!TextUtils.isEmpty(strVip)) {
            Collection<VipUnlimitedTicketListModel> fromJsonList2 = JsonUtils2.fromJsonList(VipUnlimitedTicketListModel.class, strVip);
            Intrinsics.checkNotNull(fromJsonList2);
            if (!fromJsonList2.isEmpty()) {
                vipTickets.addAll(fromJsonList2);
            }
        }
        loaded = true;
    }

    /**
     * Matches only when vodUuid equals the ticket's uuid, and areEqual also accepts two nulls. An
     * isAll() value of 1 then covers every saction; otherwise sactionNum must appear in
     * getSactionNums, and a null list matches nothing.
     */
    public final boolean matchesVodSaction(@NotNull TicketVodSactionListModel data, @Nullable String vodUuid, int sactionNum) {
        if (Intrinsics.areEqual(vodUuid, data.getVodUuid())) {
            if (data.isAll() == 1) {
                return true;
            }
            List<String> nums = data.getSactionNums();
            if (nums == null) {
                return false;
            }
            for (String value : nums) {
                // The number is compared as its decimal text: a sactionNum of 3 matches "3" but
                // not "03".
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(sactionNum);
                if (value.compareTo(sb.toString()) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean hasTicketFor(@Nullable String vodUuid, int sactionNum) {
        // An empty uuid or a negative sactionNum is rejected before either list is scanned; a VIP
        // ticket needs only the uuid to match.
        return !TextUtils.isEmpty(vodUuid) && sactionNum >= 0 && (hasVodTicket(vodUuid, sactionNum) || hasVipTicket(vodUuid));
    }

    public final void clear() {
        vipTickets.clear();
        vodTickets.clear();
        // Storage is overwritten with empty strings so a later loadTickets restores nothing;
        // loaded keeps its value.
        SpHelper.putString2("BUY_VOD_NUM_LIST", "");
        SpHelper.putString2("VIP_UNLIMITED_TICKET_LIST", "");
    }

    public final boolean hasVodTicket(String vodUuid, int sactionNum) {
        if (TextUtils.isEmpty(vodUuid) || sactionNum < 0) {
            return false;
        }
        Iterator<TicketVodSactionListModel> it = vodTickets.iterator();
        while (it.hasNext()) {
            TicketVodSactionListModel item = it.next();
            Intrinsics.checkNotNull(item);
            if (INSTANCE.matchesVodSaction(item, vodUuid, sactionNum)) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasVipTicket(String vodUuid) {
        if (TextUtils.isEmpty(vodUuid)) {
            return false;
        }
        Iterator<VipUnlimitedTicketListModel> it = vipTickets.iterator();
        while (it.hasNext()) {
            VipUnlimitedTicketListModel item = it.next();
            // Any one VIP ticket that is not out of time and does not exclude vodUuid is enough.
            if (!item.isOutTime() && !item.isExclude(vodUuid)) {
                return true;
            }
        }
        return false;
    }

    public final void ensureLoaded(boolean async) {
        Runnable it = () -> loadTickets();
        // Once loaded is true the call returns at once. With async the load runs on IoExecutor and
        // the flag is set only when it finishes, so a second call before then starts another load.
        if (loaded) {
            return;
        }
        if (async) {
            IoExecutor.getInstance().execute(it);
        } else {
            it.run();
        }
    }

    public final void saveVodTickets(@Nullable List<TicketVodSactionListModel> tickets) {
        vodTickets.clear();
        // Memory is cleared first in both branches, so null or empty input leaves no tickets and
        // stores an empty string.
        if (tickets == null || tickets.isEmpty()) {
            SpHelper.putString2("BUY_VOD_NUM_LIST", "");
            return;
        }
        vodTickets.addAll(tickets);
        // Serialized with toJson4 so the next loadTickets can restore the same entries.
        SpHelper.putString2("BUY_VOD_NUM_LIST", JsonUtils2.toJson4(tickets));
    }

    public final void saveVipTickets(@Nullable List<? extends VipUnlimitedTicketListModel> list) {
        vipTickets.clear();
        if (list == null || list.isEmpty()) {
            SpHelper.putString2("VIP_UNLIMITED_TICKET_LIST", "");
            return;
        }
        vipTickets.addAll(list);
        // Same mirroring for the VIP list under its own key.
        SpHelper.putString2("VIP_UNLIMITED_TICKET_LIST", JsonUtils2.toJson4(list));
    }
}
