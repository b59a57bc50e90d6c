/*
 * Lets the user edit settings kept through UserSettings. Three checkboxes write their flag as soon
 * as they are toggled, and two rows open dialogs: one for the languages not to translate and one
 * for the default country. Before showing its list, each dialog checks local storage and, when the
 * stored text is empty, fetches the list through PreCacheManager and writes it with
 * NewspaperStorage. It then hands the file name to the adapter that reads it. The language set is
 * saved only from the OK button, while the country is saved as soon as a row is tapped.
 */
package com.garlano.mynews.MainFragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.garlano.mynews.Adapters.CountryListDialogAdapter;
import com.garlano.mynews.Adapters.LanguagesNotToTranslateAdapter;
import com.garlano.mynews.MainActivity;
import com.garlano.mynews.OnFragmentInteractionListener;
import com.garlano.mynews.R;
import com.garlano.mynews.myNewsApplication;
import com.garlano.mynews.utils.GlobalConstants;
import com.garlano.mynews.utils.NewspaperStorage;
import com.garlano.mynews.utils.UserSettings;
import com.garlano.mynews.utils.precache.PreCacheManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashSet;

import org.json.JSONObject;

public class PreferencesFragment extends Fragment {


    /**
     * Set in onAttach and cleared in onDetach; onButtonPressed reads it.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment PreferencesFragment.
     */
    public static PreferencesFragment newInstance() {
        PreferencesFragment fragment = new PreferencesFragment();
        return fragment;
    }

    public PreferencesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_preferences, container, false);

        final CheckBox translateCheckbox =
            (CheckBox) rootView.findViewById(R.id.always_translate_checkbox);
        final CheckBox goToFavoritesCheckbox =
            (CheckBox) rootView.findViewById(R.id.favorites_at_start_checkbox);
        final CheckBox startOnDefaultCountryCheckbox =
            (CheckBox) rootView.findViewById(R.id.start_on_default_country_checkbox);
        LinearLayout languagesNotToTranlsateLayout =
            (LinearLayout) rootView.findViewById(R.id.languages_not_to_translate_layout);
        LinearLayout defaultCountryLayout =
            (LinearLayout) rootView.findViewById(R.id.choose_default_country);

        // Saved states are applied before any listener is attached, so restoring them does not
        // fire a write back to UserSettings.
        translateCheckbox.setChecked(UserSettings.getAlwaysTranslate(getActivity()));
        goToFavoritesCheckbox.setChecked(UserSettings.getGoToFavorites(getActivity()));
        startOnDefaultCountryCheckbox.setChecked(UserSettings.getStartOnDefaultCountry(getActivity()));

        // Each listener persists its flag immediately with no separate save step; getActivity() is
        // looked up at the moment of the change.
        translateCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserSettings.setAlwaysTranslate(getActivity(), isChecked);
            }
        });

        goToFavoritesCheckbox
            .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    UserSettings.setGoToFavorites(getActivity(), isChecked);
                }
            });

        startOnDefaultCountryCheckbox
            .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    UserSettings.setStartOnDefaultCountry(getActivity(), isChecked);
                }
            });

        // A fresh dialog and adapter are built on every click, so the checked set is reloaded from
        // settings each time.
        languagesNotToTranlsateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // Get the layout inflater
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.languages_not_to_translate_dialog_layout, null);
                GridView gridView = (GridView) dialogView.findViewById(R.id.languages_not_to_translate_grid_view);

                // This same set object goes to the adapter and later to the OK handler, so what
                // the adapter records in it is what gets saved.
                final HashSet<String> checkedLanguages = UserSettings.getLanguagesNotToTranslate(getActivity());

                //Se la lista delle lingue non e' già stata caricata prima si carica
                if (NewspaperStorage.loadDataFromFile(getActivity(), "language_list").equals("")) {
                    // An empty string from loadDataFromFile is taken to mean the list is not
                    // cached yet, so it is fetched and stored under the name the adapter reads
                    // next.
                    NewspaperStorage.writeDataToFile(getActivity(), "language_list", PreCacheManager.getLanguage(getActivity()).toString() );
                }
                // The adapter receives the file name, not the data, so this name must match the
                // one written above.
                gridView.setAdapter(new LanguagesNotToTranslateAdapter(getActivity(), "language_list", checkedLanguages));

                builder.setView(dialogView)
                    // Add action buttons
                    .setPositiveButton(getActivity().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The only call that saves the set; no negative button is set, so
                                // closing the dialog any other way skips it.
                                UserSettings.setLanguagesNotToTranslate(getActivity(), checkedLanguages);
                            }
                        });

                AlertDialog languagesDialog = builder.create();

                languagesDialog.show();
            }
        });

        // Follows the same cache-then-show pattern as the language dialog, with the file name kept
        // in a local so the check, the write and the adapter share it.
        defaultCountryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            final public void onClick(View v) {
                AlertDialog.Builder builder;
                String filename = "country_list";

                builder = new AlertDialog.Builder(getActivity());

                //Se la lista dei paesi non e' già stata caricata prima si carica
                if (NewspaperStorage.loadDataFromFile(getActivity(), filename).equals("")) {
                    NewspaperStorage.writeDataToFile(getActivity(), filename, PreCacheManager.getCountries(getActivity()).toString() );
                }

                // The adapter is given both the country-list URL and the cached file name.
                builder.setTitle(R.string.pick_country)
                    .setAdapter(new CountryListDialogAdapter(getActivity(), GlobalConstants.getCountryListUrl(), filename),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                AlertDialog alert = (AlertDialog) dialog;

                                // The chosen row is read back from the list view's adapter by
                                // position. For example, which = 2 gives the third country object,
                                // which is stored whole as the default.
                                JSONObject country = (JSONObject) alert.getListView().getAdapter().getItem(which);
                                UserSettings.setDefaultCountry(getActivity(), country);
                                // The 'which' argument contains the index position
                                // of the selected item
                            }
                        });

                AlertDialog countryListAlert = builder.create();

                countryListAlert.show();

                // The window width and height come from two integer resources and are set once the
                // dialog is already showing.
                countryListAlert.getWindow().setLayout(getActivity().getResources().getInteger(R.integer.country_list_dialog_width),
                        getActivity().getResources().getInteger(R.integer.country_list_dialog_height));
            }
        });

        return rootView;
    }


    /**
     * Forwards the URI to the host only while the fragment is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The section title here is the fixed preferences string rather than a value from
        // arguments; getActivity() is usable once super.onAttach has run.
        super.onAttach(activity);
        ((MainActivity) activity).onSectionAttached(getActivity().getString(R.string.preferences));

        Tracker t =
            ((myNewsApplication) getActivity().getApplication()).getTracker();
        t.setScreenName("PreferencesFragment");
        t.send(new HitBuilders.AppViewBuilder().build());

        // Rethrows with the activity's text so that a host lacking the interface fails at attach
        // time.
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no callback reaches a detached activity.
        mListener = null;
    }


}
