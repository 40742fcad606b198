/*
 * Retrofit converter factory that sends every response type to GsonResponseBodyConverter, while
 * request bodies go through the base factory's behavior.
 */
package com.yz.baselib.net;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ResponseConverterFactory extends Converter.Factory{

    public final Gson gson;

    public static ResponseConverterFactory create() {
        // serializeNulls makes Gson write null fields into JSON instead of dropping them; it only
        // affects output, not how responses are parsed.
        Gson gson = new GsonBuilder().serializeNulls().create();
        return create(gson);
    }

    public static ResponseConverterFactory create(Gson gson) {
        return new ResponseConverterFactory(gson);
    }

    public ResponseConverterFactory(Gson gson) {
        // Rejects a null Gson eagerly, so a missing instance fails while Retrofit is being built
        // rather than on the first response.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Converter.Factory's base method returns null, so Retrofit moves on to factories added
        // after this one for request bodies.
        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Claims every response type, so Retrofit never reaches response converters from factories
        // added after this one.
        return new GsonResponseBodyConverter<>(gson, type);
    }


}
