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

import io.reactivex.ai;

import java.util.ArrayList;
import java.util.List;

/**
 * Static wrappers over ApiService. Every method builds the service with RetrofitClient.create and
 * hands ResultTransformer the class the response payload is read as. A changed return type
 * therefore also needs a changed class argument.
 */
public class MiscApi {

    //上传崩溃日志
    public static ai<String> uploadCrashLog(CrashLogParams crashLogParams){

        return RetrofitClient.create(ApiService.class)
                .uploadCrashLog(crashLogParams)
                .a(ResultTransformer.getInstance(String.class));

        }

    //上传设备信息
    public static ai<String> uploadDeviceInfo(DeviceInfoParams deviceInfoParams){
        return RetrofitClient.create(ApiService.class)
                .uploadDeviceInfo(deviceInfoParams)
                .a(ResultTransformer.getInstance(String.class));

    }

    //绑定当前用户的信息
    public static ai<String> uploadUserKeepAccountInfo(UserKeepAccountInfoParams userKeepAccountInfoParams){
        return RetrofitClient.create(ApiService.class)
                .updateUserKeepAccountInfo(userKeepAccountInfoParams)
                .a(ResultTransformer.getInstance(String.class));
    }

    //提交习惯信息
    public static ai<String> uploadUserHabit(UserHabitParams userHabitParams){
        return RetrofitClient.create(ApiService.class)
                .updateUserHabit(userHabitParams)
                .a(ResultTransformer.getInstance(String.class));
    }

    //获取广告
    public static ai<AdStrategy> getAdStrategy(){
        return RetrofitClient.create(ApiService.class)
                .getAdStrategy()
                .a(ResultTransformer.getInstance(AdStrategy.class));
    }

    /**
     * Calls the getAdTimes endpoint with index unchanged and reads the reply as a String.
     */
    public static ai<String> getStringByIndex(int index){
        return RetrofitClient.create(ApiService.class)
                .getAdTimes(index)
                .a(ResultTransformer.getInstance(String.class));
    }
    public static ai<QQInfo> getQQInfo(){
        return RetrofitClient.create(ApiService.class)
                .getContactInfo()
                .a(ResultTransformer.getInstance(QQInfo.class));
    }

    /**
     * Calls checkOpenTask with adid and reads the reply as an Integer.
     */
    public static ai<Integer> getIntValue(String adid){
        return RetrofitClient.create(ApiService.class)
                .checkOpenTask(adid)
                .a(ResultTransformer.getInstance(Integer.class));
    }

    /**
     * Despite the upload name, this sends the params to getAdCustomTotal and reads the reply as a
     * String.
     */
    public static ai<String> uploadAdCustom(AdCustomParams adCustomParams){
        return RetrofitClient.create(ApiService.class)
                .getAdCustomTotal(adCustomParams)
                .a(ResultTransformer.getInstance(String.class));
    }


    /**
     * Forwards category, type and positionint in that order to uploadBuriedInfo. type is an
     * Integer, so a null is passed on rather than stopped here.
     */
    public static ai<String> queryStrings(String category, Integer type, String positionint){
        return RetrofitClient.create(ApiService.class)
                .uploadBuriedInfo(category, type, positionint)
                .a(ResultTransformer.getInstance(String.class));
    }

    /**
     * The menu argument is fixed to "1", so callers cannot ask for another value. The class of the
     * anonymous TypeToken subclass keeps List<LinkData> in its generic superclass, which a plain
     * List.class would lose to erasure.
     */
    public static ai<List<LinkData>> getLinkList(){
        return RetrofitClient.create(ApiService.class)
                .listH5Menus("1")
                .a(ResultTransformer.getInstance(new TypeToken<List<LinkData>>(){}.getClass()));
    }

    /**
     * The keys list is forwarded as is. An empty list still makes the call.
     */
    public static ai<SystemKeyValueData> getSystemKeyValues(ArrayList<String> keys){
        return RetrofitClient.create(ApiService.class)
                .listSystemProperties(keys)
                .a(ResultTransformer.getInstance(SystemKeyValueData.class));
    }


    /**
     * Calls getLastRecordTime and reads the reply as a String. No parsing happens here.
     */
    public static ai<String > getStringValue(){
        return RetrofitClient.create(ApiService.class)
                .getLastRecordTime()
                .a(ResultTransformer.getInstance(String.class));
    }


    public static ai<DialogFindData> getDialogFindData(String dialogname){
        return RetrofitClient.create(ApiService.class)
                .findDialogByPosition(dialogname)
                .a(ResultTransformer.getInstance(DialogFindData.class));
    }

    public static ai<DialogFindData> getDialogFind(int type, int csj, String app_id, int csjV){
        return RetrofitClient.create(ApiService.class)
                .getDialogCount(type, csj, app_id, csjV)
                .a(ResultTransformer.getInstance(DialogFindData.class));
    }

    /**
     * Calls fetchUrl with name and reads the reply as a String.
     */
    public static ai<String> getStringByName(String name){
        return RetrofitClient.create(ApiService.class)
                .fetchUrl(name)
                .a(ResultTransformer.getInstance(String.class));
    }


        /**
         * This is the only call in this file that goes through ListTransformer rather than
         * ResultTransformer. The element type is carried by the TypeToken subclass, as in
         * getLinkList.
         */
        public static ai<List<Game2Data.ListBean>> getGameList(String key, Integer pageIndex, long time, String time2){
            return RetrofitClient.create(ApiService.class)
                    .getGameList(key, pageIndex, time, time2)
                    .a(ListTransformer.getInstance(new TypeToken<List<Game2Data.ListBean>>(){}.getClass()));
    }

}
