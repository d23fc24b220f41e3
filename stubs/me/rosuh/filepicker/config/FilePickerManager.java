// Stand-in for AndroidFilePicker's FilePickerManager, which is not served: from(activity)
// configures a pick, obtainData() gives the chosen paths.
package me.rosuh.filepicker.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class FilePickerManager {
    public static final FilePickerManager INSTANCE = new FilePickerManager();

    private final List<String> dataList = new ArrayList<>();

    public FilePickerConfig from(Activity activity) {
        return new FilePickerConfig(activity);
    }

    /** The paths chosen in the last pick. */
    public List<String> obtainData() {
        return dataList;
    }

    public void saveData(List<String> paths) {
        dataList.clear();
        dataList.addAll(paths);
    }
}
