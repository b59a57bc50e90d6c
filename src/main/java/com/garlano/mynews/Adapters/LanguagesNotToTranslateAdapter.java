/*
 * Lists languages as toggle buttons whose checked state mirrors mCheckedLanguages, a set of
 * language codes shared with the caller that the toggles add to and remove from. Like the country
 * dialog, it shows one loading row until data arrives, and it skips the rebuild when a fetched
 * list matches the one already held.
 */
package com.garlano.mynews.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.garlano.mynews.R;
import com.garlano.mynews.utils.GlobalConstants;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;

public class LanguagesNotToTranslateAdapter extends BaseGridAdapter {

    /**
     * The same set object the caller passed in, so the caller sees each toggle without a separate
     * callback.
     */
    HashSet<String> mCheckedLanguages;

    public LanguagesNotToTranslateAdapter(Context context, String fileName, HashSet<String> checkedLanguages) {
        super(context, GlobalConstants.getLanguageListUrl(), fileName);
        mCheckedLanguages = checkedLanguages;
        // loadData runs a second time here, now that the checked set is stored; the super
        // constructor already ran it once.
        loadData();
    }

    @Override
    public int getCount() {
        // Reports one row for the loading placeholder while nothing is loaded, or while a request
        // runs and the list is empty.
        return ((mDataList == null || (mRemoteDataLoading && mDataList.length() == 0)) ? 1 : super.getCount());
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {

        if ((mDataList == null || (mRemoteDataLoading && mDataList.length() == 0))) {
            convertView = ((LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.loading_list_item_layout, null);
            convertView.setTag("loading");
        } else {
            // A recycled placeholder is swapped for a language layout; inflating against the
            // parent without attaching lets the item's XML layout parameters apply.
            if (convertView == null || convertView.getTag() != null && convertView.getTag().equals("loading")) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.language_item, viewGroup, false);
            }
            final ToggleButton language = (ToggleButton) convertView.findViewById(R.id.small_genre_grid_text);
            // Used when the row lacks a "code", so a toggle on such a row adds or removes "en".
            String languageCode = "en";

            // Drop the listener of a recycled view so binding does not change the checked set
            language.setOnCheckedChangeListener(null);

            try {
                language.setChecked(mCheckedLanguages.contains(mDataList.getJSONObject(position).getString("code")));
                language.setText(mDataList.getJSONObject(position).getString("name"));
                language.setTextOff(mDataList.getJSONObject(position).getString("name"));
                language.setTextOn(mDataList.getJSONObject(position).getString("name"));
                languageCode = mDataList.getJSONObject(position).getString("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The code rides on the tag so the listener acts on the language this view now shows.
            language.setTag(languageCode);
            language.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if(isChecked) {
                        mCheckedLanguages.add((String) compoundButton.getTag());
                    } else {
                        mCheckedLanguages.remove(compoundButton.getTag());
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    protected void handleRemoteDataResponse(JSONArray response) {
        if(mDataList == null || !response.toString().equals(mDataList.toString()))
            super.handleRemoteDataResponse(response);
    }
}
