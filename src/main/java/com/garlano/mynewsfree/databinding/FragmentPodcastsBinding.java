/*
 * Typed handle for the podcasts fragment layout. It exposes a menu ImageButton, a TabLayout, a
 * loading spinner, the included no-results binding, a CustomPodcastsFragmentViewPager and a
 * wrapping LinearLayout. The constructor assigns each field and registers the no-results binding
 * as contained straight after assigning it. The inflate and bind overloads chain to the
 * ViewDataBinding base with the podcasts layout id. They fill in DataBindingUtil's default
 * component where none is passed.
 */
package com.garlano.mynewsfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlano.mynewsfree.R;
import com.garlano.mynewsfree.view.components.CustomPodcastsFragmentViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentPodcastsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonMenuFragmentPodcasts;

  @NonNull
  public final TabLayout eventTabLayoutFragmentPodcasts;

  @NonNull
  public final ProgressBar loadingSpinner;

  /**
   * A sub-binding rather than a view. Its views are reached through its own fields.
   */
  @NonNull
  public final NoResultsBinding noResults;

  @NonNull
  public final CustomPodcastsFragmentViewPager podcastsViewPagerFragment;

  @NonNull
  public final LinearLayout podcastsWrapper;

  /**
   * The views arrive already found by the subclass, in this parameter order.
   */
  protected FragmentPodcastsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonMenuFragmentPodcasts, TabLayout eventTabLayoutFragmentPodcasts,
      ProgressBar loadingSpinner, NoResultsBinding noResults,
      CustomPodcastsFragmentViewPager podcastsViewPagerFragment, LinearLayout podcastsWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonMenuFragmentPodcasts = buttonMenuFragmentPodcasts;
    this.eventTabLayoutFragmentPodcasts = eventTabLayoutFragmentPodcasts;
    this.loadingSpinner = loadingSpinner;
    this.noResults = noResults;
    // Needs noResults assigned first. It links the child to this parent, so child rebind requests
    // go through this binding.
    setContainedBinding(this.noResults);
    this.podcastsViewPagerFragment = podcastsViewPagerFragment;
    this.podcastsWrapper = podcastsWrapper;
  }

  @NonNull
  public static FragmentPodcastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the view to root. False uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPodcastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id decides what is inflated.
    return ViewDataBinding.<FragmentPodcastsBinding>inflateInternal(inflater, R.layout.fragment_podcasts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPodcastsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPodcastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: no parent, nothing attached.
    return ViewDataBinding.<FragmentPodcastsBinding>inflateInternal(inflater, R.layout.fragment_podcasts, null, false, component);
  }

  public static FragmentPodcastsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPodcastsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from the podcasts layout.
    return (FragmentPodcastsBinding)bind(component, view, R.layout.fragment_podcasts);
  }
}
