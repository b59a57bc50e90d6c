/*
 * Lets the user propose a newspaper by name, URL, city or state, country and genres, and posts the
 * proposal as JSON through the shared Volley queue. The genre grid's adapter receives an empty
 * list of flags that records which genres are checked. addNewNewspaperRequest later walks that
 * list by position and takes each checked genre's name from the adapter item at the same index.
 * The reply is written to the debug log, and a failed request shows a connection-error toast if
 * the fragment is still attached.
 */
package com.garlano.mynews.MainFragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.garlano.mynews.Adapters.SmallGenreGridAdapter;
import com.garlano.mynews.OnFragmentInteractionListener;
import com.garlano.mynews.R;
import com.garlano.mynews.myNewsApplication;
import com.garlano.mynews.utils.GlobalConstants;
import com.garlano.mynews.utils.VolleySingleton;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggestFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; onButtonPressed forwards through it.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Bound in onCreateView and read when the add button is clicked.
     */
    EditText mName;
    EditText mUrl;
    EditText mCityState;
    EditText mCountry;

    GridView mGenreGrid;
    /**
     * Entry i says whether the grid adapter's item i is checked, so its order has to match the
     * adapter's items.
     */
    ArrayList<Boolean> mCheckedGenres;

    public static SuggestFragment newInstance() {
        SuggestFragment fragment = new SuggestFragment();
        return fragment;
    }

    public SuggestFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_suggest, container, false);

        mGenreGrid = (GridView) rootView.findViewById(R.id.genre_grid_view);
        // A new list is made on each view creation, so checks from an earlier view are not carried
        // over.
        mCheckedGenres = new ArrayList<>();
        mGenreGrid.setAdapter(new SmallGenreGridAdapter(getActivity(),
            "genre", mCheckedGenres));

        mName = (EditText) rootView.findViewById(R.id.suggest_newspaper_name);
        mUrl = (EditText) rootView.findViewById(R.id.suggest_newspaper_url);
        mCityState = (EditText) rootView.findViewById(R.id.suggest_newspaper_city_state);
        mCountry = (EditText) rootView.findViewById(R.id.suggest_newspaper_country);
        Button addButton = (Button) rootView.findViewById(R.id.suggest_newspaper_button);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewNewspaperRequest();
            }
        });

        return rootView;
    }

    /**
     * Forwards the URI to the host only while the fragment is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Tracker t =
            ((myNewsApplication) getActivity().getApplication()).getTracker();
        t.setScreenName("SuggestFragment");
        t.send(new HitBuilders.AppViewBuilder().build());

        // Rethrows with the activity's text so that a host lacking the interface fails at attach
        // time.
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
        // Cleared so that no callback reaches a detached activity.
        mListener = null;
    }

    private void addNewNewspaperRequest() {
        String url = GlobalConstants.getSuggestNewspaperUrl();
        JSONObject params = new JSONObject();

        JSONArray genres = new JSONArray();

        try {
            for (int i = 0; i < mCheckedGenres.size(); i++) {
                // For example, flags [true, false, true] put the names of adapter items 0 and 2
                // into the genres array.
                if (mCheckedGenres.get(i)) {
                    // Each adapter item is expected to be a JSONObject with a "name" field.
                    genres.put(((JSONObject)mGenreGrid.getAdapter().getItem(i)).getString("name"));
                }
            }

            params.put("name", mName.getText().toString());
            params.put("url", mUrl.getText().toString());
            params.put("city", mCityState.getText().toString());
            params.put("country", mCountry.getText().toString());
            params.put("genres", genres);
        } catch (JSONException e) {
            return;
        }


        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, params,
            new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The reply is not inspected beyond this debug log.
                    Log.d("SuggestFragment", response.toString());
                }
            }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("SuggestFragment", error.toString());
                // The error can arrive after detach, so the toast needs the activity check.
                if (getActivity() != null) {
                    Toast toast = Toast.makeText(getActivity(), getActivity().getString(R.string.connection_error),
                        Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });

        // Queued on the shared Volley queue; the method returns at once and the outcome arrives
        // through the listeners above.
        VolleySingleton.getInstance(getActivity()).getRequestQueue()
            .add(jsonRequest);
    }
}
