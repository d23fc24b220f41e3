package com.ellevo.file.common;

import com.blankj.utilcode.util.Utils;
import com.brarefen.common.base.VTBApplication;

/**
 * The application (declared in the manifest).
 */
public class App extends VTBApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
