/*
 * Lists a podcast's episodes as rows showing a title and a formatted release date, using the data
 * loading of BaseGridAdapter. While mDataList is null, or is still empty during a remote load, the
 * adapter reports one row and inflates a placeholder tagged "loading". sortData reorders mDataList
 * in place by release date using the nested comparator, which accepts "dd/MM/yy" or "dd MM yy".
 * Tapping a row starts ExtendedPodcastActivity for a result and passes it the row index, the whole
 * episode list and the podcast, each as a JSON string.
 */
package com.garlano.mynews.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garlano.mynews.ExtendedPodcastActivity;
import com.garlano.mynews.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PodcastEpisodeDialogAdapter extends BaseGridAdapter implements ListAdapter {

    /**
     * Podcast description supplied by the caller; it is only serialized into the intent when a row
     * is tapped.
     */
    JSONObject mPodcast;

    /**
     * Dates are parsed with "dd/MM/yy" first and "dd MM yy" as the fallback. Example: l =
     * "01/02/15" and r = "03 02 15"; l parses with the first format and r only with the second, so
     * d2.compareTo(d1) is positive and r sorts ahead of l.
     */
    protected class PodcastComparator implements Comparator<JSONObject> {
        @Override
        public int compare(JSONObject l, JSONObject r) {

            // Stays 0 unless both dates parse, so an entry with a missing key or an unreadable
            // date compares as equal to its partner.
            int comparator = 0;
            //newest release date first
            SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yy");
            SimpleDateFormat format2 = new SimpleDateFormat("dd MM yy");
            try {
                Date d1 = null;
                Date d2 = null;

                try {
                    d1 = format1.parse(l.getString("release_date"));
                } catch (ParseException e) {

                    try {
                        d1 = format2.parse(l.getString("release_date"));
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                }

                try {
                    d2 = format1.parse(r.getString("release_date"));
                } catch (ParseException e) {

                    try {
                        d2 = format2.parse(r.getString("release_date"));
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                }
                // Comparing d2 to d1, the reverse of the natural order, is what places the later
                // date first.
                if(d1 != null && d2 != null)
                    return d2.compareTo(d1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return comparator;
        }
    }

    public PodcastEpisodeDialogAdapter(Context context, String url, String fileName, JSONObject podcast){
        super(context, url, fileName);
        mPodcast = podcast;
    }

    @Override
    public int getCount() {

        // One placeholder row is reported while there is no list yet, or while a remote load runs
        // with nothing loaded; otherwise the count comes from the base class.
        return (mDataList == null || (mRemoteDataLoading && mDataList.length() == 0)) ? 1 : super.getCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView;

        if (mDataList == null || (mRemoteDataLoading && mDataList.length() == 0)) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.loading_list_item_layout, null);
            rowView.setTag("loading");
        } else {
            // A recycled view tagged "loading" is the placeholder layout and has no episode text
            // views, so a fresh item row is inflated instead. Item rows later carry an Integer
            // position tag, so they pass this check and are reused.
            if (convertView == null || (convertView.getTag() != null && convertView.getTag().equals("loading"))) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.podcast_episode_dialog_item, null);

            }else{
                rowView = convertView;
            }

            TextView desc = (TextView) rowView.findViewById(R.id.podcast_episode_title);
            TextView date = (TextView) rowView.findViewById(R.id.podcast_episode_date);

            // Empty defaults mean that if the JSON lookups fail, a recycled row shows blank text
            // rather than the previous episode's text.
            String title = "";
            String dateText = "";

            try {
                title = mDataList.getJSONObject(position).getString("title");
                dateText = mDataList.getJSONObject(position).getString("release_date");

                //Date formats
                SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yy");
                SimpleDateFormat format2 = new SimpleDateFormat("dd MM yy");
                // Example: "05/03/15" parses with the first format and is shown as "Thursday, 5
                // March 2015" under an English default locale. The two-digit year is placed by
                // SimpleDateFormat's own century window.
                SimpleDateFormat writeFormat = new SimpleDateFormat("EEEE, d MMMM yyyy");

                Date d = null;

                try {
                    d = format1.parse(mDataList.getJSONObject(position).getString("release_date"));
                } catch (ParseException e) {

                    try {
                        d = format2.parse(mDataList.getJSONObject(position).getString("release_date"));
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                }

                // If neither format parses, the raw release_date string is shown unchanged.
                if (d != null) {
                    dateText = writeFormat.format(d);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            desc.setText(title);
            date.setText(dateText);

            // The click listener reads the position back from this tag, and setting it also
            // replaces any old "loading" tag on the view.
            rowView.setTag(position);

            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext must be an Activity, because the launch below casts it; request
                    // code 1 identifies this launch when the result comes back.
                    Intent intent = new Intent(mContext, ExtendedPodcastActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                    // The tag is the position set above, so the receiving activity can pick this
                    // episode out of episode_list_json.
                    intent.putExtra("episode_index", (int) v.getTag());
                    intent.putExtra("episode_list_json", mDataList.toString());
                    intent.putExtra("podcast_info", mPodcast.toString());

                    ((Activity) mContext).startActivityForResult(intent, 1);
                }
            });

        }

        return rowView;
    }

    @Override
    public void sortData(){
        // Items are copied into a list because JSONArray has no sort. They are then written back
        // over the same indices, so the array keeps its length and identity. If a read fails
        // partway, only the items copied so far are sorted and written to the front.
        ArrayList<JSONObject> list = new ArrayList<>();

        try {
            for (int i = 0; i < mDataList.length(); i++) {
                list.add(mDataList.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Collections.sort(list, new PodcastComparator());

        try {
            for (int i = 0; i < list.size(); i++) {
                mDataList.put(i, list.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
