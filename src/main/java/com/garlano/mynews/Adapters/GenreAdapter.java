/*
 * Shows genre names as grid cells loaded from one genre list URL, whatever country is passed; the
 * country code is only attached to each cell as a tag. Clicks go to the GridView's item click
 * listener, which can read the position, genre code and country code from the tags.
 */
package com.garlano.mynews.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.garlano.mynews.R;
import com.garlano.mynews.utils.GlobalConstants;

import org.json.JSONException;

public class GenreAdapter extends BaseGridAdapter {

    String mCountryCode;

    public GenreAdapter(Context context, String countryCode, String fileName) {
        super(context, GlobalConstants.getGenreListUrl(), fileName);
        mCountryCode = countryCode;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.genre_item_layout, null);
        }

        TextView genre = (TextView) convertView.findViewById(R.id.genre_text);
        // Stays "0" when the row has no readable "id".
        String genreCode = "0";

        try {
            genre.setText(mDataList.getJSONObject(position).getString("name"));
            genreCode = mDataList.getJSONObject(position).getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        convertView.setTag(R.id.view_position, position);
        convertView.setTag(R.id.view_genre_code, genreCode);
        convertView.setTag(R.id.view_country_code, mCountryCode);

        // Requires viewGroup to be a GridView with an item click listener. The parent argument is
        // null, and the position is read from the tag at click time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GridView) viewGroup).getOnItemClickListener().onItemClick(null, v, (int) v.getTag(R.id.view_position), getItemId((int) v.getTag(R.id.view_position)));
            }
        });


        return convertView;
    }
}
