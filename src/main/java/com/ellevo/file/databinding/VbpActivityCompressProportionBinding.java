/*
 * Declares the data-binding base for the vbp_activity_compress_proportion layout. It holds final
 * references to its views, including the binding of an included toolbar, and a bindable click
 * listener. Each static overload without a component passes DataBindingUtil.getDefaultComponent()
 * to the deprecated overload that takes one. Those overloads call ViewDataBinding.inflateInternal
 * or bind with this layout id, and the data-binding runtime builds the concrete subclass. That
 * subclass implements setOnClickListener and applies the stored listener to its views when
 * bindings run.
 */
package com.ellevo.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarefen.common.databinding.ViewToolbarBinding;
import com.wslh.xjsjkl.R;
import com.xw.repo.BubbleSeekBar;

public abstract class VbpActivityCompressProportionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout con03;

  @NonNull
  public final Guideline guideline5;

  /**
   * A nested binding for the included toolbar layout rather than a plain view; the subclass
   * registers it as a contained binding so its pending bindings run with this one.
   */
  @NonNull
  public final ViewToolbarBinding include7;

  @NonNull
  public final ImageView ivJump;

  @NonNull
  public final BubbleSeekBar seekbar;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView tvLoad;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSize02;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Read by the subclass when bindings execute and set on the load and submit text views; null is
   * allowed and leaves them without a listener.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the shown subclass
   * passes 1, for the toolbar binding.
   */
  protected VbpActivityCompressProportionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout con03, Guideline guideline5,
      ViewToolbarBinding include7, ImageView ivJump, BubbleSeekBar seekbar, TextView textView10,
      TextView textView11, TextView textView13, TextView textView14, TextView textView16,
      TextView tvLoad, TextView tvSize, TextView tvSize02, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.con03 = con03;
    this.guideline5 = guideline5;
    this.include7 = include7;
    this.ivJump = ivJump;
    this.seekbar = seekbar;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView16 = textView16;
    this.tvLoad = tvLoad;
    this.tvSize = tvSize;
    this.tvSize02 = tvSize02;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Implementations store the listener and schedule a rebind so the views pick it up on the next
   * binding pass rather than at once.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Uses the default binding component; attachToRoot with a null root follows the LayoutInflater
   * rules for the shown inflateInternal call.
   */
  @NonNull
  public static VbpActivityCompressProportionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout detached from any parent, with the default binding component.
   */
  @NonNull
  public static VbpActivityCompressProportionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view tree that was inflated from this layout, using the default binding
   * component.
   */
  public static VbpActivityCompressProportionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbpActivityCompressProportionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets the data-binding runtime pick the concrete binding class that it
    // instantiates.
    return ViewDataBinding.<VbpActivityCompressProportionBinding>inflateInternal(inflater, R.layout.vbp_activity_compress_proportion, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VbpActivityCompressProportionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and no attach.
    return ViewDataBinding.<VbpActivityCompressProportionBinding>inflateInternal(inflater, R.layout.vbp_activity_compress_proportion, null, false, component);
  }

  @Deprecated
  public static VbpActivityCompressProportionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from the
    // vbp_activity_compress_proportion layout.
    return (VbpActivityCompressProportionBinding)bind(component, view, R.layout.vbp_activity_compress_proportion);
  }
}
