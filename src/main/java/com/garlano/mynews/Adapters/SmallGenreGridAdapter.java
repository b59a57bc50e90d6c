/*
 * Shows the genre list from the genre-list URL as toggle buttons, with their checked states kept
 * in a caller-supplied list of Booleans indexed by position. The caller keeps that list and reads
 * the user's selections from it. Every notifyDataSetChanged rebuilds the list as all false, sized
 * to mDataList. An identical remote response is ignored, so it never reaches the base handling.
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SmallGenreGridAdapter extends BaseGridAdapter{

    /**
     * Shared with the caller and changed in place here. It needs an entry for each position before
     * getView runs, and notifyDataSetChanged supplies that.
     */
    ArrayList<Boolean> mCheckedGenres;

    public SmallGenreGridAdapter(Context context, String fileName, ArrayList<Boolean> checkedGenres){
        super(context, GlobalConstants.getGenreListUrl(), fileName);

        mCheckedGenres = checkedGenres;

        // Loading starts only after mCheckedGenres is assigned, because the loadData override does
        // nothing while it is null.
        loadData();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        View rowView;

        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.small_genre_grid_item, viewGroup, false);
        }else{
            rowView = convertView;
        }

        final ToggleButton text = (ToggleButton) rowView.findViewById(R.id.small_genre_grid_text);

        //a recycled view must not report its new state to the previous position
        text.setOnCheckedChangeListener(null);

        try {

            // The state is set while no listener is attached, so restoring it does not write back
            // into mCheckedGenres.
            text.setChecked(mCheckedGenres.get(position));

            text.setText(mDataList.getJSONObject(position).getString("name"));
            text.setTextOff(mDataList.getJSONObject(position).getString("name"));
            text.setTextOn(mDataList.getJSONObject(position).getString("name"));
            mDataList.getJSONObject(position).getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The position is stored on the button instead of being captured, so the listener writes
        // to the index this view currently shows.
        text.setTag(position);

        text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mCheckedGenres.set((int)compoundButton.getTag(), b);
            }
        });

        return rowView;
    }

    @Override
    public void notifyDataSetChanged(){
        if(mCheckedGenres != null){
            // Any data change discards earlier selections: the list is cleared and refilled, so
            // five genres give five false entries.
            mCheckedGenres.clear();
            for(int i = 0; i < mDataList.length(); i++){
                mCheckedGenres.add(false);
            }
        }

        super.notifyDataSetChanged();
    }

    @Override
    protected void handleRemoteDataResponse(JSONArray response){

        //don't notify the adapter if the content is the same as before
        if(mDataList == null || !response.toString().equals(mDataList.toString())) {

            super.handleRemoteDataResponse(response);
        }
    }


    @Override
    protected void loadData(){
        if(mCheckedGenres != null)
            super.loadData();
    }


}
