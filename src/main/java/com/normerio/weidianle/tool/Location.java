/*
 * Application subclass that lazily builds one pooled HttpClient and keeps it for the whole
 * process. The first getHttpClient call creates the client. Later calls from any thread get the
 * same instance, because the method locks on the application object.
 */
package com.normerio.weidianle.tool;

import android.app.Application;

import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * 应用程序类(AndroidManifest.xml 的 application)，持有全应用共用的 HttpClient。
 * imagecache 的图片加载器把 getApplicationContext() 转成它，用 getHttpClient() 下载图片。
 */
public class Location extends Application {

    private HttpClient httpClient;

    /**
     * 第一次调用时创建，之后返回同一个；连接池管理，可在加载线程上使用。
     * 只注册 http：Android 自带的 org.apache.http.conn.ssl 类与 httpclient 4.5 的 SSL 工厂不兼容，
     * 图片地址都是 http。
     */
    public synchronized HttpClient getHttpClient() {
        // The check runs under the method's lock, so two loader threads calling at the same moment
        // cannot create two clients.
        if (httpClient == null) {
            // The pooling manager lets several loader threads share connections. No per-route
            // limit is set, so the library default applies. An https URL finds no registered
            // socket factory.
            httpClient = HttpClientBuilder.create()
                    .setConnectionManager(new PoolingHttpClientConnectionManager(
                            RegistryBuilder.<ConnectionSocketFactory>create()
                                    .register("http", PlainConnectionSocketFactory.getSocketFactory())
                                    .build()))
                    .build();
        }
        return httpClient;
    }
}
