/*
 * Shows a paged list of news posts from the server and opens a detail screen for a tapped row.
 * onCreateView builds the views and calls setupList, which loads the first page through loadPosts
 * and adds, once, a scroll listener that requests the next page when the last row shows;
 * swipe-to-refresh calls setupList again to reload from the start. loadPosts fills the posts list
 * handed to ItemAdapter, and the loading flag keeps a single page request in flight. Actions that
 * need the network check NetworkChecker first and show one no-internet dialog when offline, while
 * onStart and onStop add and remove a listener that allows pull-to-refresh only at the list's top.
 */
package app.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zentelix.spinandearn.R;
import com.zentelix.spinandearn.activity.DetailOfPost;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.activity.base.NewsItem;
import app.adapters.ItemAdapter;
import app.ads.NetworkChecker;
import app.listener.OnItemClickListener;
import app.network.api.RetrofitClient;

import java.util.ArrayList;

public class PostListFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public ArrayList<NewsItem> posts;
    public Activity activity;
    /**
     * The start index sent with each page request; loadPosts sets it from the number of posts
     * held.
     */
    public int offset = 0;
    public boolean loading = true;
    public SwipeRefreshLayout swipeRefresh;
    public ViewTreeObserver.OnScrollChangedListener scrollListener;
    public NetworkChecker networkChecker;
    public AlertDialog noInternetDialog;
    public RecyclerView.OnScrollListener pagingListener;

    public PostListFragment() {
    }

    /**
     * Passes the tapped row's position, not data from the post, under the extra "kk".
     */
    public void openDetail(int number){
        Intent intent=new Intent(getContext(), DetailOfPost.class);
        intent.putExtra("kk",number);
        getContext().startActivity(intent);

    }

    public OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(int position) {

            // A tap opens the detail screen only when connected; otherwise the shared dialog
            // shows.
            if (networkChecker.isConnected()) {
                openDetail(position);
            } else {
                showNoInternetDialog();
            }
        }

    };
    public final void showNoInternetDialog() {
        // One dialog at a time: calls while it shows (e.g. from each scroll event) add none.
        if (noInternetDialog != null && noInternetDialog.isShowing()) return;
        noInternetDialog = new AlertDialog.Builder(getContext(),AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("Internet not Found")
                .setMessage("Internet connection is required!!!")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Registers the paging scroll listener on the first call only, so a swipe refresh adds none.
     */
    public final void setupList() {
        if (networkChecker.isConnected()){
            loadPosts(false);
        }else {
            showNoInternetDialog();
        }

        if (pagingListener == null) recyclerView.addOnScrollListener(pagingListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Despite its name, this holds the index of the last visible row. The test below
                // is true when that index equals posts.size() - 1, the last row: with 100 posts it
                // fires once row 99 is visible.
                int visibleItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (networkChecker.isConnected()){
                    if ((visibleItemCount - 1) == posts.size() - 2) {
                        // The loading flag stops a second page request while one is in flight; it
                        // starts true until the first reply comes.
                        if (!loading) {
                            loading = true;
                            loadPosts(true);
                        }
                    }
                }else {
                    // This runs on every scroll event while offline; the dialog shows once.
                    showNoInternetDialog();
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.post_list_fragment, container, false);
        networkChecker = new NetworkChecker(getActivity());
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        setupList();
                    }
                }
        );
        activity = getActivity();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        posts = new ArrayList<>();
        // One column. GridLayoutManager extends LinearLayoutManager, and the paging listener's
        // cast depends on that.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Runs last because setupList and loadPosts use networkChecker, swipeRefresh, posts and
        // recyclerView, all of which are set above.
        setupList();

        return rootView;
    }

    public final void loadPosts(final boolean loadMore) {

        // A further page starts at the items already held; a refresh reloads from the first item
        // and its reply replaces the posts.
        offset = loadMore ? posts.size() : 0;
        setRefreshing(true);
        // Every request sends offset as the start field and 100 as the end field; with 100 posts
        // held, a further page asks from 100.
        Call<String> reqPostDetails = RetrofitClient.getApiService().getNewsIds(offset, 100);
        reqPostDetails.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> reqPostDetails, Response<String> response) {

                if (response.isSuccessful()) {
                    try {
                        // The reply body is a JSON string with an array under "newsid"; each
                        // element is turned back into text so Gson can map it onto NewsItem. A
                        // missing key or a non-JSON body throws JSONException and goes to the
                        // catch.
                        JSONObject responseObject = new JSONObject(response.body());
                        JSONArray responseArray = responseObject.getJSONArray("newsid");
                        // The list is cleared only after the array is found, so a refresh whose
                        // reply lacks it keeps the posts already shown.
                        if (!loadMore) posts.clear();
                        for (int i = 0; i < responseArray.length(); i++) {
                            JSONObject jsonObject = (JSONObject) responseArray.get(i);
                            Gson gson=new Gson();
                            NewsItem newsItem=gson.fromJson(String.valueOf(jsonObject),NewsItem.class);
                            posts.add(newsItem);
                        }
                        loading=false;
                        setRefreshing(false);
                        // The adapter is created only on the first load; later pages share the
                        // same list, so the adapter is told of them.
                        if (!loadMore) {
                            ItemAdapter adapter = new ItemAdapter(activity, posts, itemClickListener);
                            recyclerView.setAdapter(adapter);
                        } else recyclerView.getAdapter().notifyDataSetChanged();
                    } catch (JSONException e) {
                        // Parsing failed: the flag is cleared so a later scroll can request again,
                        // and a short message is shown.
                        e.printStackTrace();
                        loading=false;
                        setRefreshing(false);
                        Toast.makeText(getActivity(), "There are no any data", Toast.LENGTH_SHORT).show();
                    }

                    setRefreshing(false);

                } else {
                    // A non-success HTTP status clears the flag and stops the spinner with no
                    // message, so a later scroll can retry.
                    loading=false;
                    setRefreshing(false);
                }


            }

            @Override
            public void onFailure(Call<String> reqPostDetails, Throwable t) {
                // A network or conversion failure gets the same recovery as an error status, and
                // only a stack trace is logged.
                loading=false;
                setRefreshing(false);
                t.printStackTrace();
            }

        });


    }

    /**
     * Turning the spinner on is posted to the view's queue so it takes effect after any pending
     * layout, as on the first load from onCreateView. Turning it off happens at once and also sets
     * the spinner colours, so those colours apply only from the first stop on.
     */
    public final void setRefreshing(final boolean refreshing) {
        if(!refreshing) {
            swipeRefresh.setRefreshing(refreshing);
            swipeRefresh.setColorSchemeColors(Color.RED, Color.BLACK, Color.BLUE);
        }else {
            final boolean finalRefreshing = refreshing;
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(finalRefreshing);
                }
            });
        }
    }

    @Override
    public void onStart() {
        // Pull-to-refresh is enabled only while the list is at its top and cannot scroll up, so a
        // downward drag in mid-list scrolls the list instead.
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (!recyclerView.canScrollVertically(-1))
                    swipeRefresh.setEnabled(true);
                else
                    swipeRefresh.setEnabled(false);
            }
        };
        swipeRefresh.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Each onStart makes a new listener, so removing it here keeps listeners from piling up
        // across start and stop.
        swipeRefresh.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
