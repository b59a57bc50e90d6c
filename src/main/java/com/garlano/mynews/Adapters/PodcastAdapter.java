/*
 * Shows podcasts as grid thumbnails from JSON loaded by the base adapter, each with image, name
 * and artists. Tapping one opens a dialog listing its episodes, fetched by an episode adapter with
 * a file cache named after the podcast `id`. `sortData` reorders `mDataList` in place by numeric
 * `ranking` using the nested comparator.
 */
package com.garlano.mynews.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.garlano.mynews.R;
import com.garlano.mynews.utils.GlobalConstants;
import com.garlano.mynews.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class PodcastAdapter extends BaseGridAdapter {

    public PodcastAdapter(Context context, String url, String fileName) {
        super(context, url, fileName);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.podcast_thumbnail_layout, null);
        }

        NetworkImageView image = (NetworkImageView) convertView.findViewById(R.id.thumbnail_image);
        image.setDefaultImageResId(R.drawable.app_logo);

        TextView text = (TextView) convertView.findViewById(R.id.thumbnail_text);
        TextView subText = (TextView) convertView.findViewById(R.id.thumbnail_sub_text);

        String url;

        // Image, title and subtitle are each read in their own try block, so one missing field
        // blanks only its own view.
        try {
            url = mDataList.getJSONObject(position).getString("image");
            image.setImageUrl(url, VolleySingleton.getInstance(mContext).getmImageLoader());
        } catch (JSONException e) {
            Log.e("NewspaperAdapter", "JSON parse error!");
            // A null URL clears any request left on a reused view, so the default logo shows.
            image.setImageUrl(null, VolleySingleton.getInstance(mContext).getmImageLoader());
        }

        try {
            String title = mDataList.getJSONObject(position).getString("name");
            text.setText(title);
        } catch (JSONException e) {
            Log.e("NewspaperAdapter", "JSON parse error!");
            e.printStackTrace();
            text.setText("");
        }

        try {
            String artists = mDataList.getJSONObject(position).getString("artists");
            subText.setText(artists);
        } catch (JSONException e) {
            Log.d("NewspaperAdapter", "City/Country name invalid/nonexistent");
            subText.setText("");
        }

        // Position kept in the tag so the recycled view's listener opens the podcast it currently
        // shows.
        convertView.setTag(position);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject obj = mDataList.getJSONObject((Integer) v.getTag());
                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    // Episodes come from the podcast's episode URL and are cached in
                    // "podcast_list" plus its `id`. No click listener is passed, so tapping an
                    // episode is left to the episode adapter.
                    builder.setTitle(mContext.getString(R.string.pick_episode))
                            .setAdapter(new PodcastEpisodeDialogAdapter(mContext, GlobalConstants.getPodcastEpisodesUrl(obj.getString("id")), "podcast_list" + obj.getString("id"), obj), null);

                    AlertDialog d = builder.create();
                    d.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }


    @Override
    public void sortData() {
        // Copies the objects out, sorts the copy, then overwrites `mDataList` index by index. A
        // JSON error while copying sorts and writes back only the objects read so far.
        ArrayList<JSONObject> jsonObjects = new ArrayList<>();
        try {
            for (int i = 0; i < mDataList.length(); i++) {
                jsonObjects.add(mDataList.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        int i;
        Collections.sort(jsonObjects, new PodcastAdapter.PodcastComparator());

        try {
            for (i = 0; i < jsonObjects.size(); i++) {
                // `put(i, ...)` replaces existing indexes, so the array keeps its length.
                mDataList.put(i,jsonObjects.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Orders by `ranking` parsed as an integer, so "3" sorts before "10", unlike a string
     * comparison.
     */
    protected class PodcastComparator implements Comparator<JSONObject> {

        @Override
        public int compare(JSONObject lhs, JSONObject rhs) {
            int ret = 0;
            try {
                // The second test turns equal rankings into 0, so ties give 0, lower rankings -1
                // and higher rankings 1.
                ret = Integer.parseInt(lhs.getString("ranking")) < Integer.parseInt(rhs.getString("ranking"))
                        ? -1 : 1;
                ret = Integer.parseInt(lhs.getString("ranking")) == Integer.parseInt(rhs.getString("ranking"))
                        ? 0 : ret;
            } catch (JSONException e) {
                // A missing `ranking` on either side leaves the result 0, treating the pair as
                // equal.
                e.printStackTrace();
            }
            return ret;
        }
    }
}
