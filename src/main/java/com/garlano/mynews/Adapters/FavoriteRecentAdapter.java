/*
 * Grid of a user's saved newspapers, either favourites or recent, as chosen by mType. The list is
 * read from its cache file; then, when a URL is set, the server's copy is fetched and merged with
 * the local one in syncNewspaperLists, which uploads local-only entries and rewrites the cache.
 * Each cell shows a screenshot, name and city. Tapping a cell opens the newspaper in
 * ExtendedWebViewActivity and records it in the "recent" file, while the erase icon removes it
 * locally and, for a logged-in user, on the server. Each successful add or remove request triggers
 * another fetch, so the grid follows the server after every change.
 */
package com.garlano.mynews.Adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.garlano.mynews.ExtendedWebViewActivity;
import com.garlano.mynews.R;
import com.garlano.mynews.utils.GlobalConstants;
import com.garlano.mynews.utils.NewspaperStorage;
import com.garlano.mynews.utils.UserSettings;
import com.garlano.mynews.utils.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteRecentAdapter extends BaseGridAdapter {
    /**
     * Compared against FAVORITES and RECENT. It is assigned after super(...), so it holds 0 while
     * the constructor's first load runs.
     */
    private int mType;
    public static final int FAVORITES = 1;
    public static final int RECENT = 2;

    public FavoriteRecentAdapter(Context context, String url, String fileName, int type) {
        super(context, url, fileName);
        mType = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.deletable_thumbnail_layout, null);
        }

        NetworkImageView newspaperImage = (NetworkImageView) convertView.findViewById(R.id.thumbnail_image);
        newspaperImage.setDefaultImageResId(R.drawable.app_logo);

        TextView newspaperName = (TextView) convertView.findViewById(R.id.thumbnail_text);
        TextView newspaperLocation = (TextView) convertView.findViewById(R.id.thumbnail_sub_text);

        // Set image and name
        try {
            String imageUrl = mDataList.getJSONObject(position).getString("screenUrl");
            newspaperImage.setImageUrl(imageUrl, VolleySingleton.getInstance(mContext).getmImageLoader());

            String name = mDataList.getJSONObject(position).getString("name");
            newspaperName.setText(name);
        } catch (JSONException e) {
            Log.e("NewspaperAdapter", "JSON parse error!");
            e.printStackTrace();
            // A failed read clears the name so a recycled cell does not keep the previous
            // newspaper's text.
            newspaperName.setText("");
        }

        // Set location
        try {
            // Takes the first entry of the "city" array; a missing or empty array leaves the
            // location blank.
            String location = mDataList.getJSONObject(position).getJSONArray("city").getJSONObject(0).getString("name");
            newspaperLocation.setText(location);
        } catch (JSONException e) {
            Log.d("NewspaperAdapter", "City/Country name invalid/nonexistent");
            newspaperLocation.setText("");
        }

        ImageView erase = (ImageView) convertView.findViewById(R.id.thumbnail_erase);
        // The position travels on the tag and is read at click time, so a recycled icon acts on
        // the row it now shows.
        erase.setTag(position);
        erase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    NewspaperStorage.removeNewspaper(mContext, mFileName, mDataList.getJSONObject((Integer) view.getTag()));
                    // Without a logged-in user only the local file changes.
                    if(UserSettings.getCurrentUser(mContext) != null) {
                        String url = "";
                        // Any mType other than these two leaves the URL empty, so newspaperRequest
                        // sends nothing.
                        if(mType == FAVORITES) {
                            url = GlobalConstants.removeFavoriteNewspaperUrl(UserSettings.getCurrentUser(mContext).id, mDataList.getJSONObject((Integer) view.getTag()).getString("id"));
                        } else if(mType == RECENT) {
                            url = GlobalConstants.removeRecentNewspaperUrl(UserSettings.getCurrentUser(mContext).id, mDataList.getJSONObject((Integer) view.getTag()).getString("id"));
                        }

                        // The reload runs only after the id has been read for the URL, because it
                        // drops the removed entry and the same position may then hold another
                        // newspaper.
                        loadLocalData();
                        newspaperRequest(url);
                    } else {
                        loadLocalData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        convertView.setTag(position);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(mContext, ExtendedWebViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // The whole newspaper object is passed as a JSON string extra, and it is added
                    // to the "recent" file after the activity is started.
                    intent.putExtra("newspaper_json", mDataList.getJSONObject((int) v.getTag()).toString());
                    mContext.startActivity(intent);
                    NewspaperStorage.addNewspaper(mContext, "recent", mDataList.getJSONObject((int) v.getTag()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }

    /**
     * Unlike the base version, an empty cache becomes an empty array that replaces whatever was
     * shown, and no filter or sort runs; malformed JSON keeps the previous list. It always
     * notifies, and the erase handler relies on that to refresh the grid.
     */
    @Override
    protected void loadLocalData() {
        String cache = NewspaperStorage.loadDataFromFile(mContext, mFileName);

        if(!cache.equals("")) {
            try {
                mDataList = new JSONArray(cache);
            } catch (JSONException e) {
                Log.d("GridAdapter", "Json malformed!");
            }
        } else {
            mDataList = new JSONArray();
        }
        notifyDataSetChanged();
    }

    /**
     * Expects a JSON object with "favorite" and "recent" arrays and merges the one matching mType;
     * a null or empty URL skips the fetch. Unlike the base version it shows no progress bar and
     * leaves mRemoteDataLoading and the paging fields untouched.
     */
    @Override
    protected void loadRemoteData() {
        if(mUrl != null && !mUrl.equals("")) {
            JsonObjectRequest jsonRequest = new JsonObjectRequest
                    (mUrl, null, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(final JSONObject response) {
                            try {
                                if(mType == FAVORITES) {
                                    syncNewspaperLists(response.getJSONArray("favorite"), FAVORITES);
                                } else {
                                    syncNewspaperLists(response.getJSONArray("recent"), RECENT);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("FavoriteRecentAdapter", error.toString());

                            if(mContext != null) {
                                Toast toast = Toast.makeText(mContext, mContext.getString(R.string.connection_error), Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        }
                    });
            VolleySingleton.getInstance(mContext).getRequestQueue().add(jsonRequest);
        }
    }

    @Override
    protected void loadData() {
        loadLocalData();
        loadRemoteData();
    }

    /**
     * Merges by "id": the result starts as a copy of the server list, and each local entry whose
     * id the server lacks is sent to the add URL and appended. Example: server [A, B] and local
     * [B, C] give one add request for C and a result of [A, B, C]; server-only entries stay. A
     * current user must exist, because its id is read for each unsynced entry.
     */
    private void syncNewspaperLists(final JSONArray list, final int type) throws JSONException {
        // Copied through its string form so that appending to result leaves list, which the id
        // checks use, unchanged.
        JSONArray result = new JSONArray(list.toString());
        String localStorage = NewspaperStorage.loadDataFromFile(mContext, mFileName);
        boolean synced;

        JSONArray localNewspapers;

        if(!localStorage.equals("")) {
            localNewspapers = new JSONArray(localStorage);
        } else {
            localNewspapers = new JSONArray();
        }

        for(int i = 0; i < localNewspapers.length(); i++) {
            synced = false;
            for(int h = 0; h < list.length(); h++) {
                if(localNewspapers.getJSONObject(i).getString("id").equals(list.getJSONObject(h).getString("id"))) {
                    synced = true;
                }
            }

            if(!synced) {
                String url = "";
                if(type == FAVORITES) {
                    url = GlobalConstants.addFavoriteNewspaperUrl(UserSettings.getCurrentUser(mContext).id, localNewspapers.getJSONObject(i).getString("id"));
                } else if(type == RECENT) {
                    url = GlobalConstants.addRecentNewspaperUrl(UserSettings.getCurrentUser(mContext).id, localNewspapers.getJSONObject(i).getString("id"));
                }
                // Each successful add calls loadRemoteData again, so the merge reruns once for
                // each request sent.
                newspaperRequest(url);
                result.put(localNewspapers.getJSONObject(i));
            }
        }
        mDataList = result;
        notifyDataSetChanged();
        // The merged list is cached so that the next loadLocalData reads it.
        NewspaperStorage.writeDataToFile(mContext, mFileName, mDataList.toString());
    }

    /**
     * Sends a GET, since the body is null, to an add or remove URL and ignores the reply body.
     * Success refetches the list so the grid reflects the server; failure only logs and shows a
     * toast. An empty URL sends nothing.
     */
    private void newspaperRequest(String url) {
        if(!url.equals("")) {
            JsonObjectRequest jsonRequest = new JsonObjectRequest
                    (url, null, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(final JSONObject response) {
                            loadRemoteData();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("FavoriteRecentAdapter", error.toString());

                            if(mContext != null) {
                                Toast toast = Toast.makeText(mContext, mContext.getString(R.string.connection_error), Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        }
                    });
            VolleySingleton.getInstance(mContext).getRequestQueue().add(jsonRequest);
        }
    }
}
