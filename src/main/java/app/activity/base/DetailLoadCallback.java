/*
 * Handles the Retrofit response for a post's detail screen. It parses the body as JSON and fills
 * the DetailOfPost views from its "data" object. It then turns each entry of latestArray.latest
 * into a NewsItem and shows the list in a two-column grid. It writes straight into the activity's
 * public fields, so it must run while those views exist. A failed call only prints its stack
 * trace, and a response that is not successful is skipped.
 */
package app.activity.base;

import android.support.v7.widget.GridLayoutManager;

import app.adapters.ItemAdapter;

import com.zentelix.spinandearn.activity.DetailOfPost;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailLoadCallback  implements Callback<String> {
    public final DetailOfPost post;
    public DetailLoadCallback(DetailOfPost post) {
        this.post = post;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                // Each getString or getJSONObject call throws JSONException when its key is
                // absent. The catch below then skips every later step, so views already set stay
                // set and the list is not built.
                JSONObject jsonResponse = new JSONObject(response.body());
                JSONObject jsonObject = jsonResponse.getJSONObject("data");
                jsonObject.getString("img_creditby").toString().equalsIgnoreCase("");
                post.storyTitleView.setText("" + jsonObject.getString("title"));
                Picasso.with(post.activity).load("" + jsonObject.getString("imagepath")).into(post.flagImage, null);
                post.webView.loadUrl(jsonObject.getString("desc"));
                post.dateView.setText("" + jsonObject.getString("create_date"));
                JSONObject jsonObjects = jsonResponse.getJSONObject("latestArray");
                JSONArray jsonArray = jsonObjects.getJSONArray("latest");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = (JSONObject) jsonArray.get(i);
                    Gson gson = new Gson();
                    NewsItem item = gson.fromJson(String.valueOf(object), NewsItem.class);
                   // Items are appended to post.postItems; nothing already in the list is removed
                   // first.
                   post.postItems.add(item);
                }
               post.scrollView.scrollTo(0, 0);
               post.recyclerView.setLayoutManager(new GridLayoutManager(post, 2));
               post.recyclerView.setAdapter(new ItemAdapter(post.activity, post.postItems, post.itemClickListener));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        t.printStackTrace();
    }
}
