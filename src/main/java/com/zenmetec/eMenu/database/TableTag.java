/*
 * Stores menu tags and their display and status flags in SQLite, and reads them back as Tag
 * objects. saveTag upserts by tag_id and rereads the row, returning null if the reread finds
 * nothing. getAllTag lists every row. getTagbyId and getTagbyId2 keep only active, non-deleted
 * tags, filtered for search grouping and for e-menu display respectively. All readers share
 * cursorToTag, which maps by column position.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.Tag;

import java.util.ArrayList;
import java.util.List;

public class TableTag {
    private SQLiteDatabase database;
    /**
     * Projection for the reread in saveTag; its order matches cursorToTag's indexes 0 to 10.
     */
    private String[] allTagData = {TAG_ID, TAG_NAME, TAG_ISBESTSELLERTAG, TAG_IMAGE, TAG_FOLDERIMAGE
                                    , TAG_ISDISPLAYEDINEMENU, TAG_ISDISPLAYEDINSEARCHTAG
                                    , TAG_ISACTIVE, TAG_ISDELETED, TAG_LASTUPDATE, TAG_GROUPID};

    public TableTag(SQLiteDatabase database1) {
        database = database1;
    }

    /**
     * Upserts a tag and returns the stored row, or null when the reread finds no row. Because
     * tag_id is an integer primary key, saving tag 5 returns row id 5.
     */
    public Tag saveTag(Tag tag){
        ContentValues values = new ContentValues();
        values.put(TAG_ID, tag.getTag_id());
        values.put(TAG_NAME,tag.getTag_name());
        // is_bestseller_tag is stored as the model value in a text column, unlike the other flags,
        // which are converted to 1 or 0.
        values.put(TAG_ISBESTSELLERTAG,tag.getIs_bestseller_tag());
        values.put(TAG_IMAGE,tag.getImage());
        values.put(TAG_FOLDERIMAGE,tag.getFolder_image());
        // The display, active and deleted flags are written as 1 or 0, which the filtered queries
        // compare against 1 and 0.
        values.put(TAG_ISDISPLAYEDINEMENU,(tag.is_displayed_in_emenu() ? 1 : 0));
        values.put(TAG_ISDISPLAYEDINSEARCHTAG,(tag.is_displayed_in_search_tag() ? 1 : 0));
        values.put(TAG_ISACTIVE,(tag.is_active() ? 1 : 0));
        values.put(TAG_ISDELETED,(tag.is_deleted() ? 1 : 0));
        values.put(TAG_LASTUPDATE,tag.getLast_update());
        values.put(TAG_GROUPID,tag.getGroup_id());

        long insertId = database.insertWithOnConflict(TABLE_TAG, null, values,SQLiteDatabase.CONFLICT_REPLACE );
        if (insertId == -1) {
            database.update(TABLE_TAG, values, TAG_ID + " = ?", new String[]{String.valueOf(tag.getTag_id())});
            insertId = tag.getTag_id();
        }

        // Queries by insertId, which holds the tag's own tag_id if the insert failed.
        Cursor cursor = database.query(TABLE_TAG,allTagData, TAG_ID + " = " + insertId
                                        , null,null,null,null);
        cursor.moveToFirst();
        Tag newTag = null ;

        // The count check guards the mapping, so an empty result gives null instead of a read from
        // an unpositioned cursor.
        if (cursor != null && cursor.getCount()>0) {
            newTag = cursorToTag(cursor);
        }
        cursor.close();

        return newTag ;
    }

    /**
     * Returns every tag, inactive and deleted ones included; an empty table gives an empty list.
     */
    public List<Tag> getAllTag(){
        List<Tag> TagLists = new ArrayList<>();
        Cursor cursor = database.rawQuery("Select * FROM " + TABLE_TAG, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Tag tag = cursorToTag(cursor);
            TagLists.add(tag);
            cursor.moveToNext();
        }
        cursor.close();
        return TagLists;
    }
    /**
     * Filters on group_id, not tag_id. It returns the tags in group id that are active, shown in
     * search tags and not deleted. For group 2, a tag with group_id 2, is_active 1,
     * is_displayed_in_search_tag 1 and is_deleted 0 is kept; the same tag with is_active 0 is
     * dropped.
     */
    public List<Tag> getTagbyId(int id){

        List<Tag> tags = new ArrayList<>();
        Cursor cursor = database.rawQuery("Select * FROM " + TABLE_TAG + " WHERE " + TAG_GROUPID + " = " + id + " AND " + TAG_ISACTIVE + " == 1 AND " + TAG_ISDISPLAYEDINSEARCHTAG +" == 1 AND " + TAG_ISDELETED + " == 0",null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Tag tag = cursorToTag(cursor);
            tags.add(tag);
            cursor.moveToNext();
        }
        cursor.close();
        return tags;
    }
    /**
     * Filters on tag_id, the primary key, so the list holds at most one tag. That is the tag with
     * this id if it is active, shown in the e-menu and not deleted; otherwise the list is empty.
     */
    public List<Tag> getTagbyId2(int id){

        List<Tag> tags = new ArrayList<>();
        Cursor cursor = database.rawQuery("Select * FROM " + TABLE_TAG + " WHERE " + TAG_ID + " = " + id + " AND " + TAG_ISACTIVE + " == 1 AND " + TAG_ISDISPLAYEDINEMENU +" == 1 AND " + TAG_ISDELETED + " == 0",null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Tag tag = cursorToTag(cursor);
            tags.add(tag);
            cursor.moveToNext();
        }
        cursor.close();
        return tags;
    }

    /**
     * Maps by position: 0 tag_id, 1 name, 2 is_bestseller_tag as a string, 3 image, 4
     * folder_image, 5 to 8 flags (each true only for 1), 9 last_update as a long, 10 group_id.
     */
    private Tag cursorToTag(Cursor cursor) {
        Tag tag = new Tag();
        tag.setTag_id(cursor.getInt(0));
        tag.setTag_name(cursor.getString(1));
        tag.setIs_bestseller_tag(cursor.getString(2));
        tag.setImage(cursor.getString(3));
        tag.setFolder_image(cursor.getString(4));
        tag.setIs_displayed_in_emenu(cursor.getInt(5) == 1);
        tag.setIs_displayed_in_search_tag(cursor.getInt(6) == 1);
        tag.setIs_active(cursor.getInt(7) == 1);
        tag.setIs_deleted(cursor.getInt(8) == 1);
        tag.setLast_update(cursor.getLong(9));
        tag.setGroup_id(cursor.getInt(10));

        return tag;
    }


    public static final String TABLE_TAG = "tag";
    public static final String TAG_ID = "tag_id";
    public static final String TAG_NAME = "tag_name" ;
    public static final String TAG_ISBESTSELLERTAG = "is_bestseller_tag" ;
    public static final String TAG_IMAGE = "image" ;
    public static final String TAG_FOLDERIMAGE = "folder_image";
    public static final String TAG_ISDISPLAYEDINEMENU = "is_displayed_in_emenu";
    public static final String TAG_ISDISPLAYEDINSEARCHTAG = "is_displayed_in_search_tag";
    public static final String TAG_ISACTIVE = "is_active";
    public static final String TAG_ISDELETED = "is_deleted";
    public static final String TAG_LASTUPDATE = "last_update";
    public static final String TAG_GROUPID = "group_id";

    /**
     * This column order fixes what Select * returns in all three list queries, so it must match
     * cursorToTag.
     */
    public static final String DATABASE_CREATE_TAG = "create table "
            + TABLE_TAG + "("
            + TAG_ID + " integer primary key, "
            + TAG_NAME + " text, "
            + TAG_ISBESTSELLERTAG + " text, "
            + TAG_IMAGE + " text, "
            + TAG_FOLDERIMAGE + " text, "
            + TAG_ISDISPLAYEDINEMENU + " integer, "
            + TAG_ISDISPLAYEDINSEARCHTAG + " integer, "
            + TAG_ISACTIVE + " integer, "
            + TAG_ISDELETED + " integer, "
            + TAG_LASTUPDATE + " integer, "
            + TAG_GROUPID + " integer );" ;
}
