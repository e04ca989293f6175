/*
 * Fetches and changes restaurant table data through the remote service: the full or updated table
 * list, opening a custom table, and one table's status. Every public method follows the same
 * order: it installs fresh success and error listeners that wrap the given callback into the
 * shared listener fields, then builds a URL in the shared url field and passes both listeners to
 * executePostRequest. List and open-table calls share one parser that yields a TableResultData,
 * while status checks use a second parser that yields the status data. Each parser checks the
 * common result flag before decoding the specific type.
 */
package com.zenmetec.eMenu.service.impl;

import android.net.Uri;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.CommonResultData;
import com.zenmetec.eMenu.model.TableResultData;
import com.zenmetec.eMenu.model.TableStatusServiceResult;
import com.zenmetec.eMenu.service.ITableDataService;

import org.json.JSONObject;

/**
 * Table Data Service
 */
public class TableDataService extends BaseService implements ITableDataService {

    /**
     * Shared by both list calls, so refreshed and full list requests go out under the same tag.
     */
    private final String TAG_TABLE_RESTAURANT_DATA = "TAG_TABLE_RESTAURANT_DATA";
    private final String TAG_OPEN_CUSTOM_TABLE = "TAG_OPEN_CUSTOM_TABLE";
    private final String TAG_CHECK_TABLE_STATUS = "TAG_CHECK_TABLE_STATUS";
    /**
     * Last list or open-table result; overwritten on each successful list-style response, but not
     * by status checks.
     */
    private TableResultData mResultData;


    /**
     * Get updated table list
     *
     * @param tableListener
     */
    @Override
    public void getUpdatedTableListData(final OnTableDataCallback tableListener) {
        subscribeTableListListener(tableListener);
        // Differs from getTableListData only in the service key; both feed the same list parser.
        url = CommonUtil.getServiceUrl("update_table_list");
        executePostRequest(createReqSuccessListener, createReqErrorListener, url, TAG_TABLE_RESTAURANT_DATA);
    }

    /**
     * Get table list
     *
     * @param tableListener
     */
    @Override
    public void getTableListData(final OnTableDataCallback tableListener) {
        subscribeTableListListener(tableListener);
        url = CommonUtil.getServiceUrl("get_table_list");
        executePostRequest(createReqSuccessListener, createReqErrorListener, url, TAG_TABLE_RESTAURANT_DATA);
    }

    /**
     * Open custom table API
     * @param newCustomTableNo
     * @param tableNo
     * @param menuHeaderId
     * @param pax
     * @param staffId
     * @param tableListener
     */
    @Override
    public void openCustomTable(String newCustomTableNo, String tableNo, int menuHeaderId, String pax, int staffId, OnTableDataCallback tableListener){

        // Opening a table reuses the list parser, so on success the callback receives a
        // TableResultData.
        subscribeTableListListener(tableListener);
        // String arguments are URL-encoded, while the int ids are appended as plain decimal; for
        // example, menuHeaderId 3 and staffId 15 give "&menu_header_id=3" and "&staff_id=15".
        url = CommonUtil.getServiceUrl("open_custom_table")+"&new_custom_table_no="+Uri.encode(newCustomTableNo)+"&table_no="+Uri.encode(tableNo)+"&menu_header_id="+menuHeaderId+"&pax="+Uri.encode(pax)+"&staff_id="+staffId+"&app_key="+CommonUtil.appKey();
        executePostRequest(createReqSuccessListener, createReqErrorListener, url, TAG_OPEN_CUSTOM_TABLE);
    }

    /**
     * Check table status
     */
    @Override
    public void checkTableStatus(String tableNo, OnCheckTableStatusCallback checkTableProcess) {
        subscribeTableStatusListener(checkTableProcess);
        url = CommonUtil.getServiceUrl("check_table_status")+"&table_no="+Uri.encode(tableNo);
        executePostRequest(createReqSuccessListener, createReqErrorListener, url, TAG_CHECK_TABLE_STATUS);

    }



/*
 *****************************************************************************************************************
                                                    SUBSCRIBE
******************************************************************************************************************
 */

    /**
     * Subscribe for table list
     *
     * @param callBack
     */
    private void subscribeTableListListener(final OnTableDataCallback callBack) {
        createReqSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String strResponse = response.toString();
                    // Reads only the shared result flag and message first; when the flag is true,
                    // the same string is decoded again into TableResultData.
                    mCommonResultData = mGsonConverter.fromJson(strResponse, CommonResultData.class);
                    if (mCommonResultData.isResult()) {
                        mResultData = mGsonConverter.fromJson(strResponse, TableResultData.class);
                        callBack.onSuccess(mResultData);
                    } else {
                        callBack.onError(mCommonResultData.getMessage());
                    }
                } catch (JsonParseException e) {
                    Log.e("GSon", e.getLocalizedMessage());
                    callBack.onError(e.getLocalizedMessage());
                } catch (Exception e) {
                    callBack.onError(e.getLocalizedMessage());
                }
            }
        };

        // Volley transport or HTTP errors skip parsing and reach the callback with the error's
        // message.
        createReqErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(error.getMessage());
            }
        };

    }

    /**
     * Subscribe for table status
     * @param callBack
     */
    private void subscribeTableStatusListener(final OnCheckTableStatusCallback callBack) {
        createReqSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String strResponse = response.toString();
                    // Logs the raw status payload at debug level before parsing.
                    Log.d("check_table_status",strResponse);
                    mCommonResultData = mGsonConverter.fromJson(strResponse, CommonResultData.class);
                    if (mCommonResultData.isResult()) {
                        // This local variable shadows the field, so status checks leave the stored
                        // table list result untouched.
                        TableStatusServiceResult mResultData = mGsonConverter.fromJson(strResponse, TableStatusServiceResult.class);
                        callBack.onSuccess(mResultData.getData());
                    } else {
                        callBack.onError(mCommonResultData.getMessage());
                    }
                } catch (JsonSyntaxException e) {
                    Log.e("GSon", e.getLocalizedMessage());
                    callBack.onError(e.getLocalizedMessage());
                } catch (JsonParseException e) {
                    Log.e("GSon", e.getLocalizedMessage());
                    callBack.onError(e.getLocalizedMessage());
                } catch (Exception e) {
                    callBack.onError(e.getLocalizedMessage());
                }
            }
        };

        createReqErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(error.getMessage());
            }
        };
    }
}
