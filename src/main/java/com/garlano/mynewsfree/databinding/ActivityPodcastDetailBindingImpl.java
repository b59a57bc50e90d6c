/*
 * Binds the podcast detail screen's views to the fields of its parent binding class and keeps the
 * single included notification banner binding in step. The static tables tell mapBindings which
 * slot of a 27-entry array receives each view with an id and the banner include, and the
 * constructor casts those slots into the parent's fields. The layout declares no variables, so the
 * only state is a dirty-flag word: bit 0 marks a banner change and bit 1 marks a full
 * invalidation. executeBindings clears the flags and rebinds the banner.
 */
package com.garlano.mynewsfree.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlano.mynewsfree.BR;
import com.garlano.mynewsfree.R;

public class ActivityPodcastDetailBindingImpl extends ActivityPodcastDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 27 slots: index 0 is the root, 1 the banner's container, 2 the banner binding, and 3
        // through 26 the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // The view at index 1 contains the in_app_notification_banner include, and its binding is
        // stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"in_app_notification_banner"},
            new int[] {2},
            new int[] { R.layout.in_app_notification_banner});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarWrapper, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.leftGuideline, 5);
        sViewsWithIds.put(R.id.iv_album_image_activity_main_player_min_wrapper, 6);
        sViewsWithIds.put(R.id.iv_album_image_activity_main_player_min, 7);
        sViewsWithIds.put(R.id.linearLayout4, 8);
        sViewsWithIds.put(R.id.tv_title_podcast_activity_main_player_max, 9);
        sViewsWithIds.put(R.id.tv_title_episode_activity_main_player_max, 10);
        sViewsWithIds.put(R.id.linearLayout6, 11);
        sViewsWithIds.put(R.id.iv_number_subscribers_podcast_detail_activity, 12);
        sViewsWithIds.put(R.id.tv_number_subscribers_podcast_detail_activity, 13);
        sViewsWithIds.put(R.id.iv_number_episodes_podcast_detail_activity, 14);
        sViewsWithIds.put(R.id.tv_number_episodes_podcast_detail_activity, 15);
        sViewsWithIds.put(R.id.b_subscribe_podcast_detail_activity, 16);
        sViewsWithIds.put(R.id.b_subscribe_podcast_detail_activity_image, 17);
        sViewsWithIds.put(R.id.b_subscribe_podcast_detail_activity_text, 18);
        sViewsWithIds.put(R.id.scroll_view_description_podcast_detail_activity, 19);
        sViewsWithIds.put(R.id.tv_description_podcast_detail_activity, 20);
        sViewsWithIds.put(R.id.expandable_text, 21);
        sViewsWithIds.put(R.id.expand_collapse, 22);
        sViewsWithIds.put(R.id.divider, 23);
        sViewsWithIds.put(R.id.rv_podcast_episodes_podcast_detail_activity, 24);
        sViewsWithIds.put(R.id.empty_podcast_episode_list_wrapper, 25);
        sViewsWithIds.put(R.id.podcastDetailsProgressBar, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPodcastDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityPodcastDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, matching the single case in onFieldChange for
        // the banner.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (com.garlano.mynewsfree.databinding.InAppNotificationBannerBinding) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.ScrollView) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.ms.square.android.expandabletextview.ExpandableTextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked this view for mapping.
        this.mboundView0.setTag(null);
        this.notificationBOW.setTag(null);
        // Stores this binding on the root view so that later lookups on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so that the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; the banner is invalidated directly below rather
                // than through bit 0.
                mDirtyFlags = 0x2L;
        }
        inAppNotificationBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included banner counts as pending for this binding too.
        if (inAppNotificationBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The banner gets the same owner, so it observes with this screen's lifecycle.
        inAppNotificationBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored; the call still returns true for
        // any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInAppNotificationBanner((com.garlano.mynewsfree.databinding.InAppNotificationBannerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInAppNotificationBanner(com.garlano.mynewsfree.databinding.InAppNotificationBannerBinding InAppNotificationBanner, int fieldId) {
        // Only a change of the whole banner binding (BR._all) sets bit 0; any other field id is
        // reported as unhandled.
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
            // Flags are copied and cleared under the lock, so changes that arrive during binding
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The banner runs its own bindings; nothing in this layout reads the copied flags.
        executeBindingsOn(inAppNotificationBanner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inAppNotificationBanner
        flag 1 (0x2L): null
    flag mapping end*/
}
