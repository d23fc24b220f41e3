/*
 * Dims an activity's window while a popup is open and brings it back to full opacity when the
 * popup closes. Subclasses must set popupWindow and activity before calling show(). It registers a
 * dismiss listener that resets alpha to 1 before lowering the window alpha to 0.8.
 */
package com.brarefen.common.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupDimHelper {

    protected PopupWindow popupWindow;
    protected Activity activity;
    protected View contentView;

    protected void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = alpha;
        // The test uses exact float equality, so 1f clears the dim flag and 0.8f sets it.
        if (alpha == 1.0f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Writing the params back applies the new alpha and flag.
        activity.getWindow().setAttributes(attributes);
    }

    /** Dims the activity window and restores it when the popup is dismissed. */
    protected void show() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWindowAlpha(activity, 0.8f);
    }

    public interface ResultCallback {
        void onResult(Object result);
    }
}
