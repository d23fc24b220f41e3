// Stand-in for ZFileSelectFolderDialog of the ZFile file manager (com.kathline.library, not
// served): lists the folders of external storage, a tap opens one, "确定" returns the open folder.
package com.kathline.library.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the folders under external storage in an alert dialog. Tapping a row makes that folder the
 * open one and refills the list, with a leading ".." row everywhere but the root. "确定" hands the
 * open folder's absolute path to the listener, if one is set.
 */
public class ZFileSelectFolderDialog extends DialogFragment {

    /** Hears the chosen folder's path. */
    public interface SelectFolderListener {
        void invoke(String path);
    }

    private SelectFolderListener listener;
    private final File root = Environment.getExternalStorageDirectory();
    private File current = root;
    private final List<File> folders = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static ZFileSelectFolderDialog newInstance(String type) {
        ZFileSelectFolderDialog dialog = new ZFileSelectFolderDialog();
        Bundle args = new Bundle();
        args.putString("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    public void setSelectFolderListener(SelectFolderListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> open(folders.get(position)));
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(current.getPath())
                .setView(list)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) {
                        listener.invoke(current.getAbsolutePath());
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        fill();
        return dialog;
    }

    private void open(File folder) {
        current = folder;
        fill();
        getDialog().setTitle(current.getPath());
    }

    /** The first row goes up ("..") unless the open folder is the storage root. */
    private void fill() {
        folders.clear();
        adapter.clear();
        if (!current.equals(root)) {
            folders.add(current.getParentFile());
            adapter.add("..");
        }
        File[] children = current.listFiles(File::isDirectory);
        if (children != null) {
            Arrays.sort(children);
            for (File child : children) {
                folders.add(child);
                adapter.add(child.getName());
            }
        }
    }
}
