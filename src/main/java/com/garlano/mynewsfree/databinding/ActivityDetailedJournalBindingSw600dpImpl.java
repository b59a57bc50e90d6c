/*
 * Fills ActivityDetailedJournalBinding from the inflated tree. mapBindings walks the views into 29
 * slots, the two included layouts become nested bindings, and the private constructor casts each
 * slot into its base-class field. Three dirty bits are kept: bit 0 for the banner binding, bit 1
 * for the no-results binding, and bit 2 for this binding's own invalidation. Invalidation, the
 * pending-work check, the lifecycle owner and executeBindings are all forwarded to both nested
 * bindings. That keeps the nested bindings in step with this one.
 */
package com.garlano.mynewsfree.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlano.mynewsfree.BR;

public class ActivityDetailedJournalBindingSw600dpImpl extends ActivityDetailedJournalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 29 slots. Each setIncludes entry means the view at the first index contains
        // the named include, and its binding goes to the listed slot. So the banner inside slot 1
        // lands in slot 3, and no_results inside slot 2 lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(1, 
            new String[] {"in_app_notification_banner"},
            new int[] {3},
            new int[] {com.garlano.mynewsfree.R.layout.in_app_notification_banner});
        sIncludes.setIncludes(2, 
            new String[] {"no_results"},
            new int[] {4},
            new int[] {com.garlano.mynewsfree.R.layout.no_results});
        // These ids fill slots 5 to 28. Slots 0 to 2, the root and the two include hosts, are
        // found through binding tags, and those tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.toolbarWrapper, 5);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.toolbar, 6);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.loadingNewPageBar, 7);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.translateWrapper, 8);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.linearLayout5, 9);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.trans_guideline1, 10);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.trans_guideline2, 11);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.trans_guideline3, 12);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.imageView2, 13);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.pageUrlTextView, 14);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.expandable_text, 15);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.expand_collapse, 16);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.textView, 17);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.textView2, 18);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.currentLanguageTextView, 19);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.languageSpinnerWrapper, 20);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.ToLanguageSpinner, 21);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.translateBtn, 22);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.detailedJournalRefreshLayout, 23);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.journalWebView, 24);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.journal_navigation, 25);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.journalMenuBackBtn, 26);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.journalMenuFrontBtn, 27);
        sViewsWithIds.put(com.garlano.mynewsfree.R.id.journalMenuHomeBtn, 28);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public ActivityDetailedJournalBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 29 slots, one more than the highest index in use (28).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityDetailedJournalBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 2 observed fields reserves local field ids 0 and 1 for the two nested bindings,
        // and onFieldChange switches on these ids. notificationBOW receives slot 1, which is the
        // view holding the banner include.
        super(bindingComponent, root, 2
            , (android.widget.Spinner) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[23]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (com.garlano.mynewsfree.databinding.InAppNotificationBannerBinding) bindings[3]
            , (com.garlano.mynewsfree.view.components.CustomImageButton) bindings[26]
            , (com.garlano.mynewsfree.view.components.CustomImageButton) bindings[27]
            , (com.garlano.mynewsfree.view.components.CustomImageButton) bindings[28]
            , (android.widget.LinearLayout) bindings[25]
            , (android.webkit.WebView) bindings[24]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[7]
            , (com.garlano.mynewsfree.databinding.NoResultsBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ms.square.android.expandabletextview.ExpandableTextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (android.widget.LinearLayout) bindings[8]
            );
        // The root and the FrameLayout that hosts no_results have no field in the base class. They
        // are kept here only so their binding tags can be cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.notificationBOW.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2. The nested bindings keep their own flags, so each one is
                // invalidated directly.
                mDirtyFlags = 0x4L;
        }
        // Without these calls a full rebind would leave the banner and no-results views holding
        // stale values.
        inAppNotificationBanner.invalidateAll();
        noResults.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding also counts, so a caller that waits for this
        // binding to settle also waits for the included layouts.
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
        // Both nested bindings get the same owner, so any lifecycle-aware observers inside them
        // start and stop with this binding.
        super.setLifecycleOwner(lifecycleOwner);
        inAppNotificationBanner.setLifecycleOwner(lifecycleOwner);
        noResults.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the constructor's count of 2: 0 is the banner and 1 is no-results. Any
        // other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeInAppNotificationBanner((com.garlano.mynewsfree.databinding.InAppNotificationBannerBinding) object, fieldId);
            case 1 :
                return onChangeNoResults((com.garlano.mynewsfree.databinding.NoResultsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInAppNotificationBanner(com.garlano.mynewsfree.databinding.InAppNotificationBannerBinding InAppNotificationBanner, int fieldId) {
        // Only BR._all, which means the whole nested binding changed, sets bit 0 and returns true
        // to request a rebind. Changes to single properties are ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoResults(com.garlano.mynewsfree.databinding.NoResultsBinding NoResults, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The same rule applies to no-results, which sets bit 1 instead.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so an invalidation that arrives during
        // the pass leaves fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This binding sets no values of its own. The pass only runs the pending work of the two
        // nested bindings, banner first and then no-results.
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
