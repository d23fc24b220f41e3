// Stand-in for AndroidFilePicker's FilePickerConfig (not served).
package me.rosuh.filepicker.ILil;

import android.app.Activity;
import android.content.Intent;

import me.rosuh.filepicker.FilePickerActivity;

public class FilePickerConfig {
    private final Activity activity;

    FilePickerConfig(Activity activity) {
        this.activity = activity;
    }

    /** enableSingleChoice(): the stand-in's list always picks one file. */
    public FilePickerConfig IL1Iii() {
        return this;
    }

    /** forResult(requestCode): the activity gets RESULT_OK for requestCode once a file is chosen. */
    public void ILil(int requestCode) {
        activity.startActivityForResult(new Intent(activity, FilePickerActivity.class), requestCode);
    }
}
