/*
 * Each subclass fills its own fields, builds an adapter through one of the three builders, then
 * calls a Retrofit service from it. Calls run on one thread pool shared by all requests. Each
 * reply is reposted to the main looper and dropped there if cancel ran after the build. With
 * requiresAuth set, each call is signed from its path, the client secret and the API key.
 */
package com.cyvenia.mintegrate.sdk.validations;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.core.utils.LogUtil;
import com.cyvenia.mintegrate.core.utils.RequestSigner;
import com.cyvenia.mintegrate.sdk.dto.ApiConstants;
import com.cyvenia.mintegrate.sdk.utils.TaskRunner;
import com.cyvenia.mintegrate.sdk.validations.mock.MockClient;

import java.security.GeneralSecurityException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

/**
 * Base of the SDK's server requests: keeps the host and path of one call and builds the Retrofit
 * adapter for it. Once the SDK is initialised the adapter answers from the offline MockClient;
 * otherwise it goes over TLS 1.2. Replies reach the listeners on the main looper unless the
 * request was cancelled first.
 */
public abstract class ApiRequest {
    private static final String TAG = ApiRequest.class.getSimpleName();
    /**
     * Static, so every request of every subclass shares one pool; its threads are created on
     * demand and reused.
     */
    private static final ExecutorService httpExecutor = Executors.newCachedThreadPool();

    private String currentHost;
    private String path;
    /**
     * Set by the subclasses when the SDK is initialised; each of the three adapter builders reads
     * its own flag.
     */
    protected boolean offlineMode;
    protected boolean initialised;
    protected boolean requiresAuth;
    protected Converter converter = new GsonConverter(new Gson());
    private RestAdapter restAdapter;
    /**
     * Written by cancel on any thread and read on the main looper when a reply is delivered, hence
     * volatile.
     */
    private volatile boolean cancelled;

    public ApiRequest(String host, String path) {
        this.currentHost = host;
        this.path = path;
    }

    public String getCurrentHost() {
        return currentHost;
    }

    public void setCurrentHost(String host) {
        this.currentHost = host;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setEndpoint(String path) {
        setPath(path);
    }

    public String getEndpoint() {
        return path;
    }

    void setupAdapter() {
        buildAdapter(offlineMode);
    }

    void prepare() {
        buildAdapter(initialised);
    }

    /**
     * Reads the global initialised setting at call time instead of a field, so no subclass flag
     * has to be set first.
     */
    void prepareRequest() {
        buildAdapter(GlobalSettings.isInitialised());
    }

    RestAdapter getRestAdapter() {
        return restAdapter;
    }

    RestAdapter getAdapter() {
        return restAdapter;
    }

    /**
     * Replies still in flight are dropped; Retrofit cannot abort a call it has started.
     */
    public void cancel() {
        // Also drops the adapter, so getRestAdapter returns null until one of the builders runs
        // again.
        cancelled = true;
        restAdapter = null;
    }

    public void finish() {
        cancel();
    }

    public void cleanup() {
        cancel();
    }

    private void buildAdapter(boolean offline) {
        // A new build clears the cancel flag, so a cancelled request can be reused; a reply still
        // pending from before the cancel is then delivered as well.
        cancelled = false;
        String host = currentHost;
        // A host without either scheme prefix gets the HTTPS prefix, a prefixed host is kept, and
        // a null host is passed on unchanged.
        if (host != null && !host.startsWith(ApiConstants.HTTPS_PREFIX) && !host.startsWith(ApiConstants.HTTP_PREFIX)) {
            host = ApiConstants.HTTPS_PREFIX + host;
        }
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(host)
                .setConverter(converter)
                .setClient(offline ? new MockClient() : onlineClient())
                .setExecutors(httpExecutor, new Executor() {
                    @Override
                    public void execute(final Runnable reply) {
                        TaskRunner.getInstance().post(new TaskRunner.Task() {
                            @Override
                            public void run() {
                                // Checked when the posted task runs, not when it is posted, so a
                                // cancel between the two still drops the reply.
                                if (!cancelled) reply.run();
                            }
                        });
                    }
                });
        if (requiresAuth) {
            builder.setRequestInterceptor(new RequestInterceptor() {
                @Override
                public void intercept(RequestFacade request) {
                    // A new signature is computed on each interception from the path and the
                    // client secret read at that moment.
                    RequestSigner.SignedParams signed = new RequestSigner().sign(path, GlobalSettings.getClientSecret());
                    request.addHeader(ApiConstants.API_KEY_HEADER, GlobalSettings.getApiKey());
                    request.addHeader(ApiConstants.TIMESTAMP_HEADER, signed.getTimestamp());
                    request.addHeader(ApiConstants.SIGNATURE_HEADER, signed.getSignature());
                    request.addHeader(ApiConstants.INTEGRATOR_HEADER, ApiConstants.INTEGRATOR_NAME);
                }
            });
        }
        restAdapter = builder.build();
    }

    private Client onlineClient() {
        OkHttpClient client = new OkHttpClient();
        try {
            SSLContext sc = SSLContext.getInstance("TLSv1.2");
            // Null arguments take the platform's default key managers, trust managers and random
            // source.
            sc.init(null, null, null);
            client.setSslSocketFactory(new TlsSocketFactory(sc.getSocketFactory()));
        } catch (GeneralSecurityException e) {
            // On failure the error is only logged and the client is returned without the custom
            // socket factory.
            LogUtil.log(TAG, e.toString());
        }
        return new OkClient(client);
    }
}
