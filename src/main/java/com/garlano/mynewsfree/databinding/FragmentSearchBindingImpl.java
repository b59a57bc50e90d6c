/*
 * Binds the search screen. The constructor locates the five option rows, their labels, the
 * SearchView and the included journals layout, then schedules a full pass. setClickHandler, or
 * setVariable with BR.clickHandler, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings copies and clears the flags under the instance lock; if the handler bit or the
 * full-refresh bit is set, it installs one shared View.OnClickListener on all five rows. The
 * included searchResultsLayout is invalidated, checked for pending work, given the lifecycle owner
 * and executed together with this binding.
 */
package com.garlano.mynewsfree.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlano.mynewsfree.BR;
import com.garlano.mynewsfree.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 14 slots, one per mapped view or binding. Slot 0, the root, includes
        // fragment_journals, and that binding ends up at bindings[6].
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_journals"},
            new int[] {6},
            new int[] { R.layout.fragment_journals});
        // These views are found by id and placed in slots 7 to 13. The tagged rows fill slots 1 to
        // 5, which is why the constructor clears only their tags and the root's.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchWrapperLn, 7);
        sViewsWithIds.put(R.id.searchView, 8);
        sViewsWithIds.put(R.id.searchMostPopularText, 9);
        sViewsWithIds.put(R.id.searchCityStateText, 10);
        sViewsWithIds.put(R.id.searchGenreText, 11);
        sViewsWithIds.put(R.id.searchWorldNewsText, 12);
        sViewsWithIds.put(R.id.searchTechBlogsText, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mClickHandlerOnClickAndroidViewViewOnClickListener;

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy once and fills a 14-entry array indexed as
        // described by sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the included binding, watched as local field 0 in
        // onFieldChange. The casts must follow the slot map; for example, bindings[10] is
        // searchCityStateText because R.id.searchCityStateText was mapped to 10.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (com.garlano.mynewsfree.databinding.FragmentJournalsBinding) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.SearchView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the binding markers placed on tagged views during mapping.
        this.mboundView0.setTag(null);
        this.searchCityWrapper.setTag(null);
        this.searchGenreWrapper.setTag(null);
        this.searchMostPopularWrapper.setTag(null);
        this.searchTechBlogsWrapper.setTag(null);
        this.searchWorldNewsWrapper.setTag(null);
        // Ties this binding to root, so a later bind on the same view finds it.
        setRootTag(root);
        // Forces the first pass, so listeners are wired even if no handler is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone means "rebind everything". The 0x6
                // mask in executeBindings treats it like a handler change.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding as well, so one pass refreshes both.
        searchResultsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchResultsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchResultsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickHandler == variableId) {
            setClickHandler((com.garlano.mynewsfree.view.interfaces.OnClickListenerInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the field first, so the pass triggered by requestRebind reads the new handler. It
     * then sets bit 0x2 and notifies observers of BR.clickHandler.
     */
    public void setClickHandler(@Nullable com.garlano.mynewsfree.view.interfaces.OnClickListenerInterface ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchResultsLayout((com.garlano.mynewsfree.databinding.FragmentJournalsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchResultsLayout(com.garlano.mynewsfree.databinding.FragmentJournalsBinding SearchResultsLayout, int fieldId) {
        // Only a BR._all change sets bit 0x1, and returning true asks the base to rebind. Bit 0x1
        // lies outside the 0x6 mask, so it leaves the listeners alone, while executeBindingsOn
        // still runs the included pass.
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
        // Copies and zeroes the flags under the lock. A change arriving during the pass then sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandlerOnClickAndroidViewViewOnClickListener = null;
        com.garlano.mynewsfree.view.interfaces.OnClickListenerInterface clickHandler = mClickHandler;

        // 0x6 covers the clickHandler bit (0x2) and the full-refresh bit (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // The listener object is created once and reused, and setValue points it at the
                // current handler. For example, after setClickHandler(h) the flags are 0x2, and
                // 0x2 & 0x6 is nonzero, so setValue(h) returns the listener and the five rows
                // receive it. With a null handler the local stays null, and the rows get
                // setOnClickListener(null).
                if (clickHandler != null) {
                    // read clickHandler::onClick
                    clickHandlerOnClickAndroidViewViewOnClickListener = (((mClickHandlerOnClickAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerOnClickAndroidViewViewOnClickListener).setValue(clickHandler));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.searchMostPopularWrapper.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            // Every row receives the same listener, so the handler must tell rows apart by the
            // View passed to onClick.
            this.searchCityWrapper.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.searchGenreWrapper.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.searchWorldNewsWrapper.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.searchTechBlogsWrapper.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
        }
        // Runs the included binding's pending work after this binding's own, whatever the dirty
        // flags were.
        executeBindingsOn(searchResultsLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that clicks are forwarded to. It is replaced on each setValue.
         */
        private com.garlano.mynewsfree.view.interfaces.OnClickListenerInterface value;
        /**
         * Returning null for a null handler makes the caller's expression yield no listener, so no
         * view is left pointing at an empty delegate.
         */
        public OnClickListenerImpl setValue(com.garlano.mynewsfree.view.interfaces.OnClickListenerInterface value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The listener is installed only after setValue received a non-null handler, and it
            // passes on the clicked view unchanged.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchResultsLayout
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
