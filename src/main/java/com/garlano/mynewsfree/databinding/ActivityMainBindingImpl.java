/*
 * Concrete binding for the main activity layout. The constructor maps the inflated tree into an
 * 8-slot array and passes the app bar, banner container, base wrapper, banner binding, tabs and
 * view pager slots to ActivityMainBinding. It keeps the two other tagged views privately. One flag
 * word guarded by synchronizing on this tracks pending work: bit 0x1 is set when the included
 * banner binding reports a change, and bit 0x2 is set by invalidateAll. The public hooks forward
 * invalidation, pending-work checks, the lifecycle owner and binding execution to the banner
 * binding.
 */
package com.garlano.mynewsfree.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlano.mynewsfree.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The banner include inside the view at slot 2 gets its child binding in slot 3; the four
        // id-mapped views fill slots 4 through 7.
        sIncludes.setIncludes(2, 
            new String[] {"in_app_notification_banner"},
            new int[] {3},
            new int[] { R.layout.in_app_notification_banner});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.tabsLayout, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.banner_container, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots from root using the include and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the banner binding, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.garlano.mynewsfree.databinding.InAppNotificationBannerBinding) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (com.garlano.mynewsfree.view.components.CustomViewPager) bindings[6]
            );
        // Slot 0 is stored as baseWrapper and slots 1 and 2 are kept privately; each tag is
        // cleared once the view has been mapped.
        this.baseWrapper.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The flag word starts with every bit set; invalidateAll narrows it to 0x2 and requests
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, replacing any pending banner bit, before invalidating the
                // banner itself and scheduling a pass.
                mDirtyFlags = 0x2L;
        }
        inAppNotificationBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; the banner is asked only when this word is zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inAppNotificationBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The banner follows the same lifecycle owner as this binding.
        inAppNotificationBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0, the banner, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInAppNotificationBanner((com.garlano.mynewsfree.databinding.InAppNotificationBannerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInAppNotificationBanner(com.garlano.mynewsfree.databinding.InAppNotificationBannerBinding InAppNotificationBanner, int fieldId) {
        // field id 0 stands for a change of the whole binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks bit 0x1 and returns true so the caller can request a rebind; other
                    // field ids are ignored.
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
            // Reads and clears the flags under the lock, so changes during this pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The banner's pending bindings are the only work run here; this class sets no values of
        // its own.
        executeBindingsOn(inAppNotificationBanner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inAppNotificationBanner
        flag 1 (0x2L): null
    flag mapping end*/
}
