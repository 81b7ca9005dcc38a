/*
 * Stores the chosen environment number and sets up XLog. Output goes to the console and, when a
 * root storage path is available, also to files named by date in a "log" subdirectory.
 * getServerUrl maps the environment number to a base URL. RetrofitClient reads that URL once in a
 * static initializer, so init must run before RetrofitClient is loaded.
 */
package com.hjq.demo.model;

import android.content.Context;
import android.text.TextUtils;

import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.hjq.demo.model.lifecycle.StorageUtils;

import java.io.File;

/**
 * 主要用于初始化 环境 和 日志 配置项
 */

public class LogConfig {

    private static final String logDirName = "log";

    /**
     * Before init this is 0, which getServerUrl maps to the default URL.
     */
    public static int environment;


    public static void init(Context context,int environment) {
        LogConfig.environment = environment;
        setupLogger(context);
    }

    private static void setupLogger(Context context) {
        // The log tag is the app's package name.
        com.elvishew.xlog.LogConfiguration config = new com.elvishew.xlog.LogConfiguration.Builder()
                .tag(context.getPackageName())
                .nt()
                .st(1)
                .b()
                .build();

        com.elvishew.xlog.printer.AndroidPrinter consolePrinter = new com.elvishew.xlog.printer.AndroidPrinter();

        String path = StorageUtils.getRootDirPath(context);

        com.elvishew.xlog.printer.file.FilePrinter filePrinter = null;
        if (!TextUtils.isEmpty(path)) {
            File pathDir = new File(path, logDirName);
            // If the directory can neither be found nor created, filePrinter stays null and only
            // console printing is set up.
            if (pathDir.exists() || pathDir.mkdirs()) {
                filePrinter = new com.elvishew.xlog.printer.file.FilePrinter.Builder(pathDir.getAbsolutePath())
                        .fileNameGenerator(new DateFileNameGenerator())
                        .build();
            }
        }

        if (filePrinter == null) {
            com.elvishew.xlog.XLog.init(Integer.MAX_VALUE, config,
                    new com.elvishew.xlog.printer.Printer[] { consolePrinter});
        } else {
            com.elvishew.xlog.XLog.init(Integer.MAX_VALUE, config,
                    new com.elvishew.xlog.printer.Printer[] { consolePrinter, filePrinter});
        }

    }


    /**
     * For example, environment 3 gives THIRD_SERVER_URL, while 0 or 7 falls to the default case.
     */
    public static String getServerUrl() {

        String serverUrl = "";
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
