// Stand-in for AndroidFilePicker's FilePickerConfig (not served).
package me.rosuh.filepicker.config;

import android.app.Activity;
import android.content.Intent;

import me.rosuh.filepicker.FilePickerActivity;

public class FilePickerConfig {
    private final Activity activity;

    FilePickerConfig(Activity activity) {
        this.activity = activity;
    }

    /** The stand-in's list always picks one file. */
    public FilePickerConfig enableSingleChoice() {
        return this;
    }

    /** The activity gets RESULT_OK for requestCode once a file is chosen. */
    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(activity, FilePickerActivity.class), requestCode);
    }
}
