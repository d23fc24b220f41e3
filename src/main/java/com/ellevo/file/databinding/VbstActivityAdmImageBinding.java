/*
 * Declares the data-binding base for the vbst_activity_adm_image layout, with a nested toolbar
 * binding, a list view and three text views, and no bindable variables. Each static overload
 * without a component passes DataBindingUtil.getDefaultComponent() to the deprecated overload that
 * takes one. Those overloads call ViewDataBinding.inflateInternal or bind with this layout id, and
 * the data-binding runtime creates the concrete subclass.
 */
package com.ellevo.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.common.databinding.ViewToolbarBinding;
import com.wslh.xjsjkl.R;

public abstract class VbstActivityAdmImageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout conButton;

  /**
   * The binding of an included toolbar layout, not a plain view; the subclass registers it as a
   * contained binding.
   */
  @NonNull
  public final ViewToolbarBinding include;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSe;

  @NonNull
  public final TextView tvShare;

  /**
   * _localFieldCount is the number of observed fields; the shown subclass passes 1, for the
   * toolbar binding.
   */
  protected VbstActivityAdmImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout conButton, ViewToolbarBinding include,
      RecyclerView recycler, TextView tvDelete, TextView tvSe, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conButton = conButton;
    this.include = include;
    this.recycler = recycler;
    this.tvDelete = tvDelete;
    this.tvSe = tvSe;
    this.tvShare = tvShare;
  }

  /**
   * Delegates with the default binding component; attach behaviour follows the given root and
   * flag.
   */
  @NonNull
  public static VbstActivityAdmImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout detached from any parent, with the default binding component.
   */
  @NonNull
  public static VbstActivityAdmImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view tree from this layout with the default binding component.
   */
  public static VbstActivityAdmImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbstActivityAdmImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the data-binding runtime choose the concrete class to build.
    return ViewDataBinding.<VbstActivityAdmImageBinding>inflateInternal(inflater, R.layout.vbst_activity_adm_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VbstActivityAdmImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VbstActivityAdmImageBinding>inflateInternal(inflater, R.layout.vbst_activity_adm_image, null, false, component);
  }

  @Deprecated
  public static VbstActivityAdmImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from vbst_activity_adm_image.
    return (VbstActivityAdmImageBinding)bind(component, view, R.layout.vbst_activity_adm_image);
  }
}
