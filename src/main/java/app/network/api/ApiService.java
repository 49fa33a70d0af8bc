package app.network.api;

import app.core.model.EventItem;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * Endpoint paths are relative to the base URL set in RetrofitClient.
 */
public interface ApiService {

    // A Method to get Game List
    @GET("gamelist.json")
    Call<List<EventItem>> getGameList();

    // A Method to get GK NewsIds
    @FormUrlEncoded
    @POST("getGujaratgknewa_v2.php")
    Call<String> getNewsIds(@Field("sflag") int startFlag,
                                   @Field("eflag") int endFlag);

    // A Method to get GK News Detail by News Id
    @FormUrlEncoded
    @POST("get_gknews_detail_by_id_v2.php")
    Call<String> getNewsDetail(@Field("newsid") String newsId);

    // A Method to get Events
    @POST("getevents.php")
    Call<List<EventItem>> getEvents(@Query("uid") String uid, @Query("key") String key);
}
