/*
 * Implements the compress-proportion binding. Static tables describe 15 binding slots: slot 0 is
 * the root, slots 1 and 2 have no id entry, slot 3 holds the included toolbar, and slots 4 to 14
 * are views found by id. The constructor has mapBindings fill an Object array by these tables,
 * then passes the slots to the base constructor in field order. A bitmask, mDirtyFlags, records
 * what must be rebound: 0x1 for a toolbar change, 0x2 for a new listener and 0x4 for a full
 * invalidation. executeBindings takes and clears the mask under a lock, sets the listener on
 * tvLoad and tvSubmit when 0x2 or 0x4 is set, then runs the toolbar's pending bindings.
 */
package com.ellevo.file.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class VbpActivityCompressProportionBindingImpl extends VbpActivityCompressProportionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count is 15; setIncludes says the view in slot 0 contains one view_toolbar
        // include, whose binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {3},
            new int[] {com.wslh.xjsjkl.R.layout.view_toolbar});
        // Maps a view id to its slot for views that are only referenced and carry no binding
        // expression.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.iv_jump, 4);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.con_03, 5);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.textView11, 6);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.guideline5, 7);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.textView10, 8);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.tv_size_02, 9);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.textView13, 10);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.textView14, 11);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.tv_size, 12);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.seekbar, 13);
        sViewsWithIds.put(com.wslh.xjsjkl.R.id.textView16, 14);
    }
    /**
     * The root ConstraintLayout, taken from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VbpActivityCompressProportionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen must equal the slot count above; with a smaller value mapBindings throws
        // ArrayIndexOutOfBoundsException for the highest slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private VbpActivityCompressProportionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, the toolbar binding at local field id 0; the casts
        // must follow the base constructor's parameter order, for example slot 5 goes to con03 and
        // slot 2 to tvLoad.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.brarefen.common.databinding.ViewToolbarBinding) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.xw.repo.BubbleSeekBar) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        // Registers the toolbar binding so that its changes arrive in onFieldChange under local
        // field id 0.
        setContainedBinding(this.include7);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the binding tags that mapBindings used to locate the root and the two clickable
        // text views.
        this.mboundView0.setTag(null);
        this.tvLoad.setTag(null);
        this.tvSubmit.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Sets the full-invalidation flag so the first binding pass applies the listener even if
        // setOnClickListener is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all flag; like 0x2 (the listener) it makes executeBindings
                // reapply the listener.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too; otherwise its own bindings would not rerun on a full
        // refresh.
        include7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding has any dirty bit or the toolbar reports
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable other than onClickListener is reported as not handled.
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
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // The flag is ORed in, not assigned, so a pending full invalidation or toolbar change
            // is kept.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the onClickListener property changed before the
        // rebind is scheduled.
        notifyPropertyChanged(com.wslh.xjsjkl.BR.onClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same lifecycle owner, so both follow the same lifecycle.
        include7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude7((com.brarefen.common.databinding.ViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude7(com.brarefen.common.databinding.ViewToolbarBinding Include7, int fieldId) {
        // Only fieldId 0 marks the toolbar dirty with 0x1 and reports the change as handled; other
        // field ids are ignored.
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
        // The mask is copied and cleared inside the lock, so flags set while bindings run stay set
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // 0x6 is 0x2 or 0x4: after setOnClickListener the mask is 0x2, 0x2 & 0x6 is 2, so both
        // views get the listener, while a mask of only 0x1 skips this step.
        if ((dirtyFlags & 0x6L) != 0) {

            this.tvLoad.setOnClickListener(onClickListener);
            this.tvSubmit.setOnClickListener(onClickListener);
        }
        // Runs the included toolbar's pending bindings after this binding's own.
        executeBindingsOn(include7);
    }
    /**
     * Starts with every bit set, so a binding pass before any invalidation still counts as dirty.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include7
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
