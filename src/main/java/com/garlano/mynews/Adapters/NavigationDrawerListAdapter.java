/*
 * Builds the navigation drawer's rows: a country header showing the saved country's flag and name,
 * section separators with icons, and menu items. `getView` picks one of three row builders by the
 * type `getItemViewType` works out from each entry's class. No row is enabled, so the ListView's
 * own item clicks are not used. Instead each item or country row installs its own click listener,
 * which calls the parent ListView's `OnItemClickListener` directly. The header entry is kept in
 * `mCountryEntry` and edited in place when the user picks another country, after which the list is
 * asked to redraw.
 */
package com.garlano.mynews.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.garlano.mynews.R;
import com.garlano.mynews.utils.GlobalConstants;
import com.garlano.mynews.utils.NewspaperStorage;
import com.garlano.mynews.utils.UserSettings;
import com.garlano.mynews.utils.VolleySingleton;
import com.garlano.mynews.utils.precache.PreCacheManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationDrawerListAdapter extends BaseAdapter implements ListAdapter {

    /**
     * SharedPreferences file and key read by the constructor to decide whether the in-app purchase
     * item is listed.
     */
    public static final String PREFS_NAME = "ProPrefsFile";
    public static final String PRO_PREF_NAME = "ProPref";

    private Context mContext;
    /**
     * Fixed by the constructor; no shown method adds or removes entries afterwards.
     */
    private ArrayList<NavigationDrawerListEntry> mList;
    private View mCountryView;
    /**
     * Same object as the first list entry, so editing its fields after a country pick changes what
     * position 0 draws.
     */
    private NavigationDrawerListCountry mCountryEntry;

    /**
     * Its value count is what `getViewTypeCount` reports, so it must keep one constant per row
     * builder used in `getView`.
     */
    public enum sNavigationDrawerListEntryType {
        SEPARATOR, ITEM, COUNTRY
    }

    public static abstract class NavigationDrawerListEntry {

        public String title;
        public NavigationDrawerListEntry (String name) {
            this.title = name;
        }
    }

    public static class NavigationDrawerListSeparator extends NavigationDrawerListEntry {

        /**
         * Drawable resource shown beside the separator's title.
         */
        public int drawableId;
        public NavigationDrawerListSeparator(String name, int id) {
            super(name);
            this.drawableId = id;
        }
    }

    public static class NavigationDrawerListItem extends NavigationDrawerListEntry {

        /**
         * String resource id of the item's label, reported to the ListView's click listener to
         * identify which item was tapped.
         */
        public int id;
        public NavigationDrawerListItem(String name, int id) {
            super(name);
            this.id = id;
        }
    }

    public static class NavigationDrawerListCountry extends NavigationDrawerListEntry {

        /**
         * Flag image address loaded with Volley's image loader.
         */
        public String url;
        public NavigationDrawerListCountry (String name, String url) {
            super(name);
            this.url = url;
        }
    }

    /**
     * Reads the saved country as JSON, falling back to the built-in United States name and flag
     * when a field is missing. Then fills the fixed menu in display order.
     */
    public NavigationDrawerListAdapter(Context context) {
        this.mContext = context;
        JSONObject country = UserSettings.getCountry(mContext);
        String url = "http://flags.example/media/flags/United%20States.png";
        String name = "United States";

        // Fields are read one at a time, so if `imageUrl` is present but `name` is not, the saved
        // flag is kept with the default name.
        try {
            url = country.getString("imageUrl");
            name = country.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mCountryEntry = new NavigationDrawerListCountry(name, url);

        mList = new ArrayList<NavigationDrawerListEntry>();
        // Added first so the country header is always position 0.
        mList.add(mCountryEntry);

        // Newspapers
        mList.add(new NavigationDrawerListSeparator(context.getString(R.string.newspapers), R.drawable.menu1));
        mList.add(new NavigationDrawerListItem(context.getString(R.string.most_popular), R.string.most_popular));
        mList.add(new NavigationDrawerListItem(context.getString(R.string.city_state), R.string.city_state));
        mList.add(new NavigationDrawerListItem(context.getString(R.string.genre), R.string.genre));
        mList.add(new NavigationDrawerListItem(context.getString(R.string.world_news), R.string.world_news));
        mList.add(new NavigationDrawerListItem(context.getString(R.string.tech_blogs), R.string.tech_blogs));

        // Podcasts
        mList.add(new NavigationDrawerListSeparator(context.getString(R.string.podcasts), R.drawable.menu2));
        mList.add(new NavigationDrawerListItem(context.getString(R.string.popular_podcasts), R.string.popular_podcasts));

        // Archive
        mList.add(new NavigationDrawerListSeparator(context.getString(R.string.archive), R.drawable.menu3));
        mList.add(new NavigationDrawerListItem(context.getString(R.string.recent), R.string.recent));
        mList.add(new NavigationDrawerListItem(context.getString(R.string.favorites), R.string.favorites));

        // Social
        mList.add(new NavigationDrawerListSeparator(context.getString(R.string.social), R.drawable.menu5));
        mList.add(new NavigationDrawerListItem(context.getString(R.string.account), R.string.account));
        mList.add(new NavigationDrawerListItem(context.getString(R.string.suggest_a_newspaper), R.string.suggest_a_newspaper));
        mList.add(new NavigationDrawerListItem(context.getString(R.string.share_on_facebook), R.string.share_on_facebook));


        // Mode 0 is `Context.MODE_PRIVATE`. The flag defaults to false when it was never written,
        // so the purchase item shows until the pro flag is stored as true.
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        boolean pro = settings.getBoolean(PRO_PREF_NAME, false);
        if(!pro){
            mList.add(new NavigationDrawerListItem(context.getString(R.string.in_app), R.string.in_app));
        }

        // Settings
        mList.add(new NavigationDrawerListSeparator(context.getString(R.string.settings), R.drawable.menu6));
        mList.add(new NavigationDrawerListItem(context.getString(R.string.preferences), R.string.preferences));
        mList.add(new NavigationDrawerListItem(context.getString(R.string.support), R.string.support));

    }
    /**
     * Registration is left empty, so observers passed in by the list are not stored by this
     * adapter.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; item rows carry their identity in the view tag instead.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // Types follow `getItemViewType`: 0 country, 1 item, 2 separator. For any other type no
        // case matches and `convertView` is returned unchanged.
        switch (getItemViewType(position)) {

            case 0:
                convertView = getCountryView(convertView, parent, (NavigationDrawerListCountry) mList.get(position));
                break;
            case 1:
                convertView = getItemView(convertView, parent, (NavigationDrawerListItem) mList.get(position));
                break;
            case 2:
                convertView = getSeparatorView(convertView, parent, (NavigationDrawerListSeparator) mList.get(position));
                break;

        }

        return convertView;
    }

    /**
     * Compares exact classes rather than using `instanceof`, so a subclass of an entry type would
     * get -1. The constructor only adds the three concrete classes.
     */
    @Override
    public int getItemViewType(int position) {

        // 0 = country, 1 = item, 2 = separator
        return mList.get(position).getClass() == NavigationDrawerListCountry.class
                ? 0
                : mList.get(position).getClass() == NavigationDrawerListItem.class
                ? 1
                : mList.get(position).getClass() == NavigationDrawerListSeparator.class
                ? 2
                : -1;
    }

    @Override
    public int getViewTypeCount() {
        // Three, matching the three types `getItemViewType` returns for the entries in `mList`.
        return sNavigationDrawerListEntryType.values().length;
    }

    @Override
    public boolean isEmpty() {
        return mList.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Together with `isEnabled`, marks every row disabled. Taps therefore reach only the click
        // listeners set on each row view.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Reuses `convertView` when the list supplies one and fills in the name and flag. Tapping the
     * row opens the country picker dialog.
     */
    private View getCountryView(View convertView, final ViewGroup parent, NavigationDrawerListCountry element) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.navigation_drawer_country_layout, parent, false);
        }

        TextView text = (TextView) convertView.findViewById(R.id.navigation_drawer_country);
        NetworkImageView img = (NetworkImageView) convertView.findViewById(R.id.navigation_drawer_flag);

        text.setText(element.title);
        // Shown while the flag downloads or when it cannot be loaded.
        img.setDefaultImageResId(R.drawable.logo_size1);
        img.setImageUrl(element.url, VolleySingleton.getInstance(mContext).getmImageLoader());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                String filename = "country_list";

                // When the stored `country_list` file is empty, it is seeded from the precached
                // countries so the dialog adapter has local data to start from.
                if (NewspaperStorage.loadDataFromFile(mContext, filename).equals("")) {
                    NewspaperStorage.writeDataToFile(mContext, filename, PreCacheManager.getCountries(mContext).toString());
                }

                builder.setTitle(R.string.pick_country)
                        .setAdapter(new CountryListDialogAdapter(mContext, GlobalConstants.getCountryListUrl(), filename), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reads the chosen country back from the dialog's own list adapter
                                // rather than from this adapter's entries.
                                JSONObject country = (JSONObject) ((AlertDialog) dialog).getListView().getAdapter().getItem(which);
                                UserSettings.setCountry(mContext, country);

                                try {
                                    String url = country.getString("imageUrl");
                                    String name = country.getString("name");

                                    // Saves the choice, updates the header entry and requests a
                                    // redraw. It then calls the ListView's item click listener
                                    // with position and id -1 and null views, which that listener
                                    // must accept as the signal that the country changed.
                                    mCountryEntry.url = url;
                                    mCountryEntry.title = name;
                                    notifyDataSetChanged();

                                    ((ListView)parent).getOnItemClickListener().onItemClick(null, null, -1, -1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                AlertDialog d = builder.create();
                d.show();
                // Sizes the dialog window from integer resources after it has been shown.
                d.getWindow().setLayout(mContext.getResources().getInteger(R.integer.country_list_dialog_width), mContext.getResources().getInteger(R.integer.country_list_dialog_height));
            }
        });
        mCountryView = convertView;
        return convertView;
    }

    /**
     * Reuses `convertView` when given and sets the label. The row is tagged with the item's string
     * resource id.
     */
    private View getItemView (View convertView, final ViewGroup parent, NavigationDrawerListItem element) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.navigation_drawer_item_layout, parent, false);
        }

        TextView text = (TextView) convertView.findViewById(R.id.item_text);

        text.setText(element.title);
        convertView.setTag(element.id);
        // On tap, the tag is passed to the ListView's click listener in the position argument. So
        // with the list above, "Favorites" reports `R.string.favorites`, not its row index, and
        // the id argument is always 0.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ListView) parent).getOnItemClickListener().onItemClick(null, v, (Integer)v.getTag(), getItemId((Integer)v.getTag()));
            }
        });

        return  convertView;
    }

    /**
     * Separators get no click listener and show only a title and icon.
     */
    private View getSeparatorView (View convertView, ViewGroup parent, NavigationDrawerListSeparator element) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.navigation_drawer_separator_layout, parent, false);
        }

        TextView text = (TextView) convertView.findViewById(R.id.separator_text);
        ImageView img = (ImageView) convertView.findViewById(R.id.separator_icon);

        text.setText(element.title);
        img.setImageResource(element.drawableId);

        return convertView;
    }
}
