/*
 * Shows the cities or states of one country as grid cells, each with the name and its capitalised
 * first letter, loaded from a URL built from the country code. Clicking a cell forwards to the
 * GridView's own item click listener, with the city code and the country code stored as view tags
 * for that listener to read.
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

public class CitiesAdapter extends BaseGridAdapter {
    /**
     * Assigned after super(...), so it is still null while the constructor's first load runs; only
     * getView reads it.
     */
    private String mCountryCode;

    public CitiesAdapter(Context context, String countryCode, String fileName) {
        super(context, GlobalConstants.getCityStateListUrl(countryCode), fileName);
        mCountryCode = countryCode;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.city_item_layout, null);
        }

        TextView city = (TextView) convertView.findViewById(R.id.city_text);
        TextView cityInitial = (TextView) convertView.findViewById(R.id.city_initial);
        // Stays "0" when the row has no "id" or when an earlier read in the block fails.
        String cityCode = "0";

        try {
            city.setText(mDataList.getJSONObject(position).getString("name"));
            cityInitial.setText(mDataList.getJSONObject(position).getString("name").substring(0, 1).toUpperCase());
            cityCode = mDataList.getJSONObject(position).getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        convertView.setTag(R.id.view_position, position);
        convertView.setTag(R.id.view_city_state_code, cityCode);
        convertView.setTag(R.id.view_country_code, mCountryCode);

        // Requires viewGroup to be a GridView with an item click listener set. The parent argument
        // is passed as null, and the position comes from the tag at click time, so a recycled view
        // reports the row it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GridView) viewGroup).getOnItemClickListener().onItemClick(null, v, (int) v.getTag(R.id.view_position), getItemId((int) v.getTag(R.id.view_position)));
            }
        });

        return convertView;
    }
}
