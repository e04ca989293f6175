/*
 * Fetches a customer's favourites list and adds or deletes single favourites, using GET requests
 * whose URLs come from CommonUtil. The list request is answered by a listener that parses the body
 * directly into FavouriteResultData. Add and delete share one listener that parses into
 * CommonResultData. Each method installs its listener pair in the inherited fields before calling
 * executeGetRequest.
 */
package com.zenmetec.eMenu.service.impl;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.CommonResultData;
import com.zenmetec.eMenu.model.FavouriteResultData;
import com.zenmetec.eMenu.service.IFavouriteService;

import org.json.JSONObject;

public class FavouriteService extends BaseService implements IFavouriteService {

	/**
	 * Request tag for the list call; add and delete pass literal tags instead.
	 */
	private String TAG_GET_LIST_FAVOURITE = "get list favourite";


	@Override
	public void getFavouriteList(long customerId, OnCallback callback) {
		subscribeFavouriteListener(callback);
		url = CommonUtil.getListFavouriteUrl(customerId);
		executeGetRequest(createReqSuccessListener, createReqErrorListener, url, TAG_GET_LIST_FAVOURITE);
		
	}

	@Override
	public void addFavourite(int favouriteType, long itemId, OnEditCallback callback) {
		subscribelikeFavouriteListener(callback);
		url = CommonUtil.getAddFavouriteUrl(favouriteType, itemId);
		executeGetRequest(createReqSuccessListener, createReqErrorListener, url, "add favourite");
		
	}

	@Override
	public void deleteFavourite(int favouriteType, long itemId, OnEditCallback callback) {
		subscribelikeFavouriteListener(callback);
		url = CommonUtil.getDeleteFavouriteUrl(favouriteType, itemId);
		executeGetRequest(createReqSuccessListener, createReqErrorListener, url, "delete vourite");
		
	}
	
	private void subscribeFavouriteListener(final OnCallback callBack) {
		createReqSuccessListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {

				try {
					String json = jsonObject.toString();
					// Parsed in one pass: the result flag and message are read from
					// FavouriteResultData itself, with no separate CommonResultData step.
					FavouriteResultData resultDatatemp = mGsonConverter.fromJson(json, FavouriteResultData.class);
					if (resultDatatemp.isResult()) {
						callBack.onSuccess(resultDatatemp);
					} else {
						callBack.onError(resultDatatemp.getMessage());
					}
				} catch (JsonSyntaxException e) {
					Log.e("GSon", e.getLocalizedMessage());
					callBack.onError(e.getLocalizedMessage());
				} catch (JsonParseException e) {
					Log.e("GSon", e.getLocalizedMessage());
					callBack.onError(e.getLocalizedMessage());
				} catch (Exception e) {
					// The callback calls sit inside the try, so an exception thrown by
					// callBack.onSuccess also ends up here as an onError call.
					callBack.onError(e.getLocalizedMessage());
				}
			}
		};

		// create error listener
		createReqErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Callers always get this fixed text; the Volley message is only written to the
				// debug log.
				callBack.onError("get List Favourite failed");
				Log.d("KEY_ERROR", "UNABLE TO GET LIST FAVOURITE. ERROR:: " + volleyError.getMessage());
			}
		};
	}
	
	/**
	 * Passes the parsed CommonResultData itself to onSuccess when its result flag is true, and its
	 * message to onError otherwise.
	 */
	private void subscribelikeFavouriteListener(final OnEditCallback callBack) {
		// create response listener
		createReqSuccessListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {

				try {
					String json = jsonObject.toString();
					CommonResultData resultDatatemp = mGsonConverter.fromJson(json, CommonResultData.class);
					if (resultDatatemp.isResult()) {
						callBack.onSuccess(resultDatatemp);
					} else {
						callBack.onError(resultDatatemp.getMessage());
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

		// create error listener
		createReqErrorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Because add and delete share this listener, an add failure also reports this
				// fixed text; the Volley detail only goes to the log.
				callBack.onError("DELETE Favourite failed");
				Log.d("KEY_ERROR", "UNABLE TO DELETE FAVOURITE. ERROR:: " + volleyError.getMessage());
			}
		};
	}
}
