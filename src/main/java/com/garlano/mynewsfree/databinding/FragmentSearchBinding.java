/*
 * Gives typed access to the views of the fragment_search layout and holds a bindable click-handler
 * variable. Static factories either inflate that layout or attach to a view already inflated from
 * it. Each overload without a component passes DataBindingUtil's default component to its
 * counterpart, which calls ViewDataBinding.inflateInternal or bind with R.layout.fragment_search.
 * The concrete subclass hands in the located views through the protected constructor and
 * implements setClickHandler. The option rows get click listeners only after a handler is set and
 * a binding pass runs.
 */
package com.garlano.mynewsfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlano.mynewsfree.R;
import com.garlano.mynewsfree.view.interfaces.OnClickListenerInterface;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchCityStateText;

  @NonNull
  public final LinearLayout searchCityWrapper;

  @NonNull
  public final TextView searchGenreText;

  @NonNull
  public final LinearLayout searchGenreWrapper;

  @NonNull
  public final TextView searchMostPopularText;

  @NonNull
  public final LinearLayout searchMostPopularWrapper;

  @NonNull
  public final FragmentJournalsBinding searchResultsLayout;

  @NonNull
  public final TextView searchTechBlogsText;

  @NonNull
  public final LinearLayout searchTechBlogsWrapper;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView searchWorldNewsText;

  @NonNull
  public final LinearLayout searchWorldNewsWrapper;

  @NonNull
  public final LinearLayout searchWrapperLn;

  /**
   * Backing field for the clickHandler variable. getClickHandler reads it, and the subclass's
   * setClickHandler writes it and schedules a rebind.
   */
  @Bindable
  protected OnClickListenerInterface mClickHandler;

  /**
   * Stores the views already found in the inflated hierarchy. _localFieldCount tells the
   * ViewDataBinding base how many observable fields this binding tracks.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView searchCityStateText, LinearLayout searchCityWrapper, TextView searchGenreText,
      LinearLayout searchGenreWrapper, TextView searchMostPopularText,
      LinearLayout searchMostPopularWrapper, FragmentJournalsBinding searchResultsLayout,
      TextView searchTechBlogsText, LinearLayout searchTechBlogsWrapper, SearchView searchView,
      TextView searchWorldNewsText, LinearLayout searchWorldNewsWrapper,
      LinearLayout searchWrapperLn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchCityStateText = searchCityStateText;
    this.searchCityWrapper = searchCityWrapper;
    this.searchGenreText = searchGenreText;
    this.searchGenreWrapper = searchGenreWrapper;
    this.searchMostPopularText = searchMostPopularText;
    this.searchMostPopularWrapper = searchMostPopularWrapper;
    this.searchResultsLayout = searchResultsLayout;
    // Registers this binding as the container of the included journals binding, so that binding's
    // rebind requests go through this one rather than being scheduled separately.
    setContainedBinding(this.searchResultsLayout);
    this.searchTechBlogsText = searchTechBlogsText;
    this.searchTechBlogsWrapper = searchTechBlogsWrapper;
    this.searchView = searchView;
    this.searchWorldNewsText = searchWorldNewsText;
    this.searchWorldNewsWrapper = searchWorldNewsWrapper;
    this.searchWrapperLn = searchWrapperLn;
  }

  /**
   * The subclass stores the handler and marks the listener wiring dirty. A null handler removes
   * the row click listeners on the next binding pass.
   */
  public abstract void setClickHandler(@Nullable OnClickListenerInterface clickHandler);

  @Nullable
  public OnClickListenerInterface getClickHandler() {
    return mClickHandler;
  }

  /**
   * When attachToRoot is true, the inflated hierarchy is added to root. Otherwise root only
   * supplies layout parameters, and it may be null.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is unattached and has no layout parameters
   * from a container.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_search. The cast in the component
   * overload assumes the view really came from that layout.
   */
  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
