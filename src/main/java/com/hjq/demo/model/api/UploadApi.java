/*
 * Two static upload calls. One sends export form fields; the other wraps a local file as a
 * multipart part and sends it with an id and month. Both build the service through RetrofitClient
 * and read a String reply through ResultTransformer.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;

import io.reactivex.Single;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadApi {
    /**
     * type is a boxed Integer, so null may be sent; the other fields go to exportExcel unchanged.
     */
    public static Single<String> submitForm(long id, String month, String name,
                                        String remark, Integer type) {
        return RetrofitClient.create(ApiService.class)
                .exportExcel(id, month, name, remark, type)
                .compose(ResultTransformer.getInstance(String.class));
    }

    public static Single<String> uploadFile(int id, String month, String uri) {
        // 创建请求体
        File file = new File(uri);
        // The string is treated as a file path. OkHttp reads the file only when the body is
        // written, so the file must still exist when the request is sent.
        RequestBody requestFile = RequestBody.create(MediaType.parse("text/*"), file);
        // The part is named file and carries only the base name; for example, a path ending in
        // /exports/data.csv sends the filename data.csv.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        return RetrofitClient.create(ApiService.class)
                .importExcel(id, month, body)
                .compose(ResultTransformer.getInstance(String.class));
    }
}
