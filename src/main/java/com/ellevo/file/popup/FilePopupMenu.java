/*
 * Builds and shows the file-related popups: a detail sheet for one file or folder, edit and share
 * menus, a zip menu and a main category menu. Each method inflates its own layout and creates a
 * focusable PopupWindow. It stores both in the fields inherited from PopupDimHelper, calls show(),
 * then anchors the window at the bottom of the screen or as a drop-down under the given view. Menu
 * entries report the choice to the caller's callback and dismiss the window. The fields are
 * shared, so each call replaces the stored popup, and click handlers dismiss whichever window was
 * stored last.
 */
package com.ellevo.file.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kathline.library.content.ZFileBean;
import com.brarefen.common.baseUi.baseAdapter.BaseClickListener;
import com.brarefen.common.popup.PopupDimHelper;
import com.wslh.xjsjkl.R;

import java.io.File;

public class FilePopupMenu extends PopupDimHelper {

    /**
     * Stores the activity that every show method uses as its LayoutInflater context.
     */
    public FilePopupMenu(Activity activity) {
        this.activity = activity;
    }

    /**
     * Fills a bottom sheet with the bean's name, size, date and parent directory. isDir only
     * changes the icon, so even for a folder the bean's path must have a parent component, because
     * tv02 is set from getParentFile().
     */
    public void showFileDetail(View view, ZFileBean bean, boolean isDir) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_word_details, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        show();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0,0);
        ImageView ivIcon = contentView.findViewById(R.id.iv_icon);
        ImageView ivMore = contentView.findViewById(R.id.iv_more);
        TextView tvName = contentView.findViewById(R.id.tv_name);
        TextView tv01 = contentView.findViewById(R.id.tv_01);
        TextView tvName02 = contentView.findViewById(R.id.tv_name_02);
        TextView tv02 = contentView.findViewById(R.id.tv_02);
        TextView tv03 = contentView.findViewById(R.id.tv_03);
        TextView tv04 = contentView.findViewById(R.id.tv_04);


        // The more icon closes the sheet without any callback.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        if (isDir) {
            ivIcon.setImageResource(R.mipmap.ic_08);
        } else {
            // Suffixes are matched case-sensitively and without a dot, and the first matching
            // branch wins. For example, "a.xlsx" gets the Excel icon, while "a.XLSX" and "a.xls"
            // fall through to the generic icon.
            if (bean.getFilePath().endsWith("xlsx")) {
                ivIcon.setImageResource(R.drawable.ic_zfile_excel);
            } else if (bean.getFilePath().endsWith("docx")) {
                ivIcon.setImageResource(R.drawable.ic_zfile_word);
            } else if (bean.getFilePath().endsWith("pptx")) {
                ivIcon.setImageResource(R.drawable.ic_zfile_ppt);
            } else if (bean.getFilePath().endsWith("pdf")) {
                ivIcon.setImageResource(R.drawable.ic_zfile_pdf);
            } else if (bean.getFilePath().endsWith("txt")) {
                ivIcon.setImageResource(R.drawable.ic_zfile_txt);
            } else {
                ivIcon.setImageResource(R.drawable.ic_zfile_other);
            }
        }

        // Name and size each appear twice, once in the header row and once in the detail rows.
        tvName.setText(bean.getFileName());
        tv01.setText(bean.getSize());
        tvName02.setText(bean.getFileName());
        tv03.setText(bean.getSize());
        tv04.setText(bean.getDate());
        // Shows the containing folder: for /sdcard/Docs/a.pdf this is /sdcard/Docs.
        tv02.setText(new File(bean.getFilePath()).getParentFile().getPath());
    }


    /**
     * Drop-down under the tapped view offering rename, share and delete; each choice is reported
     * as that word before the window is dismissed.
     */
    public void showItemMenu(View view, ResultCallback callback) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_edit_image, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        show();
        popupWindow.showAsDropDown(view);
        TextView tv01 = contentView.findViewById(R.id.tv_01);
        TextView tv02 = contentView.findViewById(R.id.tv_02);
        TextView tv03 = contentView.findViewById(R.id.tv_03);
        tv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onResult("rename");
                popupWindow.dismiss();
            }
        });
        tv02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onResult("share");
                popupWindow.dismiss();
            }
        });
        tv03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onResult("delete");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * All four entries report identical arguments (position 0, empty string), so the listener must
     * tell them apart by the clicked view passed as v.
     */
    public void showZipMenu(View view, BaseClickListener callback) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_zip_edit, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        show();
        popupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
        TextView tvXx = contentView.findViewById(R.id.tv_xx);
        TextView tvShare = contentView.findViewById(R.id.tv_share);
        TextView tvDelete = contentView.findViewById(R.id.tv_delete);
        TextView tvZip = contentView.findViewById(R.id.tv_zip);
        tvXx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other three entries, this one dismisses before calling back.
                popupWindow.dismiss();
                callback.baseOnClick(v,0,"");
            }
        });
        tvZip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.baseOnClick(v,0,"");
                popupWindow.dismiss();
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.baseOnClick(v,0,"");
                popupWindow.dismiss();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.baseOnClick(v,0,"");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Reuses the pop_edit_image layout of showItemMenu, but turns the first entry into a
     * file-information item reporting "detail" in place of "rename"; the other two entries report
     * share and delete as they do there.
     */
    public void showFileActions(View view, ResultCallback callback) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_edit_image, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        show();
        popupWindow.showAsDropDown(view);
        TextView tv01 = contentView.findViewById(R.id.tv_01);
        TextView tv02 = contentView.findViewById(R.id.tv_02);
        TextView tv03 = contentView.findViewById(R.id.tv_03);

        // The entry is forced visible and relabelled here, so the layout's own text and visibility
        // for it do not apply.
        tv01.setVisibility(View.VISIBLE);
        tv01.setText("文件信息");
        tv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means that if the callback opens another popup
                // from this object, such as the detail sheet, that new window is not the one
                // closed here.
                popupWindow.dismiss();
                callback.onResult("detail");
            }
        });
        tv02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onResult("share");
                popupWindow.dismiss();
            }
        });
        tv03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onResult("delete");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Bottom sheet of four categories that reports "video", "bitmap", "audio" or "app" for the
     * first to fourth entry and then closes.
     */
    public void showMainMenu(View view, ResultCallback callback) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_main_menu, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        show();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0,0);
        TextView tv01 = contentView.findViewById(R.id.tv_01);
        TextView tv02 = contentView.findViewById(R.id.tv_02);
        TextView tv03 = contentView.findViewById(R.id.tv_03);
        TextView tv04 = contentView.findViewById(R.id.tv_04);
        tv01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onResult("video");
                popupWindow.dismiss();
            }
        });
        tv02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onResult("bitmap");
                popupWindow.dismiss();
            }
        });
        tv03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onResult("audio");
                popupWindow.dismiss();
            }
        });
        tv04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onResult("app");
                popupWindow.dismiss();
            }
        });
    }


}
