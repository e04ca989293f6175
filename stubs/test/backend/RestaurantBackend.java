package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the restaurant's web service, which cannot be had here: the POS service the app
 * reaches at server_url + database_name (its Volley services), the "local URL" of its Retrofit
 * calls (master data, stock in/out), the cloud server (cloud settings and the dataanalytics
 * Connection's requests), the web payment gateway named by the master data, and the image, theme
 * and language files the master data points at. One loopback HTTP server answers all of them,
 * from its data (emenu-data.json, members.json, cloud-settings.json, emenu_theme.css beside this
 * file) and from what it has been sent: tables, orders, bills, promotions, members, favourites,
 * payments, e-mails and text messages are kept in memory and can be read by tests.
 *
 * Services are told apart by the last segment of the path, so any server_url, database_name and
 * cloud URL that start with baseUrl() reach them. Requests to the POS services must carry the
 * merchant key of cloud-settings.json.
 *
 * Tests: {@code RestaurantBackend b = RestaurantBackend.start();} then point the app's settings at
 * b.serverUrl() / b.databaseName() / b.localUrl() / b.cloudUrl() with b.merchantKey(); b.stop().
 * Alone: {@code main [port]} (default 8080) serves until stopped.
 */
public class RestaurantBackend {

    // ---------------------------------------------------------------- records readable by tests

    /** One order line kept for a sale, priced from the master data. */
    public static final class OrderLine {
        public final int itemOrderId;
        public final int dishId;
        public final String dishName;
        public final int skuId;
        public int quantity;
        /** Unit price of the dish or SKU (time-based price applied), without options. */
        public final double unitPrice;
        public final List<OrderOption> options = new ArrayList<>();
        public final String specialRequest;
        public final boolean recommendation;
        public final int subCategoryId;

        OrderLine(int itemOrderId, int dishId, String dishName, int skuId, int quantity, double unitPrice,
                  String specialRequest, boolean recommendation, int subCategoryId) {
            this.itemOrderId = itemOrderId;
            this.dishId = dishId;
            this.dishName = dishName;
            this.skuId = skuId;
            this.quantity = quantity;
            this.unitPrice = unitPrice;
            this.specialRequest = specialRequest;
            this.recommendation = recommendation;
            this.subCategoryId = subCategoryId;
        }

        /** (unit price + each option's price times its quantity) times the quantity. */
        public double total() {
            double unit = unitPrice;
            for (OrderOption option : options) {
                unit += option.price * option.quantity;
            }
            return unit * quantity;
        }
    }

    public static final class OrderOption {
        public final int optionId;
        public final String name;
        public final int customisationId;
        public final String customisationName;
        public final int quantity;
        public final double price;

        OrderOption(int optionId, String name, int customisationId, String customisationName, int quantity, double price) {
            this.optionId = optionId;
            this.name = name;
            this.customisationId = customisationId;
            this.customisationName = customisationName;
            this.quantity = quantity;
            this.price = price;
        }
    }

    /** A table's sale: open while guests order, paid when a payment arrived, closed when the table is cleared. */
    public static final class Sale {
        public final String saleNo;
        public final String tableNo;
        public final String menuHeaderId;
        public final Date opened;
        public final List<OrderLine> lines = new ArrayList<>();
        public int pax;
        public int staffId;
        public long customerId;
        public Integer promotionId;
        public String paidBy;
        public double amountPaid;
        public boolean closed;

        Sale(String saleNo, String tableNo, String menuHeaderId, Date opened) {
            this.saleNo = saleNo;
            this.tableNo = tableNo;
            this.menuHeaderId = menuHeaderId;
            this.opened = opened;
        }

        public boolean isPaid() {
            return paidBy != null;
        }
    }

    public static final class Mail {
        public final String to;
        public final String subject;
        public final String body;

        Mail(String to, String subject, String body) {
            this.to = to;
            this.subject = subject;
            this.body = body;
        }
    }

    public static final class TextMessage {
        public final String to;
        public final String text;

        TextMessage(String to, String text) {
            this.to = to;
            this.text = text;
        }
    }

    public static final class StockChange {
        public final int dishId;
        public final boolean inStock;

        StockChange(int dishId, boolean inStock) {
            this.dishId = dishId;
            this.inStock = inStock;
        }
    }

    // ---------------------------------------------------------------- state

    private static final String NO_SALE = "There is no open order for table ";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService executor;
    private final String base;
    private final String merchantKey;
    private final String databaseName;
    private final JsonObject cloudSettings;
    private String themeCss;
    private final MenuData menu;
    private final Members members;
    private final Random random = new Random();
    private Clock clock = Clock.systemDefaultZone();

    private final List<JsonObject> customTables = new ArrayList<>();
    private final Map<String, Sale> currentSales = new LinkedHashMap<>();
    private final List<Sale> sales = new ArrayList<>();
    private final Map<String, JsonObject> transactions = new LinkedHashMap<>();
    private final Map<String, JsonObject> paymentLinks = new LinkedHashMap<>();
    private int nextSaleNo = 10001;
    private int nextOrderId = 5001;
    private int nextItemOrderId = 1;
    private int nextTableId = 1001;

    private final List<String> requests = new ArrayList<>();
    private final List<Map<String, String>> orderSubmissions = new ArrayList<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final List<JsonObject> paymentChecks = new ArrayList<>();
    private final List<String> billRequests = new ArrayList<>();
    private final List<Integer> staffLogins = new ArrayList<>();
    private final List<Mail> mails = new ArrayList<>();
    private final List<TextMessage> textMessages = new ArrayList<>();
    private final List<StockChange> stockChanges = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();

    private RestaurantBackend(String host, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        base = "http://" + host + ":" + server.getAddress().getPort();
        JsonObject settings = JsonParser.parseString(resource("cloud-settings.json")).getAsJsonObject();
        merchantKey = settings.get("merchant_key").getAsString();
        databaseName = settings.get("database_name").getAsString();
        cloudSettings = settings.getAsJsonObject("cloud_settings");
        themeCss = resource("emenu_theme.css");
        menu = new MenuData(resource("emenu-data.json"), base);
        members = new Members(resource("members.json"), timestamp(now()));
        for (Map.Entry<Integer, Integer> count : members.favouriteCounts().entrySet()) {
            menu.setFavouriteCount(count.getKey(), count.getValue(), false);
        }
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1 on a free port. */
    public static RestaurantBackend start() throws IOException {
        return start(0);
    }

    public static RestaurantBackend start(int port) throws IOException {
        RestaurantBackend backend = new RestaurantBackend("127.0.0.1", port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        RestaurantBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Restaurant backend at " + backend.baseUrl());
        System.out.println("  server_url       " + backend.serverUrl());
        System.out.println("  database_name    " + backend.databaseName());
        System.out.println("  local URL        " + backend.localUrl());
        System.out.println("  cloud server URL " + backend.cloudUrl());
        System.out.println("  merchant_key     " + backend.merchantKey());
        System.out.println("Stop with Ctrl-C.");
    }

    // ---------------------------------------------------------------- addresses and settings

    public String baseUrl() {
        return base;
    }

    /** Value for the app's server_url setting. */
    public String serverUrl() {
        return base;
    }

    /** Value for the app's database_name setting. */
    public String databaseName() {
        return databaseName;
    }

    /** Value for the app's local server URL (EmenuApp.getLocalURL()). */
    public String localUrl() {
        return base + databaseName;
    }

    /** Value for the app's cloud server URL (cloud settings and the Connection's requests). */
    public String cloudUrl() {
        return base + "/cloud";
    }

    public String merchantKey() {
        return merchantKey;
    }

    /** The clock that dates sales and decides time-based prices and promotion hours. */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    /** The restaurant replaces its theme's style sheet; the theme moves to a new version, so the next sync downloads it. */
    public synchronized void setThemeCss(String css) {
        this.themeCss = css;
        menu.themeChanged();
    }

    /** The restaurant deletes its page images (help, information...) whose location starts with prefix. */
    public synchronized void deleteDynamicUI(String locationPrefix) {
        menu.deleteDynamicUI(locationPrefix);
    }

    // ---------------------------------------------------------------- what it received

    /** Service names (last path segment) in the order they were called. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The lines of the table's current sale, or of its last sale when none is open. */
    public synchronized List<OrderLine> ordersOf(String tableNo) {
        Sale sale = currentSales.get(tableNo);
        for (int i = sales.size() - 1; sale == null && i >= 0; i--) {
            if (sales.get(i).tableNo.equals(tableNo)) {
                sale = sales.get(i);
            }
        }
        return sale == null ? Collections.<OrderLine>emptyList() : new ArrayList<>(sale.lines);
    }

    public synchronized List<Sale> sales() {
        return new ArrayList<>(sales);
    }

    /** The form fields of every update_order_list, as sent. */
    public synchronized List<Map<String, String>> orderSubmissions() {
        return new ArrayList<>(orderSubmissions);
    }

    /** Registered devices by device_id, with the last registration each sent. */
    public synchronized Map<String, JsonObject> devices() {
        return new LinkedHashMap<>(devices);
    }

    public synchronized List<JsonObject> paymentChecks() {
        return new ArrayList<>(paymentChecks);
    }

    /** Table numbers that asked for the bill. */
    public synchronized List<String> billRequests() {
        return new ArrayList<>(billRequests);
    }

    /** Ids of staff who signed in with their PIN. */
    public synchronized List<Integer> staffLogins() {
        return new ArrayList<>(staffLogins);
    }

    /** E-mails sent: receipts, new passwords and the app's own mails. */
    public synchronized List<Mail> mails() {
        return new ArrayList<>(mails);
    }

    /** Text messages sent: validation codes, new PINs, payment links. */
    public synchronized List<TextMessage> textMessages() {
        return new ArrayList<>(textMessages);
    }

    public synchronized List<StockChange> stockChanges() {
        return new ArrayList<>(stockChanges);
    }

    /** The dish ids the member with this e-mail keeps as favourites, in the order added. */
    public synchronized List<Integer> favouritesOf(String email) {
        return new ArrayList<>(members.byEmail(email).favourites.keySet());
    }

    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    public long masterDataVersion() {
        return menu.version();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject json = null;
            if (body.trim().startsWith("{")) {
                json = JsonParser.parseString(body).getAsJsonObject();
            } else if (!body.isEmpty() && (body.contains("=") || (contentType != null && contentType.contains("form")))) {
                params.putAll(query(body));
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            Reply reply;
            synchronized (this) {
                requests.add(name);
                reply = dispatch(path, name, params, json);
            }
            send(exchange, reply);
        } catch (RuntimeException e) {
            send(exchange, Reply.json(500, failure("Server error: " + e)));
        } finally {
            exchange.close();
        }
    }

    private Reply dispatch(String path, String name, Map<String, String> params, JsonObject json) {
        if (path.contains("/images/")) {
            return menu.imageNames().contains(name)
                    ? new Reply(200, "image/png", PlaceholderPng.forName(name, 64, 64), null) : notFound();
        }
        if (path.contains("/themes/")) {
            return name.equals(menu.themeFileName()) ? Reply.text(200, "text/css", themeCss) : notFound();
        }
        if (path.contains("/resources/")) {
            JsonObject resource = menu.languageResource(name);
            return resource == null ? notFound() : Reply.json(200, resource);
        }
        switch (name) {
            // The dataanalytics Connection (cloud server), the gateway's pages and the text-message
            // payment page: no merchant key in their requests.
            case "register_device":
                return registerDevice(json);
            case "check_payment":
                return checkPayment(json);
            case "close_table":
                return closeTable(params);
            case "send_email":
                return sendEmail(json);
            case "post_bill":
                return postBill(json);
            case "recommendation":
                return recommendation(params);
            case "checkout":
                return gatewayCheckout(params);
            case "payment_success":
                return Reply.text(200, "text/html", page("Payment successful",
                        "Sale " + html(params.get("sale_no")) + ", table " + html(params.get("table_no")) + " is paid."));
            case "pay":
                return payByLink(params);
            case "survey":
                return survey(params);
            default:
                break;
        }
        if (!merchantKey.equals(params.get("merchant_key"))) {
            return Reply.json(200, failure("Invalid merchant key"));
        }
        switch (name) {
            case "get_master_data":
                return masterData(params);
            case "get_cloud_settings":
                return cloudSettings();
            case "authenticate_staff":
                return authenticateStaff(params);
            case "get_table_list":
            case "update_table_list":
                return Reply.json(200, success(tableData()));
            case "open_custom_table":
                return openCustomTable(params);
            case "check_table_status":
                return checkTableStatus(params);
            case "update_order_list":
                return updateOrderList(params);
            case "get_confirmed_items":
                return confirmedItems(params);
            case "get_bill_info":
                return billInfo(params);
            case "get_request_bill":
                return requestBill(params);
            case "check_promo_applicable":
                return checkPromotion(params);
            case "get_exist_promotion_of_order":
                return existingPromotion(params);
            case "authenticate_customer_mobile":
            case "authenticate_customer":
            case "forgot_pin":
            case "forgot_password":
            case "validate_customer_phone":
            case "validate_customer_code":
            case "validate_customer_email":
            case "create_customer_account_with_mobile":
                return customer(name, params);
            case "get_favorites":
            case "add_favorite":
            case "delete_favorite":
                return favourites(name, params);
            case "send_payment_link":
            case "check_payment_status":
            case "cancel_payment_link":
                return paymentLink(name, params);
            case "payment_url":
                return gatewayPaymentUrl(params);
            case "update_payment_order_from_cloud":
                return updatePaymentFromCloud(params);
            case "sendReceiptByEmail":
                return sendReceipt(params);
            case "stock_in_item":
            case "stock_out_item":
                return stock(name.equals("stock_in_item"), params);
            default:
                return Reply.json(404, failure("Unknown service " + name));
        }
    }

    // ---------------------------------------------------------------- master data, settings, staff

    private Reply masterData(Map<String, String> params) {
        long since = 0;
        try {
            since = Long.parseLong(params.get("version_key"));
        } catch (NumberFormatException e) {
            // missing or "null": full data
        }
        return Reply.json(200, success(menu.payload(since)));
    }

    private Reply cloudSettings() {
        JsonObject data = cloudSettings.deepCopy();
        data.addProperty("serverurlkey", base);
        data.addProperty("databasenamekey", databaseName);
        data.addProperty("masterdataurlkey", localUrl());
        data.addProperty("imgUrl", base + "/images/");
        data.addProperty("server_socket_ip", server.getAddress().getHostString());
        return Reply.json(200, success(data));
    }

    private Reply authenticateStaff(Map<String, String> params) {
        JsonObject staff = menu.staffWithPin(params.get("password"));
        if (staff == null) {
            return Reply.json(200, failure("Invalid staff PIN"));
        }
        staffLogins.add(staff.get("staff_id").getAsInt());
        JsonObject data = staff.deepCopy();
        data.remove("staff_password");
        data.addProperty("staff_last_login", timestamp(now()));
        return Reply.json(200, success(data));
    }

    // ---------------------------------------------------------------- tables

    private JsonObject tableData() {
        JsonArray list = new JsonArray();
        List<JsonObject> tables = menu.tables();
        tables.addAll(customTables);
        for (JsonObject table : tables) {
            if (table.get("is_deleted").getAsBoolean()) {
                continue;
            }
            JsonObject row = table.deepCopy();
            Sale sale = currentSales.get(table.get("table_no").getAsString());
            row.addProperty("table_status", sale == null ? "available" : "occupied");
            row.addProperty("pax", sale == null ? 0 : sale.pax);
            row.addProperty("elapsed_time", sale == null ? "0"
                    : String.valueOf((now().getTime() - sale.opened.getTime()) / 60000));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("version_key", menu.version());
        data.add("table_list", list);
        return data;
    }

    private JsonObject table(String tableNo) {
        List<JsonObject> tables = menu.tables();
        tables.addAll(customTables);
        for (JsonObject table : tables) {
            if (!table.get("is_deleted").getAsBoolean() && table.get("table_no").getAsString().equals(tableNo)) {
                return table;
            }
        }
        return null;
    }

    private Reply openCustomTable(Map<String, String> params) {
        String name = trim(params.get("new_custom_table_no"));
        JsonObject staff = menu.staff(integer(params.get("staff_id"), -1));
        if (staff == null || !staff.get("staff_access_table_management").getAsBoolean()) {
            return Reply.json(200, failure("This staff member cannot open tables"));
        }
        if (name.isEmpty()) {
            return Reply.json(200, failure("Enter a table name"));
        }
        if (table(name) != null) {
            return Reply.json(200, failure("Table " + name + " already exists"));
        }
        int pax = integer(params.get("pax"), 0);
        if (pax <= 0) {
            return Reply.json(200, failure("Enter the number of guests"));
        }
        JsonObject table = new JsonObject();
        table.addProperty("table_id", nextTableId++);
        table.addProperty("table_no", name);
        table.addProperty("table_no_display", name);
        table.addProperty("sequence", 0);
        table.addProperty("menu_header_id", integer(params.get("menu_header_id"), 0));
        table.addProperty("is_deleted", false);
        table.addProperty("version_key", String.valueOf(menu.version()));
        table.addProperty("parent_table_no", trim(params.get("table_no")));
        customTables.add(table);
        Sale sale = openSale(name, params.get("menu_header_id"));
        sale.pax = pax;
        sale.staffId = staff.get("staff_id").getAsInt();
        return Reply.json(200, success(tableData()));
    }

    private Reply checkTableStatus(Map<String, String> params) {
        String tableNo = trim(params.get("table_no"));
        if (table(tableNo) == null && !hasSaleFor(tableNo)) {
            return Reply.json(200, failure("Unknown table " + tableNo));
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_closed", !currentSales.containsKey(tableNo));
        return Reply.json(200, success(data));
    }

    private boolean hasSaleFor(String tableNo) {
        for (Sale sale : sales) {
            if (sale.tableNo.equals(tableNo)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- sales and orders

    private Sale openSale(String tableNo, String menuHeaderId) {
        Sale sale = new Sale(String.valueOf(nextSaleNo++), tableNo, menuHeaderId, now());
        currentSales.put(tableNo, sale);
        sales.add(sale);
        return sale;
    }

    private Sale saleByNo(String saleNo) {
        for (Sale sale : sales) {
            if (sale.saleNo.equals(trim(saleNo))) {
                return sale;
            }
        }
        return null;
    }

    /** Clears the table: its sale is closed and a custom table goes away. */
    private void closeSale(Sale sale) {
        sale.closed = true;
        currentSales.remove(sale.tableNo);
        for (JsonObject table : customTables) {
            if (table.get("table_no").getAsString().equals(sale.tableNo)) {
                table.addProperty("is_deleted", true);
            }
        }
    }

    private Reply updateOrderList(Map<String, String> params) {
        orderSubmissions.add(new LinkedHashMap<>(params));
        String tableNo = trim(params.get("table_no"));
        if (table(tableNo) == null) {
            return Reply.json(200, failure("Unknown table " + tableNo));
        }
        JsonArray items;
        try {
            items = JsonParser.parseString(params.get("order_list")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.json(200, failure("The order list cannot be read"));
        }
        Sale sale = currentSales.get(tableNo);
        if (sale != null && sale.isPaid()) {
            return Reply.json(200, failure("Table " + tableNo + " has already paid"));
        }
        List<OrderLine> lines = new ArrayList<>();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            int dishId = item.get("dish_id").getAsInt();
            boolean openItem = "1".equals(MenuData.str(item, "open_item_type_id"));
            if (item.has("has_changed") && item.get("has_changed").getAsInt() == 0 && sale != null) {
                // A line already confirmed: its quantity may have changed.
                for (OrderLine line : sale.lines) {
                    if (line.itemOrderId == item.get("item_order_id").getAsInt()) {
                        line.quantity = item.get("quantity").getAsInt();
                    }
                }
                continue;
            }
            JsonObject dish = menu.dish(dishId);
            if (dish == null && !openItem) {
                return Reply.json(200, failure("Unknown dish " + dishId));
            }
            if (dish != null && !menu.orderable(dishId)) {
                return Reply.json(200, failure(dish.get("dish_name").getAsString() + " is sold out"));
            }
            int quantity = item.get("quantity").getAsInt();
            if (quantity <= 0) {
                return Reply.json(200, failure("Wrong quantity for " + MenuData.str(item, "dish_name")));
            }
            int skuId = item.has("sku_id") ? item.get("sku_id").getAsInt() : 0;
            Double unit = dish == null ? null : menu.unitPrice(dishId, skuId, now());
            if (unit == null) {
                unit = item.has("price") ? item.get("price").getAsDouble() : 0;
            }
            String special = null;
            List<OrderOption> options = new ArrayList<>();
            if (item.has("customisations") && item.get("customisations").isJsonArray()) {
                for (JsonElement c : item.getAsJsonArray("customisations")) {
                    JsonObject choice = c.getAsJsonObject();
                    int optionId = choice.get("customisation_id").getAsInt();
                    if (optionId == -1) {
                        special = MenuData.str(choice, "customisation_name");
                        continue;
                    }
                    JsonObject option = menu.option(optionId);
                    double price = option != null ? option.get("option_price").getAsDouble()
                            : choice.has("price") && !choice.get("price").isJsonNull() ? choice.get("price").getAsDouble() : 0;
                    options.add(new OrderOption(optionId,
                            option != null ? MenuData.str(option, "options_name") : MenuData.str(choice, "customisation_name"),
                            option != null ? option.get("customization_id").getAsInt() : integer(MenuData.str(choice, "id"), 0),
                            option != null ? MenuData.str(option, "customization_name") : MenuData.str(choice, "name"),
                            choice.has("quantity") ? choice.get("quantity").getAsInt() : 1, price));
                }
            }
            OrderLine line = new OrderLine(0, dishId,
                    dish != null ? dish.get("dish_name").getAsString() : MenuData.str(item, "dish_name"),
                    skuId, quantity, unit, special,
                    item.has("is_recommendation") && item.get("is_recommendation").getAsInt() == 1,
                    item.has("selected_sub_category_id") ? item.get("selected_sub_category_id").getAsInt() : 0);
            line.options.addAll(options);
            lines.add(line);
        }
        if (sale == null) {
            sale = openSale(tableNo, params.get("menu_header_id"));
        }
        for (OrderLine line : lines) {
            OrderLine numbered = new OrderLine(nextItemOrderId++, line.dishId, line.dishName, line.skuId, line.quantity,
                    line.unitPrice, line.specialRequest, line.recommendation, line.subCategoryId);
            numbered.options.addAll(line.options);
            sale.lines.add(numbered);
        }
        int pax = integer(params.get("pax"), 0);
        if (pax > 0) {
            sale.pax = pax;
        }
        sale.staffId = integer(params.get("staff_id"), sale.staffId);
        long customerId = integer(params.get("customer_id"), 0);
        if (customerId > 0 && members.byId(customerId) != null) {
            sale.customerId = customerId;
        }
        String promotionId = trim(params.get("promotion_id"));
        if (!promotionId.isEmpty()) {
            JsonObject promotion = menu.promotion(integer(promotionId, -1));
            String refusal = promotion == null ? "Unknown promotion" : menu.promotionRefusal(promotion, now());
            if (refusal == null) {
                sale.promotionId = promotion.get("id").getAsInt();
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("sale_no", sale.saleNo);
        data.addProperty("order_id", String.valueOf(nextOrderId++));
        data.addProperty("table_no", tableNo);
        JsonObject reply = success(data);
        reply.addProperty("message", "Order sent");
        return Reply.json(200, reply);
    }

    private Reply confirmedItems(Map<String, String> params) {
        String tableNo = trim(params.get("table_no"));
        JsonArray data = new JsonArray();
        Sale sale = currentSales.get(tableNo);
        if (sale != null) {
            for (OrderLine line : sale.lines) {
                if (line.quantity <= 0) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("item_order_id", line.itemOrderId);
                item.addProperty("dish_id", line.dishId);
                item.addProperty("dish_id_display", line.dishId);
                item.addProperty("dish_name", line.dishName);
                item.addProperty("type", "dish");
                item.addProperty("quantity", line.quantity);
                if (line.skuId > 0) {
                    item.addProperty("sku_id", line.skuId);
                }
                item.addProperty("price", line.unitPrice);
                item.addProperty("value_no_unit", line.unitPrice);
                item.addProperty("open_item_type_id", "");
                item.addProperty("is_recommendation", line.recommendation);
                if (line.subCategoryId > 0) {
                    JsonObject category = menu.category(line.subCategoryId);
                    int parent = category != null && category.get("parent_id").getAsInt() > 0
                            ? category.get("parent_id").getAsInt() : line.subCategoryId;
                    item.addProperty("selected_sub_category_id", line.subCategoryId);
                    item.addProperty("selected_category_id", parent);
                }
                JsonArray customisations = new JsonArray();
                for (OrderOption option : line.options) {
                    JsonObject choice = new JsonObject();
                    choice.addProperty("customisation_id", option.optionId);
                    choice.addProperty("customisation_name", option.name);
                    choice.addProperty("id", option.customisationId);
                    choice.addProperty("name", option.customisationName);
                    choice.addProperty("quantity", option.quantity);
                    choice.addProperty("price", option.price);
                    choice.addProperty("special_req_type", 0);
                    customisations.add(choice);
                }
                if (line.specialRequest != null) {
                    JsonObject request = new JsonObject();
                    request.addProperty("customisation_id", -1);
                    request.addProperty("customisation_name", line.specialRequest);
                    request.addProperty("quantity", 1);
                    request.addProperty("price", 0);
                    request.addProperty("special_req_type", 1);
                    customisations.add(request);
                }
                item.add("customisations", customisations);
                data.add(item);
            }
        }
        return Reply.json(200, successWith(data));
    }

    // ---------------------------------------------------------------- bills

    /** The bill of a sale, computed from its stored lines and its promotion. */
    private static final class Bill {
        double subtotal;
        double discount;
        String discountName;
        double total;
        String text;
    }

    private Bill bill(Sale sale) {
        Bill bill = new Bill();
        StringBuilder text = new StringBuilder();
        text.append(menu.restaurantName()).append('\n');
        text.append("Table ").append(sale.tableNo).append("   Sale ").append(sale.saleNo).append('\n');
        text.append(timestamp(sale.opened)).append("   Guests ").append(sale.pax).append("\n\n");
        for (OrderLine line : sale.lines) {
            if (line.quantity <= 0) {
                continue;
            }
            bill.subtotal += line.total();
            text.append(line.quantity).append(" x ").append(line.dishName);
            if (line.skuId > 0 && menu.sku(line.skuId) != null) {
                text.append(" (").append(MenuData.str(menu.sku(line.skuId), "sku_name")).append(')');
            }
            text.append("   ").append(money(line.total())).append('\n');
            for (OrderOption option : line.options) {
                text.append("    + ").append(option.name).append(" x").append(option.quantity).append('\n');
            }
            if (line.specialRequest != null && !line.specialRequest.isEmpty()) {
                text.append("    \"").append(line.specialRequest).append("\"\n");
            }
        }
        text.append("\nSubtotal   ").append(money(bill.subtotal)).append('\n');
        JsonObject promotion = sale.promotionId == null ? null : menu.promotion(sale.promotionId);
        if (promotion != null) {
            bill.discount = discount(sale, promotion, bill.subtotal);
            bill.discountName = MenuData.str(promotion, "name");
            text.append(bill.discountName).append("   -").append(money(bill.discount)).append('\n');
        }
        bill.total = Math.round((bill.subtotal - bill.discount) * 100) / 100.0;
        text.append("Total   ").append(money(bill.total)).append('\n');
        if (sale.isPaid()) {
            text.append("Paid by ").append(sale.paidBy).append("   ").append(money(sale.amountPaid)).append('\n');
        }
        bill.text = text.toString();
        return bill;
    }

    /**
     * Percent (type 1) or amount off each covered unit, never more than its price (type 2); a
     * free-item promotion (type 3) takes nothing off the bill. Nothing below the promotion's
     * minimum order, and nothing for a customer-group promotion unless the sale's member is in
     * that group.
     */
    private double discount(Sale sale, JsonObject promotion, double subtotal) {
        if (subtotal < promotion.get("minimum_order_value").getAsInt()) {
            return 0;
        }
        int group = promotion.get("customer_group_id").getAsInt();
        if (group != 0) {
            Members.Member member = members.byId(sale.customerId);
            if (member == null || !member.inGroup(group)) {
                return 0;
            }
        }
        int type = promotion.get("discount_type").getAsInt();
        int value = promotion.get("discount_value").getAsInt();
        double discount = 0;
        for (OrderLine line : sale.lines) {
            if (line.quantity <= 0 || !menu.promotionCovers(promotion, line.dishId, line.skuId, line.subCategoryId)) {
                continue;
            }
            if (type == 1) {
                discount += line.unitPrice * value * line.quantity / 100.0;
            } else if (type == 2) {
                discount += Math.min(line.unitPrice, value) * line.quantity;
            }
        }
        return Math.round(discount * 100) / 100.0;
    }

    private Reply billInfo(Map<String, String> params) {
        String tableNo = trim(params.get("table_no"));
        Sale sale = currentSales.get(tableNo);
        if (sale == null) {
            return Reply.json(200, failure(NO_SALE + tableNo));
        }
        long customerId = integer(params.get("customer_id"), 0);
        if (customerId > 0 && members.byId(customerId) != null) {
            sale.customerId = customerId;
        }
        Bill bill = bill(sale);
        JsonObject data = new JsonObject();
        data.addProperty("table_no", tableNo);
        data.addProperty("content", bill.text);
        data.addProperty("total_amount", menu.currency() + " " + money(bill.total));
        data.addProperty("total_amount_no_unit", money(bill.total));
        data.addProperty("sale_no", sale.saleNo);
        data.addProperty("order_created_data", timestamp(sale.opened));
        return Reply.json(200, success(data));
    }

    private Reply requestBill(Map<String, String> params) {
        String tableNo = trim(params.get("table_no"));
        if (!currentSales.containsKey(tableNo)) {
            return Reply.json(200, failure(NO_SALE + tableNo));
        }
        billRequests.add(tableNo);
        JsonObject reply = success(null);
        reply.addProperty("message", "Request bill has been sent, please wait for the staff");
        return Reply.json(200, reply);
    }

    // ---------------------------------------------------------------- promotions

    private Reply checkPromotion(Map<String, String> params) {
        String tableNo = trim(params.get("table_no"));
        JsonObject promotion = menu.promotion(integer(params.get("promotion_id"), -1));
        if (promotion == null) {
            return Reply.json(200, failure("Unknown promotion"));
        }
        String refusal = menu.promotionRefusal(promotion, now());
        Sale sale = currentSales.get(tableNo);
        if (refusal == null && sale != null && sale.promotionId != null && !MenuData.bool(promotion, "allow_multiple_use")) {
            refusal = "A promotion has already been applied to this order";
        }
        if (refusal != null) {
            return Reply.json(200, failure(refusal));
        }
        JsonObject reply = success(null);
        reply.addProperty("data", promotion.get("id").getAsString());
        reply.addProperty("message", MenuData.str(promotion, "name") + " can be applied");
        return Reply.json(200, reply);
    }

    private Reply existingPromotion(Map<String, String> params) {
        String tableNo = trim(params.get("table_no"));
        Sale sale = currentSales.get(tableNo);
        if (sale == null || sale.promotionId == null) {
            return Reply.json(200, failure("No promotion applied to table " + tableNo));
        }
        JsonObject data = new JsonObject();
        data.addProperty("promotion_id", String.valueOf(sale.promotionId));
        data.addProperty("sale_no", Integer.parseInt(sale.saleNo));
        return Reply.json(200, success(data));
    }

    // ---------------------------------------------------------------- members and favourites

    private Reply customer(String service, Map<String, String> params) {
        String phone = params.get("phone_number");
        String email = trim(params.get("email"));
        Members.Member member;
        switch (service) {
            case "authenticate_customer_mobile":
                member = members.byPhone(phone);
                if (member == null || !member.pin.equals(params.get("pin"))) {
                    return Reply.json(200, failure("Wrong phone number or PIN"));
                }
                return Reply.json(200, success(Members.customer(member, true, true)));
            case "authenticate_customer":
                member = members.byEmail(email);
                if (member == null || member.password.isEmpty() || !member.password.equals(params.get("password"))) {
                    return Reply.json(200, failure("Wrong e-mail or password"));
                }
                return Reply.json(200, success(Members.customer(member, true, true)));
            case "forgot_pin":
                member = members.byPhone(phone);
                if (member == null) {
                    return Reply.json(200, failure("No member has this phone number"));
                }
                textMessages.add(new TextMessage(member.phone,
                        menu.restaurantName() + ": your new PIN is " + members.newPin(member)));
                return Reply.json(200, message(success(null), "A new PIN has been sent to your phone"));
            case "forgot_password":
                member = members.byEmail(email);
                if (member == null) {
                    return Reply.json(200, failure("No member has this e-mail address"));
                }
                mails.add(new Mail(member.email, "Your new password",
                        "Hello " + member.firstName + ",\nyour new password is " + members.newPassword(member) + "\n"));
                return Reply.json(200, message(success(null), "A new password has been sent to your e-mail"));
            case "validate_customer_phone":
                if (Members.phone(phone).length() < 6) {
                    return Reply.json(200, failure("Invalid phone number"));
                }
                member = members.byPhone(phone);
                if (member == null) {
                    textMessages.add(new TextMessage(Members.phone(phone),
                            menu.restaurantName() + ": your code is " + members.newCode(phone)));
                }
                return Reply.json(200, success(Members.customer(member, member != null, true)));
            case "validate_customer_code":
                return Reply.json(200, success(Members.customer(null, members.codeMatches(phone, params.get("code")), true)));
            case "validate_customer_email":
                member = members.byEmail(email);
                return Reply.json(200, success(Members.customer(member, member != null, true)));
            default: // create_customer_account_with_mobile
                String pin = params.get("pin");
                String firstName = trim(params.get("first name"));
                String refusal = null;
                if (members.byPhone(phone) != null) {
                    refusal = "This phone number already has an account";
                } else if (!members.verified(phone)) {
                    refusal = "This phone number has not been verified";
                } else if (pin == null || !pin.matches("[0-9]{4}")) {
                    refusal = "The PIN must have four digits";
                } else if (!email.isEmpty() && members.byEmail(email) != null) {
                    refusal = "This e-mail address already has an account";
                } else if (firstName.isEmpty()) {
                    refusal = "Enter your name";
                }
                if (refusal != null) {
                    return Reply.json(200, message(success(Members.customer(null, false, false)), refusal));
                }
                member = members.create(firstName, phone, pin, email);
                return Reply.json(200, message(success(Members.customer(member, false, true)), "Your account has been created"));
        }
    }

    private Reply favourites(String service, Map<String, String> params) {
        Members.Member member = members.byId(integer(params.get("customer_id"), -1));
        if (member == null) {
            return Reply.json(200, failure("Unknown member"));
        }
        if (service.equals("get_favorites")) {
            JsonArray data = new JsonArray();
            for (JsonObject favourite : member.favourites.values()) {
                data.add(favourite.deepCopy());
            }
            return Reply.json(200, successWith(data));
        }
        int dishId = integer(params.get("dish_id"), -1);
        if (menu.dish(dishId) == null) {
            return Reply.json(200, failure("Unknown dish " + dishId));
        }
        boolean changed = service.equals("add_favorite")
                ? members.addFavourite(member, dishId, timestamp(now()))
                : members.removeFavourite(member, dishId);
        menu.setFavouriteCount(dishId, members.favouriteCount(dishId), true);
        String text = service.equals("add_favorite")
                ? (changed ? "Added to your favourites" : "Already one of your favourites")
                : (changed ? "Removed from your favourites" : "Not one of your favourites");
        return Reply.json(200, message(success(null), text));
    }

    // ---------------------------------------------------------------- payments

    private Reply paymentLink(String service, Map<String, String> params) {
        String tableNo = trim(params.get("table_no"));
        Sale sale = saleByNo(params.get("sale_no"));
        if (sale == null || !sale.tableNo.equals(tableNo)) {
            return Reply.json(200, failure("No sale " + trim(params.get("sale_no")) + " for table " + tableNo));
        }
        JsonObject link = null;
        for (JsonObject candidate : paymentLinks.values()) {
            if (candidate.get("sale_no").getAsString().equals(sale.saleNo)) {
                link = candidate;
            }
        }
        if (service.equals("send_payment_link")) {
            String phone = Members.phone(params.get("phone_number"));
            if (sale.isPaid() || sale.closed) {
                return Reply.json(200, success(linkStatus(sale, link, "This table has already paid")));
            }
            if (phone.length() < 6) {
                return Reply.json(200, failure("Invalid phone number"));
            }
            if (link != null && link.get("status").getAsInt() == 0) {
                link.addProperty("status", 2); // replaced by the new link
            }
            String token = (paymentLinks.size() + 1) + "-" + Integer.toString(random.nextInt(Integer.MAX_VALUE), 36);
            int minutes = menu.setting("sms_payment_count_down_in_minutes");
            link = new JsonObject();
            link.addProperty("token", token);
            link.addProperty("sale_no", sale.saleNo);
            link.addProperty("phone", phone);
            link.addProperty("status", 0);
            link.addProperty("expires", now().getTime() + minutes * 60000L);
            paymentLinks.put(token, link);
            Bill bill = bill(sale);
            textMessages.add(new TextMessage(phone, menu.restaurantName() + ": pay " + menu.currency() + " "
                    + money(bill.total) + " for table " + tableNo + " at " + base + "/sms/pay?token=" + token));
            return Reply.json(200, success(linkStatus(sale, link, "The payment link has been sent to " + phone)));
        }
        if (link == null) {
            return Reply.json(200, failure("No payment link was sent for sale " + sale.saleNo));
        }
        if (service.equals("cancel_payment_link") && linkState(link) == 0) {
            link.addProperty("status", 2);
        }
        String[] texts = {"Waiting for the payment", "Paid", "The payment link was cancelled", "The payment link has expired"};
        return Reply.json(200, success(linkStatus(sale, link, texts[linkState(link)])));
    }

    /** 0 waiting, 1 paid, 2 cancelled, 3 expired. */
    private int linkState(JsonObject link) {
        int status = link.get("status").getAsInt();
        return status == 0 && now().getTime() > link.get("expires").getAsLong() ? 3 : status;
    }

    private JsonObject linkStatus(Sale sale, JsonObject link, String text) {
        JsonObject data = new JsonObject();
        data.addProperty("isTableFinalized", sale.closed || sale.isPaid());
        data.addProperty("message", text);
        data.addProperty("paymentStatus", sale.isPaid() ? 1 : link == null ? 0 : linkState(link));
        return data;
    }

    /** The page a payment link leads to: paying there settles the sale. */
    private Reply payByLink(Map<String, String> params) {
        JsonObject link = paymentLinks.get(trim(params.get("token")));
        if (link == null) {
            return Reply.text(404, "text/html", page("Unknown payment link", "This payment link does not exist."));
        }
        int state = linkState(link);
        if (state == 2 || state == 3) {
            return Reply.text(410, "text/html", page("Payment link closed",
                    state == 2 ? "This payment link was cancelled." : "This payment link has expired."));
        }
        Sale sale = saleByNo(link.get("sale_no").getAsString());
        if (state == 0) {
            pay(sale, "SMS payment link", bill(sale).total);
            link.addProperty("status", 1);
            if (closeAfterPayment()) {
                closeSale(sale);
            }
        }
        return Reply.text(200, "text/html", page("Thank you",
                "Sale " + sale.saleNo + " is paid: " + menu.currency() + " " + money(sale.amountPaid) + "."));
    }

    private void pay(Sale sale, String method, double amount) {
        sale.paidBy = method;
        sale.amountPaid = amount;
    }

    private boolean closeAfterPayment() {
        return menu.appSetting().get("is_close_table_after_payment").getAsInt() == 1;
    }

    /** The web gateway: a transaction for the sale's bill, paid on the gateway's own page. */
    private Reply gatewayPaymentUrl(Map<String, String> params) {
        String tableNo = trim(params.get("table_no"));
        Sale sale = saleByNo(params.get("sale_no"));
        if (sale == null || !sale.tableNo.equals(tableNo) || sale.closed) {
            return Reply.json(200, failure("No open sale " + trim(params.get("sale_no")) + " for table " + tableNo));
        }
        if (sale.isPaid()) {
            return Reply.json(200, failure("Sale " + sale.saleNo + " has already been paid"));
        }
        double total = bill(sale).total;
        double asked;
        try {
            asked = Double.parseDouble(trim(params.get("total_amount")).replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            asked = -1;
        }
        if (Math.abs(asked - total) > 0.005) {
            return Reply.json(200, failure("The amount does not match the bill of " + money(total)));
        }
        String id = "TX" + (transactions.size() + 1);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("transaction_id", id);
        transaction.addProperty("sale_no", sale.saleNo);
        transaction.addProperty("amount", total);
        transaction.addProperty("paid", false);
        transactions.put(id, transaction);
        JsonObject data = new JsonObject();
        data.addProperty("redirect_url", base + "/gateway/checkout?transaction_id=" + id);
        data.addProperty("request_token", Integer.toHexString((id + sale.saleNo).hashCode()));
        data.addProperty("transaction_id", id);
        return Reply.json(200, success(data));
    }

    /** The gateway's checkout page: marks the sale paid and sends the browser to payment_success. */
    private Reply gatewayCheckout(Map<String, String> params) {
        JsonObject transaction = transactions.get(trim(params.get("transaction_id")));
        if (transaction == null) {
            return Reply.text(404, "text/html", page("Unknown transaction", "This payment does not exist."));
        }
        Sale sale = saleByNo(transaction.get("sale_no").getAsString());
        if (!transaction.get("paid").getAsBoolean()) {
            transaction.addProperty("paid", true);
            pay(sale, "Web Gateway", transaction.get("amount").getAsDouble());
        }
        Reply reply = Reply.text(302, "text/html", page("Payment successful", "Redirecting..."));
        reply.location = base + "/gateway/payment_success?transaction_id=" + transaction.get("transaction_id").getAsString()
                + "&table_no=" + encode(sale.tableNo) + "&sale_no=" + sale.saleNo;
        return reply;
    }

    private Reply updatePaymentFromCloud(Map<String, String> params) {
        String tableNo = trim(params.get("table_no"));
        Sale sale = saleByNo(params.get("sale_no"));
        if (sale == null || !sale.tableNo.equals(tableNo)) {
            return Reply.json(200, failure("No sale " + trim(params.get("sale_no")) + " for table " + tableNo));
        }
        if (!sale.isPaid()) {
            return Reply.json(200, failure("No payment has been received for sale " + sale.saleNo));
        }
        if (closeAfterPayment() && !sale.closed) {
            closeSale(sale);
        }
        JsonObject reply = success(null);
        reply.addProperty("data", "Sale " + sale.saleNo + " paid by " + sale.paidBy + ": " + money(sale.amountPaid));
        return Reply.json(200, reply);
    }

    private Reply sendReceipt(Map<String, String> params) {
        String email = trim(params.get("email"));
        Sale sale = saleByNo(params.get("sale_no"));
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.json(200, failure("Invalid e-mail address"));
        }
        if (sale == null || !sale.tableNo.equals(trim(params.get("table_no")))) {
            return Reply.json(200, failure("No sale " + trim(params.get("sale_no")) + " for this table"));
        }
        mails.add(new Mail(email, "Your receipt from " + menu.restaurantName() + " - sale " + sale.saleNo, bill(sale).text));
        return Reply.json(200, message(success(null), "The receipt has been sent to " + email));
    }

    // ---------------------------------------------------------------- stock

    private Reply stock(boolean in, Map<String, String> params) {
        int dishId = integer(params.get("item_id"), -1);
        JsonObject reply = new JsonObject();
        boolean done = menu.setStock(dishId, in);
        if (done) {
            stockChanges.add(new StockChange(dishId, in));
        }
        reply.addProperty("result", done);
        reply.addProperty("message", done ? (in ? "In stock" : "Out of stock") : "Unknown item " + dishId);
        return Reply.json(200, reply);
    }

    // ---------------------------------------------------------------- the Connection's requests

    private Reply registerDevice(JsonObject json) {
        if (json == null || !json.has("device_id") || MenuData.str(json, "device_id").isEmpty()) {
            return Reply.json(400, failure("device_id is missing"));
        }
        devices.put(MenuData.str(json, "device_id"), json);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "registered");
        reply.addProperty("device_id", MenuData.str(json, "device_id"));
        return Reply.json(200, reply);
    }

    private Reply checkPayment(JsonObject json) {
        if (json == null) {
            return Reply.json(400, failure("Nothing to check"));
        }
        paymentChecks.add(json);
        Sale sale = saleByNo(MenuData.str(json, "sales_no"));
        JsonObject reply = new JsonObject();
        reply.addProperty("sales_no", MenuData.str(json, "sales_no"));
        reply.addProperty("paid", sale != null && sale.isPaid());
        return Reply.json(200, reply);
    }

    /** Replies "true" when the table's sale was closed, else "false". */
    private Reply closeTable(Map<String, String> params) {
        if (!merchantKey.equals(params.get("merchant_key"))) {
            return Reply.text(200, "text/plain", "false");
        }
        Sale sale = currentSales.get(trim(params.get("table_no")));
        if (sale == null) {
            return Reply.text(200, "text/plain", "false");
        }
        closeSale(sale);
        return Reply.text(200, "text/plain", "true");
    }

    /** A mail in the SendGrid v3 shape: personalizations[0].to[0].email, subject, content[0].value. */
    private Reply sendEmail(JsonObject json) {
        // Only the first recipient of the first personalization and the first content entry are
        // kept, and no Authorization header is checked. SendGrid's v3 mail send accepts several
        // recipients and contents, and refuses a request without a valid API key.
        try {
            JsonObject personalization = json.getAsJsonArray("personalizations").get(0).getAsJsonObject();
            String to = personalization.getAsJsonArray("to").get(0).getAsJsonObject().get("email").getAsString();
            // A top-level subject wins here. In SendGrid, a subject set in the personalization
            // overrides the top-level one.
            String subject = json.has("subject") ? MenuData.str(json, "subject") : MenuData.str(personalization, "subject");
            String body = json.getAsJsonArray("content").get(0).getAsJsonObject().get("value").getAsString();
            mails.add(new Mail(to, subject, body));
        } catch (RuntimeException e) {
            return Reply.json(400, failure("The mail cannot be read"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "accepted");
        // SendGrid answers an accepted mail with 202 and an empty body. This stub adds a small
        // JSON body.
        return Reply.json(202, reply);
    }

    /**
     * A kiosk order (tableNo, merchantKey, orderItems of dishId, skuId, quantity): it becomes the
     * table's sale, and the reply's bill_info holds its bill as {"data":[{"requestBill","total","sale_no","order_id"}]}.
     */
    private Reply postBill(JsonObject json) {
        if (json == null || !merchantKey.equals(MenuData.str(json, "merchantKey"))) {
            return Reply.json(200, failure("Invalid merchant key"));
        }
        String tableNo = MenuData.str(json, "tableNo");
        Sale sale = currentSales.get(tableNo);
        if (sale == null) {
            sale = openSale(tableNo, "0");
        }
        for (JsonElement element : json.getAsJsonArray("orderItems")) {
            JsonObject item = element.getAsJsonObject();
            int dishId = item.get("dishId").getAsInt();
            if (!menu.orderable(dishId)) {
                return Reply.json(200, failure("Dish " + dishId + " cannot be ordered"));
            }
            int skuId = integer(MenuData.str(item, "skuId"), 0);
            sale.lines.add(new OrderLine(nextItemOrderId++, dishId, menu.dish(dishId).get("dish_name").getAsString(), skuId,
                    item.get("quantity").getAsInt(), menu.unitPrice(dishId, skuId, now()),
                    MenuData.str(item, "remarks"), false, 0));
        }
        Bill bill = bill(sale);
        JsonObject entry = new JsonObject();
        entry.addProperty("requestBill", "<html><body><pre>" + html(bill.text) + "</pre></body></html>");
        entry.addProperty("total", bill.total);
        entry.addProperty("sale_no", sale.saleNo);
        entry.addProperty("order_id", String.valueOf(nextOrderId++));
        JsonArray list = new JsonArray();
        list.add(entry);
        JsonObject billInfo = new JsonObject();
        billInfo.add("data", list);
        JsonObject reply = new JsonObject();
        reply.addProperty("bill_info", GSON.toJson(billInfo));
        return Reply.json(200, reply);
    }

    /**
     * Dishes to suggest for the items ordered (comma-separated dish ids): the active recommendation
     * sets' dishes, then the dishes most ordered so far, leaving out those ordered and those sold
     * out; three at most, as rows of recoDish and positionNo.
     */
    private Reply recommendation(Map<String, String> params) {
        List<Integer> ordered = new ArrayList<>();
        for (String id : trim(params.get("items")).split(",")) {
            int dishId = integer(id, -1);
            if (dishId > 0) {
                ordered.add(dishId);
            }
        }
        List<Integer> candidates = new ArrayList<>(menu.recommendedDishes());
        final Map<Integer, Integer> popularity = new LinkedHashMap<>();
        for (Sale sale : sales) {
            for (OrderLine line : sale.lines) {
                popularity.put(line.dishId, (popularity.containsKey(line.dishId) ? popularity.get(line.dishId) : 0) + line.quantity);
            }
        }
        List<Integer> popular = new ArrayList<>(popularity.keySet());
        Collections.sort(popular, (a, b) -> popularity.get(b) - popularity.get(a));
        candidates.addAll(popular);
        JsonArray rows = new JsonArray();
        List<Integer> chosen = new ArrayList<>();
        for (Integer dishId : candidates) {
            if (chosen.size() < 3 && !ordered.contains(dishId) && !chosen.contains(dishId) && menu.orderable(dishId)) {
                chosen.add(dishId);
                JsonObject row = new JsonObject();
                row.addProperty("recoDish", String.valueOf(dishId));
                row.addProperty("positionNo", String.valueOf(chosen.size()));
                rows.add(row);
            }
        }
        return new Reply(200, "application/json; charset=utf-8", bytes(GSON.toJson(rows)), null);
    }

    /** The feedback survey page of app_setting.url_survey_feedback; a submitted answer is kept. */
    private Reply survey(Map<String, String> params) {
        if (params.containsKey("rating")) {
            feedback.add(new LinkedHashMap<>(params));
            return Reply.text(200, "text/html", page("Thank you", "Thank you for your feedback."));
        }
        return Reply.text(200, "text/html", page("How was your meal?",
                "<form method=\"get\"><p>Rating (1-5): <input name=\"rating\"></p>"
                        + "<p>Comments: <input name=\"comment\"></p><p><input type=\"submit\" value=\"Send\"></p></form>"));
    }

    // ---------------------------------------------------------------- helpers

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        String location;

        Reply(int status, String type, byte[] body, String location) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.location = location;
        }

        static Reply json(int status, JsonObject object) {
            return new Reply(status, "application/json; charset=utf-8",
                    bytes(GSON.toJson(object)), null);
        }

        static Reply text(int status, String type, String text) {
            return new Reply(status, type + "; charset=utf-8", bytes(text), null);
        }
    }

    private Reply notFound() {
        return Reply.text(404, "text/plain", "Not found");
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(reply.body);
            out.close();
        }
    }

    private static JsonObject success(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", true);
        reply.addProperty("message", "");
        reply.addProperty("code", "200");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject successWith(JsonArray data) {
        JsonObject reply = success(null);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject failure(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", false);
        reply.addProperty("message", message);
        reply.addProperty("code", "400");
        return reply;
    }

    private static JsonObject message(JsonObject reply, String message) {
        reply.addProperty("message", message);
        return reply;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return bytes.toString("UTF-8");
    }

    private static byte[] bytes(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String resource(String name) throws IOException {
        InputStream in = RestaurantBackend.class.getResourceAsStream("/backend/" + name);
        if (in == null) {
            throw new IOException("Missing /backend/" + name + " on the class path");
        }
        try {
            return read(in);
        } finally {
            in.close();
        }
    }

    private static String page(String title, String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title></head><body><h1>"
                + html(title) + "</h1><p>" + content + "</p></body></html>";
    }

    private static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    private static int integer(String text, int otherwise) {
        try {
            return Integer.parseInt(trim(text));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private Date now() {
        return new Date(clock.millis());
    }

    private static String timestamp(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
