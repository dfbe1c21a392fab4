package com.quateto.mall.util.cache;

import android.content.Context;
import android.os.Environment;

import com.quateto.mall.BaseApplication;

import java.io.File;

/**
 * Removes what earlier runs left behind and no longer need: the photos taken or cropped for an upload
 * (BaseActivity.getPhotoDir) and the downloaded update package. The disk cache (cart, search history)
 * is kept.
 */
public class DataCleanManager {

    public static void cleanWhenAppStart() {
        Context context = BaseApplication.context();
        deleteFiles(getPhotoDir(context));
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/apk/com_quateto_sort.apk").delete();
        }
    }

    /**
     * The folder of the temporary photo files (camera shots and crops).
     */
    public static File getPhotoDir(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFiles(file);
            }
            file.delete();
        }
    }
}
