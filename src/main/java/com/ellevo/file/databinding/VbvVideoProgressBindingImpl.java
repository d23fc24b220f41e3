/*
 * Builds the concrete binding for the progress layout. A static table maps five view ids to slots
 * 1 to 5 of a six-slot array, the root LinearLayout takes slot 0, and the constructor hands the
 * views to the parent class. A dirty bitmask under the instance lock tracks pending work:
 * invalidateAll sets it and schedules a pass, and executeBindings only clears it, since no view
 * here gets a bound value. There are no includes and no observed fields.
 */
package com.ellevo.file.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VbvVideoProgressBindingImpl extends VbvVideoProgressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no include, mapBindings gets a null include table. Ids map to slots 1 to 5; for
        // example, R.id.seek_bar maps to 3, which becomes seekBar.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.spend, 1);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.duration, 2);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.seek_bar, 3);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.ic_play, 4);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.ic_pause, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VbvVideoProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 6 is the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VbvVideoProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, so onFieldChange is never routed an object.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root tag that mapBindings read, then tags root with this binding so the
        // runtime can find it from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is set only here. Any non-zero value keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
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
        // Only onClickListener is handled. Other ids return false, and null is accepted.
        if (com.wslh.xjsjkl.BR.onClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // Only stores the value. No bit is set and no rebind is requested.
        this.mOnClickListener = OnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, because nothing in this layout is bound.
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
