/*
 * Defines the typed access object for the vbv_video_progress layout. It holds two TextViews
 * (duration and spend), the play and pause ImageViews, a SeekBar and a bindable click listener.
 * The static inflate and bind methods choose that layout resource and pass construction to the
 * runtime, which builds the concrete subclass. The views stay fixed, and the listener is the only
 * state that changes.
 */
package com.ellevo.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wslh.xjsjkl.R;

public abstract class VbvVideoProgressBinding extends ViewDataBinding {

    @NonNull
    public final TextView duration;

    @NonNull
    public final ImageView icPause;

    @NonNull
    public final ImageView icPlay;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView spend;

    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * Assigns each view argument to its field without checks. The subclass passes 0 as the local
     * field count, since it observes nothing.
     */
    protected VbvVideoProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView duration, ImageView icPause, ImageView icPlay, SeekBar seekBar, TextView spend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.duration = duration;
        this.icPause = icPause;
        this.icPlay = icPlay;
        this.seekBar = seekBar;
        this.spend = spend;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @NonNull
    public static VbvVideoProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VbvVideoProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VbvVideoProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates with a null parent and no attachment, whatever component is given.
        return ViewDataBinding.<VbvVideoProgressBinding>inflateInternal(inflater, R.layout.vbv_video_progress, null, false, component);
    }

    @Deprecated
    @NonNull
    public static VbvVideoProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VbvVideoProgressBinding>inflateInternal(inflater, R.layout.vbv_video_progress, root, attachToRoot, component);
    }

    /**
     * view must be the root of an inflated vbv_video_progress layout.
     */
    public static VbvVideoProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VbvVideoProgressBinding bind(@NonNull View view, @Nullable Object component) {
        return (VbvVideoProgressBinding)bind(component, view, R.layout.vbv_video_progress);
    }
}
