/*
 * Holds typed references to the views of the activity_detailed_journal layout, plus two nested
 * bindings for its included layouts: the in-app notification banner and the no-results view. A
 * concrete subclass passes every reference through the constructor once, and the static factories
 * choose that subclass by handing R.layout.activity_detailed_journal to ViewDataBinding. The
 * nested bindings are registered as contained bindings while the fields are assigned. Fields
 * marked @Nullable may be null in a given instance, so callers must check them before use.
 */
package com.garlano.mynewsfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlano.mynewsfree.R;
import com.garlano.mynewsfree.view.components.CustomImageButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public abstract class ActivityDetailedJournalBinding extends ViewDataBinding {
  @NonNull
  public final Spinner ToLanguageSpinner;

  @NonNull
  public final TextView currentLanguageTextView;

  @NonNull
  public final SwipeRefreshLayout detailedJournalRefreshLayout;

  @NonNull
  public final ImageButton expandCollapse;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final ImageView imageView2;

  /**
   * This holds the binding object of an included layout, not a view, so its own views are reached
   * through its fields.
   */
  @NonNull
  public final InAppNotificationBannerBinding inAppNotificationBanner;

  @NonNull
  public final CustomImageButton journalMenuBackBtn;

  @NonNull
  public final CustomImageButton journalMenuFrontBtn;

  @NonNull
  public final CustomImageButton journalMenuHomeBtn;

  @NonNull
  public final LinearLayout journalNavigation;

  @NonNull
  public final WebView journalWebView;

  @NonNull
  public final RelativeLayout languageSpinnerWrapper;

  @Nullable
  public final ConstraintLayout linearLayout5;

  @NonNull
  public final ProgressBar loadingNewPageBar;

  /**
   * This holds the binding of the included no_results layout, not a view. It is linked to this
   * binding in the constructor.
   */
  @NonNull
  public final NoResultsBinding noResults;

  @NonNull
  public final LinearLayout notificationBOW;

  @NonNull
  public final ExpandableTextView pageUrlTextView;

  @Nullable
  public final TextView textView;

  @Nullable
  public final TextView textView2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarWrapper;

  @Nullable
  public final Guideline transGuideline1;

  @Nullable
  public final Guideline transGuideline2;

  @Nullable
  public final Guideline transGuideline3;

  @NonNull
  public final MaterialButton translateBtn;

  @NonNull
  public final LinearLayout translateWrapper;

  /**
   * Subclasses must pass the arguments in exactly this order. The two nested bindings must be
   * non-null, because the constructor calls setContainedBinding on them and the subclass calls
   * methods on them.
   */
  protected ActivityDetailedJournalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Spinner ToLanguageSpinner, TextView currentLanguageTextView,
      SwipeRefreshLayout detailedJournalRefreshLayout, ImageButton expandCollapse,
      TextView expandableText, ImageView imageView2,
      InAppNotificationBannerBinding inAppNotificationBanner,
      CustomImageButton journalMenuBackBtn, CustomImageButton journalMenuFrontBtn,
      CustomImageButton journalMenuHomeBtn, LinearLayout journalNavigation,
      WebView journalWebView, RelativeLayout languageSpinnerWrapper,
      ConstraintLayout linearLayout5, ProgressBar loadingNewPageBar, NoResultsBinding noResults,
      LinearLayout notificationBOW, ExpandableTextView pageUrlTextView, TextView textView,
      TextView textView2, Toolbar toolbar, AppBarLayout toolbarWrapper,
      Guideline transGuideline1, Guideline transGuideline2, Guideline transGuideline3,
      MaterialButton translateBtn, LinearLayout translateWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ToLanguageSpinner = ToLanguageSpinner;
    this.currentLanguageTextView = currentLanguageTextView;
    this.detailedJournalRefreshLayout = detailedJournalRefreshLayout;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
    this.imageView2 = imageView2;
    this.inAppNotificationBanner = inAppNotificationBanner;
    // Registers the banner binding as contained by this one, so its rebind requests are handled
    // through this parent binding.
    setContainedBinding(this.inAppNotificationBanner);
    this.journalMenuBackBtn = journalMenuBackBtn;
    this.journalMenuFrontBtn = journalMenuFrontBtn;
    this.journalMenuHomeBtn = journalMenuHomeBtn;
    this.journalNavigation = journalNavigation;
    this.journalWebView = journalWebView;
    this.languageSpinnerWrapper = languageSpinnerWrapper;
    this.linearLayout5 = linearLayout5;
    this.loadingNewPageBar = loadingNewPageBar;
    this.noResults = noResults;
    // The no-results binding is registered the same way, right after its field is set, so it takes
    // part in the parent's rebinding.
    setContainedBinding(this.noResults);
    this.notificationBOW = notificationBOW;
    this.pageUrlTextView = pageUrlTextView;
    this.textView = textView;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.toolbarWrapper = toolbarWrapper;
    this.transGuideline1 = transGuideline1;
    this.transGuideline2 = transGuideline2;
    this.transGuideline3 = transGuideline3;
    this.translateBtn = translateBtn;
    this.translateWrapper = translateWrapper;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true the inflated tree is added to
   * root, which must then be non-null.
   */
  @NonNull
  public static ActivityDetailedJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDetailedJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete subclass ViewDataBinding builds, so the returned object
    // is never this abstract class itself.
    return ViewDataBinding.<ActivityDetailedJournalBinding>inflateInternal(inflater, R.layout.activity_detailed_journal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailedJournalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add binding.getRoot() to a view hierarchy, for
    // example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDetailedJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is detached and its root has no layout params.
    return ViewDataBinding.<ActivityDetailedJournalBinding>inflateInternal(inflater, R.layout.activity_detailed_journal, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_detailed_journal. The cast below
   * assumes the binding returned for that layout id.
   */
  public static ActivityDetailedJournalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailedJournalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDetailedJournalBinding)bind(component, view, R.layout.activity_detailed_journal);
  }
}
