/*
 * Tests Connection against a loopback HTTP server that records every request and answers from a
 * table. setUp starts the server and stores its address, followed by /api/v3/eMenu, as the cloud
 * server URL preference. run starts a Connection, waits for its background work, then drains the
 * main looper so the listener callback has run before assertions. The tests check three things.
 * Each request type must use its own path and body encoding. Replies must become the code, text
 * and rows the listener gets. An unreachable server must still produce a callback.
 */
package com.zenmetec.eMenu.dataanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.listener.ResultListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    private HttpServer server;
    /** Request path -> "content type|body" of what the server received. */
    private final Map<String, String> received = new LinkedHashMap<>();
    /** Request path -> reply text. */
    private final Map<String, String> replies = new HashMap<>();

    /**
     * code, result and rows are overwritten by every callback, so assertions always read the most
     * recent run.
     */
    private int code;
    private String result;
    private ArrayList<HashMap<String, String>> rows;

    private final ResultListener listener = new ResultListener() {
        @Override
        public void callback(int id, String name, ArrayList<HashMap<String, String>> datas) {
            code = id;
            result = name;
            rows = datas;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Entries are keyed by path alone and begin with the HTTP method. A second request to
            // the same path overwrites the first, so received.size() counts distinct paths.
            String path = exchange.getRequestURI().getPath();
            received.put(path, exchange.getRequestMethod() + "|" + exchange.getRequestHeaders().getFirst("Content-Type")
                    + "|" + read(exchange.getRequestBody()));
            // Paths with no entry in replies are answered with "{}".
            byte[] reply = replies.getOrDefault(path, "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // commit() writes synchronously, so the URL is stored before any Connection is built in a
        // test.
        EmenuApp.getSharedPreferences().edit().putString(Constants.KEY_CLOUD_SERVER_URL,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v3/eMenu").commit();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Reads the request body to its end and decodes it as UTF-8.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private void run(Connection connection) throws Exception {
        connection.execute();
        // get waits at most ten seconds for the background work and throws if it has not finished.
        // Then idle() runs whatever was posted to the main looper, including the listener
        // callback.
        connection.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTypePostsItsPayloadToItsOwnUrlUnderTheCloudServer() throws Exception {
        String json = "{\"device_id\":\"A1\",\"table_no\":\"5\"}";
        // Each pair is a type string and the path that type must post to under the cloud server
        // URL.
        String[][] jsonTypes = {
                {"json", "/api/v3/eMenu/register_device"},
                {"check", "/api/v3/eMenu/check_payment"},
                {"emailSend", "/api/v3/eMenu/send_email"},
                {"post_bill", "/api/v3/eMenu/post_bill"}};
        for (String[] type : jsonTypes) {
            // The same JSON body and request code go with every type; only the target path
            // differs.
            run(new Connection(RuntimeEnvironment.getApplication(), listener, json, type[0], 21));
            // A JSON type must send the string body unchanged with a JSON content type and UTF-8
            // charset.
            assertEquals(type[0], "POST|application/json; charset=UTF-8|" + json, received.get(type[1]));
        }

        HashMap<String, String> closeTable = new HashMap<>();
        // The space in "T 5" shows form encoding: it must arrive as "T+5".
        closeTable.put("table_no", "T 5");
        run(new Connection(RuntimeEnvironment.getApplication(), listener, closeTable, "closeTable", 202));
        assertEquals("POST|application/x-www-form-urlencoded; charset=UTF-8|table_no=T+5",
                received.get("/api/v3/eMenu/close_table"));

        HashMap<String, String> reco = new HashMap<>();
        // "3, 4" becomes "3%2C+4": the comma is percent-encoded as %2C and the space becomes "+".
        reco.put("items", "3, 4");
        // An empty type string selects the recommendation path.
        run(new Connection(RuntimeEnvironment.getApplication(), listener, reco, "", 1));
        assertEquals("POST|application/x-www-form-urlencoded; charset=UTF-8|items=3%2C+4",
                received.get("/api/v3/eMenu/recommendation"));
        // 6 = four JSON paths + close_table + recommendation, so no type posted to another type's
        // path or to any extra path.
        assertEquals(6, received.size());
    }

    @Test
    public void theReplyAndItsRowsReachTheListenerUnderTheRequestCode() throws Exception {
        // Each element of a JSON array becomes one row. The numeric positionNo 2 reaches the
        // listener as the string "2".
        replies.put("/api/v3/eMenu/recommendation", "[{\"recoDish\":\"12\",\"positionNo\":1},{\"recoDish\":\"15\",\"positionNo\":2}]");
        run(new Connection(RuntimeEnvironment.getApplication(), listener, new HashMap<String, String>(), "", 1));
        assertEquals(1, code);
        assertEquals(2, rows.size());
        assertEquals("15", rows.get(1).get("recoDish"));
        assertEquals("2", rows.get(1).get("positionNo"));

        // A JSON object reply gives exactly one row holding its fields.
        replies.put("/api/v3/eMenu/post_bill", "{\"bill_info\":\"<b>Total 12.00</b>\"}");
        run(new Connection(RuntimeEnvironment.getApplication(), listener, "{}", "post_bill", 601));
        assertEquals(601, code);
        assertEquals(1, rows.size());
        assertEquals("<b>Total 12.00</b>", rows.get(0).get("bill_info"));

        // A plain "true" reply is neither an array nor an object, so it reaches the listener only
        // as the result text, with an empty row list.
        replies.put("/api/v3/eMenu/close_table", "true");
        run(new Connection(RuntimeEnvironment.getApplication(), listener, new HashMap<String, String>(), "closeTable", 202));
        assertEquals(202, code);
        assertEquals("true", result);
        assertTrue(rows.isEmpty());
    }

    @Test
    public void anUnreachableServerStillAnswersTheListenerWithNoRows() throws Exception {
        // The server is stopped before the request, so the connection fails. The listener must
        // still get the request code, an empty result string and an empty row list.
        server.stop(0);
        run(new Connection(RuntimeEnvironment.getApplication(), listener, "{}", "post_bill", 601));
        assertEquals(601, code);
        assertEquals("", result);
        assertTrue(rows.isEmpty());
    }
}
