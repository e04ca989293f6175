/*
 * Starts a loopback HTTP server before each test and writes its address into the app's shared
 * preferences, so each service under test sends its real request to it. Each test stores a JSON
 * body in replies under a service's last path segment. It then calls the service with a callback
 * that appends whatever arrives to results. awaitResult then drives the main looper until exactly
 * one entry is there. Most tests go through the service callbacks; the last one calls the endpoint
 * synchronously through ApiClient.
 */
package com.zenmetec.eMenu.service.impl;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.model.CommonResultData;
import com.zenmetec.eMenu.model.CustomerResultData;
import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.FavouriteResultData;
import com.zenmetec.eMenu.model.PromotionApplied;
import com.zenmetec.eMenu.model.PromotionVerifyObject;
import com.zenmetec.eMenu.model.TableRestaurant;
import com.zenmetec.eMenu.model.TableResultData;
import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.model.UpdateOrderPaymentData;
import com.zenmetec.eMenu.model.response.StockResponse;
import com.zenmetec.eMenu.presenter.IPromotionVerifyPresenter;
import com.zenmetec.eMenu.scheduler.ApiClient;
import com.zenmetec.eMenu.scheduler.MasterDataServices;
import com.zenmetec.eMenu.service.ICustomerService;
import com.zenmetec.eMenu.service.IFavouriteService;
import com.zenmetec.eMenu.service.IOrderDataService;
import com.zenmetec.eMenu.service.ITableDataService;
import com.zenmetec.eMenu.service.IUpdateOrderPaymentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Service replies of each wrapper's shape, read through the services' own Volley listeners and
 * Gson calls, land where the callers read them. A loopback server answers each service, told apart
 * by the last segment of its path, with the reply the test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRepliesTest {

    /**
     * Created fresh for every test on a port the system picks; stopServer releases it.
     */
    private HttpServer server;
    /**
     * Keyed by the last path segment only, so two services whose paths end alike would get the
     * same reply; a segment with no entry gets a failed envelope from the handler.
     */
    private final Map<String, String> replies = new HashMap<>();
    /**
     * Each callback appends one value here: a wrapper, a list of dishes or an error message.
     * awaitResult removes it again, so the list is empty before the next call in the same test.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        // Port 0 asks the system for a free port, read back later through getAddress(); a backlog
        // of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only the text after the last slash picks the reply, e.g. a path ending in
            // /get_table_list looks up get_table_list; getPath() already excludes any query
            // string.
            String reply = replies.get(path.substring(path.lastIndexOf('/') + 1));
            // An unknown segment still answers 200 with result false, so an unexpected path shows
            // up as a failed envelope rather than an HTTP error.
            byte[] body = (reply == null ? "{\"result\":false,\"message\":\"unknown service\"}" : reply)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // Sending the exact byte length makes this a fixed-length body instead of chunked
            // output; the body is never empty here.
            exchange.sendResponseHeaders(200, body.length);
            // Closing the body stream finishes the exchange for the client.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // commit() writes synchronously, so the values are stored before any test constructs its
        // service. Both URL keys carry the same port, so the request reaches this server whichever
        // of the two a service builds its URL from.
        EmenuApp.getSharedPreferences().edit()
                .putString("server_url", "http://127.0.0.1:" + server.getAddress().getPort())
                .putString("database_name", "/svc")
                .putString(Constants.KEY_LOCAL_SERVER_URL, "http://127.0.0.1:" + server.getAddress().getPort())
                .commit();
    }

    @After
    public void stopServer() {
        // Delay 0 stops at once without waiting for open exchanges; the next test binds a fresh
        // port anyway.
        server.stop(0);
    }

    /** Asks for table A1's confirmed items and returns what the service hands on: the lines or the error. */
    private Object confirmedItemsOfA1() throws InterruptedException {
        // Only the table number and menu header id are set; every other field keeps its default.
        TableRestaurant table = new TableRestaurant();
        table.setTable_no("A1");
        table.setMenu_header_id(1);
        new OrderDataService().getConfirmedOrders(table, new IOrderDataService.getConfirmedOrdersCallback() {
            @Override
            public void onSuccess(List<Dish> list) {
                results.add(list);
            }

            @Override
            public void onError(String message) {
                results.add(message);
            }
        });
        // Waits for the single delivery, so the caller gets either a List of Dish or a String and
        // must check which before casting.
        return awaitResult();
    }

    /**
     * Robolectric runs main-looper tasks only when idle() is called, so without it the service's
     * delivered response would never reach the callback. The loop makes at most 1000 rounds of
     * idle plus 10 ms sleep, roughly ten seconds, and stops as soon as results has an entry.
     */
    private Object awaitResult() throws InterruptedException {
        for (int i = 0; i < 1000 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails when nothing arrived within the limit, and also when two values were delivered by
        // the time the loop saw the first, e.g. both onSuccess and onError.
        assertEquals(1, results.size());
        // Removing the entry leaves results empty for a second call in the same test.
        return results.remove(0);
    }

    @Test
    public void tableListReplyLandsInTableResultDataAndAFailedEnvelopeGivesItsMessage() throws Exception {
        // One callback serves both calls below, so the success wrapper and then the error message
        // land in results one after the other.
        ITableDataService.OnTableDataCallback callback = new ITableDataService.OnTableDataCallback() {
            @Override
            public void onSuccess(TableResultData resultData) {
                results.add(resultData);
            }

            @Override
            public void onError(String message) {
                results.add(message);
            }
        };
        // The table list sits under data beside version_key; the assertions read it through
        // getTableRestaurants(), so the wrapper maps table_list onto that list.
        replies.put("get_table_list", "{\"result\":true,\"message\":\"\",\"code\":\"200\",\"data\":{\"version_key\":7,"
                + "\"table_list\":[{\"table_id\":3,\"table_no\":\"A3\",\"menu_header_id\":1,\"table_status\":\"available\"}]}}");
        new TableDataService().getTableListData(callback);
        TableResultData tables = (TableResultData) awaitResult();
        assertEquals(7, tables.getData().getVersion_key());
        assertEquals("A3", tables.getData().getTableRestaurants().get(0).getTable_no());

        // Overwriting the key changes only the next reply. The HTTP status stays 200, so the
        // failure comes from result false, and the message field is the text that reaches onError.
        replies.put("get_table_list", "{\"result\":false,\"message\":\"Merchant key is not valid\",\"code\":\"401\"}");
        new TableDataService().getTableListData(callback);
        assertEquals("Merchant key is not valid", awaitResult());
    }

    @Test
    public void customerReplyLandsInCustomerResultData() throws Exception {
        // is_existed is a JSON boolean here and is read back through getIs_existed().
        replies.put("validate_customer_phone", "{\"result\":true,\"message\":\"ok\",\"code\":\"200\","
                + "\"data\":{\"first_name\":\"Mia\",\"is_existed\":true}}");
        new CustomerService().validateCustomerPhone(new ICustomerService.OnCallback() {
            @Override
            public void onSuccess(CustomerResultData resultData) {
                results.add(resultData);
            }

            @Override
            public void onError(String message) {
                results.add(message);
            }
        }, "+6591234567");
        CustomerResultData customer = (CustomerResultData) awaitResult();
        assertTrue(customer.isResult());
        assertEquals("Mia", customer.getData().getFirst_name());
        assertTrue(customer.getData().getIs_existed());
    }

    @Test
    public void promotionRepliesLandInPromotionVerifyObjectAndPromotionApplied() throws Exception {
        // All four methods append to the same list. Each call below expects the method pair that
        // belongs to the service method used, and the cast after awaitResult enforces it.
        IPromotionVerifyPresenter.OnVerifyPromotionService callback = new IPromotionVerifyPresenter.OnVerifyPromotionService() {
            @Override
            public void onSuccess(PromotionVerifyObject promotionVerifyObject) {
                results.add(promotionVerifyObject);
            }

            @Override
            public void onSuccessGetAppliedPromotion(PromotionApplied promotionApplied) {
                results.add(promotionApplied);
            }

            @Override
            public void onError(String error) {
                results.add(error);
            }

            @Override
            public void onErrorGetAppliedPromotion(String error) {
                results.add(error);
            }
        };
        // data is a bare string in this reply and comes back unchanged from getData().
        replies.put("check_promo_applicable", "{\"result\":true,\"message\":\"Applied\",\"code\":\"200\",\"data\":\"2\"}");
        new PromotionService().checkPromotion("A1", "2", callback);
        PromotionVerifyObject verified = (PromotionVerifyObject) awaitResult();
        assertEquals("2", verified.getData());

        // For an existing promotion data is an object; only promotion_id is checked, sale_no just
        // has to parse.
        replies.put("get_exist_promotion_of_order", "{\"result\":true,\"message\":\"\",\"code\":\"200\","
                + "\"data\":{\"promotion_id\":\"2\",\"sale_no\":5001}}");
        // The result must come through onSuccessGetAppliedPromotion: had it come through
        // onSuccess, the cast to PromotionApplied below would throw.
        new PromotionService().checkExistPromotion("A1", callback);
        PromotionApplied applied = (PromotionApplied) awaitResult();
        assertEquals("2", applied.getData().getPromotion_id());
    }

    @Test
    public void paymentUpdateAndFavouriteRepliesLandInTheirWrappers() throws Exception {
        // data is a plain string for the payment update and is compared as one.
        replies.put("update_payment_order_from_cloud", "{\"result\":true,\"message\":\"\",\"code\":\"200\",\"data\":\"paid\"}");
        new UpdateOrderPaymentService().updateOrderPayment(new IUpdateOrderPaymentService.OnUpdateOrderPaymentCallback() {
            @Override
            public void onSuccess(UpdateOrderPaymentData resultData) {
                results.add(resultData);
            }

            @Override
            public void onError(String message) {
                results.add(message);
            }
        }, "A1", "5001");
        assertEquals("paid", ((UpdateOrderPaymentData) awaitResult()).getData());

        // Each favourite is a full row; only dish_id and is_active are asserted, and the other
        // fields only have to parse for onSuccess to be reached.
        replies.put("get_favorites", "{\"result\":true,\"message\":\"\",\"code\":\"200\",\"data\":[{\"id\":1,\"dish_id\":104,"
                + "\"customer_id\":9,\"created_by\":\"9\",\"created_at\":\"2020-01-01\",\"created_in_app\":\"emenu\",\"is_active\":true}]}");
        // Here the customer id comes first and the callback second, unlike the other services in
        // this class.
        new FavouriteService().getFavouriteList(9, new IFavouriteService.OnCallback() {
            @Override
            public void onSuccess(FavouriteResultData resultData) {
                results.add(resultData);
            }

            @Override
            public void onError(String message) {
                results.add(message);
            }
        });
        FavouriteResultData favourites = (FavouriteResultData) awaitResult();
        assertEquals(104, favourites.getData().get(0).getDish_id());
        assertTrue(favourites.getData().get(0).getIs_active());
    }

    @Test
    public void confirmedItemsReplyBecomesCartLinesThroughConfirmedOrderDeserializer() throws Exception {
        // One confirmed line with two customisations that differ by special_req_type. Type 0
        // carries an id, quantity and price; type 1 has id -1 and only a name. open_item_type_id
        // is an empty string, and both category ids are present.
        replies.put("get_confirmed_items", "{\"result\":true,\"message\":\"\",\"code\":\"200\",\"data\":[{"
                + "\"item_order_id\":31,\"dish_id\":103,\"dish_name\":\"Club Sandwich\",\"quantity\":2,\"sku_id\":204,"
                + "\"price\":11.0,\"value_no_unit\":22.0,\"open_item_type_id\":\"\",\"type\":\"dish\",\"selected_sub_category_id\":11,"
                + "\"selected_category_id\":10,\"customisations\":[{\"special_req_type\":0,\"customisation_id\":403,\"quantity\":1,"
                + "\"price\":1.5,\"customisation_name\":\"Fries\",\"id\":302,\"name\":\"Side\"},"
                + "{\"special_req_type\":1,\"customisation_id\":-1,\"customisation_name\":\"No onions\"}]}]}");
        // confirmedItemsOfA1 returns Object, so an error message here would fail as a
        // ClassCastException rather than an assertion; the next test checks the type first.
        @SuppressWarnings("unchecked")
        List<Dish> lines = (List<Dish>) confirmedItemsOfA1();
        Dish line = lines.get(0);
        assertEquals(Integer.valueOf(103), line.getDish_id());
        // item_order_id becomes the order item id, kept apart from dish_id.
        assertEquals(31, line.getOrderItemId());
        assertEquals(2, line.getQuantity());
        // The empty string for open_item_type_id comes back as null, not as an empty string.
        assertNull(line.getOpen_item_type_id());
        // Lines from this service come back marked confirmed even though no field in the reply
        // says so.
        assertTrue(line.isConfirmed());
        // sku_id becomes a selected SKU object that carries that id.
        assertEquals(Integer.valueOf(204), line.getSelectedSku().getId());
        // The category holding the item is the sub-category 11, not selected_category_id 10.
        assertEquals(Integer.valueOf(11), line.getCategoryContainAddedItem().getCategory_id());
        assertEquals(Integer.valueOf(403), line.getSelectedCustomisationOption().get(0).getOption_id());
        // Only the type-0 customisation becomes an option; the type-1 entry is kept out of this
        // list.
        assertEquals(1, line.getSelectedCustomisationOption().size());
        // Prices are doubles, hence the 0.001 tolerance.
        assertEquals(1.5, line.getSelectedCustomisationOption().get(0).getOption_price(), 0.001);
        // The type-1 entry's customisation_name becomes the line's special request text.
        assertEquals("No onions", line.getSpecialRequest());
    }

    @Test
    public void aConfirmedLineWithNullIdsAnEmptyPriceAndABooleanRequestTypeDoesNotLoseTheOtherLines() throws Exception {
        // The first line is ordinary. The second has null dish_id and quantity, an empty string as
        // price, and special_req_type as boolean false instead of a number. None of these may make
        // the whole reply fail to parse.
        replies.put("get_confirmed_items", "{\"result\":true,\"message\":\"\",\"code\":\"200\",\"data\":["
                + "{\"item_order_id\":31,\"dish_id\":103,\"dish_name\":\"Club Sandwich\",\"quantity\":1,\"sku_id\":204,\"price\":11.0},"
                + "{\"item_order_id\":32,\"dish_id\":null,\"dish_name\":\"Open item\",\"quantity\":null,\"sku_id\":205,\"price\":\"\","
                + "\"customisations\":[{\"special_req_type\":false,\"customisation_id\":404,\"customisation_name\":\"Mushroom sauce\"}]}]}");
        Object reply = confirmedItemsOfA1();
        // The reply is the assertion message, so if the service called onError instead, its text
        // shows in the failure.
        assertTrue(String.valueOf(reply), reply instanceof List);
        @SuppressWarnings("unchecked")
        List<Dish> lines = (List<Dish>) reply;
        // Both lines survive, the odd one included.
        assertEquals(2, lines.size());
        assertEquals(Integer.valueOf(103), lines.get(0).getDish_id());
        // A null dish_id stays null rather than turning into 0.
        assertNull(lines.get(1).getDish_id());
        // Boolean false is read like type 0, so customisation 404 becomes an option rather than a
        // special request.
        assertEquals(Integer.valueOf(404), lines.get(1).getSelectedCustomisationOption().get(0).getOption_id());
    }

    @Test
    public void stockReplyLandsInStockResponseThroughTheRetrofitClient() throws Exception {
        // Only result is checked, so the reply carries no data.
        replies.put("stock_out_item", "{\"result\":true,\"message\":\"\",\"code\":\"200\"}");
        // This path has no callback: execute() runs the call on the test thread and returns the
        // parsed body, so no looper idling is needed.
        MasterDataServices service = ApiClient.getClient().create(MasterDataServices.class);
        // The full URL is passed in by the caller; its last segment, stock_out_item, selects the
        // reply above.
        StockResponse stock = service.sendStockOutItem(EmenuApp.getLocalURL() + "/stock_out_item", "105",
                EmenuApp.getMerchantKey()).execute().body();
        assertTrue(stock.getResult());
    }
}
