/*
 * Concrete binding for activity_hawa_select_protocol that collects the root and eight views with
 * ids in one tree walk and passes them to the parent's fields. It drives ViewDataBinding's rebind
 * cycle with a single dirty-flag word. Nothing in the layout is bound to data, so a bind pass only
 * clears mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings share that word under
 * the instance lock.
 */
package com.seldatec.supervpn.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldatec.supervpn.R;

public class ActivityHawaSelectProtocolBindingImpl extends ActivityHawaSelectProtocolBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot table for mapBindings, with slot 0 being the root. A view with R.id.view_line
        // goes to bindings[5], which the constructor passes as viewLine.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hawa_select_protocol_backimg, 1);
        sViewsWithIds.put(R.id.protocol_auto, 2);
        sViewsWithIds.put(R.id.tv_hawa_protocol_info, 3);
        sViewsWithIds.put(R.id.hawa_slide_button, 4);
        sViewsWithIds.put(R.id.view_line, 5);
        sViewsWithIds.put(R.id.re_select_protocol, 6);
        sViewsWithIds.put(R.id.tv_hawa_protocol, 7);
        sViewsWithIds.put(R.id.tv_hawa_protocol_name, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityHawaSelectProtocolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight ids, so every slot index above must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private ActivityHawaSelectProtocolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout. Slot 4 is cast to SlideButton, so a
        // different class under hawa_slide_button throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.seldatec.base.views.SlideButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[5]
            );
        // The root ConstraintLayout's tag is cleared once mapping has used it, and setRootTag then
        // records this binding on the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending pass, and one bit is enough with no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept; true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, matching the 0 field count given to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flags, so hasPendingBindings is false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
