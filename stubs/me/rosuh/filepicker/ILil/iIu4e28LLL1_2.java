// Stand-in for AndroidFilePicker's FilePickerManager (me.rosuh.filepicker.config.FilePickerManager),
// which is not served: from(activity) configures a pick, obtainData() gives the chosen paths.
package me.rosuh.filepicker.ILil;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class iIu4e28LLL1_2 {
    /** INSTANCE */
    public static final iIu4e28LLL1_2 Ilil = new iIu4e28LLL1_2();

    private final List<String> dataList = new ArrayList<>();

    /** from(activity) */
    public FilePickerConfig IL1Iii(Activity activity) {
        return new FilePickerConfig(activity);
    }

    /** obtainData(): the paths chosen in the last pick. */
    public List<String> Ilil() {
        return dataList;
    }

    public void saveData(List<String> paths) {
        dataList.clear();
        dataList.addAll(paths);
    }
}
