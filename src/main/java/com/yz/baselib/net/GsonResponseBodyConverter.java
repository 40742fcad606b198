/*
 * Retrofit converter that reads the whole response body as text and deserializes it with Gson into
 * whatever type Retrofit requested.
 */
package com.yz.baselib.net;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Gson gson;
    public final Type type;

    public GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the body to the end and consumes it, so the text is held in origin and
        // every parse below works from that one string.
        String origin = value.string();
        BaseResponse response = gson.fromJson(origin, BaseResponse.class);
        if (response != null && response.data == null) {
            response.data = new Object();
        }
        // The returned object comes from a fresh parse of origin into the requested type.
        return gson.fromJson(origin, type);
    }
}
