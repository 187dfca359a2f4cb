/*
 * Retrofit converter factory that parses each response body with one shared Gson instance into
 * whatever type the service method declares, and it adds no status checks of its own.
 */
package com.br.soltatix.retrofit;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 把返回的 JSON 用 Gson 转成接口声明的类型；code 不是 10000 也照常返回，由调用者判断
 */
public class ResponseConverterFactory extends Converter.Factory {

    private final Gson gson;

    /**
     * Private, so instances come only from create().
     */
    private ResponseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // string() reads the whole body into memory at once, and the finally closes
                    // the body even when parsing throws.
                    return gson.fromJson(value.string(), type);
                } finally {
                    value.close();
                }
            }
        };
    }
}
