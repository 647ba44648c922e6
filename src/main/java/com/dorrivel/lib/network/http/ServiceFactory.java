package com.dorrivel.lib.network.http;

import com.dorrivel.youtongka.business.config.ServerConfig;

import java.net.CookieManager;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the Retrofit services of the api interfaces on the business server.
 */
public class ServiceFactory {
    /**
     * One client for every service, so the session cookie that sign-in gets is sent with the
     * later calls that act for the signed-in account.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .cookieJar(new JavaNetCookieJar(new CookieManager()))
            .build();

    /**
     * The base URL is read on every call, so a changed ServerConfig.baseUrl applies to services
     * created after the change.
     */
    public static <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(ServerConfig.getBaseUrl())
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
