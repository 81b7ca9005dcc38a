/*
 * Sits in front of the next response-body converter in Retrofit's chain. A body whose
 * contentLength is 0 becomes null, and every other body is passed to that delegate.
 */
package com.hjq.demo.model;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type
            , Annotation[] annotations, Retrofit retrofit) {
        // nextResponseBodyConverter skips this factory and returns the next one able to handle the
        // type; in RetrofitClient that is the Gson factory, which is added after this one.
        final Converter<ResponseBody, ?> delegate
                = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // 判断当前的ResponseBody是否为空，如果不为空，就交给下一个Converter转换
                return convertBody(value);
            }

            public Object convertBody(ResponseBody value) throws IOException {
                // OkHttp reports an unknown length as -1, so bodies of unknown length still reach
                // the delegate.
                if (value.contentLength() == 0) {   //表示body内容是空的
                    return null;
                }
                return delegate.convert(value);
            }
        };
    }
}
