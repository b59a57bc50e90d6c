/*
 * Maps the podcasts layout into a seven-slot array: the root FrameLayout, the no-results include
 * and five views found by id. It observes one field, the no-results sub-binding, whose
 * whole-object changes set bit 0x1. invalidateAll sets 0x2 and also invalidates the child.
 * executeBindings clears the mask and runs only the child's pending pass. hasPendingBindings and
 * setLifecycleOwner likewise include the child.
 */
package com.garlano.mynewsfree.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlano.mynewsfree.BR;
import com.garlano.mynewsfree.R;

public class FragmentPodcastsBindingImpl extends FragmentPodcastsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 root, 1 no-results, 2 wrapper, 3 tabs, 4 menu button, 5 pager, 6 spinner.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include lives directly in the root (slot 0).
        sIncludes.setIncludes(0, 
            new String[] {"no_results"},
            new int[] {1},
            new int[] { R.layout.no_results});
        // The ids mix camel and snake case as in the layout. Each must match a view id there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.podcastsWrapper, 2);
        sViewsWithIds.put(R.id.event_tab_layout_fragment_podcasts, 3);
        sViewsWithIds.put(R.id.button_menu_fragment_podcasts, 4);
        sViewsWithIds.put(R.id.podcasts_view_pager_fragment, 5);
        sViewsWithIds.put(R.id.loadingSpinner, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentPodcastsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 covers the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPodcastsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed field count. Slots go in superclass order: 4 button, 3 tabs, 6
        // spinner, 1 no-results, 5 pager, 2 wrapper.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (com.garlano.mynewsfree.databinding.NoResultsBinding) bindings[1]
            , (com.garlano.mynewsfree.view.components.CustomPodcastsFragmentViewPager) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x2 set and the child invalidated.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. After a child change the mask is 0x1, and invalidateAll
                // turns it into 0x2, not 0x3.
                mDirtyFlags = 0x2L;
        }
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
        // The child's pending work counts even when this mask is zero.
        if (noResults.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so its rebinds follow the same lifecycle.
        noResults.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 exists. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeNoResults((com.garlano.mynewsfree.databinding.NoResultsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoResults(com.garlano.mynewsfree.databinding.NoResultsBinding NoResults, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under the lock keeps a bit set during the pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no expressions of its own, the pass only runs the child.
        executeBindingsOn(noResults);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noResults
        flag 1 (0x2L): null
    flag mapping end*/
}
