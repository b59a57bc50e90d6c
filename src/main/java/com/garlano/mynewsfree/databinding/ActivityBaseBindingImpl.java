/*
 * Fills ActivityBaseBinding's fields from the inflated activity_base tree. mapBindings walks the
 * views into a four-slot array, and the private constructor casts each slot into the matching base
 * field. The layout declares no variables and no observed fields. Because of that, the dirty flag
 * is the only binding state: invalidateAll sets it and executeBindings clears it, and no views are
 * updated along the way.
 */
package com.garlano.mynewsfree.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlano.mynewsfree.R;

public class ActivityBaseBindingImpl extends ActivityBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the media-player include and the container frame are found by id, at slots 2 and 3.
        // Slots 0 and 1, the wrapper and the sliding panel, are filled from the layout's binding
        // tags, and the constructor clears those tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_activity_include_media_player, 2);
        sViewsWithIds.put(R.id.main_container_frame, 3);
    }

    public ActivityBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 4 slots, one more than the highest index used (3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 observed fields fits onFieldChange, whose switch has no cases. Slot 1 goes to
        // slidingLayoutMainActivity, the last parameter, because parameter order follows the base
        // class and not slot order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[1]
            );
        // The binding tags have already been used by mapBindings, so they are cleared here to
        // leave the views untagged.
        this.baseWrapper.setTag(null);
        this.slidingLayoutMainActivity.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones, so it replaces
        // that value with flag 0 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read happens under the same lock that executeBindings uses, so a pass that is
        // clearing the flags is not seen half-done.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so an invalidate that arrives after
        // this starts a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
