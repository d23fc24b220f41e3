/*
 * Defines the typed access object for the vbv_activity_video_compress_2 layout. It holds one final
 * field for each view that has an id: a VideoView and a VideoProgress, three RadioGroups, twelve
 * RadioButtons, seven TextViews and two ConstraintLayouts, plus the nested toolbar binding and a
 * bindable click listener. Callers get an instance through the static inflate or bind methods,
 * which pick the layout resource and pass construction to the data binding runtime. The runtime
 * then builds the concrete subclass, which maps each view into the constructor. The views stay
 * fixed for the life of the binding, and the listener is its only mutable state.
 */
package com.ellevo.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ellevo.file.widget.view.VideoProgress;
import com.wslh.xjsjkl.R;

public abstract class VbvActivityVideoCompress2Binding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMore;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout conLayout;

    @NonNull
    public final RadioGroup group01;

    @NonNull
    public final RadioGroup group02;

    @NonNull
    public final RadioGroup group03;

    /**
     * include2 is not a View but the toolbar layout's own binding object. Its views are reached
     * through it, and its pending work is run by this binding's executeBindings in the subclass.
     */
    @NonNull
    public final com.brarefen.common.databinding.ViewToolbarBinding include2;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final RadioButton radio01;

    @NonNull
    public final RadioButton radio02;

    @NonNull
    public final RadioButton radio03;

    @NonNull
    public final RadioButton radio04;

    @NonNull
    public final RadioButton radio05;

    @NonNull
    public final RadioButton radio06;

    @NonNull
    public final RadioButton radio07;

    @NonNull
    public final RadioButton radio08;

    @NonNull
    public final RadioButton radio09;

    @NonNull
    public final RadioButton radio10;

    @NonNull
    public final RadioButton radio11;

    @NonNull
    public final RadioButton radio12;

    @NonNull
    public final TextView setWay;

    @NonNull
    public final TextView setWay2;

    @NonNull
    public final TextView setWay3;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView tvRatio;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final VideoProgress videoProgress;

    @NonNull
    public final VideoView videoView;

    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * _localFieldCount is the number of observed objects the runtime tracks; the subclass passes
     * 1, for include2. Each parameter is assigned to its same-named field without checks, so the
     * argument order must match the subclass's bindings-array casts exactly.
     */
    protected VbvActivityVideoCompress2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout clMore, androidx.constraintlayout.widget.ConstraintLayout conLayout,
        RadioGroup group01, RadioGroup group02, RadioGroup group03, com.brarefen.common.databinding.ViewToolbarBinding include2,
        LinearLayout linearLayout3, RadioButton radio01, RadioButton radio02, RadioButton radio03,
        RadioButton radio04, RadioButton radio05, RadioButton radio06, RadioButton radio07,
        RadioButton radio08, RadioButton radio09, RadioButton radio10, RadioButton radio11,
        RadioButton radio12, TextView setWay, TextView setWay2, TextView setWay3, TextView textView12,
        TextView textView5, TextView tvRatio, TextView tvSize, VideoProgress videoProgress, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clMore = clMore;
        this.conLayout = conLayout;
        this.group01 = group01;
        this.group02 = group02;
        this.group03 = group03;
        this.include2 = include2;
        this.linearLayout3 = linearLayout3;
        this.radio01 = radio01;
        this.radio02 = radio02;
        this.radio03 = radio03;
        this.radio04 = radio04;
        this.radio05 = radio05;
        this.radio06 = radio06;
        this.radio07 = radio07;
        this.radio08 = radio08;
        this.radio09 = radio09;
        this.radio10 = radio10;
        this.radio11 = radio11;
        this.radio12 = radio12;
        this.setWay = setWay;
        this.setWay2 = setWay2;
        this.setWay3 = setWay3;
        this.textView12 = textView12;
        this.textView5 = textView5;
        this.tvRatio = tvRatio;
        this.tvSize = tvSize;
        this.videoProgress = videoProgress;
        this.videoView = videoView;
    }

    /**
     * Implemented by the subclass, which only stores the value in mOnClickListener for
     * getOnClickListener to return.
     */
    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static VbvActivityVideoCompress2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VbvActivityVideoCompress2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VbvActivityVideoCompress2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VbvActivityVideoCompress2Binding>inflateInternal(inflater, R.layout.vbv_activity_video_compress_2, null, false, component);
    }

    @Deprecated
    @NonNull
    public static VbvActivityVideoCompress2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VbvActivityVideoCompress2Binding>inflateInternal(inflater, R.layout.vbv_activity_video_compress_2, root, attachToRoot, component);
    }

    /**
     * view must be the root of an already inflated vbv_activity_video_compress_2 layout. The
     * default component is used.
     */
    public static VbvActivityVideoCompress2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VbvActivityVideoCompress2Binding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binder for this layout id through the runtime and casts the result to this
        // type.
        return (VbvActivityVideoCompress2Binding)bind(component, view, R.layout.vbv_activity_video_compress_2);
    }
}
