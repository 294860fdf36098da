/*
 * Concrete binding for hawa_guide_page. mapBindings fills an eight-slot array: slot 0 is the root
 * RelativeLayout, and slots 1 to 7 come from sViewsWithIds. The private constructor casts these
 * slots and passes them to HawaGuidePageBinding in field order. With no layout variables, the
 * dirty flag is the only state, set by invalidateAll and cleared by executeBindings.
 */
package com.seldatec.supervpn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldatec.supervpn.R;

public class HawaGuidePageBindingImpl extends HawaGuidePageBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow layout order: viewpager 1, ll 2, tv_basic 3, text 4, VIP button 5, sign-in
        // 6, close 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.ll, 2);
        sViewsWithIds.put(R.id.tv_basic, 3);
        sViewsWithIds.put(R.id.hawa_firstguide_text, 4);
        sViewsWithIds.put(R.id.bug_vip_btn, 5);
        sViewsWithIds.put(R.id.guide_sign_in, 6);
        sViewsWithIds.put(R.id.hawa_firstguide_close, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HawaGuidePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HawaGuidePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is bugVipBtn 5, guideSignIn 6, hawaFirstguideClose 7,
        // hawaFirstguideText 4, ll 2, tvBasic 3, viewpager 1. A wrong index among the TextViews
        // would pass the cast and bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        // This root is a RelativeLayout, unlike the LinearLayout roots of the other page bindings,
        // so changing the layout's root type makes this cast throw ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
