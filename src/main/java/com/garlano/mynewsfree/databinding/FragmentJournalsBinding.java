/*
 * Typed handle for the journals fragment layout. It exposes a root FrameLayout, a swipe-to-refresh
 * container, the recycler view, a loading spinner and the included no-results binding. The
 * constructor stores each reference, then registers the no-results binding as contained, so its
 * rebind requests run through this binding. The inflate and bind overloads resolve to the journals
 * layout id. They use DataBindingUtil's default component unless one is passed.
 */
package com.garlano.mynewsfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlano.mynewsfree.R;

public abstract class FragmentJournalsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout journalFragmentView;

  @NonNull
  public final RecyclerView journalsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout journalsRefreshLayout;

  @NonNull
  public final ProgressBar loadingSpinner;

  /**
   * A sub-binding rather than a view: its own views are reached through its fields.
   */
  @NonNull
  public final NoResultsBinding noResults;

  protected FragmentJournalsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout journalFragmentView, RecyclerView journalsRecyclerView,
      SwipeRefreshLayout journalsRefreshLayout, ProgressBar loadingSpinner,
      NoResultsBinding noResults) {
    super(_bindingComponent, _root, _localFieldCount);
    this.journalFragmentView = journalFragmentView;
    this.journalsRecyclerView = journalsRecyclerView;
    this.journalsRefreshLayout = journalsRefreshLayout;
    this.loadingSpinner = loadingSpinner;
    this.noResults = noResults;
    // Must come after the assignment above. It links the child to this parent so the child's
    // rebind requests go through the parent.
    setContainedBinding(this.noResults);
  }

  @NonNull
  public static FragmentJournalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root. False uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJournalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id decides what is inflated.
    return ViewDataBinding.<FragmentJournalsBinding>inflateInternal(inflater, R.layout.fragment_journals, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJournalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentJournalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: no parent, nothing attached.
    return ViewDataBinding.<FragmentJournalsBinding>inflateInternal(inflater, R.layout.fragment_journals, null, false, component);
  }

  public static FragmentJournalsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJournalsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from the journals layout.
    return (FragmentJournalsBinding)bind(component, view, R.layout.fragment_journals);
  }
}
