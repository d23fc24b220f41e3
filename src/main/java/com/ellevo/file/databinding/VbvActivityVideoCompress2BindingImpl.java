/*
 * Builds the concrete binding for the compression layout. It finds every view through a static
 * table of id-to-index slots, passes them to the parent constructor and sets up the included
 * toolbar binding as a child. Its state is a single dirty bitmask guarded by the instance lock.
 * invalidateAll and toolbar changes set bits, requestRebind schedules a pass, and executeBindings
 * clears the mask and then runs the toolbar's own pending bindings. No view in this layout gets a
 * bound value here, so each pass only updates the toolbar.
 */
package com.ellevo.file.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VbvActivityVideoCompress2BindingImpl extends VbvActivityVideoCompress2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Describes the single include. Under the view in slot 0, the view_toolbar layout takes
        // slot 1 of the bindings array, and 29 is the array size shared with mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {1},
            new int[] {com.wslh.xjsjkl.R.layout.view_toolbar});
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 belong to the root
        // and the include, so ids start at 2. For example, R.id.cl_more maps to 16, and
        // bindings[16] becomes clMore in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.video_view, 2);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.video_progress, 3);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.con_layout, 4);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.linearLayout3, 5);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.textView5, 6);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.tv_size, 7);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.textView12, 8);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.tv_ratio, 9);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.set_way, 10);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.group01, 11);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.radio01, 12);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.radio02, 13);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.radio03, 14);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.radio04, 15);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.cl_more, 16);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.set_way2, 17);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.group02, 18);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.radio05, 19);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.radio06, 20);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.radio07, 21);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.radio08, 22);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.set_way3, 23);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.group03, 24);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.radio09, 25);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.radio10, 26);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.radio11, 27);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.radio12, 28);
    }
    /**
     * The root ConstraintLayout, taken from bindings[0] so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VbvActivityVideoCompress2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills a 29-slot array, using
        // sIncludes for the toolbar and sViewsWithIds for every other view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private VbvActivityVideoCompress2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because include2 is the one observed object, at local
        // field id 0. Every cast index here must stay in step with sViewsWithIds.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.RadioGroup) bindings[18]
            , (android.widget.RadioGroup) bindings[24]
            , (com.brarefen.common.databinding.ViewToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.ellevo.file.widget.view.VideoProgress) bindings[3]
            , (android.widget.VideoView) bindings[2]
            );
        // Makes this the toolbar binding's containing binding, so its rebind requests go through
        // this one.
        setContainedBinding(this.include2);
        // Clears the root tag that mapBindings read. setRootTag then stores this binding on root,
        // so the runtime can find it again from the view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, which runs on a later frame unless
        // executePendingBindings forces it sooner.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the mask rather than ORing into it. Bit 0x4 is set only here and
                // replaces earlier bits, so a pending 0x1 from the toolbar becomes 0x4, which is
                // still non-zero.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so a full refresh also covers the included layout.
        include2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this mask or the toolbar's has any bit set. The lock
        // covers only the read of mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only onClickListener is handled here. Any other id returns false so the caller knows it
        // was not set. A value of another type fails the cast, and null is accepted.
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
        // Only assigns the field. No dirty bit is set and no rebind is requested, so
        // executeBindings never reads this value.
        this.mOnClickListener = OnClickListener;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same owner, so both bindings observe with one lifecycle.
        include2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is include2, the only local field. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude2((com.brarefen.common.databinding.ViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude2(com.brarefen.common.databinding.ViewToolbarBinding Include2, int fieldId) {
        // Only fieldId 0 dirties this binding, ORing in bit 0x1 alongside any other bits.
        // Returning true tells the runtime a rebind is needed, while other toolbar property ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the pass runs, so a change that arrives during execution
            // sets new bits and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings within this pass. Nothing else in this layout is
        // bound.
        executeBindingsOn(include2);
    }
    // non-zero while a rebind is pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
