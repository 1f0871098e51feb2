/*
 * OkHttp interceptor that writes two lines per call through the injected Logger: the method and
 * URL before sending, then the status code, URL and body start once the response returns.
 */
package com.callano.clean.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request line and the response code with the start of its body.
 */
public class HttpLogInterceptor implements Interceptor {

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;

    public HttpLogInterceptor(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logger.log("--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // peekBody copies at most 1024 bytes, so the caller can still read the full body.
        logger.log("<-- " + response.code() + " " + request.url() + " " + response.peekBody(1024).string());
        return response;
    }
}
