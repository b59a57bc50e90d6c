/*
 * Shows newspapers as grid thumbnails from a JSON array, loaded from the base class's local file
 * or remote URL. `mUnfilteredData` keeps the full loaded set, while `mDataList` holds what is
 * shown, possibly narrowed by a name filter. Scrolling near the end asks a listener for more data,
 * passing the unfiltered count as the offset. Tapping a thumbnail opens the newspaper in a web
 * view activity, records it under "recent", and sends a read count request to the server.
 */
package com.garlano.mynews.Adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garlano.mynews.utils.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewspaperAdapter extends BaseGridAdapter {

    /**
     * Full set from the last local or remote load. Filtering builds `mDataList` from it, and it is
     * never modified in place.
     */
    JSONArray mUnfilteredData;

    public NewspaperAdapter(Context context, String url, String fileName) {
        super(context, url, fileName);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Asks for more once one of the last three positions is drawn. For example, with 20 rows,
        // positions 17 to 19 trigger it, unless all data has arrived, a load is running or the
        // list is empty.
        if (!mGotAllData && !mRemoteDataLoading && getCount() != 0 && position >= getCount() - 3) {
            loadMoreData();
        }

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the layout's root layout parameters are not applied
            // from the grid.
            convertView = inflater.inflate(R.layout.thumbnail_layout, null);
        }

        NetworkImageView image = (NetworkImageView) convertView.findViewById(R.id.thumbnail_image);
        image.setDefaultImageResId(R.drawable.app_logo);

        TextView text = (TextView) convertView.findViewById(R.id.thumbnail_text);
        TextView subText = (TextView) convertView.findViewById(R.id.thumbnail_sub_text);

        try {
            // A missing `screenUrl` or `name` blanks the title and skips setting the image,
            // leaving the reused view's image request as it was.
            String url = mDataList.getJSONObject(position).getString("screenUrl");
            image.setImageUrl(url, VolleySingleton.getInstance(mContext).getmImageLoader());
            String title = mDataList.getJSONObject(position).getString("name");
            text.setText(title);
        } catch (JSONException e) {
            Log.e("NewspaperAdapter", "JSON parse error!");
            e.printStackTrace();
            text.setText("");
        }

        try {
            // Subtitle is the name of the first entry in the `city` array; blank when the array or
            // field is missing.
            String city = mDataList.getJSONObject(position).getJSONArray("city").getJSONObject(0).getString("name");
            subText.setText(city);
        } catch (JSONException e) {
            Log.d("NewspaperAdapter", "City/Country name invalid/nonexistent");
            subText.setText("");
        }

        // Position stored in the tag because views are recycled, so the listener reads the
        // position this view currently shows.
        convertView.setTag(position);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                try {
                    int pos = (Integer) v.getTag();
                    intent = new Intent(mContext, ExtendedWebViewActivity.class);
                    // Keeps the web view activity out of the back stack once the user leaves it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.putExtra("newspaper_json", mDataList.getJSONObject(pos).toString());
                    mContext.startActivity(intent);

                    // The click also saves the newspaper to "recent" storage and sends the read
                    // count request using its `id`. A missing `id` stops only the request, since
                    // the activity was already started.
                    NewspaperStorage.addNewspaper(mContext, "recent", mDataList.getJSONObject(pos));

                    // Request to add newspaper read count once newspaper is clicked
                    readCountRequest(mDataList.getJSONObject(pos).getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }

    /**
     * Queues a Volley request to the read count URL. With a null body, Volley's
     * `JsonObjectRequest` sends a GET.
     */
    void readCountRequest(String newspaperId) {

        String url = GlobalConstants.getAddReadCountUrl(newspaperId);
        JsonObjectRequest readCountRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("NewspaperAdapter", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("NewspaperAdapter", error.toString());
                // Failures only log and show a toast; nothing is retried.
                if (mContext != null) {
                    Toast t = Toast.makeText(mContext, mContext.getString(R.string.connection_error), Toast.LENGTH_SHORT);
                    t.show();
                }
            }
        });

        VolleySingleton.getInstance(mContext).getRequestQueue().add(readCountRequest);
    }

    /**
     * Narrows the shown list to entries whose name contains every space-separated word, ignoring
     * case. For example, "new york" keeps "New York Times" but drops "New Zealand Herald". Does
     * nothing until data has loaded.
     */
    @Override
    public void filterData(String newFilter) {
        super.filterData(newFilter);

        if (mUnfilteredData != null) {
            String[] filter = newFilter.split(" ");
            // An empty `mFilter`, as left by the base class, or an empty new filter restores the
            // full unfiltered list.
            if (mFilter.equals("") || (filter.length == 1 && filter[0].equals(""))) {
                mDataList = mUnfilteredData;
                notifyDataSetChanged();
            }
            else {
                mDataList = new JSONArray();
                try {
                    for (int i = 0; i < mUnfilteredData.length(); i++) {

                        boolean shouldAddItem = true;

                        // Each word must match; the first miss rejects the entry. Empty words from
                        // repeated spaces match any name.
                        for (String currentFilter : filter) {
                            // Check for name match
                            String name = mUnfilteredData.getJSONObject(i).getString("name");

                            if (!name.toLowerCase().contains(currentFilter.toLowerCase())){

                                shouldAddItem = false;
                                break;
                            }
                        }


                        if (shouldAddItem) {
                            mDataList.put(mUnfilteredData.getJSONObject(i));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A JSON error stops the scan, but entries already matched are kept and shown.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Stores the response as the unfiltered set before the base class handles it.
     */
    @Override
    protected void handleRemoteDataResponse(JSONArray response) {
        mUnfilteredData = response;
        super.handleRemoteDataResponse(response);
    }

    /**
     * Parses the cached file into the unfiltered set before the base class loads it. An unparsable
     * file gives an empty set.
     */
    @Override
    protected void loadLocalData() {
        try {
            mUnfilteredData = new JSONArray(NewspaperStorage.loadDataFromFile(mContext, mFileName));
        } catch (JSONException e) {
            e.printStackTrace();
            mUnfilteredData = new JSONArray();
        }
        super.loadLocalData();
    }

    /**
     * Offset is the unfiltered count, so an active filter does not shrink the paging position.
     */
    @Override
    protected void loadMoreData() {
        if (mListener != null)
            mListener.loadMoreData(mUnfilteredData.length(), this);
    }
}
