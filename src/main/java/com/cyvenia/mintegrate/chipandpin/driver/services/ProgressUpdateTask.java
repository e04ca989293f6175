package com.cyvenia.mintegrate.chipandpin.driver.services;

/**
 * Reports the install progress: the files done plus the share of the current file written.
 */
class ProgressUpdateTask implements Runnable {

	private final MIURAInstallConfigureFilesService service;
	private final int fileSize;
	private final float ratio;

	ProgressUpdateTask(final MIURAInstallConfigureFilesService service, final int fileSize, final float ratio) {
		this.service = service;
		this.fileSize = fileSize;
		this.ratio = ratio;
	}

	@Override
	public void run() {
		if (service.listener != null) {
			// Adds the written share of the current file to the progress so far. With progress
			// 0.5, fileSize 2000, ratio 0.25 and totalBytes 10000, this gives 0.55.
			service.listener.onProgress(service.progress + (fileSize * ratio) / service.totalBytes);
		}
	}
}
