/*
 * Gives typed access to the country selection screen: the country list, the loading spinner, the
 * settings toolbar, and the bindings of the included notification banner and no-results layouts.
 * Every static inflate and bind overload ends in the library's inflate or bind for
 * activity_select_country, filling in the default component when none is passed. A subclass hands
 * the views to the protected constructor.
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

import com.garlano.mynewsfree.R;

public abstract class ActivitySelectCountryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView countryRecyclerView;

  @NonNull
  public final InAppNotificationBannerBinding inAppNotificationBanner;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final NoResultsBinding noResults;

  @NonNull
  public final Toolbar settingsToolbar;

  protected ActivitySelectCountryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView countryRecyclerView,
      InAppNotificationBannerBinding inAppNotificationBanner, ProgressBar loadingSpinner,
      NoResultsBinding noResults, Toolbar settingsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryRecyclerView = countryRecyclerView;
    this.inAppNotificationBanner = inAppNotificationBanner;
    // Linking the banner as a contained binding routes its rebind requests through this binding.
    setContainedBinding(this.inAppNotificationBanner);
    this.loadingSpinner = loadingSpinner;
    this.noResults = noResults;
    // The no-results include is linked the same way, so its rebind requests also pass through
    // here.
    setContainedBinding(this.noResults);
    this.settingsToolbar = settingsToolbar;
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the layout is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectCountryBinding>inflateInternal(inflater, R.layout.activity_select_country, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching the result anywhere.
    return ViewDataBinding.<ActivitySelectCountryBinding>inflateInternal(inflater, R.layout.activity_select_country, null, false, component);
  }

  public static ActivitySelectCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectCountryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build, so the view must be the root
    // of an activity_select_country layout.
    return (ActivitySelectCountryBinding)bind(component, view, R.layout.activity_select_country);
  }
}
