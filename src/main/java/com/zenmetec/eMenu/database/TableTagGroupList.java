/*
 * Stores tag groups in SQLite and reads them back as Tag_group_list objects: name, sequence,
 * deleted flag and last update. saveTagGroupList upserts by id and rereads the row, returning null
 * when none is found. getAllTagGroupList maps every row. Both go through cursorToTagGroupList,
 * which reads the first five columns by position.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.Tag_group_list;

import java.util.ArrayList;
import java.util.List;

public class TableTagGroupList {
    private SQLiteDatabase database;
    /**
     * Projection for the reread; it lists six columns, of which the mapper reads positions 0 to 4.
     */
    private String[] allTagGroupListData = {TAG_GROUP_LIST_ID ,TAG_GROUP_LIST_NAME, TAG_GROUP_LIST_SEQUENCE
            , TAG_GROUP_LIST_ISDELETED, TAG_GROUP_LIST_LASTUPDATE, TAG_GROUP_LIST_REALMLIST_TAG};

    public TableTagGroupList(SQLiteDatabase database1) {
        database = database1;
    }

    /**
     * Upserts a group and returns it as stored, or null if the reread is empty. Because id is an
     * integer primary key, saving group 4 returns row id 4, which the reread then matches.
     */
    public Tag_group_list saveTagGroupList(Tag_group_list tag_group_list){
        ContentValues values = new ContentValues();
        values.put(TAG_GROUP_LIST_ID, tag_group_list.getId());
        values.put(TAG_GROUP_LIST_NAME,tag_group_list.getName());
        values.put(TAG_GROUP_LIST_SEQUENCE,tag_group_list.getSequence());
        // is_deleted is written as 1 or 0 into a column declared boolean, which SQLite stores as
        // an integer.
        values.put(TAG_GROUP_LIST_ISDELETED,(tag_group_list.is_deleted() ? 1 : 0));
        values.put(TAG_GROUP_LIST_LASTUPDATE,tag_group_list.getLast_update());

        // CONFLICT_REPLACE replaces any existing row with the same id. tagRealmList is not among
        // the values, so a replaced row ends up with that column null.
        long insertId = database.insertWithOnConflict(TABLE_TAG_GROUP_LIST, null, values,SQLiteDatabase.CONFLICT_REPLACE );
        // On -1 the update retries by id, and insertId takes that id for the query below.
        if (insertId == -1) {
            database.update(TABLE_TAG_GROUP_LIST, values, TAG_GROUP_LIST_ID + " = ?", new String[]{String.valueOf(tag_group_list.getId())});
            insertId = tag_group_list.getId();
        }

        Cursor cursor = database.query(TABLE_TAG_GROUP_LIST,allTagGroupListData, TAG_GROUP_LIST_ID + " = " + insertId
                , null,null,null,null);
        cursor.moveToFirst();
        Tag_group_list newTagGroupList = null ;

        if (cursor != null & cursor.getCount()>0) {
            newTagGroupList = cursorToTagGroupList(cursor);
        }
        cursor.close();

        return newTagGroupList ;
    }

    /**
     * Lists every group, deleted or not, in table order; an empty table yields an empty list.
     */
    public List<Tag_group_list> getAllTagGroupList(){
        List<Tag_group_list> tagGroupLists = new ArrayList<>();
        Cursor cursor = database.rawQuery("Select * FROM " + TABLE_TAG_GROUP_LIST, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            Tag_group_list tag_group_list = cursorToTagGroupList(cursor);
            tagGroupLists.add(tag_group_list);
            cursor.moveToNext();
        }
        cursor.close();
        return tagGroupLists;
    }

    /**
     * Maps positions 0 id, 1 name, 2 sequence, 3 is_deleted (true only for 1) and 4 last_update as
     * a long; position 5 is not read.
     */
    private Tag_group_list cursorToTagGroupList(Cursor cursor) {
        Tag_group_list tag_group_list = new Tag_group_list();
        tag_group_list.setId(cursor.getInt(0));
        tag_group_list.setName(cursor.getString(1));
        tag_group_list.setSequence(cursor.getInt(2));
        tag_group_list.setIs_deleted(cursor.getInt(3) == 1);
        tag_group_list.setLast_update(cursor.getLong(4));

        return tag_group_list;
    }


    public static final String TABLE_TAG_GROUP_LIST = "tag_group_list";
    public static final String TAG_GROUP_LIST_ID = "id";
    public static final String TAG_GROUP_LIST_NAME = "name";
    public static final String TAG_GROUP_LIST_SEQUENCE = "sequence";
    public static final String TAG_GROUP_LIST_ISDELETED = "is_deleted";
    public static final String TAG_GROUP_LIST_LASTUPDATE = "last_update";
    public static final String TAG_GROUP_LIST_REALMLIST_TAG = "tagRealmList";

    /**
     * This column order must match the mapper's positions, because getAllTagGroupList reads rows
     * with Select *.
     */
    public static final String DATABASE_CREATE_TAG_GROUP_LIST = "create table "
            + TABLE_TAG_GROUP_LIST + "("
            + TAG_GROUP_LIST_ID + " integer primary key, "
            + TAG_GROUP_LIST_NAME + " text, "
            + TAG_GROUP_LIST_SEQUENCE + " integer, "
            + TAG_GROUP_LIST_ISDELETED + " boolean, "
            + TAG_GROUP_LIST_LASTUPDATE + " integer, "
            + TAG_GROUP_LIST_REALMLIST_TAG + " integer );" ;
}
