/*
 * Stores result records, each a boolean result, a message and a code, in one SQLite table and
 * reads them back as CommonResultData objects. The caller supplies an open database.
 * saveCommonResultData inserts a row and returns a fresh object rebuilt from the stored row.
 * getAllCommonResultDatas returns every row. Both paths go through cursorToCommonResultData, which
 * reads columns by position.
 */
package com.zenmetec.eMenu.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmetec.eMenu.model.CommonResultData;

import java.util.ArrayList;
import java.util.List;

public class TableCommonResultData {

    public static final String TABLE_COMMON_RESULT_DATA = "common_result_data";
    public static final String COMMON_RESULT_DATA_RESULT = "result";
    public static final String COMMON_RESULT_DATA_MESSAGE = "message";
    public static final String COMMON_RESULT_DATA_CODE = "code";

    public static final String DATABASE_CREATE_COMMON_RESULT_DATA = "create "
            + "table " + TABLE_COMMON_RESULT_DATA + "("
            + COMMON_RESULT_DATA_RESULT + " integer, "
            + COMMON_RESULT_DATA_MESSAGE + " text, "
            + COMMON_RESULT_DATA_CODE + " text "
            + "); ";

    private SQLiteDatabase database;
    /**
     * The projection order must match the positions read in cursorToCommonResultData: result at 0,
     * message at 1 and code at 2.
     */
    private String[] allCommonResultData = {COMMON_RESULT_DATA_RESULT,
            COMMON_RESULT_DATA_MESSAGE, COMMON_RESULT_DATA_CODE};

    private boolean result;
    private String message;
    private String code;


    public TableCommonResultData(SQLiteDatabase database) {
        this.database = database;
    }

    public CommonResultData saveCommonResultData (CommonResultData data) {
        ContentValues values = new ContentValues();
        // SQLite has no boolean type, so true is stored as 1 and false as 0, and
        // cursorToCommonResultData turns 1 back into true.
        values.put(COMMON_RESULT_DATA_RESULT, data.isResult()? 1 : 0);
        values.put(COMMON_RESULT_DATA_MESSAGE, data.getMessage());
        values.put(COMMON_RESULT_DATA_CODE, data.getCode());

        long insertId = database.insert(TABLE_COMMON_RESULT_DATA, null, values);

        // read back the inserted row by its row id
        Cursor cursor = database.query(TABLE_COMMON_RESULT_DATA, allCommonResultData,
                "rowid = " + insertId, null, null, null, null);

        // insert returns -1 when it fails. In that case no row matches, the cursor is empty, and
        // reading column 0 in the mapper throws.
        cursor.moveToFirst();
        CommonResultData commonResultData = cursorToCommonResultData(cursor);
        cursor.close();
        return commonResultData;
    }

    public List<CommonResultData> getAllCommonResultDatas () {
        List<CommonResultData> commonResultDatas = new ArrayList<>();

        // SELECT * yields the columns in creation order, which is the order the mapper expects.
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        String querySelect = "SELECT * FROM " + TABLE_COMMON_RESULT_DATA;
        Cursor cursor = database.rawQuery(querySelect, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CommonResultData commonResultData = cursorToCommonResultData(cursor);
            commonResultDatas.add(commonResultData);
            cursor.moveToNext();
        }

        cursor.close();
        return commonResultDatas;
    }

    private CommonResultData cursorToCommonResultData (Cursor cursor) {
        CommonResultData commonResultData = new CommonResultData();

        commonResultData.setResult(cursor.getInt(0) == 1);
        commonResultData.setMessage(cursor.getString(1));
        commonResultData.setCode(cursor.getString(2));

        return commonResultData;
    }
}
