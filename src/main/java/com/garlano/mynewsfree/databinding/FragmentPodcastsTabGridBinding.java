/*
 * Typed handle for the podcasts tab grid layout. It exposes the grid recycler view, a LinearLayout
 * named noDataWrapper and a TextView named for the no-favourites-or-recents state. The inflate and
 * bind overloads all end in the ViewDataBinding base with the tab grid layout id. They use
 * DataBindingUtil's default component unless one is given.
 */
package com.garlano.mynewsfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlano.mynewsfree.R;

public abstract class FragmentPodcastsTabGridBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView gridRecyclerView;

  @NonNull
  public final LinearLayout noDataWrapper;

  @NonNull
  public final TextView noFavouritesOrRecentsText;

  /**
   * Subclasses pass in views already located. Each field is set once.
   */
  protected FragmentPodcastsTabGridBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView gridRecyclerView, LinearLayout noDataWrapper,
      TextView noFavouritesOrRecentsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridRecyclerView = gridRecyclerView;
    this.noDataWrapper = noDataWrapper;
    this.noFavouritesOrRecentsText = noFavouritesOrRecentsText;
  }

  @NonNull
  public static FragmentPodcastsTabGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root. False uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPodcastsTabGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id decides what is inflated.
    return ViewDataBinding.<FragmentPodcastsTabGridBinding>inflateInternal(inflater, R.layout.fragment_podcasts_tab_grid, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPodcastsTabGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPodcastsTabGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: no parent, nothing attached.
    return ViewDataBinding.<FragmentPodcastsTabGridBinding>inflateInternal(inflater, R.layout.fragment_podcasts_tab_grid, null, false, component);
  }

  public static FragmentPodcastsTabGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPodcastsTabGridBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view from the tab grid layout.
    return (FragmentPodcastsTabGridBinding)bind(component, view, R.layout.fragment_podcasts_tab_grid);
  }
}
