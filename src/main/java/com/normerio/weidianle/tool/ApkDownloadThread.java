/*
 * Runs the download off the main thread, then posts the install step to the service handler,
 * passing null when the download threw.
 */
package com.normerio.weidianle.tool;

import java.io.File;
import java.io.IOException;

/**
 * 在后台下载安装包，完成后回到主线程安装并结束这次启动
 */
class ApkDownloadThread extends Thread {
	final DownAPKService service;
	private final String apkUrl;
	private final int startId;

	ApkDownloadThread(DownAPKService service, String apkUrl, int startId) {
		this.service = service;
		this.apkUrl = apkUrl;
		this.startId = startId;
	}

	@Override
	public void run() {
		File apk = null;
		try {
			apk = service.download(apkUrl);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Posting even after a failure lets the install step still stop this start id.
		service.handler.post(new ApkInstallRunnable(service, apk, startId));
	}
}
