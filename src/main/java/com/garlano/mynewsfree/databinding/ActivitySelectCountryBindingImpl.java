/*
 * Connects the select-country screen's inflated views to typed fields and tracks pending work in a
 * bit mask. mapBindings fills a seven-slot array that holds the root, its FrameLayout child, three
 * views found by id and two included sub-bindings. A full invalidation sets bit 0x4, and
 * whole-object changes in the banner or no-results binding set 0x1 or 0x2. executeBindings clears
 * the mask and forwards the pass to both children. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also act on the two sub-bindings, so the three stay in step.
 */
package com.garlano.mynewsfree.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlano.mynewsfree.BR;
import com.garlano.mynewsfree.R;

public class ActivitySelectCountryBindingImpl extends ActivitySelectCountryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots, indices 0 to 6: root, FrameLayout, banner include, no-results include,
        // toolbar, recycler view and spinner.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The root LinearLayout in slot 0 holds the banner include, whose binding lands in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"in_app_notification_banner"},
            new int[] {2},
            new int[] { R.layout.in_app_notification_banner});
        // The FrameLayout in slot 1 holds the no-results include, whose binding lands in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"no_results"},
            new int[] {3},
            new int[] { R.layout.no_results});
        // Each resource id maps to the slot its view takes in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settingsToolbar, 4);
        sViewsWithIds.put(R.id.countryRecyclerView, 5);
        sViewsWithIds.put(R.id.loadingSpinner, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivitySelectCountryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills the 7-element array, which the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySelectCountryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: field 0 is the banner and field 1 is
        // no-results, matching the cases in onFieldChange. Slots are passed in the superclass
        // parameter order: 5, 2, 6, 3, 4.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.garlano.mynewsfree.databinding.InAppNotificationBannerBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (com.garlano.mynewsfree.databinding.NoResultsBinding) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so a later bind on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 means a full refresh, and it replaces the
                // all-ones starting value.
                mDirtyFlags = 0x4L;
        }
        // A full refresh also reaches the views inside both includes.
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
        // Child work counts as pending even when this mask is zero.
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
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner, so their rebinds follow the same lifecycle.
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
        // Any localFieldId other than 0 or 1 reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInAppNotificationBanner((com.garlano.mynewsfree.databinding.InAppNotificationBannerBinding) object, fieldId);
            case 1 :
                return onChangeNoResults((com.garlano.mynewsfree.databinding.NoResultsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInAppNotificationBanner(com.garlano.mynewsfree.databinding.InAppNotificationBannerBinding InAppNotificationBanner, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. Specific field ids return false.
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
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and reset under the lock, so a bit set during the pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so the pass runs only the children, banner
        // first.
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
