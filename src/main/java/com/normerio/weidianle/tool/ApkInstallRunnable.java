/*
 * Runs on the main thread after a download; it opens the installer only for a non-null file.
 */
package com.normerio.weidianle.tool;

import java.io.File;

/**
 * 在主线程打开下载好的安装包（下载失败时为 null，不打开），然后结束这次启动
 */
class ApkInstallRunnable implements Runnable {
	final DownAPKService service;
	private final File apk;
	private final int startId;

	ApkInstallRunnable(DownAPKService service, File apk, int startId) {
		this.service = service;
		this.apk = apk;
		this.startId = startId;
	}

	@Override
	public void run() {
		if (apk != null) {
			service.install(apk);
		}
		// Runs whether or not install ran, so each start ends with stopSelf for its own id.
		service.stopSelf(startId);
	}
}
