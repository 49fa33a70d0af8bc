package app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentelix.spinandearn.R;

import app.adapters.InfoAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The "Our More Apps" tab: the developer's other apps from the array resources, one row each; a
 * row opens the app's store page.
 */
public class OurAppsFragment extends Fragment {

    /**
     * An empty public constructor, which the framework needs to re-create the fragment.
     */
    public OurAppsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.post_list_fragment, container, false);
        // The list is fixed, so there is nothing to refresh.
        rootView.findViewById(R.id.swipe_refresh).setEnabled(false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Four separate lists from the resources, passed in the order titles, images,
        // descriptions, packages.
        recyclerView.setAdapter(new InfoAdapter(getActivity(), list(R.array.our_app_titles), list(R.array.our_app_images),
                list(R.array.our_app_descriptions), list(R.array.our_app_packages)));
        return rootView;
    }

    /**
     * Copies the string-array resource into a new ArrayList, which, unlike the Arrays.asList view,
     * can grow and shrink.
     */
    public ArrayList<String> list(int id) {
        return new ArrayList<>(Arrays.asList(getResources().getStringArray(id)));
    }
}
