/*
 * Maps Android layout resource ids and view tags to data-binding classes for this app's sixteen
 * layouts. A static table turns each R.layout id into a small local constant. getDataBinder
 * switches on that constant, then checks the root view's tag string to pick the binding class,
 * since one layout can have several folder variants. getLayoutId works in the other direction,
 * from tag string back to R.layout id, through InnerLayoutIdLookup. convertBrIdToString resolves
 * bindable property ids through InnerBrLookup, and collectDependencies adds the library's base
 * mapper alongside this one.
 */
package com.garlano.mynewsfree;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlano.mynewsfree.databinding.ActivityBaseBindingImpl;
import com.garlano.mynewsfree.databinding.ActivityDetailedJournalBindingSw600dpImpl;
import com.garlano.mynewsfree.databinding.ActivityDetailedJournalBindingV21Impl;
import com.garlano.mynewsfree.databinding.ActivityMainBindingImpl;
import com.garlano.mynewsfree.databinding.ActivityPodcastDetailBindingImpl;
import com.garlano.mynewsfree.databinding.ActivitySelectCityGenreBindingImpl;
import com.garlano.mynewsfree.databinding.ActivitySelectCountryBindingImpl;
import com.garlano.mynewsfree.databinding.ActivityUpgradeToProBindingImpl;
import com.garlano.mynewsfree.databinding.FragmentFavouritesBindingImpl;
import com.garlano.mynewsfree.databinding.FragmentJournalsBindingImpl;
import com.garlano.mynewsfree.databinding.FragmentPodcastsBindingImpl;
import com.garlano.mynewsfree.databinding.FragmentPodcastsTabGridBindingImpl;
import com.garlano.mynewsfree.databinding.FragmentSearchBindingImpl;
import com.garlano.mynewsfree.databinding.FragmentSettingsBindingImpl;
import com.garlano.mynewsfree.databinding.InAppNotificationBannerBindingImpl;
import com.garlano.mynewsfree.databinding.JournalsMainHeaderBindingImpl;
import com.garlano.mynewsfree.databinding.NoResultsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for an unknown key, so
   * in getDataBinder 0 can only mean "not one of this app's layouts".
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_ACTIVITYDETAILEDJOURNAL = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYPODCASTDETAIL = 4;

  private static final int LAYOUT_ACTIVITYSELECTCITYGENRE = 5;

  private static final int LAYOUT_ACTIVITYSELECTCOUNTRY = 6;

  private static final int LAYOUT_ACTIVITYUPGRADETOPRO = 7;

  private static final int LAYOUT_FRAGMENTFAVOURITES = 8;

  private static final int LAYOUT_FRAGMENTJOURNALS = 9;

  private static final int LAYOUT_FRAGMENTPODCASTS = 10;

  private static final int LAYOUT_FRAGMENTPODCASTSTABGRID = 11;

  private static final int LAYOUT_FRAGMENTSEARCH = 12;

  private static final int LAYOUT_FRAGMENTSETTINGS = 13;

  private static final int LAYOUT_INAPPNOTIFICATIONBANNER = 14;

  private static final int LAYOUT_JOURNALSMAINHEADER = 15;

  private static final int LAYOUT_NORESULTS = 16;

  /**
   * Keyed by R.layout id and valued by the LAYOUT_ constants; filled once in the static block
   * below, before any getDataBinder call can read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each R.layout id is put once, so every layout maps to exactly one local constant; folder
    // variants share one id and are told apart later by the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detailed_journal, LAYOUT_ACTIVITYDETAILEDJOURNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_podcast_detail, LAYOUT_ACTIVITYPODCASTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_city_genre, LAYOUT_ACTIVITYSELECTCITYGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_country, LAYOUT_ACTIVITYSELECTCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade_to_pro, LAYOUT_ACTIVITYUPGRADETOPRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favourites, LAYOUT_FRAGMENTFAVOURITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_journals, LAYOUT_FRAGMENTJOURNALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_podcasts, LAYOUT_FRAGMENTPODCASTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_podcasts_tab_grid, LAYOUT_FRAGMENTPODCASTSTABGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.in_app_notification_banner, LAYOUT_INAPPNOTIFICATIONBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.journals_main_header, LAYOUT_JOURNALSMAINHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_results, LAYOUT_NORESULTS);
  }

  /**
   * Single-root variant: resolves layoutId through INTERNAL_LAYOUT_ID_LOOKUP, validates the view's
   * tag, and returns a new binding built on the given view and component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Any layoutId missing from the table yields 0, which skips the switch and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view records which resource-folder variant was inflated; a null tag
      // throws here instead of returning null, so an untagged view of a known layout fails loudly.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag strings; any other tag for a known layout throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASE: {
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILEDJOURNAL: {
          // Two variants of this layout exist; the sw600dp tag is tested first, each match builds
          // its own binding class, and both tags resolve to the same R.layout id in getLayoutId.
          if ("layout-sw600dp/activity_detailed_journal_0".equals(tag)) {
            return new ActivityDetailedJournalBindingSw600dpImpl(bindingComponent, view);
          }
          if ("layout-v21/activity_detailed_journal_0".equals(tag)) {
            return new ActivityDetailedJournalBindingV21Impl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_detailed_journal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPODCASTDETAIL: {
          if ("layout/activity_podcast_detail_0".equals(tag)) {
            return new ActivityPodcastDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_podcast_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCITYGENRE: {
          if ("layout/activity_select_city_genre_0".equals(tag)) {
            return new ActivitySelectCityGenreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_city_genre is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCOUNTRY: {
          // Only the v21 tag is recognised for this layout; a tag from the plain layout folder,
          // such as "layout/activity_select_country_0", would throw.
          if ("layout-v21/activity_select_country_0".equals(tag)) {
            return new ActivitySelectCountryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPGRADETOPRO: {
          if ("layout/activity_upgrade_to_pro_0".equals(tag)) {
            return new ActivityUpgradeToProBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade_to_pro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVOURITES: {
          if ("layout/fragment_favourites_0".equals(tag)) {
            return new FragmentFavouritesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favourites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOURNALS: {
          if ("layout/fragment_journals_0".equals(tag)) {
            return new FragmentJournalsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journals is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPODCASTS: {
          if ("layout/fragment_podcasts_0".equals(tag)) {
            return new FragmentPodcastsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_podcasts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPODCASTSTABGRID: {
          if ("layout/fragment_podcasts_tab_grid_0".equals(tag)) {
            return new FragmentPodcastsTabGridBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_podcasts_tab_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_INAPPNOTIFICATIONBANNER: {
          if ("layout/in_app_notification_banner_0".equals(tag)) {
            return new InAppNotificationBannerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for in_app_notification_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_JOURNALSMAINHEADER: {
          if ("layout/journals_main_header_0".equals(tag)) {
            return new JournalsMainHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for journals_main_header is invalid. Received: " + tag);
        }
        case  LAYOUT_NORESULTS: {
          if ("layout/no_results_0".equals(tag)) {
            return new NoResultsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for no_results is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not in INTERNAL_LAYOUT_ID_LOOKUP, since every case in the
    // switch either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this checks the first view's tag the same way as the single-view
    // overload; no case here builds a binding from several root views, so every path ends in
    // return null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, as does any tag not listed in InnerLayoutIdLookup; for example
    // "layout-v21/activity_detailed_journal_0" returns R.layout.activity_detailed_journal.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 or 1, so an unknown BR id gives null
    // rather than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a one-element list holding the data binding library's base-adapters mapper, so its
    // bindings are collected alongside this app's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Entries mirror the ids in BR: 0 is _all and 1 is clickHandler.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickHandler");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds 17 tags for 16 layouts because activity_detailed_journal has two folder variants; as a
     * nested class it is initialised on first access, during the first getLayoutId call.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout-sw600dp/activity_detailed_journal_0", R.layout.activity_detailed_journal);
      sKeys.put("layout-v21/activity_detailed_journal_0", R.layout.activity_detailed_journal);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_podcast_detail_0", R.layout.activity_podcast_detail);
      sKeys.put("layout/activity_select_city_genre_0", R.layout.activity_select_city_genre);
      sKeys.put("layout-v21/activity_select_country_0", R.layout.activity_select_country);
      sKeys.put("layout/activity_upgrade_to_pro_0", R.layout.activity_upgrade_to_pro);
      sKeys.put("layout/fragment_favourites_0", R.layout.fragment_favourites);
      sKeys.put("layout/fragment_journals_0", R.layout.fragment_journals);
      sKeys.put("layout/fragment_podcasts_0", R.layout.fragment_podcasts);
      sKeys.put("layout/fragment_podcasts_tab_grid_0", R.layout.fragment_podcasts_tab_grid);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/in_app_notification_banner_0", R.layout.in_app_notification_banner);
      sKeys.put("layout/journals_main_header_0", R.layout.journals_main_header);
      sKeys.put("layout/no_results_0", R.layout.no_results);
    }
  }
}
