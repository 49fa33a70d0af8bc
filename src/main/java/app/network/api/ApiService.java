package app.network.api;

import app.core.model.EventItem;

import h.s.d_2;
import h.s.e_2;
import h.s.l;
import h.s.q;

import java.util.List;

/**
 * Endpoint paths are relative to the base URL set in RetrofitClient.
 */
public interface ApiService {

    // A Method to get Game List
    @e_2(value = "gamelist.json")
    h.b_2<List<EventItem>> getGameList();

    // A Method to get GK NewsIds
    @d_2
    @l(value = "getGujaratgknewa_v2.php")
    h.b_2<String> getNewsIds(@h.s.b_2("sflag") int startFlag,
                                   @h.s.b_2("eflag") int endFlag);

    // A Method to get GK News Detail by News Id
    @d_2
    @l(value = "get_gknews_detail_by_id_v2.php")
    h.b_2<String> getNewsDetail(@h.s.b_2(value = "newsid") String newsId);

    // A Method to get Events
    @l("getevents.php")
    h.b_2<List<EventItem>> getEvents(@q("uid") String uid, @q("key") String key);
}
