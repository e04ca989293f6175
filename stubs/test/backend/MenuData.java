package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Part of the stand-in for the restaurant web service (see RestaurantBackend): the master data
 * (emenu-data.json, in the shape of the app's model.EmenuData) with its version bookkeeping, and
 * the prices, promotions and images computed from it. Every record carries the version it last
 * changed in (last_update, menu_header_last_update or modified); a change made here (stock,
 * favourite count) moves the data to a new version, so an incremental get_master_data returns it.
 */
final class MenuData {

    /** Fields whose number tells in which version a record last changed. */
    private static final String[] VERSION_FIELDS = {"last_update", "menu_header_last_update", "modified"};

    private final JsonObject data;
    private final String base;
    private long version;

    MenuData(String json, String base) {
        this.base = base;
        this.data = JsonParser.parseString(json.replace("${base}", base)).getAsJsonObject();
        this.version = data.get("version_key").getAsLong();
    }

    synchronized long version() {
        return version;
    }

    /**
     * The master data in the shape of EmenuData: everything when since is 0 (or older than the
     * data), else only the records changed after version since. Every list is present (the app
     * iterates several without a null check) and app_setting is always sent.
     */
    synchronized JsonObject payload(long since) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonArray()) {
                out.add(entry.getKey(), changedSince(value.getAsJsonArray(), since));
            } else {
                out.add(entry.getKey(), value.deepCopy());
            }
        }
        out.addProperty("version_key", version);
        out.add("image_urls", imageUrls(out));
        JsonArray themes = out.getAsJsonArray("themes_for_ememu_android");
        out.addProperty("theme_urls_for_ememu_android",
                themes.size() > 0 ? base + "/themes/" + str(themes.get(0).getAsJsonObject(), "file_name") : "");
        JsonArray resources = new JsonArray();
        for (JsonElement resource : out.getAsJsonArray("LanguageResources")) {
            resources.add(base + "/resources/" + str(resource.getAsJsonObject(), "file_name"));
        }
        out.add("resource_urls", resources);
        return out;
    }

    private static JsonArray changedSince(JsonArray records, long since) {
        JsonArray out = new JsonArray();
        for (JsonElement record : records) {
            if (!record.isJsonObject()) {
                // A list of values (promotion_apply) is a setting, sent every time.
                out.add(record.deepCopy());
                continue;
            }
            Long changed = versionOf(record.getAsJsonObject());
            // A record without a version is only part of the full payload.
            if (since == 0 || (changed != null && changed > since)) {
                out.add(record.deepCopy());
            }
        }
        return out;
    }

    private static Long versionOf(JsonObject record) {
        for (String field : VERSION_FIELDS) {
            if (record.has(field) && record.get(field).isJsonPrimitive()) {
                return record.get(field).getAsLong();
            }
        }
        return null;
    }

    /** The download address of every image the given payload names, each once. */
    private JsonArray imageUrls(JsonObject payload) {
        Set<String> names = new LinkedHashSet<>();
        collectImages(payload, names);
        JsonArray urls = new JsonArray();
        for (String name : names) {
            urls.add(base + "/images/" + name);
        }
        return urls;
    }

    /** Names of every image in the full data; the backend serves these and no others. */
    synchronized Set<String> imageNames() {
        Set<String> names = new LinkedHashSet<>();
        collectImages(data, names);
        return names;
    }

    private static void collectImages(JsonObject payload, Set<String> names) {
        addImages(payload, "dishes", "image", names);
        addImages(payload, "categories", "image", names);
        addImages(payload, "customisation_options", "image", names);
        addImages(payload, "tag_list", "image", names);
        addImages(payload, "Languages", "image", names);
        addImages(payload, "DynamicUI", "image_filename", names);
        addImages(payload, "emenu_payment_type", "payment_image", names);
        addImages(payload, "promotions", "image", names);
    }

    private static void addImages(JsonObject payload, String list, String field, Set<String> names) {
        if (!payload.has(list)) {
            return;
        }
        for (JsonElement record : payload.getAsJsonArray(list)) {
            String name = str(record.getAsJsonObject(), field);
            if (name != null && !name.isEmpty()) {
                names.add(name);
            }
        }
    }

    synchronized String themeFileName() {
        return str(data.getAsJsonArray("themes_for_ememu_android").get(0).getAsJsonObject(), "file_name");
    }

    /** The language resource file of one language: its translations by table, row and column. */
    synchronized JsonObject languageResource(String fileName) {
        for (JsonElement element : data.getAsJsonArray("LanguageResources")) {
            JsonObject resource = element.getAsJsonObject();
            if (fileName.equals(str(resource, "file_name"))) {
                String code = str(resource, "g_code");
                JsonObject out = new JsonObject();
                out.addProperty("g_code", code);
                out.addProperty("name", str(resource, "name"));
                JsonObject strings = new JsonObject();
                for (JsonElement t : data.getAsJsonArray("Translation")) {
                    JsonObject translation = t.getAsJsonObject();
                    if (code.equals(str(translation, "language_id"))) {
                        strings.addProperty(str(translation, "table_name") + "." + translation.get("row_id").getAsInt()
                                + "." + str(translation, "column_name"), str(translation, "translation"));
                    }
                }
                out.add("strings", strings);
                return out;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- records

    synchronized JsonObject dish(int dishId) {
        return find("dishes", "dish_id", dishId);
    }

    synchronized JsonObject sku(int skuId) {
        return find("SKU", "id", skuId);
    }

    synchronized JsonObject option(int optionId) {
        return find("customisation_options", "option_id", optionId);
    }

    synchronized JsonObject category(int categoryId) {
        return find("categories", "category_id", categoryId);
    }

    synchronized JsonObject promotion(int promotionId) {
        return find("promotions", "id", promotionId);
    }

    synchronized JsonObject staffWithPin(String pin) {
        for (JsonElement element : data.getAsJsonArray("staff_list")) {
            JsonObject staff = element.getAsJsonObject();
            if (str(staff, "staff_password").equals(pin)) {
                return staff;
            }
        }
        return null;
    }

    synchronized JsonObject staff(int staffId) {
        return find("staff_list", "staff_id", staffId);
    }

    synchronized List<JsonObject> tables() {
        List<JsonObject> tables = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("table_list")) {
            tables.add(element.getAsJsonObject().deepCopy());
        }
        return tables;
    }

    synchronized JsonObject appSetting() {
        return data.getAsJsonObject("app_setting");
    }

    synchronized int setting(String field) {
        return data.get(field).getAsInt();
    }

    String currency() {
        return str(data, "currency_type");
    }

    String restaurantName() {
        return str(data, "restaurant_name");
    }

    private JsonObject find(String list, String idField, int id) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(idField) && record.get(idField).getAsInt() == id) {
                return record;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- changes

    /** Stock in (true) or out (false); the dish moves to a new version. False if no such dish. */
    synchronized boolean setStock(int dishId, boolean inStock) {
        JsonObject dish = dish(dishId);
        if (dish == null) {
            return false;
        }
        dish.addProperty("has_stock", inStock);
        dish.addProperty("last_update", ++version);
        return true;
    }

    /** Deletes the dynamic UI images whose location starts with prefix; they move to a new version. */
    synchronized void deleteDynamicUI(String locationPrefix) {
        for (JsonElement element : data.getAsJsonArray("DynamicUI")) {
            JsonObject image = element.getAsJsonObject();
            if (str(image, "image_location").startsWith(locationPrefix)) {
                image.addProperty("is_deleted", true);
                image.addProperty("last_update", ++version);
            }
        }
    }

    /** The theme's style sheet was replaced: the theme moves to a new version. */
    synchronized void themeChanged() {
        data.getAsJsonArray("themes_for_ememu_android").get(0).getAsJsonObject().addProperty("last_update", ++version);
    }

    /** The number of members holding the dish as a favourite; a change moves the dish to a new version. */
    synchronized void setFavouriteCount(int dishId, int count, boolean newVersion) {
        JsonObject dish = dish(dishId);
        if (dish == null || (dish.has("fav_count") && dish.get("fav_count").getAsInt() == count)) {
            return;
        }
        dish.addProperty("fav_count", count);
        if (newVersion) {
            dish.addProperty("last_update", ++version);
        }
    }

    // ---------------------------------------------------------------- prices

    /**
     * Unit price of a dish as ordered: its SKU's price (the dish's first SKU when the id names none
     * of its own, the dish's price when it has none), or the SKU's price band of a time-based price
     * setting active at the moment for that dish.
     */
    synchronized Double unitPrice(int dishId, int skuId, Date at) {
        JsonObject dish = dish(dishId);
        if (dish == null) {
            return null;
        }
        JsonObject sku = sku(skuId);
        if (sku == null || sku.get("dish_id").getAsInt() != dishId) {
            sku = null;
            for (JsonElement element : data.getAsJsonArray("SKU")) {
                if (element.getAsJsonObject().get("dish_id").getAsInt() == dishId) {
                    sku = element.getAsJsonObject();
                    break;
                }
            }
        }
        JsonObject priced = sku != null ? sku : dish;
        double price = priced.get("price").getAsDouble();
        JsonObject setting = activeTimeBasedPrice(dishId, at);
        if (setting != null) {
            int band = setting.get("price_band").getAsInt();
            String field = band <= 1 ? "price" : "price" + band;
            if (priced.has(field) && priced.get(field).getAsDouble() > 0) {
                price = priced.get(field).getAsDouble();
            }
            double value = setting.get("value").getAsDouble();
            if (value != 0) {
                price = setting.get("percent_value").getAsBoolean() ? price * (100 - value) / 100 : price - value;
            }
        }
        return price;
    }

    synchronized JsonObject activeTimeBasedPrice(int dishId, Date at) {
        for (JsonElement link : data.getAsJsonArray("time_based_price_dishes")) {
            JsonObject row = link.getAsJsonObject();
            if (row.get("dish_id").getAsInt() != dishId) {
                continue;
            }
            JsonObject setting = find("time_based_price_settings", "id", row.get("time_based_price_setting_id").getAsInt());
            if (setting != null && timeBasedPriceApplies(setting, at)) {
                return setting;
            }
        }
        return null;
    }

    private boolean timeBasedPriceApplies(JsonObject setting, Date at) {
        if (!bool(setting, "is_active") || bool(setting, "is_deleted")) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(at);
        String[] days = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};
        if (!bool(setting, "all_days_in_week") && !bool(setting, days[calendar.get(Calendar.DAY_OF_WEEK) - 1] + "_enable")) {
            return false;
        }
        int id = setting.get("id").getAsInt();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(at);
        for (JsonElement element : data.getAsJsonArray("date_price_ranges")) {
            JsonObject range = element.getAsJsonObject();
            if (range.get("time_based_price_setting_id").getAsInt() == id
                    && (today.compareTo(str(range, "to_date")) < 0 || today.compareTo(str(range, "until_date")) > 0)) {
                return false;
            }
        }
        if (bool(setting, "all_time")) {
            return true;
        }
        String now = new SimpleDateFormat("HH:mm:ss").format(at);
        for (JsonElement element : data.getAsJsonArray("time_price_ranges")) {
            JsonObject range = element.getAsJsonObject();
            if (range.get("time_based_price_setting_id").getAsInt() == id
                    && now.compareTo(str(range, "to_time")) >= 0 && now.compareTo(str(range, "until_time")) < 0) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- promotions

    /** Why the promotion cannot be used at that moment, or null when it can. */
    synchronized String promotionRefusal(JsonObject promotion, Date at) {
        if (!bool(promotion, "is_active") || bool(promotion, "is_deleted")) {
            return "This promotion is no longer available";
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at);
        if (now.compareTo(str(promotion, "valid_from_str")) < 0 || now.compareTo(str(promotion, "valid_till_str")) > 0) {
            return "This promotion is not valid today";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(at);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        boolean dayApplies = false;
        for (String applicable : str(promotion, "days_applicable").split(",")) {
            dayApplies |= applicable.trim().equals(day);
        }
        String time = now.substring(11);
        if (!dayApplies || time.compareTo(str(promotion, "time_from")) < 0 || time.compareTo(str(promotion, "time_to")) > 0) {
            return "This promotion is not available at this time";
        }
        return null;
    }

    /**
     * Whether an order line is covered by the promotion: every line when all_category is 1, else a
     * line whose SKU is in the promotion's plu list or whose category and sub-category are in its
     * category list (group_items, a PHP-serialised array).
     */
    synchronized boolean promotionCovers(JsonObject promotion, int dishId, int skuId, int subCategoryId) {
        if (promotion.get("all_category").getAsInt() == 1 || promotion.get("discount_type").getAsInt() == 3) {
            return true;
        }
        Object groups = PhpArrays.unserialize(str(promotion, "group_items"));
        if (!(groups instanceof Map)) {
            return false;
        }
        Map<?, ?> items = (Map<?, ?>) groups;
        for (Object plu : values(items.get("plu"))) {
            Map<?, ?> entry = (Map<?, ?>) plu;
            if (String.valueOf(entry.get("sku")).equals(String.valueOf(skuId))) {
                return true;
            }
        }
        for (Object category : values(items.get("category"))) {
            Map<?, ?> entry = (Map<?, ?>) category;
            String main = String.valueOf(entry.get("category_id"));
            String sub = String.valueOf(entry.get("sub_category"));
            for (JsonElement element : data.getAsJsonArray("dish_categories")) {
                JsonObject link = element.getAsJsonObject();
                if (link.get("dish_id").getAsInt() == dishId && !bool(link, "is_deleted")
                        && String.valueOf(link.get("category_id").getAsInt()).equals(main)
                        && String.valueOf(link.get("sub_category_id").getAsInt()).equals(sub)
                        && (subCategoryId == 0 || subCategoryId == link.get("sub_category_id").getAsInt())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Iterable<?> values(Object array) {
        return array instanceof Map ? ((Map<?, ?>) array).values() : new ArrayList<>();
    }

    // ---------------------------------------------------------------- recommendations

    /** Dish ids of the active recommendation sets, in their order. */
    synchronized List<Integer> recommendedDishes() {
        List<Integer> dishes = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("recommendation_sets")) {
            JsonObject set = element.getAsJsonObject();
            if (!bool(set, "is_active") || bool(set, "is_deleted")) {
                continue;
            }
            Map<Integer, Integer> bySequence = new TreeMap<>();
            for (JsonElement detail : set.getAsJsonArray("set_details")) {
                JsonObject row = detail.getAsJsonObject();
                if (bool(row, "is_active") && !bool(row, "is_deleted")) {
                    bySequence.put(row.get("sequence").getAsInt(), row.get("item_id").getAsInt());
                }
            }
            dishes.addAll(bySequence.values());
        }
        return dishes;
    }

    synchronized boolean orderable(int dishId) {
        JsonObject dish = dish(dishId);
        return dish != null && bool(dish, "is_active") && !bool(dish, "is_deleted") && bool(dish, "has_stock");
    }

    // ---------------------------------------------------------------- helpers

    static String str(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : null;
    }

    static boolean bool(JsonObject object, String field) {
        return object.has(field) && object.get(field).getAsBoolean();
    }

    /** A minimal reader of PHP's serialize() format: arrays (as ordered maps), strings, ints, doubles, booleans, null. */
    static final class PhpArrays {
        private final String text;
        private int at;

        private PhpArrays(String text) {
            this.text = text;
        }

        static Object unserialize(String text) {
            if (text == null || text.isEmpty()) {
                return null;
            }
            try {
                return new PhpArrays(text).read();
            } catch (RuntimeException e) {
                return null;
            }
        }

        private Object read() {
            char type = text.charAt(at);
            at += 2; // type and ':' (or ';' for N)
            switch (type) {
                case 'N':
                    return null;
                case 'b':
                    return until(';').equals("1");
                case 'i':
                    return Long.parseLong(until(';'));
                case 'd':
                    return Double.parseDouble(until(';'));
                case 's': {
                    int length = Integer.parseInt(until(':'));
                    // The length counts UTF-8 bytes; the data here is ASCII.
                    String value = text.substring(at + 1, at + 1 + length);
                    at += length + 3; // quotes and ';'
                    return value;
                }
                case 'a': {
                    int count = Integer.parseInt(until(':'));
                    at++; // '{'
                    Map<Object, Object> map = new LinkedHashMap<>();
                    for (int i = 0; i < count; i++) {
                        Object key = read();
                        map.put(key instanceof Long ? String.valueOf(key) : key, read());
                    }
                    at++; // '}'
                    return map;
                }
                default:
                    throw new IllegalArgumentException("Unsupported PHP type " + type);
            }
        }

        private String until(char end) {
            int stop = text.indexOf(end, at);
            String value = text.substring(at, stop);
            at = stop + 1;
            return value;
        }
    }
}
