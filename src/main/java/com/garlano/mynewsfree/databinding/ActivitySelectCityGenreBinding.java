/*
 * Gives typed access to the city and genre selection screen: the list, its pull-to-refresh
 * wrapper, the loading spinner, the toolbar, and the bindings of two included layouts (the
 * notification banner and the no-results view). Every static inflate and bind overload routes to
 * the activity_select_city_genre layout through the library and uses the default component when
 * none is given. A subclass supplies the views through the protected constructor.
 */
package com.garlano.mynewsfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlano.mynewsfree.R;

public abstract class ActivitySelectCityGenreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView citiesAndGenresRecyclerView;

  @NonNull
  public final SwipeRefreshLayout citiesAndGenresRefreshLayout;

  @NonNull
  public final InAppNotificationBannerBinding inAppNotificationBanner;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final NoResultsBinding noResults;

  @NonNull
  public final Toolbar selectCityAndGenreToolbar;

  protected ActivitySelectCityGenreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView citiesAndGenresRecyclerView,
      SwipeRefreshLayout citiesAndGenresRefreshLayout,
      InAppNotificationBannerBinding inAppNotificationBanner, ProgressBar loadingSpinner,
      NoResultsBinding noResults, Toolbar selectCityAndGenreToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citiesAndGenresRecyclerView = citiesAndGenresRecyclerView;
    this.citiesAndGenresRefreshLayout = citiesAndGenresRefreshLayout;
    this.inAppNotificationBanner = inAppNotificationBanner;
    // Registering the banner as a contained binding routes its rebind requests through this
    // binding.
    setContainedBinding(this.inAppNotificationBanner);
    this.loadingSpinner = loadingSpinner;
    this.noResults = noResults;
    // The no-results include is linked the same way.
    setContainedBinding(this.noResults);
    this.selectCityAndGenreToolbar = selectCityAndGenreToolbar;
  }

  @NonNull
  public static ActivitySelectCityGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true, the inflated layout is added to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectCityGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectCityGenreBinding>inflateInternal(inflater, R.layout.activity_select_city_genre, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectCityGenreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectCityGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached and gets no parent layout parameters.
    return ViewDataBinding.<ActivitySelectCityGenreBinding>inflateInternal(inflater, R.layout.activity_select_city_genre, null, false, component);
  }

  public static ActivitySelectCityGenreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectCityGenreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build, so the view must be the root
    // of an activity_select_city_genre layout.
    return (ActivitySelectCityGenreBinding)bind(component, view, R.layout.activity_select_city_genre);
  }
}
