/*
 * Each start passes the apk_url extra and its start id to a new download thread. download writes
 * the file into files/apk and overwrites any earlier copy. The thread then posts to the
 * main-looper handler, which calls install on success and stopSelf for that id in every case.
 * install shares the file through a FileProvider URI and opens the package installer.
 */
package com.normerio.weidianle.tool;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载新版本安装包（Intent 参数 apk_url），存入应用自己的存储，下载完成后打开安装界面
 */
public class DownAPKService extends Service {

	Handler handler;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Created here so the download thread can post its result back to the main thread.
		handler = new Handler(Looper.getMainLooper());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new ApkDownloadThread(this, intent.getStringExtra("apk_url"), startId).start();
		// The service is not restarted if it is killed, so an unfinished download is dropped.
		return START_NOT_STICKY;
	}

	/** 下载到 files/apk/weidianle.apk */
	File download(String apkUrl) throws IOException {
		File dir = new File(getFilesDir(), "apk");
		// The result is ignored; if the directory cannot be created, FileOutputStream fails with
		// an IOException.
		dir.mkdirs();
		File apk = new File(dir, "weidianle.apk");
		HttpURLConnection conn = (HttpURLConnection) new URL(HttpRequest.resolveUrl(apkUrl)).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		try {
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(apk);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
				// Both streams are closed in finally, so a failed read still releases the file.
				in.close();
			}
		} finally {
			conn.disconnect();
		}
		return apk;
	}

	/** 打开系统安装界面 */
	void install(File apk) {
		// The authority must match a FileProvider declared as the package name plus
		// ".fileprovider"; otherwise getUriForFile throws.
		Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// NEW_TASK is required to start an activity from a service, and the grant lets the
		// installer read the content URI.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(intent);
	}
}
