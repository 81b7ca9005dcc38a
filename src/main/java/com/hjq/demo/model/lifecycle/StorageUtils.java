package com.hjq.demo.model.lifecycle;

import android.content.Context;

import java.io.File;

/**
 * @desc 应用存储目录
 */
public class StorageUtils {

  private StorageUtils() {
  }

  /**
   * The app's external files directory, or its internal files directory when there is no
   * external storage.
   */
  public static String getRootDirPath(Context context) {
    File dir = context.getExternalFilesDir(null);
    if (dir == null) {
      dir = context.getFilesDir();
    }
    return dir.getAbsolutePath();
  }
}
