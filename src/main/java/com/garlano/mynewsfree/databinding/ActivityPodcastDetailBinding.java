/*
 * Holds the podcast detail screen's views as final fields and provides the static factories that
 * inflate R.layout.activity_podcast_detail or attach a binding to an existing view. A subclass
 * builds it by passing the observed-field count and every view in the order of the protected
 * constructor's parameters. The constructor stores each one and registers the included
 * notification banner binding as a child. The overloads without a component pass DataBindingUtil's
 * default component on to the deprecated overloads, which do the work through ViewDataBinding.
 */
package com.garlano.mynewsfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlano.mynewsfree.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public abstract class ActivityPodcastDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bSubscribePodcastDetailActivity;

  @NonNull
  public final ImageView bSubscribePodcastDetailActivityImage;

  @NonNull
  public final TextView bSubscribePodcastDetailActivityText;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout emptyPodcastEpisodeListWrapper;

  @NonNull
  public final ImageButton expandCollapse;

  @NonNull
  public final TextView expandableText;

  /**
   * Unlike the other fields, this is a binding for an included layout, not a view; its views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final InAppNotificationBannerBinding inAppNotificationBanner;

  @NonNull
  public final ImageView ivAlbumImageActivityMainPlayerMin;

  @NonNull
  public final MaterialCardView ivAlbumImageActivityMainPlayerMinWrapper;

  @NonNull
  public final ImageView ivNumberEpisodesPodcastDetailActivity;

  @NonNull
  public final ImageView ivNumberSubscribersPodcastDetailActivity;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout notificationBOW;

  @NonNull
  public final ProgressBar podcastDetailsProgressBar;

  @NonNull
  public final RecyclerView rvPodcastEpisodesPodcastDetailActivity;

  @NonNull
  public final ScrollView scrollViewDescriptionPodcastDetailActivity;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarWrapper;

  @NonNull
  public final ExpandableTextView tvDescriptionPodcastDetailActivity;

  @NonNull
  public final TextView tvNumberEpisodesPodcastDetailActivity;

  @NonNull
  public final TextView tvNumberSubscribersPodcastDetailActivity;

  @NonNull
  public final TextView tvTitleEpisodeActivityMainPlayerMax;

  @NonNull
  public final TextView tvTitlePodcastActivityMainPlayerMax;

  /**
   * Parameters are positional, and several share a type; for example, the three LinearLayout
   * parameters after leftGuideline could be swapped and still compile, but the wrong view would
   * land in each field.
   */
  protected ActivityPodcastDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bSubscribePodcastDetailActivity,
      ImageView bSubscribePodcastDetailActivityImage, TextView bSubscribePodcastDetailActivityText,
      View divider, LinearLayout emptyPodcastEpisodeListWrapper, ImageButton expandCollapse,
      TextView expandableText, InAppNotificationBannerBinding inAppNotificationBanner,
      ImageView ivAlbumImageActivityMainPlayerMin,
      MaterialCardView ivAlbumImageActivityMainPlayerMinWrapper,
      ImageView ivNumberEpisodesPodcastDetailActivity,
      ImageView ivNumberSubscribersPodcastDetailActivity, Guideline leftGuideline,
      LinearLayout linearLayout4, LinearLayout linearLayout6, LinearLayout notificationBOW,
      ProgressBar podcastDetailsProgressBar, RecyclerView rvPodcastEpisodesPodcastDetailActivity,
      ScrollView scrollViewDescriptionPodcastDetailActivity, Toolbar toolbar,
      AppBarLayout toolbarWrapper, ExpandableTextView tvDescriptionPodcastDetailActivity,
      TextView tvNumberEpisodesPodcastDetailActivity,
      TextView tvNumberSubscribersPodcastDetailActivity,
      TextView tvTitleEpisodeActivityMainPlayerMax,
      TextView tvTitlePodcastActivityMainPlayerMax) {
    // The base tracks as many observed local fields as _localFieldCount states, so a subclass
    // passes the number its change handling covers.
    super(_bindingComponent, _root, _localFieldCount);
    this.bSubscribePodcastDetailActivity = bSubscribePodcastDetailActivity;
    this.bSubscribePodcastDetailActivityImage = bSubscribePodcastDetailActivityImage;
    this.bSubscribePodcastDetailActivityText = bSubscribePodcastDetailActivityText;
    this.divider = divider;
    this.emptyPodcastEpisodeListWrapper = emptyPodcastEpisodeListWrapper;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
    this.inAppNotificationBanner = inAppNotificationBanner;
    // Must follow the assignment above, since it links the just-stored banner binding to this one
    // as its parent binding.
    setContainedBinding(this.inAppNotificationBanner);
    this.ivAlbumImageActivityMainPlayerMin = ivAlbumImageActivityMainPlayerMin;
    this.ivAlbumImageActivityMainPlayerMinWrapper = ivAlbumImageActivityMainPlayerMinWrapper;
    this.ivNumberEpisodesPodcastDetailActivity = ivNumberEpisodesPodcastDetailActivity;
    this.ivNumberSubscribersPodcastDetailActivity = ivNumberSubscribersPodcastDetailActivity;
    this.leftGuideline = leftGuideline;
    this.linearLayout4 = linearLayout4;
    this.linearLayout6 = linearLayout6;
    this.notificationBOW = notificationBOW;
    this.podcastDetailsProgressBar = podcastDetailsProgressBar;
    this.rvPodcastEpisodesPodcastDetailActivity = rvPodcastEpisodesPodcastDetailActivity;
    this.scrollViewDescriptionPodcastDetailActivity = scrollViewDescriptionPodcastDetailActivity;
    this.toolbar = toolbar;
    this.toolbarWrapper = toolbarWrapper;
    this.tvDescriptionPodcastDetailActivity = tvDescriptionPodcastDetailActivity;
    this.tvNumberEpisodesPodcastDetailActivity = tvNumberEpisodesPodcastDetailActivity;
    this.tvNumberSubscribersPodcastDetailActivity = tvNumberSubscribersPodcastDetailActivity;
    this.tvTitleEpisodeActivityMainPlayerMax = tvTitleEpisodeActivityMainPlayerMax;
    this.tvTitlePodcastActivityMainPlayerMax = tvTitlePodcastActivityMainPlayerMax;
  }

  @NonNull
  public static ActivityPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, otherwise root only informs
    // inflation; the component goes to the binding created for the layout.
    return ViewDataBinding.<ActivityPodcastDetailBinding>inflateInternal(inflater, R.layout.activity_podcast_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPodcastDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default as above, for inflation without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the tree is returned unattached.
    return ViewDataBinding.<ActivityPodcastDetailBinding>inflateInternal(inflater, R.layout.activity_podcast_detail, null, false, component);
  }

  public static ActivityPodcastDetailBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPodcastDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for R.layout.activity_podcast_detail being an
    // ActivityPodcastDetailBinding.
    return (ActivityPodcastDetailBinding)bind(component, view, R.layout.activity_podcast_detail);
  }
}
