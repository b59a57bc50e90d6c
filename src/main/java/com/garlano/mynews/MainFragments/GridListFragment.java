/*
 * Shows one grid of items and picks its adapter from the title passed to newInstance. The
 * favorites and recent titles get a FavoriteRecentAdapter in mode 1 or 2, the popular podcasts
 * title gets a PodcastAdapter, and any other title gets a NewspaperAdapter wired to MainActivity.
 * Title, URL and file name travel through the argument bundle, are read back in onCreate and are
 * handed to the adapter in onCreateView. onAttach reports the title to MainActivity and sends a
 * screen view to the analytics tracker, and filterData passes search text to whichever adapter was
 * built.
 */
package com.garlano.mynews.MainFragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.garlano.mynews.Adapters.BaseGridAdapter;
import com.garlano.mynews.Adapters.FavoriteRecentAdapter;
import com.garlano.mynews.Adapters.NewspaperAdapter;
import com.garlano.mynews.Adapters.PodcastAdapter;
import com.garlano.mynews.MainActivity;
import com.garlano.mynews.OnFragmentInteractionListener;
import com.garlano.mynews.R;
import com.garlano.mynews.myNewsApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GridListFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its three strings and onCreate and onAttach read
     * them back.
     */
    private static final String URL = "url";
    private static final String FILENAME = "filename";

    /**
     * The key text differs from the field it fills, but writers and readers both go through this
     * constant, so only the constant matters.
     */
    private static final String FRAGMENT_TITLE = "list_type";

    //Constructor parameters
    private String mUrl;
    private String mFilename;

    /**
     * Compared against localized string resources in onCreateView, so it must hold exactly that
     * resource text for the favorites, recent or podcast grid to be chosen.
     */
    private String mFragmentTitle;

    private OnFragmentInteractionListener mListener;

    /**
     * Assigned only in onCreateView, so filterData needs the view to have been created first.
     */
    private BaseGridAdapter mAdapter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param url      The url from which to get the newspapers
     * @param filename The file where the json file with the newspaper data is stored (if present)
     * @return A new instance of fragment GridListFragment.
     */
    public static GridListFragment newInstance(String fragmentTitle, String url, String filename) {
        // Arguments go into a bundle rather than fields so that the system can recreate the
        // fragment through the empty constructor and still restore them.
        GridListFragment fragment = new GridListFragment();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_TITLE, fragmentTitle);
        args.putString(URL, url);
        args.putString(FILENAME, filename);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android re-instantiates fragments through this no-argument constructor, so it has to stay
     * public and empty.
     */
    public GridListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUrl = getArguments().getString(URL);
            mFilename = getArguments().getString(FILENAME);
            mFragmentTitle = getArguments().getString(FRAGMENT_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_grid_list, container, false);
        final GridView gridview = (GridView) rootView.findViewById(R.id.gridview);
        // Matching is by display text: a title equal to R.string.recent reaches the second branch
        // and builds a FavoriteRecentAdapter in mode 2, and any unmatched title falls through to
        // the newspaper grid.
        if (mFragmentTitle.equals(getActivity().getString(R.string.favorites))) {
            // 1 = favorites list
            mAdapter =
                new FavoriteRecentAdapter(getActivity(), mUrl, mFilename, 1);
            gridview.setAdapter(mAdapter);
        } else if (mFragmentTitle.equals(getActivity().getString(R.string.recent))) {
            // 2 = recent list
            mAdapter =
                new FavoriteRecentAdapter(getActivity(), mUrl, mFilename, 2);
            gridview.setAdapter(mAdapter);
        } else if (mFragmentTitle.equals(getActivity().getString(R.string.popular_podcasts))) {
            mAdapter = new PodcastAdapter(getActivity(), mUrl, mFilename);
            gridview.setAdapter(mAdapter);
        } else {
            mAdapter = new NewspaperAdapter(getActivity(), mUrl, mFilename);
            // Only the newspaper adapter gets an adapter listener, and the cast requires the host
            // to be MainActivity on this branch.
            mAdapter.setAdapterListener((MainActivity) this.getActivity());
            gridview.setAdapter(mAdapter);
        }
        return rootView;
    }

    /**
     * Delegates the filter text to the adapter built in onCreateView.
     */
    public void filterData(String filter) {
        mAdapter.filterData(filter);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // After the superclass call, the host is told which section is showing, then a screen view
        // is sent, then the listener is cast. The first cast needs a MainActivity host and the
        // last needs OnFragmentInteractionListener.
        super.onAttach(activity);

        ((MainActivity) activity).onSectionAttached(getArguments().getString(FRAGMENT_TITLE));

        Tracker t =
            ((myNewsApplication) getActivity().getApplication()).getTracker();
        // The screen name joins a fixed prefix with the title, so each grid section is counted
        // separately in analytics.
        t.setScreenName("NewspaperGridFragment " + getArguments().getString(FRAGMENT_TITLE));
        t.send(new HitBuilders.AppViewBuilder().build());

        // Rethrowing with the activity's text makes a host that lacks the interface fail at attach
        // time, with a message that names it.
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onButtonPressed stops forwarding once the fragment leaves its activity.
        mListener = null;
    }



}
