/*
 * Checks that AppDataService.getImage fetches an image over HTTP and saves exactly the served
 * bytes as a file. setUp serves a fixed 3000-byte pattern at one path on a loopback server and
 * prepares the app folder. The test passes a callback that records the outcome, then polls while
 * running the main looper's queued tasks until the callback fires or ten seconds pass. Last, it
 * compares the saved file with the served bytes.
 */
package com.zenmetec.eMenu.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenmetec.eMenu.presenter.ILocalServiceDataPresenter;
import com.zenmetec.eMenu.service.impl.AppDataService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class InputStreamVolleyRequestTest {

    private HttpServer server;
    /**
     * Filled with a position-based pattern, so a shortened or reordered copy fails the byte
     * comparison.
     */
    private final byte[] image = new byte[3000];
    /**
     * Stays null until a callback runs, then holds "success" or the error text.
     */
    private String outcome;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < image.length; i++) {
            // The cast keeps the low 8 bits: i = 40 gives 280, stored as 24.
            image[i] = (byte) (i * 7);
        }
        // Port 0 lets the system pick a free port, which the test reads back through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/images/laksa.png", exchange -> {
            // Announcing the exact length makes the response fixed-length rather than chunked.
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
        server.start();
        CommonUtil.createZenmeTecFolder();
    }

    @After
    public void tearDown() {
        // stop(0) closes at once without waiting for open exchanges, releasing the port before the
        // next test.
        server.stop(0);
    }

    @Test
    public void aDownloadedImageIsSavedWithTheBytesTheServerSent() throws Exception {
        // The second argument is the file name that is read back at the end through
        // CommonUtil.getZenmeTecFile.
        new AppDataService().getImage("http://127.0.0.1:" + server.getAddress().getPort() + "/images/laksa.png",
                "laksa.png", new ILocalServiceDataPresenter.OnGetImageService() {
                    @Override
                    public void onSuccess() {
                        outcome = "success";
                    }

                    @Override
                    public void onError(String error) {
                        outcome = error;
                    }
                });
        // Each pass sleeps briefly for the background download, then runs any tasks queued on the
        // main looper. A callback posted there fires only during idle(). The 10 s deadline stops a
        // hang; on timeout outcome is still null and the next assertion fails.
        long end = System.currentTimeMillis() + 10000;
        while (outcome == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("success", outcome);
        assertArrayEquals(image, Files.readAllBytes(CommonUtil.getZenmeTecFile("laksa.png").toPath()));
    }
}
