/*
 * Typed handle for the favourites fragment layout, exposing its recycler view and a LinearLayout
 * named for the no-recents-or-favourites state. Each inflate or bind overload without a component
 * fills in DataBindingUtil's default. Every overload ends in the ViewDataBinding base with the
 * fixed favourites layout id.
 */
package com.garlano.mynewsfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlano.mynewsfree.R;

public abstract class FragmentFavouritesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView favouriteJournalsRecyclerView;

  @NonNull
  public final LinearLayout noRecentsOrFavourites;

  /**
   * Views arrive already found by the subclass. Both fields are final and set once.
   */
  protected FragmentFavouritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView favouriteJournalsRecyclerView, LinearLayout noRecentsOrFavourites) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favouriteJournalsRecyclerView = favouriteJournalsRecyclerView;
    this.noRecentsOrFavourites = noRecentsOrFavourites;
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root. False uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id decides what is inflated.
    return ViewDataBinding.<FragmentFavouritesBinding>inflateInternal(inflater, R.layout.fragment_favourites, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFavouritesBinding>inflateInternal(inflater, R.layout.fragment_favourites, null, false, component);
  }

  public static FragmentFavouritesBinding bind(@NonNull View view) {
    // For a view inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavouritesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the favourites layout.
    return (FragmentFavouritesBinding)bind(component, view, R.layout.fragment_favourites);
  }
}
