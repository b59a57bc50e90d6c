/*
 * Base for grid and list adapters whose rows come from one JSON array, read first from a cache
 * file and then refreshed from a URL through Volley. The constructor runs loadData, which reads
 * the cache and then starts the request. A successful response replaces the array, rewrites the
 * same cache file, reapplies the stored filter and the sort hook, and notifies the view.
 * Subclasses supply getView and may override the load, filter and sort steps. mRemoteDataLoading
 * and mGotAllData track the request in flight and whether the last response changed size, and
 * loadMoreData hands paging to an AdapterListener.
 */
package com.garlano.mynews.Adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.garlano.mynews.R;
import com.garlano.mynews.utils.NewspaperStorage;
import com.garlano.mynews.utils.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseGridAdapter extends BaseAdapter {
    public interface AdapterListener {
        public void loadMoreData(int position, BaseGridAdapter adapter);
    }

    protected Context mContext;
    protected String mUrl, mFileName;
    protected JSONArray mDataList;
    protected String mFilter;
    /**
     * Boxed flag, set true when a request starts and false in either callback; it stays null until
     * loadRemoteData first runs.
     */
    protected Boolean mRemoteDataLoading;
    /**
     * Set when a response has the same length as the previous one; mLastDataSize holds that
     * previous length and starts at 0.
     */
    protected boolean mGotAllData;
    protected AdapterListener mListener;
    protected int mLastDataSize;

    public BaseGridAdapter(Context context, String url, String fileName) {
        mContext = context;
        mUrl = url;
        mFileName = fileName;
        mLastDataSize = 0;
        mGotAllData = false;
        // This runs during construction, so subclass fields assigned after super(...) are still
        // unset while it executes.
        loadData();
    }

    public void setAdapterListener(AdapterListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mDataList != null ? mDataList.length() : 0;
    }

    @Override
    public Object getItem(int position) {
        JSONObject jsonObject = null;
        try {
            // A bad index or a non-object entry raises JSONException, which is caught here, so the
            // method returns null.
            jsonObject = mDataList.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /*
     * Calls loadLocalData and loadRemoteData
     *
     */
    protected void loadData() {
        loadLocalData();
        loadRemoteData();
    }

    /*
     * Loads data from the local cache file
     */
    protected void loadLocalData() {
        String cache = NewspaperStorage.loadDataFromFile(mContext, mFileName);

        // An empty cache string skips parsing and leaves mDataList as it was; malformed JSON is
        // only logged and also keeps the previous list.
        if(!cache.equals("")) {
            try {
                mDataList = new JSONArray(cache);
                if(mFilter != null)
                    filterData(mFilter);
                sortData();
                notifyDataSetChanged();
            } catch (JSONException e) {
                Log.d("GridAdapter", "Json malformed!");
            }
        }
    }

    /*
     * Loads data remotely if a url is set
     */
    protected void loadRemoteData() {
        // Set before the URL check; only the request callbacks set it back to false.
        mRemoteDataLoading = true;

        if(!mUrl.equals("")) {

            // Casts the context to Activity to find the top progress bar, so the adapter must be
            // built with an Activity context; a layout without that bar just skips showing it.
            final ProgressBar progressBar = (ProgressBar) ((Activity)mContext).findViewById(R.id.progress_bar_top);

            if(progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }

            JsonArrayRequest stringRequest = new JsonArrayRequest
                    (mUrl, new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(final JSONArray response) {

                            handleRemoteDataResponse(response);
                            mRemoteDataLoading = false;
                            if(progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }

                            // Example: a first response of 20 rows stores 20 and leaves
                            // mGotAllData false; a next response of 20 rows sets it true. Because
                            // mLastDataSize starts at 0, an empty first response also sets it
                            // true.
                            if (response.length() == mLastDataSize) {
                                mGotAllData = true;
                            } else {
                                mLastDataSize = response.length();
                                mGotAllData = false;
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            mRemoteDataLoading = false;
                            if(progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            Log.d("BaseGridAdapter", volleyError.toString());
                            Toast toast = Toast.makeText(mContext, mContext.getString(R.string.connection_error), Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    });

            VolleySingleton.getInstance(mContext).getRequestQueue().add(stringRequest);
        }
    }

    protected void handleRemoteDataResponse(JSONArray response) {
        mDataList = response;
        // The response string is written before filtering, so the cache file holds the full server
        // list, not the filtered one.
        NewspaperStorage.writeDataToFile(mContext, mFileName, mDataList.toString());
        if(mFilter != null)
            filterData(mFilter);
        sortData();
        notifyDataSetChanged();
    }

    /*
     * Filters content depending on string filter
     */
    public void filterData(final String filter) {
        // Here it only stores the filter so every later load reapplies it; it does not change
        // mDataList itself.
        mFilter = filter;
    }

    /*
     * Sorts data
     */
    public void sortData() {
    }

    /**
     * Passes the current row count as the position from which the listener should fetch more;
     * without a listener nothing happens.
     */
    protected void loadMoreData() {
        if(mListener != null)
            mListener.loadMoreData(getCount(), this);
    }

    /**
     * Only the remote request is redone; the cache file name stays the same, so the new response
     * overwrites the cache written for the previous URL.
     */
    public void loadNewUrl(String url) {
        mUrl = url;
        loadRemoteData();
    }

    public abstract View getView(final int position, View convertView, ViewGroup viewGroup);
}
