/*
 * Stores menu dishes in a SQLite table and reads them back as Dish objects filled with their tags
 * and SKUs. saveDish flattens a Dish into one row, writing booleans as 1 or 0, and then reads the
 * stored row back. The query methods select rows by id, id list, tag, or name and description
 * text, mostly keeping only rows with is_active = 1 and is_deleted = 0, and every row passes
 * through cursorToDish. cursorToDish reads columns by position, then calls loadTags, which queries
 * through the TableTag built in the constructor, and a new TableSKU, so each loaded dish costs
 * further queries. The projection array, the create statement and cursorToDish must keep the same
 * column order.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.Dish;
import com.zenmetec.eMenu.model.Tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TableDish {

    private SQLiteDatabase database;

    /**
     * Projection for the read-back in saveDish, in the same order as the create statement, since
     * cursorToDish reads by position.
     */
    private String[] allDishData = { DISH_ID,
                                    DISH_NAME,
                                    DISH_NAME2,
                                    DISH_DESCRIPTION,
                                    DISH_PRICE,
                                    DISH_PRICE2,
                                    DISH_PRICE3,
                                    DISH_PRICE4,
                                    DISH_PRICE5,
                                    DISH_PRICE6,
                                    DISH_PRICE7,
                                    DISH_PRICE8,
                                    DISH_PRICE9,
                                    DISH_PRICE10,
                                    DISH_ISCOMBO,
                                    DISH_HASSKU,
                                    DISH_ISONLYGROUPDISH,
                                    DISH_IMAGE,
                                    DISH_FOLDERIMAGE,
                                    DISH_ISOPENITEM,
                                    DISH_LASTUPDATE,
                                    DISH_PLU,
                                    DISH_PROMOTIONID,
                                    DISH_ISDELETED,
                                    DISH_CREATEDBY,
                                    DISH_ISREMOVED,
                                    DISH_ISACTIVE,
                                    DISH_OPENITEMTYPEID,
                                    DISH_TAGDISHLIST,
                                    DISH_HASSTOCK,
                                    DISH_LINKMENUID,
                                    DISH_NUMBERLINKMENUOPTION,
                                    DISH_FAVCOUNT,
                                    DISH_PROMODISCOUNT,
                                    DISH_ISCONFIRMED,
                                    DISH_SPECIALREQUEST,
                                    DISH_ISRECOMMENDATION,
                                    DISH_QUANTITY,
                                    DISH_ORDERITEMID,
                                    DISH_BASEPRICE,
                                    DISH_TYPE };
    /**
     * Shares this class's database; loadTags calls it once for each tag id of each loaded dish.
     */
    private TableTag tableTag;

    public TableDish(SQLiteDatabase database){
        this.database = database;
        this.tableTag = new TableTag(database);
    }



    public final static String TABLE_DISH = "dish";
//    Variable for Dish
    public final static String DISH_ID = "dish_id";
    public final static String DISH_NAME = "dish_name";
    public final static String DISH_NAME2 = "dish_name_2";
    public final static String DISH_DESCRIPTION = "description";
    public final static String DISH_PRICE = "price";
    public final static String DISH_PRICE2 = "price2";
    public final static String DISH_PRICE3 = "price3";
    public final static String DISH_PRICE4 = "price4";
    public final static String DISH_PRICE5 = "price5";
    public final static String DISH_PRICE6 = "price6";
    public final static String DISH_PRICE7 = "price7";
    public final static String DISH_PRICE8 = "price8";
    public final static String DISH_PRICE9 = "price9";
    public final static String DISH_PRICE10 = "price10";
    public final static String DISH_ISCOMBO = "is_combo";
    public final static String DISH_HASSKU = "has_sku";
    public final static String DISH_ISONLYGROUPDISH = "is_only_group_dish";
    public final static String DISH_IMAGE = "image";
    public final static String DISH_FOLDERIMAGE = "folder_image";
    public final static String DISH_ISOPENITEM = "is_open_item";
    public final static String DISH_LASTUPDATE = "last_update";
    public final static String DISH_PLU = "plu";
    public final static String DISH_PROMOTIONID = "promotion_id";
    public final static String DISH_ISDELETED = "is_deleted";
    public final static String DISH_CREATEDBY = "created_by";
    public final static String DISH_ISREMOVED = "is_removed";
    public final static String DISH_ISACTIVE = "is_active";
    public final static String DISH_OPENITEMTYPEID = "open_item_type_id";
    public final static String DISH_TAGDISHLIST = "tag_dish_list";
    public final static String DISH_HASSTOCK = "has_stock";
    public final static String DISH_LINKMENUID = "link_menu_id";
    public final static String DISH_NUMBERLINKMENUOPTION = "number_link_menu_option";
    public final static String DISH_FAVCOUNT = "fav_count";
    public final static String DISH_PROMODISCOUNT = "promoDiscount";
    public final static String DISH_ISCONFIRMED = "isConfirmed";
    public final static String DISH_SPECIALREQUEST = "specialRequest";
    public final static String DISH_ISRECOMMENDATION = "isRecommendation";
    public final static String DISH_QUANTITY = "quantity";
    public final static String DISH_ORDERITEMID = "orderItemId";
    public final static String DISH_BASEPRICE = "basePrice";
    public final static String DISH_TYPE = "type";
    public final static String DISH_REALMLIST_CATEGORIES = "dishCategories";
    public final static String DISH_CATEGORY = "categoryContainAddedItem";
    public final static String DISH_REALMLIST_TIMEBASEDPRICESETTING = "timeBasedPriceSetting";
    public final static String DISH_TIMEBASEDPRICESETTING = "appliedTimeBasePricing";
    public final static String DISH_TIMEBASEDSETTINGS = "timeBasedSettings";
    public final static String DISH_SELECTEDSKU = "selectedSku";
    public final static String DISH_LIST_CUSTOMISATIONOPTION = "selectedCustomisationOption";
    public final static String DISH_REALMLIST_SKU = "skus";



    /**
     * The ten prices, base price, link menu id, option count and promo discount are text columns,
     * and the flags are integers holding 1 or 0; dish_id as integer primary key is the rowid.
     */
    public final static String DATABASE_CREATE_DISH =
            "create table "
                    + TABLE_DISH
                    + "("
                    + DISH_ID + " integer primary key, "
                    + DISH_NAME + " text, "
                    + DISH_NAME2 + " text, "
                    + DISH_DESCRIPTION + " text, "
                    + DISH_PRICE + " text, "
                    + DISH_PRICE2 + " text, "
                    + DISH_PRICE3 + " text, "
                    + DISH_PRICE4 + " text, "
                    + DISH_PRICE5 + " text, "
                    + DISH_PRICE6 + " text, "
                    + DISH_PRICE7 + " text, "
                    + DISH_PRICE8 + " text, "
                    + DISH_PRICE9 + " text, "
                    + DISH_PRICE10 + " text, "
                    + DISH_ISCOMBO + " integer, "
                    + DISH_HASSKU + " integer, "
                    + DISH_ISONLYGROUPDISH + " integer, "
                    + DISH_IMAGE + " text, "
                    + DISH_FOLDERIMAGE + " text, "
                    + DISH_ISOPENITEM + " integer, "
                    + DISH_LASTUPDATE + " integer, "
                    + DISH_PLU + " text, "
                    + DISH_PROMOTIONID + " integer, "
                    + DISH_ISDELETED + " integer, "
                    + DISH_CREATEDBY + " integer, "
                    + DISH_ISREMOVED + " integer, "
                    + DISH_ISACTIVE + " integer, "
                    + DISH_OPENITEMTYPEID + " integer, "
                    + DISH_TAGDISHLIST + " text, "
                    + DISH_HASSTOCK + " integer, "
                    + DISH_LINKMENUID + " text, "
                    + DISH_NUMBERLINKMENUOPTION + " text, "
                    + DISH_FAVCOUNT + " integer, "
                    + DISH_PROMODISCOUNT + " text, "
                    + DISH_ISCONFIRMED + " integer, "
                    + DISH_SPECIALREQUEST + " text, "
                    + DISH_ISRECOMMENDATION + " integer, "
                    + DISH_QUANTITY + " integer, "
                    + DISH_ORDERITEMID + " integer, "
                    + DISH_BASEPRICE + " text, "
                    + DISH_TYPE + " text "
                    + ");";

    public Dish saveDish(Dish dish){

        ContentValues values = new ContentValues();

        values.put(DISH_ID, dish.getDish_id());
        values.put(DISH_NAME, dish.getDish_name());
        values.put(DISH_NAME2, dish.getDish_name_2());
        values.put(DISH_DESCRIPTION, dish.getDescription());
        // Prices go into text columns and cursorToDish parses them back with Double.parseDouble,
        // so each of the ten price columns must hold a parseable number when the row is read.
        values.put(DISH_PRICE, dish.getPrice());
        values.put(DISH_PRICE2, dish.getPrice2());
        values.put(DISH_PRICE3, dish.getPrice3());
        values.put(DISH_PRICE4, dish.getPrice4());
        values.put(DISH_PRICE5, dish.getPrice5());
        values.put(DISH_PRICE6, dish.getPrice6());
        values.put(DISH_PRICE7, dish.getPrice7());
        values.put(DISH_PRICE8, dish.getPrice8());
        values.put(DISH_PRICE9, dish.getPrice9());
        values.put(DISH_PRICE10, dish.getPrice10());
        // Booleans are written as 1 and 0; cursorToDish treats only 1 as true.
        values.put(DISH_ISCOMBO, dish.is_combo()? 1 : 0);
        values.put(DISH_HASSKU, dish.isHas_sku() ? 1 : 0);
        values.put(DISH_ISONLYGROUPDISH, dish.is_only_group_dish() ? 1 : 0);
        values.put(DISH_IMAGE, dish.getImage());
        values.put(DISH_FOLDERIMAGE, dish.getFolder_image());
        // is_open_item is written as the int the dish holds, not mapped to 1 or 0.
        values.put(DISH_ISOPENITEM, dish.getIs_open_item());
        values.put(DISH_LASTUPDATE, dish.getLast_update());
        values.put(DISH_PLU, dish.getPlu());
        values.put(DISH_PROMOTIONID, dish.getPromotion_id());
        values.put(DISH_ISDELETED, dish.is_deleted() ? 1 : 0);
        values.put(DISH_CREATEDBY, dish.getCreated_by());
        values.put(DISH_ISREMOVED, dish.is_removed() ? 1 : 0);
        values.put(DISH_ISACTIVE, dish.is_active() ? 1 : 0);
        values.put(DISH_OPENITEMTYPEID, dish.getOpen_item_type_id());
        values.put(DISH_TAGDISHLIST, dish.getTag_dish_list());
        values.put(DISH_HASSTOCK, dish.isHas_stock() ? 1 : 0);
        values.put(DISH_LINKMENUID, dish.getLink_menu_id());
        values.put(DISH_NUMBERLINKMENUOPTION, dish.getNumber_link_menu_option());
        values.put(DISH_FAVCOUNT, dish.getFav_count());
        values.put(DISH_PROMODISCOUNT, dish.getPromoDiscount());
        values.put(DISH_ISCONFIRMED, dish.isConfirmed() ? 1 : 0);
        values.put(DISH_SPECIALREQUEST, dish.getSpecialRequest());
        values.put(DISH_ISRECOMMENDATION, dish.isRecommendation() ? 1 : 0);
        values.put(DISH_QUANTITY, dish.getQuantity());
        values.put(DISH_ORDERITEMID, dish.getOrderItemId());
        values.put(DISH_BASEPRICE, dish.getBasePrice());
        values.put(DISH_TYPE, dish.getType());

        // CONFLICT_REPLACE removes any row with the same dish_id first, so saving replaces the
        // whole stored dish; -1 means the insert failed.
        long id = database.insertWithOnConflict(TABLE_DISH, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if(id==-1){
            // Fallback after a failed insert: update the existing row matched by the dish's own
            // dish_id.
            database.update(TABLE_DISH, values, "dish_id = ?", new String[] { String.valueOf(dish.getDish_id())});
            id = dish.getDish_id();
        }
        // Reads back by the rowid returned from the insert, which for an integer primary key
        // equals dish_id; after a failed insert it holds the dish's own dish_id.
        Cursor cursor = database.query(TABLE_DISH, allDishData,DISH_ID + " = "+ id, null, null, null, null);

        // dish_id is the primary key, so the read-back finds at most one row; mapping it also
        // loads its tags and SKUs.
        cursor.moveToFirst();
        Dish dishResult = cursorToDish(cursor);
        cursor.close();

        return dishResult;
    }

    /**
     * Returns active, non-deleted dishes whose dish_id is in the array, in the array's order. For
     * {"7","3"} the SQL ends IN (?, ?) ORDER BY CASE dish_id WHEN ? THEN 0 WHEN ? THEN 1 END, with
     * args 7, 3, 7, 3, so dish 7 comes before dish 3. Ids with no matching row are simply absent.
     */
    public List<Dish> getAllDishes(String[] dishId){

        List<Dish> dishes = new ArrayList<>();

        String[] placeholders = new String[dishId.length];
        Arrays.fill(placeholders, "?");
        // For two ids Arrays.toString gives "[?, ?]", and swapping the brackets yields the SQL
        // list "(?, ?)", one placeholder per id.
        String spesificId = Arrays.toString(placeholders).replace("[", "(").replace("]", ")");

        // The ids are bound first to fill the IN placeholders; the CASE values are appended after
        // them, matching their later place in the SQL.
        List<String> args = new ArrayList<>(Arrays.asList(dishId));

        StringBuilder sb = new StringBuilder();

        sb.append("SELECT * FROM " + TABLE_DISH+ " WHERE is_active == 1 AND is_deleted == 0 AND dish_id IN "+spesificId);

        // With an empty array the list is "()", which SQLite treats as matching nothing, and the
        // ORDER BY is left out because a CASE with no WHEN is not valid SQL.
        if(dishId.length>0){
            // keep the results in the order of the given ids
            sb.append(" ORDER BY CASE  dish_id ");

            // An id given twice sorts by the first WHEN it matches, that is, by its earliest
            // position in the array.
            for (int i = 0; i < dishId.length; i++ ) {

                sb.append("WHEN ? THEN ");
                args.add(dishId[i]);
                sb.append(i);
                sb.append(" ");
            }
            sb.append("END");
        }

        String query = sb.toString();

        Cursor cursor = database.rawQuery(query, args.toArray(new String[0]));

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Dish dish = cursorToDish(cursor);
            dishes.add(dish);
            cursor.moveToNext();
        }
        cursor.close();
        return dishes;
    }

    public List<Dish> getAllDishesInt(int itemId){

        List<Dish> dishes = new ArrayList<>();

        // search
        String query = "SELECT * FROM " + TABLE_DISH+ " WHERE  is_active == 1 AND  is_deleted == 0 AND dish_id = " + itemId;

        // itemId is concatenated as an int, and dish_id is the primary key, so the list holds zero
        // or one dish.
        Cursor cursor = database.rawQuery(query,null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Dish dish = cursorToDish(cursor);
            dishes.add(dish);
            cursor.moveToNext();
        }
        cursor.close();
        return dishes;
    }

    /**
     * Matches the id as a whole entry of the comma list, so tag 1 does not match lists holding
     * only 11 or 21.
     */
    public List<Dish> getAllDishesTagId(int tagId){

        List<Dish> dishes = new ArrayList<>();

        // search with query
        String query = "SELECT * FROM " + TABLE_DISH+ " WHERE  is_active == 1 AND  is_deleted == 0 AND (',' || tag_dish_list || ',') LIKE ?";

        // Example: tag_dish_list "3,12," becomes ",3,12,,", which matches "%,12,%" for tag 12. A
        // null list makes the whole expression null, so that dish is not returned.
        Cursor cursor = database.rawQuery(query, new String[] {"%," + tagId + ",%"});

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Dish dish = cursorToDish(cursor);
            dishes.add(dish);
            cursor.moveToNext();
        }
        cursor.close();
        return dishes;
    }

    public List<Dish> getAllDishesText(String text){

        List<Dish> dishes = new ArrayList<>();

        // search with query
        String query = "SELECT * FROM " + TABLE_DISH+ " WHERE  is_active == 1 AND  is_deleted == 0 AND dish_name LIKE ?";

        // SQLite's default LIKE ignores case for ASCII letters, and any % or _ in text also acts
        // as a wildcard.
        Cursor cursor = database.rawQuery(query, new String[] {"%" + text + "%"});

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Dish dish = cursorToDish(cursor);
            dishes.add(dish);
            cursor.moveToNext();
        }
        cursor.close();
        return dishes;
    }

    /**
     * catId is compared with dish_id, so this returns the same zero-or-one active dish as
     * getAllDishesInt.
     */
    public List<Dish> getAllDishehByItemID(int catId){
        List<Dish> dishes = new ArrayList<>();

        StringBuilder sb = new StringBuilder();

        sb.append("SELECT * FROM " + TABLE_DISH +
                " WHERE is_active == 1 AND " +
                " is_deleted == 0" + " AND dish_id == " + catId);

        String query = sb.toString();

        Cursor cursor = database.rawQuery(query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Dish dish = cursorToDish(cursor);
            dishes.add(dish);
            cursor.moveToNext();
        }
        cursor.close();
        return dishes;
    }

    /**
     * Returns every active, non-deleted dish, with no category filter and no ordering.
     */
    public List<Dish> getAllDishesWithoutCat(){

        List<Dish> dishes = new ArrayList<>();

        StringBuilder sb = new StringBuilder();

        sb.append("SELECT * FROM " + TABLE_DISH +
                " WHERE " +
                " is_active == 1 AND " +
                " is_deleted == 0");

        String query = sb.toString();


        Cursor cursor = database.rawQuery(query,null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Dish dish = cursorToDish(cursor);
            dishes.add(dish);
            cursor.moveToNext();
        }
        cursor.close();
        return dishes;
    }

    /**
     * The join keeps only dishes with at least one dish_category row, and DISTINCT collapses the
     * repeats a dish in several categories would produce; d.* keeps the dish columns in table
     * order for cursorToDish.
     */
    public List<Dish> getAllDishesTextSearch(String text){

        List<Dish> dishes = new ArrayList<>();

        // search with query
        String query = "SELECT DISTINCT d.* FROM " + TABLE_DISH + " as d" +
                " JOIN dish_category as dc" +
                " ON d." + DISH_ID + " = dc.dish_id" +
                " WHERE " +
                " d." + DISH_ISACTIVE + " == 1 AND " +
                " d." + DISH_ISDELETED + " == 0 AND " +
                " d." + DISH_ISREMOVED + " == 0 AND " +
                " d." + DISH_ISONLYGROUPDISH + " == 0 AND " +
                " d." + DISH_NAME + " LIKE ? OR " +
                " d." + DISH_DESCRIPTION + " LIKE ? AND " +
                " d." + DISH_ISACTIVE + " == 1 AND " +
                " d." + DISH_ISDELETED + " == 0 AND " +
                " d." + DISH_ISREMOVED + " == 0 AND " +
                " d." + DISH_ISONLYGROUPDISH + " == 0";

        // AND binds tighter than OR, so the WHERE reads as (flags and name match) OR (description
        // match and flags). The flags appear in both branches, so either match still needs an
        // active, non-deleted, non-removed dish that is not group-only. The same pattern fills
        // both placeholders.
        Cursor cursor = database.rawQuery(query, new String[] {"%" + text + "%", "%" + text + "%"});

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Dish dish = cursorToDish(cursor);
            dishes.add(dish);
            cursor.moveToNext();
        }
        cursor.close();
        return dishes;
    }

    /**
     * Returns a default new Dish, not null, when no active, non-deleted row has that dish_id;
     * catId is compared with dish_id.
     */
    public Dish getDishesByDishId(int catId){
        Dish dish = new Dish();

        StringBuilder sb = new StringBuilder();

        sb.append("SELECT * FROM " + TABLE_DISH +
                " WHERE " +
                " is_active == 1 AND " +
                " is_deleted == 0" + " AND dish_id = " + catId);

        String query = sb.toString();


        Cursor cursor = database.rawQuery(query,null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            dish = cursorToDish(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return dish;
    }

    /**
     * Sets has_stock only on the returned Dish and leaves the table row unchanged, since writing
     * the flag is done by updateStockDish. With no matching row a default Dish comes back.
     */
    public Dish findDishByIDAndUpdateStock(int dishId, boolean hasStock) {
        Dish dish = new Dish();

        String query = "SELECT * FROM " + TABLE_DISH+
                " WHERE  is_active == 1 AND  is_deleted == 0 AND dish_id = " + dishId;

        Cursor cursor = database.rawQuery(query, null);

        // When nothing matches, isAfterLast is true at once and the loop body never runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            if(cursor != null && cursor.getCount() > 0) {
                dish = cursorToDish(cursor);
                dish.setHas_stock(hasStock);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return dish;
    }

    /**
     * Writes only has_stock for the given dish, and a dishId of 0 skips the write. The result is
     * true in every case, so it does not show whether a row changed.
     */
    public boolean updateStockDish(boolean hasStock, int dishId) {
        if(dishId != 0) {
            ContentValues data = new ContentValues();
            // A Boolean bind argument is stored as 1 or 0, the encoding cursorToDish reads back.
            data.put(DISH_HASSTOCK, hasStock);
            database.update(TABLE_DISH, data, "dish_id=?", new String[]{String.valueOf(dishId)});
        }
        return true;
    }

    /**
     * Same lookup as getDishesByDishId: the active, non-deleted row with that dish_id, or a
     * default Dish if there is none.
     */
    public Dish getDishId(int id){
        Dish dish = new Dish();

        String query = "SELECT * FROM " + TABLE_DISH+
                " WHERE  is_active == 1 AND  is_deleted == 0 AND dish_id = "+ id;

        Cursor cursor = database.rawQuery(query,null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            if(cursor != null && cursor.getCount() > 0) {
                dish = cursorToDish(cursor);

                cursor.moveToNext();
            }
        }
        cursor.close();
        return dish;
    }

    /**
     * Maps the current row by column position, so the cursor must carry the dish columns in table
     * order, as SELECT * and d.* do. A null or non-numeric price makes Double.parseDouble throw.
     */
    private Dish cursorToDish(Cursor cursor){
        Dish dish = new Dish();

        dish.setDish_id(cursor.getInt(0));
        dish.setDish_name(cursor.getString(1));
        dish.setDish_name_2(cursor.getString(2));
        dish.setDescription(cursor.getString(3));
        dish.setPrice(Double.parseDouble(cursor.getString(4)));
        dish.setPrice2(Double.parseDouble(cursor.getString(5)));
        dish.setPrice3(Double.parseDouble(cursor.getString(6)));
        dish.setPrice4(Double.parseDouble(cursor.getString(7)));
        dish.setPrice5(Double.parseDouble(cursor.getString(8)));
        dish.setPrice6(Double.parseDouble(cursor.getString(9)));
        dish.setPrice7(Double.parseDouble(cursor.getString(10)));
        dish.setPrice8(Double.parseDouble(cursor.getString(11)));
        dish.setPrice9(Double.parseDouble(cursor.getString(12)));
        dish.setPrice10(Double.parseDouble(cursor.getString(13)));
        dish.setIs_combo(cursor.getInt(14) == 1);
        dish.setHas_sku(cursor.getInt(15) == 1);
        dish.setIs_only_group_dish(cursor.getInt(16) == 1);
        dish.setImage(cursor.getString(17));
        dish.setFolder_image(cursor.getString(18));
        dish.setIs_open_item(cursor.getInt(19));
        dish.setLast_update(cursor.getLong(20));
        dish.setPlu(cursor.getString(21));
        dish.setPromotion_id(cursor.getInt(22));
        dish.setIs_deleted(cursor.getInt(23) == 1);
        dish.setCreated_by(cursor.getInt(24));
        dish.setIs_removed(cursor.getInt(25) == 1);
        dish.setIs_active(cursor.getInt(26) == 1);
        dish.setOpen_item_type_id(cursor.getInt(27));
        dish.setTag_dish_list(cursor.getString(28));
        dish.setHas_stock(cursor.getInt(29) == 1);
        dish.setLink_menu_id(cursor.getString(30));
        dish.setNumber_link_menu_option(cursor.getString(31));
        // Columns after fav_count other than basePrice are not read back, so fields such as
        // quantity and type keep Dish defaults after a load.
        dish.setFav_count(cursor.getInt(32));
        // basePrice at position 39 stays null for a null column instead of becoming 0.
        dish.setBasePrice(cursor.isNull(39) ? null : cursor.getDouble(39));

        // Tags are resolved only after the row fields are set, because loadTags reads
        // tag_dish_list from the dish itself.
        loadTags(dish);
        // A new TableSKU on the same database loads the SKUs by dish_id, one more query per mapped
        // dish.
        dish.setSkus(new TableSKU(database).getAllSkuByDishId(dish.getDish_id()));

        return dish;
    }

    /**
     * Expects tag_dish_list as comma-separated integer ids like "3,12,"; a null list gives no
     * tags, and a non-numeric entry throws NumberFormatException.
     */
    private void loadTags(Dish dish){
        // split String
        // query tags


        String tagId = dish.getTag_dish_list();

        List<Tag> tagList = new ArrayList<>();

        // Example: "3,,12," splits into "3", "" and "12", because split drops trailing empty
        // strings; the empty middle entry is skipped below, so only tags 3 and 12 are queried.
        String[] data = tagId == null ? new String[0] : tagId.split(",");

        for (int i= 0; i < data.length; i++){


            if(!data[i].isEmpty()){
                // kalau kosong tak run query
                String tag = data[i];

                // Each id runs its own query, and results are appended in list order, so an id
                // listed twice adds its tags twice; spaces around an id make parseInt throw.
                tagList.addAll(tableTag.getTagbyId2(Integer.parseInt(tag)));

            }
        }

        // Replaces the dish's tag list, which is empty when the string had no ids.
        dish.setTagList(tagList);

    }

}
