/*
 * Binds the views of the pop_zip_edit layout without data binding. Either inflate overload creates
 * the layout and may add it to a parent, then hands the root to bind. bind looks up five required
 * child views by id and stores them, with the root, in final fields. If any child is absent, no
 * binding is returned and a NullPointerException names the first missing id.
 */
package com.ellevo.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wslh.xjsjkl.R;

public final class PopZipEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conButton;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvXx;

  @NonNull
  public final TextView tvZip;

  private PopZipEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conButton, @NonNull TextView tvDelete, @NonNull TextView tvShare,
      @NonNull TextView tvXx, @NonNull TextView tvZip) {
    this.rootView = rootView;
    this.conButton = conButton;
    this.tvDelete = tvDelete;
    this.tvShare = tvShare;
    this.tvXx = tvXx;
    this.tvZip = tvZip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopZipEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopZipEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand when attachToParent is true,
    // so parent must be non-null in that case or addView throws.
    View root = inflater.inflate(R.layout.pop_zip_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopZipEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break the id holds the first view that
    // was not found; the checks run con_button, tv_delete, tv_share, tv_xx, tv_zip in that order.
    missingId: {
      id = R.id.con_button;
      ConstraintLayout conButton = rootView.findViewById(id);
      if (conButton == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_xx;
      TextView tvXx = rootView.findViewById(id);
      if (tvXx == null) {
        break missingId;
      }

      id = R.id.tv_zip;
      TextView tvZip = rootView.findViewById(id);
      if (tvZip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PopZipEditBinding((ConstraintLayout) rootView, conButton, tvDelete, tvShare, tvXx,
          tvZip);
    }
    // getResourceName turns the numeric id into its resource name for the error text, for example
    // a missing tv_share is reported by that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
