/*
 * Downloads one file per intent on the IntentService worker thread and reports through the
 * ResultReceiver in the intent's "receiver" extra. It wraps a TLSv1.2 socket factory in
 * TlsSocketFactory, signs the terminal file path, and requests the intent's "url" with the key,
 * timestamp, signature and integrator headers. The body streams into a private file named by
 * "fileName", sending PROGRESS_CODE with a percentage and "fileType" whenever the whole percentage
 * changes. A non-success status or IOException sends ERROR_CODE with "errorMessage" and stops; a
 * full download ends with COMPLETE_CODE.
 */
package com.cyvenia.mintegrate.sdk.utils;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.cyvenia.mintegrate.core.utils.RequestSigner;
import com.cyvenia.mintegrate.sdk.dto.ApiConstants;
import com.cyvenia.mintegrate.sdk.validations.TlsSocketFactory;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class AutoUpdateService extends IntentService {
    public static final String TAG = AutoUpdateService.class.getName();

    /**
     * The receiver's owner tells progress, error and completion apart by these codes.
     */
    public static final int PROGRESS_CODE = 10001;
    public static final int ERROR_CODE = 10002;
    public static final int COMPLETE_CODE = 10003;
    private final String TLS_PROTOCOL = "TLSv1.2";

    /**
     * A field only so that the finally block can cancel it; IntentService handles one intent at a
     * time, so downloads never share it.
     */
    private Call activeCall;

    public AutoUpdateService() {
        super("AutoUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent ends the work without sending any result.
        if (intent == null)
            return;

        // Every outcome after this point calls send on receiver, so the intent must carry it.
        final ResultReceiver receiver = intent.getParcelableExtra("receiver");
        String url = intent.getStringExtra("url");
        String fileName = intent.getStringExtra("fileName");
        final String fileType = intent.getStringExtra("fileType");

        InputStream input = null;
        OutputStream output = null;

        OkHttpClient client = new OkHttpClient();
        try {
            // Passing nulls to init uses the default key managers, trust managers and random
            // source; if TLSv1.2 is missing or init fails, the error is only printed and the
            // client keeps its default socket factory.
            SSLContext sc = SSLContext.getInstance(TLS_PROTOCOL);
            sc.init(null, null, null);
            client.setSslSocketFactory(new TlsSocketFactory(sc.getSocketFactory()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        try {
            // The signature covers the terminal file path rather than the requested URL, and its
            // timestamp goes in the timestamp header.
            RequestSigner requestSigner = new RequestSigner();
            RequestSigner.SignedParams signedData =
                    requestSigner.sign(ApiConstants.TERMINAL_FILE_ENDPOINT, ApiConstants.SIGNING_KEY);

            // A malformed url throws MalformedURLException, an IOException, so it takes the error
            // path below.
            URL myUrl = new URL(url);
            activeCall = client.newCall(new Request.Builder()
                    .addHeader(ApiConstants.API_KEY_HEADER, ApiConstants.API_KEY)
                    .addHeader(ApiConstants.TIMESTAMP_HEADER, signedData.getTimestamp())
                    .addHeader(ApiConstants.SIGNATURE_HEADER, signedData.getSignature())
                    .addHeader(ApiConstants.INTEGRATOR_HEADER, ApiConstants.INTEGRATOR_NAME)
                    .addHeader("Content-type", "application/json")
                    .addHeader("Accept", "application/json")
                    .url(myUrl)
                    .build());
            // Blocks this worker thread until the response headers arrive.
            Response response = activeCall.execute();
            // Reports the network response's message if present, else a fixed text; the return
            // still runs the finally block.
            if (!response.isSuccessful()) {
                Bundle resultData = new Bundle();
                if (response.networkResponse() != null && response.networkResponse().message() != null) {
                    resultData.putString("errorMessage", response.networkResponse().message());
                } else {
                    resultData.putString("errorMessage", "Download error.");
                }
                receiver.send(ERROR_CODE, resultData);
                return;
            } else {
                input = new BufferedInputStream(response.body().byteStream());
                // This is -1 when the server sends no length.
                long totalLength = response.body().contentLength();

                // Opening the file without append overwrites any existing file of that name.
                output = new FileOutputStream(PathUtils.getPrivateFilePath(this, fileName));

                AppLog.logDebug(TAG, "start downloading file: " + fileName);

                // Reads in chunks of up to 1024 bytes; count is how many bytes each read filled.
                byte buffer[] = new byte[1024];
                long fileSize = 0;
                int count;
                int previousPercentage = 0;

                while ((count = input.read(buffer)) != -1) {
                    fileSize += count;

                    Bundle resultData = new Bundle();
                    // 3072 of 10240 bytes gives 100 * 3072 / 10240 = 30; multiplying first in long
                    // arithmetic keeps the whole percent.
                    int percentage = (int) (100 * fileSize / totalLength);
                    // An unknown length of -1 makes the result negative, which becomes 0, so no
                    // progress is sent for such a download.
                    percentage = (percentage >= 0) ? percentage : 0;

                    // writing buffer to file
                    output.write(buffer, 0, count);

                    // Sends only when the whole percentage changes, so each new percentage value
                    // goes out once.
                    if (previousPercentage != percentage) {
                        // sending current progress percentage
                        previousPercentage = percentage;
                        resultData.putInt("progress", percentage);
                        resultData.putString("fileType", fileType);
                        receiver.send(PROGRESS_CODE, resultData);
                    }
                }
                // Pushes buffered bytes out before the finally block closes the stream.
                output.flush();
            }
        } catch (IOException e) {
            // exception occurred
            AppLog.logDebug(TAG, "Exception has been caught during downloading files: " + e.getMessage());

            // A failure, including a dropped connection mid-download, reports the exception
            // message and leaves any partly written file in place.
            Bundle resultData = new Bundle();
            resultData.putString("errorMessage", e.getMessage());
            receiver.send(ERROR_CODE, resultData);
            return;
        } finally {
            // Runs on every exit path: closes output, then input, then cancels the call.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
                if (activeCall != null)
                    activeCall.cancel();
            } catch (IOException ignored) {
                ignored.printStackTrace();
            }
        }
        // Reached only after the whole body is written; the result carries null data.
        receiver.send(COMPLETE_CODE, null);
    }
}
