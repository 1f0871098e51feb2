/*
 * Builds and caches the Retrofit objects for the API interfaces. The shared path keeps one base
 * URL, one Retrofit and one service proxy in static fields. getService reuses the proxy while it
 * implements the requested interface, and passing a different host discards both cached objects so
 * the next call rebuilds them against that host, which also moves later host-less calls there. Two
 * other entry points build a fresh client and Retrofit on every call with their own fixed headers,
 * yet still switch the shared host. Instance helpers wrap values into parts for the @PartMap
 * endpoints.
 */
package com.callano.clean.net;

import android.text.TextUtils;
import android.util.Log;

import com.callano.clean.common.UserDataCacheManager;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ESRetrofitUtil {

    /**
     * Must end in "/": Retrofit's baseUrl throws IllegalArgumentException when the URL's path does
     * not end with a slash, and the relative endpoint paths are appended after it.
     */
    private static String API_HOST = "http://203.0.113.10:9502/";
    private static Retrofit retrofit;
    /**
     * Holds one proxy of whichever interface was requested last. Asking for a different interface
     * replaces it, so alternating between two interfaces creates a new proxy each time.
     */
    private static Object service;

    public static <A> A getService(Class<A> serviceClass) {
        // The isInstance check backs the unchecked cast below: the cached proxy is returned only
        // when it implements serviceClass.
        if (service == null || !serviceClass.isInstance(service)) {
            service = getRetrofit().create(serviceClass);
        }

        return (A) service;
    }

    public static <A> A getService(Class<A> serviceClass, String host) {
        // A null or empty host, or the current one, keeps the cache. For example, passing a new
        // host H clears retrofit and service, so getRetrofit builds a Retrofit on H. Later
        // getService(cls) calls without a host then also use H until another host is passed.
        if (!TextUtils.isEmpty(host) && !host.equals(API_HOST)) {
            retrofit = null;
            service = null;
            API_HOST = host;
        }
        if (service == null || !serviceClass.isInstance(service)) {
            service = getRetrofit().create(serviceClass);
        }
        return (A) service;
    }

    public static <A> A getServiceOppo(Class<A> serviceClass, String host, String signature, String timeStamp) {
        // Changing the host here also clears the shared cache and retargets getService, even
        // though this call never uses the shared Retrofit.
        if (!TextUtils.isEmpty(host) && !host.equals(API_HOST)) {
            retrofit = null;
            service = null;
            API_HOST = host;
        }

        // signature and timeStamp are baked into the new client's headers, so each call needs
        // fresh values for its own request.
        return getRetrofitOppo(signature, timeStamp).create(serviceClass);
    }

    public static <A> A getServiceViVo(Class<A> serviceClass, String host) {
        if (!TextUtils.isEmpty(host) && !host.equals(API_HOST)) {
            retrofit = null;
            service = null;
            API_HOST = host;
        }
        // The Retrofit built here is not stored, so each call builds another client.
        return getRetrofitVivo().create(serviceClass);
    }


    private static Retrofit getRetrofitVivo() {
        // A client of its own, kept apart from getService's shared one and its token header.
        Retrofit retrofit = null;
        if (retrofit == null) {
            HttpLogInterceptor httpLoggingInterceptor = new HttpLogInterceptor(new HttpLogInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.i("rxJava", message);
                }
            });

            Interceptor headerInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {

                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder();
                    // Adds only a JSON Content-Type, with no Authorization. When the body has its
                    // own media type, OkHttp's bridge stage later replaces this Content-Type with
                    // that media type before sending.
                    Request finalRequest = builder.addHeader("Content-Type", "application/json; charset=utf-8")
                            .method(request.method(), request.body()).build();
                    return chain.proceed(finalRequest);

                }

                private String getFinalToken(Request request, String token) {
                    if (request != null && request.url() != null) {
                        String encodePath = request.url().encodedPath();
                        if (!TextUtils.isEmpty(encodePath)) {
                            if (encodePath.contains("private")) {

                                return token;
                            } else {

                                return token;
                            }
                        }
                    }
                    return token;
                }
            };

            // Each timeout is 10 seconds. The header interceptor is added first, so the logging
            // interceptor receives the request with those headers already on it.
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(10000, TimeUnit.MILLISECONDS)
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000, TimeUnit.MILLISECONDS)
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(httpLoggingInterceptor)
                    .build();
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(API_HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static Retrofit getRetrofitOppo(String signature, String timestamp) {
        // A client of its own for each call, so it sends this call's signature and timestamp and
        // getService's shared client keeps its token header.
        Retrofit retrofit = null;
        if (retrofit == null) {
            HttpLogInterceptor httpLoggingInterceptor = new HttpLogInterceptor(new HttpLogInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.i("rxJava", message);
                }
            });

            Interceptor headerInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {

                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder();
                    // The header values are the method's arguments, captured by this anonymous
                    // class. A null signature or timestamp makes OkHttp's addHeader throw
                    // NullPointerException when the request runs.
                    Request finalRequest = builder.addHeader("Content-Type", "application/json; charset=utf-8")
                            .addHeader("signature", signature)
                            .addHeader("timestamp", timestamp)
                            .method(request.method(), request.body()).build();
                    return chain.proceed(finalRequest);

                }

                private String getFinalToken(Request request, String token) {
                    if (request != null && request.url() != null) {
                        String encodePath = request.url().encodedPath();
                        if (!TextUtils.isEmpty(encodePath)) {
                            if (encodePath.contains("private")) {

                                return token;
                            } else {

                                return token;
                            }
                        }
                    }
                    return token;
                }
            };

            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(10000, TimeUnit.MILLISECONDS)
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000, TimeUnit.MILLISECONDS)
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(httpLoggingInterceptor)
                    .build();
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(API_HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            HttpLogInterceptor httpLoggingInterceptor = new HttpLogInterceptor(new HttpLogInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.i("rxJava", message);
                }
            });

            Interceptor headerInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {

                    Request request = chain.request();
                    // The token is read on every request, not when the client is built, so a login
                    // or logout takes effect on the next call without rebuilding Retrofit.
                    String token = UserDataCacheManager.getInstance().getToken();
                    // With no token, the request goes out unchanged: neither Authorization nor the
                    // JSON Content-Type is added.
                    if (!TextUtils.isEmpty(token)) {
                        Request.Builder builder = request.newBuilder();
                        Request finalRequest = builder.addHeader("Content-Type", "application/json; charset=utf-8")
                                .addHeader("Authorization", getFinalToken(request, token))
                                .method(request.method(), request.body()).build();
                        return chain.proceed(finalRequest);
                    } else {
                        Request.Builder builder = request.newBuilder();
                        Request finalRequest = builder.method(request.method(), request.body()).build();
                        return chain.proceed(finalRequest);
                    }


                }

                private String getFinalToken(Request request, String token) {
                    if (request != null && request.url() != null) {
                        String encodePath = request.url().encodedPath();
                        if (!TextUtils.isEmpty(encodePath)) {
                            if (encodePath.contains("private")) {

                                return token;
                            } else {

                                return token;
                            }
                        }
                    }
                    return token;
                }
            };

            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(10000, TimeUnit.MILLISECONDS)
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000, TimeUnit.MILLISECONDS)
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(httpLoggingInterceptor)
                    .build();
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(API_HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Public, non-final statics meant for raw request bodies, for example JSON sent through
     * uploadActiveData.
     */
    public static MediaType MediaType_Json = MediaType.parse("application/json");

    public static MediaType MediaType_image = MediaType.parse("image/*");

    /**
     * Carries a string code alongside the message. getMessage is overridden because the
     * constructor never passes the message to Exception, whose own copy stays null; toString,
     * through getLocalizedMessage, therefore also shows this message.
     */
    public static class APIException extends Exception {
        public String code;
        public String message;

        public APIException(String code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    /**
     * An instance field, so each ESRetrofitUtil object keeps one transformer. applySchedulers
     * hands out that same transformer, as a raw type, on every call.
     */
    private DefaultObservableTransformer defaultTransformer = new DefaultObservableTransformer<>();

    protected ObservableTransformer applySchedulers() {
        return defaultTransformer;
    }

    /**
     * The number overloads send the decimal text: 42 becomes the part body "42", and -7L becomes
     * "-7". Because text/plain names no charset, OkHttp encodes the text as UTF-8 and sends the
     * type as text/plain; charset=utf-8.
     */
    protected RequestBody createRequestBody(int value) {
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value));
    }

    protected RequestBody createRequestBody(long value) {
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value));
    }

    protected RequestBody createRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * The file is read when the body is written, not here, so it must still exist at send time. A
     * retried write reads it again.
     */
    protected RequestBody createRequestBody(File file) {
        return RequestBody.create(MediaType.parse("image/*"), file);
    }


}
