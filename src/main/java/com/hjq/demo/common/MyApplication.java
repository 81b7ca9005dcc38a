/*
 * Application entry point that prepares the process. attachBaseContext gives each non-main process
 * its own WebView data directory and installs MultiDex. onCreate then configures WorkManager,
 * starts activity tracking, opens the GreenDAO session in the main process only, and initialises
 * the toast, crash, push, speech, network, analytics, ad, commerce and game libraries. A
 * foreground monitor decides on each return to the foreground whether to post a timeout event or
 * offer clipboard text. A global error handler logs the user out on selected error codes, and
 * static accessors expose the application context, DAO session and an initialised flag.
 */
package com.hjq.demo.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.IImageLoader;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.hjq.demo.db.DaoMaster;
import com.hjq.demo.db.DaoSession;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.AppDatabaseHelper;
import com.hjq.demo.helper.ActivityTracker;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.ClipboardHelper;
import com.hjq.demo.model.LogConfig;
import com.hjq.demo.model.callback.GlobalErrorHandler;
import com.hjq.demo.other.AdManager;
import com.hjq.demo.other.AppConstants;
import com.hjq.demo.other.EventBusHelper;
import com.hjq.demo.other.ForegroundMonitor;
import com.hjq.demo.other.MyToastStyle;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.AccountClearedEvent;
import com.hjq.demo.other.event.ForegroundTimeoutEvent;
import com.hjq.demo.other.event.LoginExpiredEvent;
import com.hjq.demo.other.upload.UploadHelper;
import com.hjq.demo.ui.activity.ClipboardInfoActivity;
import com.hjq.demo.ui.activity.CrashActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.TaoBaoKeBalanceActivity;
import com.hjq.demo.ui.activity.TaoBaoKeBalanceByPlatformActivity;
import com.hjq.demo.ui.activity.TaoBaoKeChildCategoryListActivity;
import com.hjq.demo.ui.activity.TaoBaoKeGoodDetailActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMainActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMainSecondActivity;
import com.hjq.demo.ui.activity.TaoBaoKeSearchActivity;
import com.hjq.demo.ui.activity.TaoBaoKeShareActivity;
import com.hjq.imageloader.ImageLoader;
import com.hjq.toast.ToastInterceptor;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.UmengAnalytics;
import com.iflytek.cloud.SpeechUtility;
import com.lzy.okgo.OkGo;
import com.qq.e.comm.managers.GDTADManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Acts as WorkManager's configuration provider and as the listener that MdidSdkHelper calls back
 * in OnSupport with the device identifier.
 */
public final class MyApplication extends Application implements Configuration.Provider, IIdentifierListener {
    /**
     * Assigned in onCreate, so it is null for any caller that runs before onCreate.
     */
    private static Context        appContext;
    /**
     * Log tag taken from the runtime class name, used by the asynchronous SDK callbacks.
     */
    private final String          tag              = this.getClass().getSimpleName();
    /**
     * Assigned only by initDatabase in the main process, so it stays null in every other process.
     */
    private static DaoSession     database;
    /**
     * Process-wide flag that is read and written only through the two static accessors below.
     */
    private static boolean        initialized;

    /**
     * The accepted state lives in UserPrefs rather than in a field, so every caller reads the same
     * stored value.
     */
    public static boolean isAgreementAccepted() {
        return UserPrefs.getInstance().isWz();
    }

    public static void setAgreementAccepted(boolean accepted) {
        UserPrefs.getInstance().setWz(accepted);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean initialized) {
        MyApplication.initialized = initialized;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Builds the WorkManager configuration with verbose logging for the explicit
        // initialisation below.
        Configuration configuration =
                new Configuration.Builder()
                        .setMinimumLoggingLevel(android.util.Log.VERBOSE)
                        .build();
        // Runs first in onCreate, so WorkManager is set up before any of the steps that follow.
        WorkManager.initialize(getBaseContext(), configuration);

        appContext = getApplicationContext();
        // Must be registered before the foreground listener runs, because showClipboardInfo reads
        // the top activity from this tracker.
        ActivityTracker.getInstance().register(this);
        initDatabase();
        fixFinalizerWatchdog();

        // Registers the monitor with this application before the listener is attached to its
        // shared instance.
        ForegroundMonitor.register(this);
        ForegroundMonitor.getInstance().setListener(new ForegroundMonitor.Listener() {
            @Override
            public void onForeground() {
                // 回到前台时，离开时间超过设定秒数则发送事件，否则检查剪贴板内容
                if (System.currentTimeMillis() - ForegroundMonitor.getInstance().getBackgroundTime() > UserPrefs.getInstance().getAdStrategyTime() * 1000) {
                    // Example: with getAdStrategyTime() of 30 the limit is 30000 ms; returning
                    // after 45 s gives 45000 > 30000 and posts this event, while returning after
                    // 10 s takes the clipboard branch instead.
                    EventBus.getDefault().post(new ForegroundTimeoutEvent());
                }else{
                    // Only a short absence leads to the clipboard check, so the timeout event and
                    // the clipboard prompt never both fire on one return.
                    showClipboardInfo();
                }

            }

            @Override
            public void onBackground() {
            }
        });
        // Runs before the other SDK steps, so ToastUtils, EventBus settings and crash reporting
        // are ready when they run and when the error handler later shows a toast.
        initSdks(MyApplication.this);
        initSpeech();
        initJPush();
        initOkGo();
        initAnalytics();
        initAlibcTrade();
        initJdSdk();
        UmengAnalytics.init(this);
        AdManager.init(this);
        GDTADManager.getInstance().initWith(this, "");
        com.valmevik.cattaskcore.app.CTCTaskManager.initSdk(MyApplication.this, "15", "" ,false);
        // Passes this application as the listener, so the identifier result arrives in OnSupport.
        MdidSdkHelper.InitSdk(this, true, this);
        initCmGame();
        // Installed last, after UserPrefs, EventBus and ToastUtils are in use by the steps above.
        setupLoginInterceptor();
    }

    // 阿里巴巴百川SDK
    private void initAlibcTrade() {
        // Initialisation is asynchronous; both outcomes are only logged, and a failure does not
        // stop the rest of onCreate.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                Log.d(tag, "---alibc init success.---");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e(tag, "---alibc init failure.---: " + msg);
            }
        });
    }

    // 京东SDK 初始化
    private void initJdSdk() {
        // Like the commerce SDK above, success logs the library version and failure is only
        // logged.
        KeplerApiManager.asyncInitSdk(this, "", "", new AsyncInitListener() {
            @Override
            public void onSuccess() {
                Log.d(tag, "---jd init success.---version: " + KeplerApiManager.getKeplerVersion());
            }

            @Override
            public void onFailure() {
                Log.d(tag, "---jd init failure.---");
            }
        });
    }

    // 小游戏 SDK 初始化
    private void initCmGame(){
        CmGameAppInfo cmGameAppInfo = new CmGameAppInfo();
        cmGameAppInfo.setAppId("your_app_id");
        cmGameAppInfo.setAppHost("https://game-service.example");

        CmGameAppInfo.UserInfo userInfo = new CmGameAppInfo.UserInfo();
        userInfo.setFirst("");
        userInfo.setSecond("");
        userInfo.setThird("");
        userInfo.setFourth("");
        cmGameAppInfo.setUserInfo(userInfo);
        // The game SDK loads its images through Glide, using the placeholder resource as the error
        // image too.
        CmGameSdk.initCmGameSdk(this, cmGameAppInfo, new IImageLoader() {
            @Override
            public void loadImage(Context context, String imageUrl, ImageView imageView, int placeholderres) {
                GlideImageLoader.with(context).load(imageUrl).placeholder(placeholderres).error(placeholderres).into(imageView);
            }
        });
    }
    /**
     * Called from attachBaseContext, before onCreate and before any WebView can exist in this
     * process.
     */
    private void initWebViewDataDirectory() {
        // Android 9.0 之后, 解决多进程下 webview 目录冲突问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            // The main process keeps the default directory; every other process gets its own
            // suffix, because from Android 9 two processes may not share one WebView data
            // directory.
            if (!"com.jalviren.cashbook".equals(processName)) {// 判断不等于默认进程名称
                // A blank process name falls back to the default value passed here, through
                // valueOrDefault.
                WebView.setDataDirectorySuffix(valueOrDefault(processName, ""));
            }
        }
    }

    public String valueOrDefault(String src, String defaultValue) {
        // Example: valueOrDefault("  ", "x") returns "x", while valueOrDefault("a", "x") returns
        // "a".
        return isBlank(src) ? defaultValue : src;
    }

    public boolean isBlank(String text) {
        // Text made only of whitespace also counts as blank, because it is trimmed before its
        // length is checked.
        return text == null || text.trim().length() == 0;
    }
    private void initOkGo() {
        OkGo.getInstance().init(this);
    }


    private void initJPush() {
        // Debug mode is turned on before init, so the push library's startup is logged as well.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    private void initSpeech() {
        // 讯飞语音 SDK 初始化
        SpeechUtility.createUtility(MyApplication.this, "appid=" + "YOUR_IFLYTEK_APP_ID");
    }

    private void initAnalytics() {
        UploadHelper.init(this);
    }

    /**
     * Only the main process opens the database, so other processes never hold a second writable
     * connection.
     */
    private  void initDatabase() {
        //获取当前的进程的名字
        String processName = getProcessName(getApplicationContext());
        //通过进程名判断是不是主进程
        if (processName.equals("com.jalviren.cashbook"))
        {
            AppDatabaseHelper helper = AppDatabaseHelper.getInstance(this);
            // Opening the writable database here creates or upgrades the schema at startup,
            // through the helper.
            SQLiteDatabase db = helper.getWritableDatabase();
            // Write-ahead logging lets reads run while a write is in progress; it is enabled
            // before DaoMaster wraps the connection.
            db.enableWriteAheadLogging();
            // 获取实例
            database = new DaoMaster(db).createDefaultSession();

            // In debug builds, GreenDAO queries log both their SQL and the bound values.
            if (AppConstants.isDebug()) { // 输出 SQL 相关的日志信息
                QueryBuilder.LOG_SQL = true;
                QueryBuilder.LOG_VALUES = true;
            }
        }
    }

    private String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        // Matches the entry whose pid equals this process; if none matches it returns an empty
        // string rather than null, so initDatabase can call equals on the result directly.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }

    // 监听登录失败事件，如果失败，则跳转到登录页面
    private void setupLoginInterceptor() {
        registerLoginInterceptor();
    }

    private void registerLoginInterceptor() {
        // 错误处理监听
        GlobalErrorHandler.setHandler(new GlobalErrorHandler.Listener() {
            @Override
            public boolean handle(int error) {
                // Acts only on the three listed codes and only while logged in, so repeats of
                // these codes after logout change nothing.
                if ((error == 300000 || error == 300011 || error == 300012) && UserPrefs.getInstance().isLogin()) {
                    // The user id is read before clearLoginData runs, so the stored data of the
                    // account that was logged in is the data removed.
                    CashbookDatabase.clearUserData(UserPrefs.getInstance().getUser().getId());
                    UserPrefs.getInstance().clearLoginData();
                    // Switches the current cashbook to the default one, so screens that read it
                    // still find a cashbook after logout.
                    UserPrefs.getInstance().setCurrentCashbook(CashbookDatabase.getDefaultCashbook());
                    ToastUtils.show("");
                    // Subscribers receive both events before LoginActivity starts.
                    EventBus.getDefault().post(new LoginExpiredEvent());
                    EventBus.getDefault().post(new AccountClearedEvent());
                    // NEW_TASK is required because the activity is started from the application
                    // context; CLEAR_TOP removes any activities above an existing LoginActivity.
                    startActivity(new Intent(MyApplication.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                // Returns true for every code, including the ones that were not acted on.
                return true;
            }
        });
    }

    /**
     * Returns null before onCreate and in non-main processes, because only initDatabase assigns
     * the session.
     */
    public static DaoSession getDatabase() {
        return database;
    }

    /**
     * Static and takes the Application as a parameter, so it can also be called from outside
     * onCreate.
     */
    public static void initSdks(Application application) {
        // 吐司工具类
        ToastUtils.setToastInterceptor(new ToastInterceptor() {
            @Override
            public boolean intercept(Toast toast, CharSequence text) {
                // Keeps the base decision on whether to block a toast and adds logging: a blocked
                // toast is logged as an error, a shown one logs its text at info level.
                boolean result = super.intercept(toast, text);
                if (result) {
                    Log.e("Toast", "空 Toast");
                }else{
                    Log.i("Toast", text.toString());
                }
                return result;
            }
        });

        // Initialised after the interceptor is set, so the interceptor is in place before
        // ToastUtils is initialised.
        ToastUtils.init(application, new MyToastStyle(application));

        // 图片加载管理器
        ImageLoader.init(application);

        EventBusHelper.configureEventBus();

        // bugly 崩溃上报
        CrashReport.initCrashReport(application,"",false);
        // bugly 上报用户 ID
        if (UserPrefs.getInstance().getUser() != null) {
            // 如果不为null，则调用
            CrashReport.setUserId(String.valueOf(UserPrefs.getInstance().getUser().getId()));
        }

        // 界面异常捕捉
        CaocConfig.Builder.create()
                .backgroundMode(0)
                .enabled(true)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(2000)
                .restartActivity(HomeActivity.class)
                .errorActivity(CrashActivity.class)
                .apply();

        LogConfig.init(application, 4);
    }

    /**
     * Stops, through reflection, the runtime's finalizer watchdog thread, which aborts the process
     * when a finalize() call runs too long.
     */
    private void fixFinalizerWatchdog() {
        String deviceModel = android.os.Build.BRAND + " " + android.os.Build.MODEL;
        if (!TextUtils.isEmpty(deviceModel)) {
            // Compares the brand and model text against the listed substrings before touching the
            // runtime internals.
            if (deviceModel.contains("OPPO R9") ||
                    deviceModel.contains("OPPO A5") ||
                    deviceModel.contains("OPPO A3") ||
                    deviceModel.contains("OPPO R7") ||
                    deviceModel.contains("") ||
                    deviceModel.contains("") ||
                    deviceModel.contains("google")
            ) {
                try {
                    // 通过反射停止 FinalizerWatchdogDaemon
                    Class<?> daemonClazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

                    // The stop method is declared on the daemon's superclass, hence the
                    // getSuperclass lookup.
                    Method stopMethod = daemonClazz.getSuperclass().getDeclaredMethod("stop");
                    stopMethod.setAccessible(true);

                    Field instanceField = daemonClazz.getDeclaredField("INSTANCE");
                    instanceField.setAccessible(true);

                    // INSTANCE is a static field, so it is read with a null receiver.
                    Object finalizerWatchdog = instanceField.get(null);

                    stopMethod.invoke(finalizerWatchdog);
                } catch (Throwable t) {
                    // Any reflection failure, such as a class or member missing on this runtime,
                    // is only printed, and startup continues.
                    t.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // super runs first, so getProcessName can use the base context to reach the system
        // service.
        super.attachBaseContext(base);
        //初始化 WebView 目录存储
        initWebViewDataDirectory();

        // Installed after the WebView directory is set.
        MultiDex.install(this);

    }

    /**
     * Returns null before onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Configuration handed to WorkManager when it asks the application as its
        // Configuration.Provider; it sets INFO as the minimum log level.
        return new Configuration.Builder()
                .setMinimumLoggingLevel(android.util.Log.INFO)
                .build();
    }

    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        // Stores the OAID when the supplier supports it, and the fallback value otherwise.
        if (idSupplier.isSupported()){
            UserPrefs.getInstance().setDeviceId(idSupplier.getOAID());
        }else {
            UserPrefs.getInstance().setDeviceId("");
        }
    }

    /**
     * Started from onForeground after a short absence; it shows clipboard text only over the
     * commerce screens listed below.
     */
    private void showClipboardInfo() {
        // 仅在以下界面位于栈顶时显示剪贴板内容
        List<String> activities = new ArrayList<String>();
        activities.add(TaoBaoKeMainActivity.class.getName());
        activities.add(TaoBaoKeBalanceActivity.class.getName());
        activities.add(TaoBaoKeBalanceByPlatformActivity.class.getName());
        activities.add(TaoBaoKeChildCategoryListActivity.class.getName());
        activities.add(TaoBaoKeGoodDetailActivity.class.getName());
        activities.add(TaoBaoKeMainSecondActivity.class.getName());
        activities.add(TaoBaoKeSearchActivity.class.getName());
        activities.add(TaoBaoKeShareActivity.class.getName());
        // Compares by full class name, so subclasses of the listed activities do not match.
        String name = ActivityTracker.getInstance().getTopActivity().getClass().getName();
        if (!activities.contains(name))
            return;
        // Posted to the top activity's decor view, so it runs later on the main thread, after the
        // current foreground callback has returned.
        ActivityTracker.getInstance().getTopActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // The clipboard is read only when the runnable runs, and empty content ends it
                // without opening anything.
                String clipboardContent = ClipboardHelper.getContent().toString();
                if (TextUtils.isEmpty(clipboardContent))
                    return;
                Intent intent = new Intent(MyApplication.this, ClipboardInfoActivity.class);
                intent.putExtra("content", clipboardContent);
                // Started from the top activity rather than the application, so no NEW_TASK flag
                // is needed; the text travels under the "content" extra.
                ActivityTracker.getInstance().getTopActivity().startActivity(intent);
            }
        });
    }


}
