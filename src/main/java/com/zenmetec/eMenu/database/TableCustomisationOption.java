/*
 * Keeps menu customisation options in a SQLite table keyed by option_id and hands them to callers
 * as Customisation_options objects. saveCustomisationOption writes an option, replacing any row
 * with the same option_id, and then rebuilds the object from the stored row. The query methods
 * keep only rows that are active and not deleted, optionally narrowed by customisation, option,
 * dish or SKU id. They either collect all matches into a list or keep only the last matching row.
 * Two update methods change just the selection flag or the selected quantity of one option. Every
 * read goes through cursorToCustomisationOption, which maps columns by position.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenmetec.eMenu.model.Customisation_options;

import java.util.ArrayList;
import java.util.List;

public class TableCustomisationOption {

    public static final String TABLE_CUSTOMISATION_OPTION = "customisation_option";
    public static final String CUSTOMISATION_OPTION_OPTIONID = "option_id";
    public static final String CUSTOMISATION_OPTION_CUSTOMIZATIONID = "customization_id";
    public static final String CUSTOMISATION_OPTION_TIMEBASEDSETTINGS = "timeBasedSettings";
    public static final String CUSTOMISATION_OPTION_ISQUANTITYSELECTION = "is_quantity_selection";
    public static final String CUSTOMISATION_OPTION_DISHID = "dish_id";
    public static final String CUSTOMISATION_OPTION_DISH = "dish";
    public static final String CUSTOMISATION_OPTION_PLU = "plu";
    public static final String CUSTOMISATION_OPTION_OPTIONSNAME = "options_name";
    public static final String CUSTOMISATION_OPTION_ISPAID = "is_paid";
    public static final String CUSTOMISATION_OPTION_SKU = "sku";
    public static final String CUSTOMISATION_OPTION_SKUNAME = "sku_name";
    public static final String CUSTOMISATION_OPTION_OPTIONPRICE = "option_price";
    public static final String CUSTOMISATION_OPTION_ISACTIVE = "is_active";
    public static final String CUSTOMISATION_OPTION_LASTUPDATE = "last_update";
    public static final String CUSTOMISATION_OPTION_SEQUENCE = "sequence";
    public static final String CUSTOMISATION_OPTION_ISDELETED = "is_deleted";
    public static final String CUSTOMISATION_OPTION_ISPRESELECTED = "is_preselected";
    public static final String CUSTOMISATION_OPTION_ISPRESELECTEDLOCKED = "is_preselected_locked";
    public static final String CUSTOMISATION_OPTION_MAXQTYFLAG = "max_qty_flag";
    public static final String CUSTOMISATION_OPTION_IMAGE = "image";
    public static final String CUSTOMISATION_OPTION_FOLDER_IMAGE = "folder_image";
    public static final String CUSTOMISATION_OPTION_ISSPECIAL = "is_special";
    public static final String CUSTOMISATION_OPTION_ISSHOWSKU = "is_show_sku";
    public static final String CUSTOMISATION_OPTION_ISSELECTED = "is_selected";
    public static final String CUSTOMISATION_OPTION_SELECTEDQUANTITY = "selectedQuantity";
    public static final String CUSTOMISATION_OPTION_CUSTOMIZATIONNAME = "customization_name";

    /**
     * The column order here fixes the positions cursorToCustomisationOption reads, because the
     * list queries use SELECT *. Adding or moving a column means changing the mapper's indices
     * too. option_price is a text column that is parsed as a double when read.
     */
    public static final String DATABASE_CREATE_CUSTOMISATION_OPTION = "create "
            + "table " + TABLE_CUSTOMISATION_OPTION +"("
            + CUSTOMISATION_OPTION_OPTIONID + " integer primary key, "
            + CUSTOMISATION_OPTION_CUSTOMIZATIONID + " integer, "
            + CUSTOMISATION_OPTION_DISHID + " integer, "
            + CUSTOMISATION_OPTION_PLU + " integer, "
            + CUSTOMISATION_OPTION_OPTIONSNAME + " text, "
            + CUSTOMISATION_OPTION_ISPAID + " integer, "
            + CUSTOMISATION_OPTION_SKU + " integer, "
            + CUSTOMISATION_OPTION_SKUNAME + " text, "
            + CUSTOMISATION_OPTION_OPTIONPRICE + " text, "
            + CUSTOMISATION_OPTION_ISQUANTITYSELECTION + " integer, "
            + CUSTOMISATION_OPTION_ISACTIVE + " integer, "
            + CUSTOMISATION_OPTION_LASTUPDATE + " integer, "
            + CUSTOMISATION_OPTION_SEQUENCE + " integer, "
            + CUSTOMISATION_OPTION_ISDELETED + " integer, "
            + CUSTOMISATION_OPTION_ISPRESELECTED + " integer, "
            + CUSTOMISATION_OPTION_ISPRESELECTEDLOCKED + " integer, "
            + CUSTOMISATION_OPTION_MAXQTYFLAG + " integer, "
            + CUSTOMISATION_OPTION_IMAGE + " text, "
            + CUSTOMISATION_OPTION_FOLDER_IMAGE + " text, "
            + CUSTOMISATION_OPTION_ISSPECIAL + " integer, "
            + CUSTOMISATION_OPTION_ISSHOWSKU + " integer, "
            + CUSTOMISATION_OPTION_ISSELECTED + " integer, "
            + CUSTOMISATION_OPTION_SELECTEDQUANTITY + " integer, "
            + CUSTOMISATION_OPTION_CUSTOMIZATIONNAME + " text "
            + ");";

    private SQLiteDatabase database;

    /**
     * This follows the same order as the table definition, so the lookup in
     * saveCustomisationOption and the SELECT * queries give identical column positions.
     */
    private String[] allCustomisationOptionData = {CUSTOMISATION_OPTION_OPTIONID, CUSTOMISATION_OPTION_CUSTOMIZATIONID,
            CUSTOMISATION_OPTION_DISHID, CUSTOMISATION_OPTION_PLU, CUSTOMISATION_OPTION_OPTIONSNAME,
            CUSTOMISATION_OPTION_ISPAID, CUSTOMISATION_OPTION_SKU, CUSTOMISATION_OPTION_SKUNAME,
            CUSTOMISATION_OPTION_OPTIONPRICE, CUSTOMISATION_OPTION_ISQUANTITYSELECTION,
            CUSTOMISATION_OPTION_ISACTIVE, CUSTOMISATION_OPTION_LASTUPDATE, CUSTOMISATION_OPTION_SEQUENCE,
            CUSTOMISATION_OPTION_ISDELETED, CUSTOMISATION_OPTION_ISPRESELECTED, CUSTOMISATION_OPTION_ISPRESELECTEDLOCKED,
            CUSTOMISATION_OPTION_MAXQTYFLAG, CUSTOMISATION_OPTION_IMAGE, CUSTOMISATION_OPTION_FOLDER_IMAGE,
            CUSTOMISATION_OPTION_ISSPECIAL, CUSTOMISATION_OPTION_ISSHOWSKU, CUSTOMISATION_OPTION_ISSELECTED,
            CUSTOMISATION_OPTION_SELECTEDQUANTITY, CUSTOMISATION_OPTION_CUSTOMIZATIONNAME};

    /**
     * The database is used as given and is never closed here, so the caller owns its lifetime.
     */
    public TableCustomisationOption(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Upserts one option and returns the object rebuilt from the database. The returned booleans
     * reflect what was stored, and the price has made its round trip through text.
     */
    public Customisation_options saveCustomisationOption (Customisation_options customisation_options) {
        ContentValues values = new ContentValues();
        // option_id is written explicitly, so the row's id comes from the option rather than being
        // assigned by SQLite.
        values.put(CUSTOMISATION_OPTION_OPTIONID,customisation_options.getOption_id());
        values.put(CUSTOMISATION_OPTION_CUSTOMIZATIONID,customisation_options.getCustomization_id());
        values.put(CUSTOMISATION_OPTION_DISHID,customisation_options.getDish_id());
        values.put(CUSTOMISATION_OPTION_PLU,customisation_options.getPlu());
        values.put(CUSTOMISATION_OPTION_OPTIONSNAME,customisation_options.getOptions_name());
        // Each boolean is stored as 1 or 0 and is read back as true only for 1.
        values.put(CUSTOMISATION_OPTION_ISPAID,customisation_options.is_paid()? 1 : 0);
        values.put(CUSTOMISATION_OPTION_SKU,customisation_options.getSku());
        values.put(CUSTOMISATION_OPTION_SKUNAME,customisation_options.getSku_name());
        // option_price goes into a text column. On read it must parse as a double, or
        // cursorToCustomisationOption throws.
        values.put(CUSTOMISATION_OPTION_OPTIONPRICE,customisation_options.getOption_price());
        values.put(CUSTOMISATION_OPTION_ISQUANTITYSELECTION,customisation_options.is_quantity_selection()? 1 : 0);
        values.put(CUSTOMISATION_OPTION_ISACTIVE,customisation_options.is_active()? 1 : 0);
        values.put(CUSTOMISATION_OPTION_LASTUPDATE,customisation_options.getLast_update());
        values.put(CUSTOMISATION_OPTION_SEQUENCE,customisation_options.getSequence());
        values.put(CUSTOMISATION_OPTION_ISDELETED,customisation_options.is_deleted()? 1 : 0);
        values.put(CUSTOMISATION_OPTION_ISPRESELECTED,customisation_options.is_preselected()? 1 : 0);
        values.put(CUSTOMISATION_OPTION_ISPRESELECTEDLOCKED,customisation_options.is_preselected_locked()? 1 : 0);
        values.put(CUSTOMISATION_OPTION_MAXQTYFLAG,customisation_options.isMax_qty_flag()? 1 : 0);
        values.put(CUSTOMISATION_OPTION_IMAGE,customisation_options.getImage());
        values.put(CUSTOMISATION_OPTION_FOLDER_IMAGE,customisation_options.getFolder_image());
        values.put(CUSTOMISATION_OPTION_ISSPECIAL,customisation_options.is_special()? 1 : 0);
        values.put(CUSTOMISATION_OPTION_ISSHOWSKU,customisation_options.is_show_sku()? 1 : 0);
        values.put(CUSTOMISATION_OPTION_ISSELECTED,customisation_options.is_selected()? 1 : 0);
        // selectedQuantity and is_selected are saved too, so re-saving an option overwrites
        // whatever the two update methods set earlier.
        values.put(CUSTOMISATION_OPTION_SELECTEDQUANTITY,customisation_options.getSelectedQuantity());
        values.put(CUSTOMISATION_OPTION_CUSTOMIZATIONNAME,customisation_options.getCustomization_name());

        // CONFLICT_REPLACE deletes any existing row with the same option_id before inserting, so
        // re-saving an option overwrites it instead of failing. The call returns -1 on error.
        long insertId = database.insertWithOnConflict(TABLE_CUSTOMISATION_OPTION, null, values, SQLiteDatabase.CONFLICT_REPLACE);

        // This is the fallback when the insert reports an error: the existing row is updated by
        // option_id, and that id is used for the lookup below.
        if(insertId == -1){
            database.update(TABLE_CUSTOMISATION_OPTION,values,CUSTOMISATION_OPTION_OPTIONID+" = ?", new String[]{String.valueOf(customisation_options.getOption_id())});
            insertId = customisation_options.getOption_id();
        }
        // Looks the row up by insertId, which equals option_id because option_id is the rowid.
        // After a failed insert, insertId holds the option's own option_id, so the row is found.
        Cursor cursor = database.query(TABLE_CUSTOMISATION_OPTION, allCustomisationOptionData,
                CUSTOMISATION_OPTION_OPTIONID + " = " + insertId, null, null, null, null);

        // If the lookup finds no row, moveToFirst returns false and the mapper throws on the empty
        // cursor.
        cursor.moveToFirst();
        Customisation_options customisation_optionData = cursorToCustomisationOption(cursor);
        cursor.close();
        Log.d("ContentValues", "Table Customisation_options Successfull");
        return customisation_optionData;
    }


    /**
     * Returns all active, non-deleted options across every customisation, in ascending sequence,
     * or an empty list when none match.
     */
    public List<Customisation_options> getAllCustomisatonOption () {
        List<Customisation_options> customisationOptionsList = new ArrayList<>();

        // Flags are compared with 1 and 0 because saveCustomisationOption stores booleans as
        // integers. For example, an option with sequence 3 lists before one with sequence 5.
        String querySelect = "SELECT * FROM " + TABLE_CUSTOMISATION_OPTION + " WHERE  " + CUSTOMISATION_OPTION_ISACTIVE  + " == 1 AND  " + CUSTOMISATION_OPTION_ISDELETED  + " == 0" + " ORDER BY " + CUSTOMISATION_OPTION_SEQUENCE + " ASC ";
        Cursor cursor = database.rawQuery(querySelect, null);
        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs and the list stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Customisation_options customisation_option = cursorToCustomisationOption(cursor);
            customisationOptionsList.add(customisation_option);
            cursor.moveToNext();
        }

        cursor.close();
        return customisationOptionsList;
    }


    /**
     * This uses the same filter as getAllCustomisatonOption, narrowed to one customization_id. For
     * example, 7 adds "customization_id = 7" before the ORDER BY sequence ASC.
     */
    public List<Customisation_options> getAllCustomisatonOptionByCustId (int customizationID) {
        List<Customisation_options> customisationOptionsList = new ArrayList<>();

        String querySelect = "SELECT * FROM " + TABLE_CUSTOMISATION_OPTION + " WHERE  " + CUSTOMISATION_OPTION_ISACTIVE  + " == 1 AND  " + CUSTOMISATION_OPTION_ISDELETED  + " == 0 AND " + CUSTOMISATION_OPTION_CUSTOMIZATIONID + " = "+customizationID+ " ORDER BY " + CUSTOMISATION_OPTION_SEQUENCE + " ASC ";
        Cursor cursor = database.rawQuery(querySelect, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Customisation_options customisation_option = cursorToCustomisationOption(cursor);
            customisationOptionsList.add(customisation_option);
            cursor.moveToNext();
        }

        cursor.close();
        return customisationOptionsList;
    }

    /**
     * The parameter is compared with option_id, the primary key, so the list holds at most one
     * option.
     */
    public List<Customisation_options> getAllCustomisatonOptionByOptionId(int customizationID) {
        List<Customisation_options> customisationOptionsList = new ArrayList<>();

        String querySelect = "SELECT * FROM " + TABLE_CUSTOMISATION_OPTION + " WHERE  " + CUSTOMISATION_OPTION_ISACTIVE  + " == 1 AND  " + CUSTOMISATION_OPTION_ISDELETED  + " == 0 AND " + CUSTOMISATION_OPTION_OPTIONID  + " = "+customizationID+ " ORDER BY " + CUSTOMISATION_OPTION_SEQUENCE + " ASC ";
        Cursor cursor = database.rawQuery(querySelect, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Customisation_options customisation_option = cursorToCustomisationOption(cursor);
            customisationOptionsList.add(customisation_option);
            cursor.moveToNext();
        }

        cursor.close();
        return customisationOptionsList;
    }

    /**
     * Looks up one active, non-deleted option by option_id and marks it selected only in the
     * returned object, leaving the stored is_selected unchanged. With no match it returns a new,
     * empty Customisation_options rather than null.
     */
    public Customisation_options getAllCustomisatonOptionByOptionIdTrue(int customizationID) {

        // The ORDER BY cannot change anything here, because option_id matches at most one row.
        String querySelect = "SELECT * FROM " + TABLE_CUSTOMISATION_OPTION + " WHERE  " + CUSTOMISATION_OPTION_ISACTIVE  + " == 1 AND  " + CUSTOMISATION_OPTION_ISDELETED  + " == 0 AND " + CUSTOMISATION_OPTION_OPTIONID  + " = "+customizationID+ " ORDER BY " + CUSTOMISATION_OPTION_SEQUENCE + " ASC ";
        Cursor cursor = database.rawQuery(querySelect, null);
        Customisation_options customisation_options = new Customisation_options();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            customisation_options = cursorToCustomisationOption(cursor);
            customisation_options.setIs_selected(true);
            cursor.moveToNext();
        }

        cursor.close();
        return customisation_options;
    }


    /**
     * Many options can share a customization_id. The loop overwrites its variable on each row, so
     * the option returned is the last row the cursor yields, and with no ORDER BY that row is not
     * fixed. No match gives a new empty object.
     */
    public Customisation_options getCustomisatonOptionByCustId (int customizationID) {
        String querySelect = "SELECT * FROM " + TABLE_CUSTOMISATION_OPTION + " WHERE  " + CUSTOMISATION_OPTION_ISACTIVE  + " == 1 AND  " + CUSTOMISATION_OPTION_ISDELETED  + " == 0 AND " + CUSTOMISATION_OPTION_CUSTOMIZATIONID + " = "+customizationID;
        Cursor cursor = database.rawQuery(querySelect, null);
        Customisation_options customisation_option = new Customisation_options();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            customisation_option = cursorToCustomisationOption(cursor);
            cursor.moveToNext();
        }

        cursor.close();
        return customisation_option;
    }


    /**
     * Matches option_id, so at most one row. Returns a new empty object when that option is
     * missing, inactive or deleted.
     */
    public Customisation_options getCustomisatonOptionByOptionId (int customizationID) {
        String querySelect = "SELECT * FROM " + TABLE_CUSTOMISATION_OPTION + " WHERE  " + CUSTOMISATION_OPTION_ISACTIVE  + " == 1 AND  " + CUSTOMISATION_OPTION_ISDELETED  + " == 0 AND " + CUSTOMISATION_OPTION_OPTIONID  + " = "+customizationID;
        Cursor cursor = database.rawQuery(querySelect, null);
        Customisation_options customisation_option = new Customisation_options();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            customisation_option = cursorToCustomisationOption(cursor);
            cursor.moveToNext();
        }

        cursor.close();
        return customisation_option;
    }

    /**
     * Returns all active, non-deleted options for one dish, with no ordering, or an empty list
     * when the dish has none.
     */
    public List<Customisation_options> getAllCustomisatonOptionByDishId(int dishID) {
        List<Customisation_options> customisationOptionsList = new ArrayList<>();

        String querySelect = "SELECT * FROM " + TABLE_CUSTOMISATION_OPTION + " WHERE  " + CUSTOMISATION_OPTION_ISACTIVE  + " == 1 AND  " + CUSTOMISATION_OPTION_ISDELETED  + " == 0 AND " + CUSTOMISATION_OPTION_DISHID + " = "+dishID;
        Cursor cursor = database.rawQuery(querySelect, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Customisation_options customisation_option = cursorToCustomisationOption(cursor);
            customisationOptionsList.add(customisation_option);
            cursor.moveToNext();
        }

        cursor.close();
        return customisationOptionsList;
    }

    /**
     * Filters on the sku column. For example, skuID 12 adds "sku = 12". There is no ORDER BY.
     */
    public List<Customisation_options> getAllCustomisationOptionsBySkuID (int skuID) {
        List<Customisation_options> customisationOptionsList = new ArrayList<>();

        String querySelect = "SELECT * FROM " + TABLE_CUSTOMISATION_OPTION + " WHERE  " + CUSTOMISATION_OPTION_ISACTIVE  +
                " == 1 AND  " + CUSTOMISATION_OPTION_ISDELETED +
                " == 0 AND " + CUSTOMISATION_OPTION_SKU + " = " + skuID;
        Cursor cursor = database.rawQuery(querySelect, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Customisation_options customisationOption = cursorToCustomisationOption(cursor);
            customisationOptionsList.add(customisationOption);
            cursor.moveToNext();
        }

        cursor.close();
        return customisationOptionsList;
    }

    /**
     * Changes only selectedQuantity on the row with this option_id and leaves the other columns
     * untouched. Always returns true, even when no row has that id.
     */
    public boolean updateQuantityByOptionIDs(int optionId, int quantity){
        ContentValues cv=new ContentValues();
        cv.put(CUSTOMISATION_OPTION_SELECTEDQUANTITY,quantity);
        database.update(TABLE_CUSTOMISATION_OPTION,cv,CUSTOMISATION_OPTION_OPTIONID+"=?", new String[]{String.valueOf(optionId)});

        return true;
    }

    /**
     * Sets is_selected on the row with this option_id and always returns true, whether or not a
     * row matched.
     */
    public boolean updateIsSelectedByOptionIDs(int optionId, boolean isSelected){
        ContentValues cv=new ContentValues();
        // Android binds a Boolean as 1 or 0, the same encoding saveCustomisationOption uses, so
        // the mapper reads it back correctly.
        cv.put(CUSTOMISATION_OPTION_ISSELECTED,isSelected);
        database.update(TABLE_CUSTOMISATION_OPTION,cv,CUSTOMISATION_OPTION_OPTIONID+"=?", new String[]{String.valueOf(optionId)});

        return true;
    }

    /**
     * Works like getCustomisatonOptionByCustId but is keyed by dish_id. Several rows may match,
     * and the last one read is returned, or an empty object if none match.
     */
    public Customisation_options getCustomisatonOptionByDishId(int dishID) {
        String querySelect = "SELECT * FROM " + TABLE_CUSTOMISATION_OPTION + " WHERE  " + CUSTOMISATION_OPTION_ISACTIVE  + " == 1 AND  " + CUSTOMISATION_OPTION_ISDELETED  + " == 0 AND " + CUSTOMISATION_OPTION_DISHID  + " = "+dishID;
        Cursor cursor = database.rawQuery(querySelect, null);
        Customisation_options customisation_option = new Customisation_options();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            customisation_option = cursorToCustomisationOption(cursor);
            cursor.moveToNext();
        }

        cursor.close();
        return customisation_option;
    }

    /**
     * Reads each column by fixed index, so the cursor must carry all 24 columns in
     * table-definition order. Both SELECT * and allCustomisationOptionData provide that.
     */
    private Customisation_options cursorToCustomisationOption (Cursor cursor) {
        Customisation_options customisation_options = new Customisation_options();

        customisation_options.setOption_id(cursor.getInt(0));
        customisation_options.setCustomization_id(cursor.getInt(1));
        customisation_options.setDish_id(cursor.getInt(2));
        customisation_options.setPlu(cursor.getInt(3));
        customisation_options.setOptions_name(cursor.getString(4));
        customisation_options.setIs_paid(cursor.getInt(5) == 1);
        customisation_options.setSku(cursor.getInt(6));
        customisation_options.setSku_name(cursor.getString(7));
        // The price comes back as text and is parsed here, so a stored value that is not a number
        // string throws.
        customisation_options.setOption_price(Double.parseDouble(cursor.getString(8)));
        customisation_options.setIs_quantity_selection(cursor.getInt(9) == 1);
        customisation_options.setIs_active(cursor.getInt(10) == 1);
        // last_update is read as a long, so values beyond int range are kept.
        customisation_options.setLast_update(cursor.getLong(11));
        customisation_options.setSequence(cursor.getInt(12));
        customisation_options.setIs_deleted(cursor.getInt(13) == 1);
        customisation_options.setIs_preselected(cursor.getInt(14) == 1);
        customisation_options.setIs_preselected_locked(cursor.getInt(15) == 1);
        customisation_options.setMax_qty_flag(cursor.getInt(16) == 1);
        customisation_options.setImage(cursor.getString(17));
        customisation_options.setFolder_image(cursor.getString(18));
        customisation_options.setIs_special(cursor.getInt(19) == 1);
        customisation_options.setIs_show_sku(cursor.getInt(20) == 1);
        customisation_options.setIs_selected(cursor.getInt(21) == 1);
        customisation_options.setSelectedQuantity(cursor.getInt(22));
        // customization_name is the last column. A column added after it in the table definition
        // would be read from index 24.
        customisation_options.setCustomization_name(cursor.getString(23));

        return customisation_options;
    }
}
