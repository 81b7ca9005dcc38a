/*
 * Static wrappers that turn calls on the Retrofit-built ApiService into RxJava Singles. Some send
 * data up (crash log, device info, account binding, habits, ad status) and others run lookups such
 * as ad strategy, link list, system key values, dialog data and a paged game list. Each method
 * gets the service from RetrofitClient.create, calls one endpoint with its arguments unchanged,
 * and composes the reply through a transformer that is given the target type. The class has no
 * fields, so calls share no state and may be made in any order. None of them subscribe to the
 * Single they return.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.DialogFindData;
import com.hjq.demo.entity.Game2Data;
import com.hjq.demo.entity.LinkData;
import com.hjq.demo.entity.QQInfo;
import com.hjq.demo.entity.SystemKeyValueData;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ListTransformer;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.AdCustomParams;
import com.hjq.demo.model.params.CrashLogParams;
import com.hjq.demo.model.params.DeviceInfoParams;
import com.hjq.demo.model.params.UserHabitParams;
import com.hjq.demo.model.params.UserKeepAccountInfoParams;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class MiscApi {

    //上传崩溃日志
    public static Single<String> uploadCrashLog(CrashLogParams crashLogParams){

        // Each method below repeats this chain. The service is requested from
        // RetrofitClient.create on every call, and this class keeps no reference to it. Here the
        // reply is read as a plain String, so any meaning it carries is left to the caller.
        return RetrofitClient.create(ApiService.class)
                .uploadCrashLog(crashLogParams)
                .compose(ResultTransformer.getInstance(String.class));

        }

    //上传设备信息
    public static Single<String> uploadDeviceInfo(DeviceInfoParams deviceInfoParams){
        return RetrofitClient.create(ApiService.class)
                .uploadDeviceInfo(deviceInfoParams)
                .compose(ResultTransformer.getInstance(String.class));

    }

    //绑定当前用户的信息
    public static Single<String> uploadUserKeepAccountInfo(UserKeepAccountInfoParams userKeepAccountInfoParams){
        // The endpoint called is saveUserKeepAccountInfo. The params object is passed as given,
        // with nothing filled in or checked here.
        return RetrofitClient.create(ApiService.class)
                .saveUserKeepAccountInfo(userKeepAccountInfoParams)
                .compose(ResultTransformer.getInstance(String.class));
    }

    //提交习惯信息
    public static Single<String> uploadUserHabit(UserHabitParams userHabitParams){
        return RetrofitClient.create(ApiService.class)
                .saveUserHabit(userHabitParams)
                .compose(ResultTransformer.getInstance(String.class));
    }

    //获取广告
    public static Single<AdStrategy> getAdStrategy(){
        // ActivityCheck takes no arguments, and its reply is decoded into a single AdStrategy.
        return RetrofitClient.create(ApiService.class)
                .ActivityCheck()
                .compose(ResultTransformer.getInstance(AdStrategy.class));
    }

    /**
     * Calls the OpenCrystalBox endpoint with index unchanged and reads the reply as a String.
     */
    public static Single<String> getStringByIndex(int index){
        return RetrofitClient.create(ApiService.class)
                .OpenCrystalBox(index)
                .compose(ResultTransformer.getInstance(String.class));
    }
    /**
     * getNewUrl takes no arguments, and its reply is decoded as QQInfo.
     */
    public static Single<QQInfo> getQQInfo(){
        return RetrofitClient.create(ApiService.class)
                .getNewUrl()
                .compose(ResultTransformer.getInstance(QQInfo.class));
    }

    /**
     * Calls GetMainlinePackIdTime with adid and reads the reply as an Integer.
     */
    public static Single<Integer> getIntValue(String adid){
        return RetrofitClient.create(ApiService.class)
                .GetMainlinePackIdTime(adid)
                .compose(ResultTransformer.getInstance(Integer.class));
    }

    /**
     * Despite the upload name, this sends the params to ActivityStatusUpdate and reads the reply as a
     * String.
     */
    public static Single<String> uploadAdCustom(AdCustomParams adCustomParams){
        return RetrofitClient.create(ApiService.class)
                .ActivityStatusUpdate(adCustomParams)
                .compose(ResultTransformer.getInstance(String.class));
    }


    /**
     * Forwards category, type and positionint in that order to uploadBuried. type is an
     * Integer, so a null is passed on rather than stopped here.
     */
    public static Single<String> queryStrings(String category, Integer type, String positionint){
        return RetrofitClient.create(ApiService.class)
                .uploadBuried(category, type, positionint)
                .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * The argument "1" is fixed here, so callers cannot choose it. Java has no class literal for
     * List<LinkData>, so the transformer receives the class of an anonymous TypeToken subclass
     * instead.
     */
    public static Single<List<LinkData>> getLinkList(){
        return RetrofitClient.create(ApiService.class)
                .GetLinkData("1")
                .compose(ResultTransformer.getInstance(new TypeToken<List<LinkData>>(){}.getClass()));
    }

    /**
     * The keys go to GetKeyValue as given, with their order and any duplicates unchanged. All
     * answers are decoded into one SystemKeyValueData.
     */
    public static Single<SystemKeyValueData> getSystemKeyValues(ArrayList<String> keys){
        return RetrofitClient.create(ApiService.class)
                .GetKeyValue(keys)
                .compose(ResultTransformer.getInstance(SystemKeyValueData.class));
    }


    /**
     * Calls getMaxRecordTime and reads the reply as a String. No parsing happens here.
     */
    public static Single<String > getStringValue(){
        return RetrofitClient.create(ApiService.class)
                .getMaxRecordTime()
                .compose(ResultTransformer.getInstance(String.class));
    }


    /**
     * dialogname is the only argument to GetInviteDialog. The result type DialogFindData is shared
     * with getDialogFind below.
     */
    public static Single<DialogFindData> getDialogFindData(String dialogname){
        return RetrofitClient.create(ApiService.class)
                .GetInviteDialog(dialogname)
                .compose(ResultTransformer.getInstance(DialogFindData.class));
    }

    /**
     * Arguments reach ExeCallBack in the order type, csj, app_id, csjV. The three ints are
     * primitives and so can never be null here; app_id can be.
     */
    public static Single<DialogFindData> getDialogFind(int type, int csj, String app_id, int csjV){
        return RetrofitClient.create(ApiService.class)
                .ExeCallBack(type, csj, app_id, csjV)
                .compose(ResultTransformer.getInstance(DialogFindData.class));
    }

    /**
     * Calls getNoticeUrl with name and reads the reply as a String.
     */
    public static Single<String> getStringByName(String name){
        return RetrofitClient.create(ApiService.class)
                .getNoticeUrl(name)
                .compose(ResultTransformer.getInstance(String.class));
    }


        /**
         * This is the only method in the class that composes through ListTransformer instead of
         * ResultTransformer. pageIndex is boxed and may be null, while time is a primitive long;
         * all four arguments reach GetGame2List in order.
         */
        public static Single<List<Game2Data.ListBean>> getGameList(String key, Integer pageIndex, long time, String time2){
            return RetrofitClient.create(ApiService.class)
                    .GetGame2List(key, pageIndex, time, time2)
                    .compose(ListTransformer.getInstance(new TypeToken<List<Game2Data.ListBean>>(){}.getClass()));
    }

}
