package com.hjq.demo.model;

import android.content.Context;
import android.text.TextUtils;

import com.elvishew.xlog.d.a.c.b;
import com.hjq.demo.model.lifecycle.StorageUtils;

import java.io.File;

/**
 * 主要用于初始化 环境 和 日志 配置项
 */

public class LogConfig {

    /**
     * Subdirectory under the storage root that holds the log files.
     */
    private static final String logDirName = "log";

    /**
     * Read by getServerUrl. RetrofitClient reads it once at class load, so it must be set before
     * that.
     */
    public static int environment;


    /**
     * Must run before RetrofitClient is first used, because its base URL is fixed when that class
     * initializes.
     */
    public static void init(Context context,int environment) {
        LogConfig.environment = environment;
        setupLogger(context);
    }

    private static void setupLogger(Context context) {
        com.elvishew.xlog.b_2 config = new com.elvishew.xlog.b_2.a_2()
                .a(context.getPackageName())
                .b()
                .b(1)
                .d()
                .f();

        com.elvishew.xlog.d.a_2 consolePrinter = new com.elvishew.xlog.d.a_2();

        // File logging is added only if the root path is non-empty and the log directory exists or
        // can be created. Otherwise logging goes to the console only.
        String path = StorageUtils.getRootDirPath(context);

        com.elvishew.xlog.d.a.a_2 filePrinter = null;
        if (!TextUtils.isEmpty(path)) {
            File pathDir = new File(path, logDirName);
            if (pathDir.exists() || pathDir.mkdirs()) {
                filePrinter = new com.elvishew.xlog.d.a.a_2.a_3(pathDir.getAbsolutePath())
                        .a(new b())
                        .a();
            }
        }

        if (filePrinter == null) {
            com.elvishew.xlog.h.a(Integer.MAX_VALUE, config,
                    new com.elvishew.xlog.d.c[] { consolePrinter});
        } else {
            com.elvishew.xlog.h.a(Integer.MAX_VALUE, config,
                    new com.elvishew.xlog.d.c[] { consolePrinter, filePrinter});
        }

    }


    public static String getServerUrl() {

        String serverUrl = "";
        // 1, and any unknown value including an unset 0, map to DEFAULT_SERVER_URL.
        switch (environment) {
            case 1:
                serverUrl = ServerUrls.DEFAULT_SERVER_URL;
                break;
            case 2:
                serverUrl = ServerUrls.SECOND_SERVER_URL;
                break;

            case 3:
                serverUrl = ServerUrls.THIRD_SERVER_URL;
                break;

            case 4:
                serverUrl = ServerUrls.FOURTH_SERVER_URL;
                break;
            default:
                serverUrl = ServerUrls.DEFAULT_SERVER_URL;
                break;
        }
        return serverUrl;
    }



}
