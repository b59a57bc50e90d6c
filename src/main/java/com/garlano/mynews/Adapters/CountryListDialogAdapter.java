/*
 * Lists countries with a name and a flag image fetched through Volley's image loader, using data
 * loaded by the base class. While nothing is loaded yet it reports a single row and draws a
 * loading placeholder in its place.
 */
package com.garlano.mynews.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.garlano.mynews.R;
import com.garlano.mynews.utils.VolleySingleton;

import org.json.JSONException;

public class CountryListDialogAdapter extends BaseGridAdapter implements ListAdapter {
    public CountryListDialogAdapter(Context context, String url, String fileName) {
        super(context, url, fileName);
    }

    @Override
    public int getCount() {
        // Example: before any data arrives, or while a request runs and the list is empty, the
        // count is 1 so the placeholder row shows; otherwise it is the array length.
        return ((mDataList == null || (mRemoteDataLoading && mDataList.length() == 0)) ? 1 : super.getCount());
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {

        if ((mDataList == null || (mRemoteDataLoading && mDataList.length() == 0))) {
            convertView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.loading_list_item_layout, null);
            // The tag marks the placeholder so it is never bound as a country row.
            convertView.setTag("loading");
        } else {
            // A recycled placeholder lacks the name and flag views, so it is replaced by a fresh
            // country layout.
            if (convertView == null|| convertView.getTag() != null && convertView.getTag().equals("loading")) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.country_dialog_item, null);
            }

            TextView country = (TextView) convertView.findViewById(R.id.country_dialog_name);
            NetworkImageView countryFlag = (NetworkImageView) convertView.findViewById(R.id.country_dialog_flag);
            String countryName = "";
            String countryFlagUrl = "";

            try {
                countryName = mDataList.getJSONObject(position).getString("name");
                countryFlagUrl = mDataList.getJSONObject(position).getString("imageUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            country.setText(countryName);
            // The logo shows until the flag loads, and also when the row has no imageUrl and the
            // URL stays empty.
            countryFlag.setDefaultImageResId(R.drawable.logo_size1);
            countryFlag.setImageUrl(countryFlagUrl, VolleySingleton.getInstance(mContext).getmImageLoader());
        }

        return convertView;
    }
}
