/*
 * Syncs master data from the local server, stores it through EMenuDataPresenter, then downloads
 * the images it lists. execute posts to the get_master_data endpoint with the merchant key and the
 * last version key. On success it builds a URL list from the image URLs, the theme URL and any
 * images EmenuApp flags as empty, and passes it to downloadListImages. On failure it broadcasts so
 * the UI shows stored data, then calls sendLoadMaster. The isRunning flag and the stored
 * jobFinishedCallback are shared by execute and every async stage.
 */
package com.zenmetec.eMenu.scheduler;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import com.lordabex.quickperiodicjobscheduler.PeriodicJob;
import com.lordabex.quickperiodicjobscheduler.QuickJobFinishedCallback;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.ResultData;
import com.zenmetec.eMenu.presenter.impl.EMenuDataPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class JobMasterData extends PeriodicJob {

    /**
     * Built once per job from ApiClient's client, so every sync request uses that client's
     * configuration.
     */
    private MasterDataServices service = ApiClient.getClient().create(MasterDataServices.class);
    private Application application;

    private EMenuDataPresenter presenter;
    /**
     * execute does nothing while this is set; it is written from io-thread and main-thread
     * callbacks.
     */
    private boolean isRunning = false;
    private String tempValueKey = "";
    /**
     * Kept from the most recent execute call so later async stages can report completion to the
     * scheduler.
     */
    private QuickJobFinishedCallback jobFinishedCallback;

    public JobMasterData(Application application) {
        super();
        this.application = application;
        presenter = EMenuDataPresenter.getInstance(application);
    }

    /**
     * Also used as the log tag for this job.
     */
    public static final String KEY_JOB_MASTER_DATA = "Master Data Job";

    @Override
    public void execute(QuickJobFinishedCallback jobFinishedCallback) {
        // A tick that arrives while a run is active returns without calling jobFinishedCallback.
        if (!isRunning) {
            Log.d(KEY_JOB_MASTER_DATA, "Sync master data start");
            isRunning = true;
            // Stored before the request starts, because both subscribers and the download stage
            // call it later.
            this.jobFinishedCallback = jobFinishedCallback;
            String url = EmenuApp.getLocalURL() + "/get_master_data";
            // The version key is turned into a string to fill the version_key query parameter.
            service.loadMasterDataFlowable(url,
                    EmenuApp.getMerchantKey(),
                    String.valueOf(EmenuApp.getLastVersionKey()))
                    .onBackpressureDrop()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<ResultData>() {
                        @Override
                        public void accept(ResultData resultData) throws Exception {
                            Log.d(KEY_JOB_MASTER_DATA, "Sync master data success");
                            presenter.persistDataInBackground(resultData);
                            // new ArrayList copies the image URLs, so appending the theme and
                            // empty-image URLs leaves the ResultData list unchanged.
                            ArrayList<String> list = new ArrayList<>(resultData.getData().getImage_urls());
                            String themeUrl = resultData.getData().getTheme_urls();
                            // Example: two image URLs, a non-empty theme URL and one flagged empty
                            // image give a list of four downloads. Each branch that adds nothing
                            // clears isRunning at once, before any download of the other URLs has
                            // finished.
                            if (!themeUrl.isEmpty()) {
                                list.add(themeUrl);
                            } else {
                                isRunning = false;
                            }

                            if (EmenuApp.getInstance().listEmptyImage() != null && EmenuApp.getInstance().listEmptyImage().size() != 0) {
                                list.addAll(EmenuApp.getInstance().listEmptyImage());
                            } else {
                                isRunning = false;
                            }

                            // The job is reported finished here only when there is nothing at all
                            // to download; otherwise downloadListImages ends the run.
                            if (list.size() != 0) {
                                downloadListImages(list);
                            } else {
                                isRunning = false;
                                jobFinishedCallback.jobFinished();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            //Failed
                            //2. Sent broad cast to display
                            presenter.broadCastDishes(application);
                            presenter.broadCastTBDCategory(application);
                            presenter.broadCastUpdateCategory(application);
                            isRunning = false;
                            Log.e(KEY_JOB_MASTER_DATA, "Error: " + throwable.getLocalizedMessage());
                            // The flagged images are still retried even though the master data
                            // request failed.
                            sendLoadMaster();
                        }
                    });
        }
    }

    /**
     * Retries only the images listed as empty; ends the run when that list is null or empty.
     */
    private void sendLoadMaster() {
        if (EmenuApp.getInstance().listEmptyImage() != null && EmenuApp.getInstance().listEmptyImage().size() != 0) {
            downloadListImages(EmenuApp.getInstance().listEmptyImage());
        } else {
            // Reports the run finished even though the sync failed, so the scheduler is not left
            // waiting.
            jobFinishedCallback.jobFinished();
        }
    }


    /**
     * Downloads each URL into the ZenmeTec directory one at a time, then broadcasts so the UI
     * redraws. An empty list just clears isRunning.
     */
    private void downloadListImages(final ArrayList<String> arrayList) {
        if (arrayList.isEmpty()) {
            isRunning = false;
            return;
        }

        Observable.fromIterable(arrayList)
                .flatMap(new Function<String, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<File> apply(String s) throws Exception {
                        // The file name is the URL's last path segment; for example
                        // .../img/dish1.png is saved as dish1.png in the image directory.
                        String lastname = Uri.parse(s).getLastPathSegment();
                        String rootPath = CommonUtil.getZenmeTecDir().getAbsolutePath();
                        File destinationFile = new File(rootPath, lastname);
                        String rootCanonical = new File(rootPath).getCanonicalPath();
                        String destinationCanonical = destinationFile.getCanonicalPath();
                        // Keeps files inside the image directory. The separator is added so that a
                        // sibling directory sharing the prefix, such as /data/app2 next to
                        // /data/app, does not pass. A rejected name yields an empty File, and the
                        // loop moves on to the next URL.
                        if (!destinationCanonical.startsWith(rootCanonical + File.separator)) {
                            Log.e("Job Master Data", "Invalid image name: " + lastname);
                            return Observable.just(new File(""));
                        }
                        // An existing copy is removed, so the new response replaces it instead of
                        // keeping old contents.
                        if (destinationFile.exists()) {
                            destinationFile.delete();
                        }

                        Request request = new Request.Builder().url(s).build();
                        Response response;
                        try {
                            // A blocking call is fine here because subscribeOn(Schedulers.io())
                            // runs this mapping on an io thread.
                            response = ApiClient.getOkHttpClient()
                                    .newCall(request)
                                    .execute();
                        } catch (Exception e) {
                            Log.e("Job Master Data", "Error downloading image: " + e.getLocalizedMessage());
                            // A network failure becomes an empty File, so the remaining URLs are
                            // still processed.
                            return Observable.just(new File(""));
                        }

                        BufferedSource source = null;
                        BufferedSource buffer = null;
                        BufferedSink sink = null;
                        try {
                            source = response.body().source();
                            buffer = Okio.buffer(source);
                            sink = Okio.buffer(Okio.sink(destinationFile));
                            // Write errors are only logged, and destinationFile is still emitted
                            // below even if it was only partly written.
                            buffer.readAll(sink);
                        } catch (Exception e) {
                            Log.e("Job Master Data", "Error saving images: " + e.getLocalizedMessage());
                        } finally {
                            if (source != null) {
                                source.close();
                            }
                            if (buffer != null) {
                                buffer.close();
                            }
                            if (sink != null) {
                                sink.close();
                            }
                        }
                        return Observable.just(destinationFile);
                    }
                }, 1)
                .onErrorResumeNext(new Function<Throwable, ObservableSource<?>>() {

                    @Override
                    public ObservableSource<File> apply(Throwable throwable) throws Exception {
                        return Observable.just(new File(""));
                    }

                })
                .subscribeOn(Schedulers.io())
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> zenmetecDirs) throws Exception {
                        Log.d("Master Data Job", "Success downloading all data. Size: " + zenmetecDirs.size());
                        //Sent broad cast to display
                        presenter.broadCastDishes(application);
                        presenter.broadCastDisplayDinamicUI(application);
                        isRunning = false;
                        jobFinishedCallback.jobFinished();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isRunning = false;
                        //Failed
                        //2. Sent broad cast to display
                        presenter.broadCastDishes(application);
                        presenter.broadCastDisplayDinamicUI(application);
                        jobFinishedCallback.jobFinished();
                    }
                });

    }
}
