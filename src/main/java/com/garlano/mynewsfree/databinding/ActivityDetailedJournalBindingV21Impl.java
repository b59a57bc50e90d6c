/*
 * Binds the detailed-journal activity layout. The constructor maps the inflated view tree into a
 * 23-slot array, passes those slots to the ActivityDetailedJournalBinding constructor, and sets up
 * two included layouts as child bindings: the in-app notification banner and the no-results view.
 * One dirty-flag word records pending work and is guarded by synchronizing on this. Bits 0x1 and
 * 0x2 mark changes reported by the banner and no-results bindings, and bit 0x4 marks a full
 * invalidation. The public hooks forward to both child bindings so they rebind, report pending
 * work and follow the same lifecycle owner as this one.
 */
package com.garlano.mynewsfree.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlano.mynewsfree.R;

public class ActivityDetailedJournalBindingV21Impl extends ActivityDetailedJournalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 23 entries to match the array that mapBindings fills in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // The in_app_notification_banner include inside the view at slot 1 gets its child binding
        // stored in slot 3, and the no_results include inside slot 2 lands in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"in_app_notification_banner"},
            new int[] {3},
            new int[] { R.layout.in_app_notification_banner});
        sIncludes.setIncludes(2, 
            new String[] {"no_results"},
            new int[] {4},
            new int[] { R.layout.no_results});
        // Maps view ids to fixed slots 5 through 22; for example R.id.journalWebView goes to slot
        // 18, which the private constructor then casts to WebView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarWrapper, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.loadingNewPageBar, 7);
        sViewsWithIds.put(R.id.translateWrapper, 8);
        sViewsWithIds.put(R.id.imageView2, 9);
        sViewsWithIds.put(R.id.pageUrlTextView, 10);
        sViewsWithIds.put(R.id.expandable_text, 11);
        sViewsWithIds.put(R.id.expand_collapse, 12);
        sViewsWithIds.put(R.id.currentLanguageTextView, 13);
        sViewsWithIds.put(R.id.languageSpinnerWrapper, 14);
        sViewsWithIds.put(R.id.ToLanguageSpinner, 15);
        sViewsWithIds.put(R.id.translateBtn, 16);
        sViewsWithIds.put(R.id.detailedJournalRefreshLayout, 17);
        sViewsWithIds.put(R.id.journalWebView, 18);
        sViewsWithIds.put(R.id.journal_navigation, 19);
        sViewsWithIds.put(R.id.journalMenuBackBtn, 20);
        sViewsWithIds.put(R.id.journalMenuFrontBtn, 21);
        sViewsWithIds.put(R.id.journalMenuHomeBtn, 22);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public ActivityDetailedJournalBindingV21Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills 23 slots using sIncludes and sViewsWithIds; the private
        // constructor reads every view and child binding from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityDetailedJournalBindingV21Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the two cases in onFieldChange.
        // Base-class parameters given null have no view in this class and stay null.
        super(bindingComponent, root, 2
            , (android.widget.Spinner) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[17]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (com.garlano.mynewsfree.databinding.InAppNotificationBannerBinding) bindings[3]
            , (com.garlano.mynewsfree.view.components.CustomImageButton) bindings[20]
            , (com.garlano.mynewsfree.view.components.CustomImageButton) bindings[21]
            , (com.garlano.mynewsfree.view.components.CustomImageButton) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.webkit.WebView) bindings[18]
            , (android.widget.RelativeLayout) bindings[14]
            , null
            , (android.widget.ProgressBar) bindings[7]
            , (com.garlano.mynewsfree.databinding.NoResultsBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ms.square.android.expandabletextview.ExpandableTextView) bindings[10]
            , null
            , null
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , null
            , null
            , null
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Slots 0 and 2 have no public field, so they are kept privately here, and each view's tag
        // is cleared once the view has been mapped.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.notificationBOW.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Replaces the all-ones initial flag word with 0x4 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending include bits; the includes are
                // invalidated directly on the next lines instead.
                mDirtyFlags = 0x4L;
        }
        inAppNotificationBanner.invalidateAll();
        noResults.invalidateAll();
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x4 from invalidateAll, counts as pending; the child
            // bindings are asked only when this word is zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inAppNotificationBanner.hasPendingBindings()) {
            return true;
        }
        if (noResults.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both includes get the same owner so their observers follow this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        inAppNotificationBanner.setLifecycleOwner(lifecycleOwner);
        noResults.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the banner and 1 the no-results binding, the two local fields declared
        // in the constructor; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInAppNotificationBanner((com.garlano.mynewsfree.databinding.InAppNotificationBannerBinding) object, fieldId);
            case 1 :
                return onChangeNoResults((com.garlano.mynewsfree.databinding.NoResultsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInAppNotificationBanner(com.garlano.mynewsfree.databinding.InAppNotificationBannerBinding InAppNotificationBanner, int fieldId) {
        // field id 0 stands for a change of the whole binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting bit 0x1 and returning true tells the caller the change matters, so a
                    // rebind can be requested.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoResults(com.garlano.mynewsfree.databinding.NoResultsBinding NoResults, int fieldId) {
        // field id 0 stands for a change of the whole binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Same as the banner handler, but marks bit 0x2.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock the setters use, so a change that arrives
        // during this pass sets a fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings now, banner first, then no-results.
        executeBindingsOn(inAppNotificationBanner);
        executeBindingsOn(noResults);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inAppNotificationBanner
        flag 1 (0x2L): noResults
        flag 2 (0x4L): null
    flag mapping end*/
}
