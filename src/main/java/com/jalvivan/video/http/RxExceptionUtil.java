package com.jalvivan.video.http;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * Turns a request failure into a short Chinese message by its kind.
 */
public class RxExceptionUtil {

    public static String exceptionHandler(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            return "服务器异常（" + ((HttpException) e).code() + "），请稍后重试";
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException
                || e instanceof JSONException || e instanceof ParseException) {
            return "数据解析错误";
        }
        return "未知错误";
    }
}
