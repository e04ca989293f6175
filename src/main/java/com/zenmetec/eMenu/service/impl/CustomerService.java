/*
 * Builds GET request URLs for customer sign-in, PIN or password recovery, phone, code and email
 * validation, and mobile sign-up, percent-encoding each value, then hands them to the inherited
 * executeGetRequest. Each public method first calls a subscribe method, which overwrites
 * createReqSuccessListener and createReqErrorListener with anonymous listeners that capture that
 * call's callback. Only then is the request sent, so the order matters: the listener fields are
 * read at send time. Responses are parsed with the inherited Gson converter, first into
 * CommonResultData to read the result flag and message. On success, all but the recovery calls
 * parse the body again into CustomerResultData, which is stored in mResultData and handed to the
 * callback.
 */
package com.zenmetec.eMenu.service.impl;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.zenmetec.eMenu.common.CommonUtil;
import com.zenmetec.eMenu.model.CommonResultData;
import com.zenmetec.eMenu.model.CustomerResultData;
import com.zenmetec.eMenu.service.ICustomerService;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CustomerService extends BaseService implements ICustomerService {

    /**
     * Replaced by every subscribe method. executeGetRequest receives the values these fields hold
     * at call time, so a request already sent keeps its own listeners even after a later call
     * overwrites the fields.
     */
    private Response.Listener<JSONObject> createReqSuccessListener;
    private Response.ErrorListener createReqErrorListener;
    /**
     * Holds the last successfully parsed customer payload. It starts as an empty instance and is
     * replaced, not merged, on each success of the login, validation or sign-up listeners.
     */
    private CustomerResultData mResultData = new CustomerResultData();

    /**
     * Percent-encodes one query value as UTF-8 with form rules, so "a b+c@d" becomes
     * "a+b%2Bc%40d". String.valueOf turns a null argument into the four letters null rather than
     * failing. UTF-8 is a charset every Java platform must support, so the catch only turns the
     * checked exception into an unchecked one.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void authenticateCustomerMobile(OnCallback callback, String phone, String pin) {
        // The listeners must be set before the URL is sent, because executeGetRequest is given the
        // field values as they stand at that moment.
        subscribeLoginListener(callback);
        // Drops only one leading plus sign, so "+6591234567" is sent as 6591234567. An empty phone
        // throws StringIndexOutOfBoundsException here, and a null phone throws
        // NullPointerException.
        if (phone.charAt(0) == '+') {
            phone = phone.substring(1, phone.length());
        }

        // Encoded once and kept, so the exact same text can be found and masked in the logged URL
        // below.
        String encodedPin = encode(pin);
        url = CommonUtil.getServiceUrl("authenticate_customer_mobile") + "&phone_number=" + encode(phone) + "&pin="
                + encodedPin;
        // the pin is masked so it never reaches the log
        Log.d("login", url.replace("&pin=" + encodedPin, "&pin=***"));
        // Every request in this class passes the same LOGIN USER tag to executeGetRequest,
        // whatever the endpoint.
        executeGetRequest(createReqSuccessListener, createReqErrorListener, url, "LOGIN USER");
    }

    @Override
    public void forgotPin(OnForgotCallback onForgotCallback, String phoneNumber) {
        // Recovery responses go through the listener that reports CommonResultData itself rather
        // than a customer record.
        subscribeForgotPassPinListener(onForgotCallback);
        url = CommonUtil.getServiceUrl("forgot_pin") + "&phone_number=" + encode(phoneNumber);
        executeGetRequest(createReqSuccessListener, createReqErrorListener, url, "LOGIN USER");
    }

    @Override
    public void forgotPassword(OnForgotCallback onForgotCallback, String email) {
        subscribeForgotPassPinListener(onForgotCallback);
        url = CommonUtil.getServiceUrl("forgot_password") + "&email=" + encode(email);
        executeGetRequest(createReqSuccessListener, createReqErrorListener, url, "LOGIN USER");
    }

    @Override
    public void authenticateCustomer(OnCallback callback, String email, String password) {
        subscribeLoginListener(callback);
        // Email and password are encoded separately, so characters such as & or = inside a
        // password cannot split the query into extra parameters.
        url = CommonUtil.getServiceUrl("authenticate_customer") + "&email=" + encode(email) + "&password="
                + encode(password);
        executeGetRequest(createReqSuccessListener, createReqErrorListener, url, "LOGIN USER");
    }

    @Override
    public void validateCustomerPhone(OnCallback callback, String phone) {
        subscribeValidateCustomerPhoneListener(callback);
        url = CommonUtil.getServiceUrl("validate_customer_phone") + "&phone_number=" + encode(phone);
        executeGetRequest(createReqSuccessListener, createReqErrorListener, url, "LOGIN USER");
    }

    @Override
    public void validateCustomerCode(OnCallback callback, String phone, String code) {
        subscribeValidateCustomerCodeListener(callback);
        url = CommonUtil.getServiceUrl("validate_customer_code") + "&phone_number=" + encode(phone) + "&code="
                + encode(code);
        executeGetRequest(createReqSuccessListener, createReqErrorListener, url, "LOGIN USER");
    }

    @Override
    public void validateCustomerEmail(OnCallback callback, String email) {
        subscribeValidateCustomerEmailListener(callback);
        url = CommonUtil.getServiceUrl("validate_customer_email") + "&email=" + encode(email);
        executeGetRequest(createReqSuccessListener, createReqErrorListener, url, "LOGIN USER");
    }

    @Override
    public void createCustomerAccountWithMobile(OnCallback callback, String phone, String pin, String firstName, String email) {
        subscribeCreateCustomerAccountWithMobileListener(callback);

        // Unlike authenticateCustomerMobile, this removes every plus sign wherever it appears, not
        // just a leading one; "+6591234567" becomes 6591234567 before encoding.
        if (phone.indexOf("+") >= 0) {
            phone = phone.replace("+", "");
        }

        // The parameter name is written already percent-encoded, so the server receives it as
        // first name with a space; only the values pass through encode.
        url = CommonUtil.getServiceUrl("create_customer_account_with_mobile") + "&phone_number=" + encode(phone)
                + "&first%20name=" + encode(firstName) + "&pin=" + encode(pin) + "&email=" + encode(email);
        executeGetRequest(createReqSuccessListener, createReqErrorListener, url, "LOGIN USER");
    }

    /**
     * On a true result flag, the parsed CommonResultData object itself goes to onSuccess; on a
     * false flag, its message goes to onError.
     */
    private void subscribeForgotPassPinListener(final OnForgotCallback callBack) {
        createReqSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    String json = jsonObject.toString();
                    mCommonResultData = mGsonConverter.fromJson(json, CommonResultData.class);
                    if (mCommonResultData.isResult()) {
                        callBack.onSuccess(mCommonResultData);
                    } else {
                        callBack.onError(mCommonResultData.getMessage());
                    }
                } catch (JsonSyntaxException e) {
                    // JsonSyntaxException is a subclass of JsonParseException, so it has to be
                    // caught first. All three branches forward the exception's localized message,
                    // which may be null.
                    callBack.onError(e.getLocalizedMessage());
                } catch (JsonParseException e) {
                    callBack.onError(e.getLocalizedMessage());
                } catch (Exception e) {
                    // The callback calls sit inside the try, so in each listener of this class an
                    // exception thrown by callBack.onSuccess itself also ends up here and triggers
                    // callBack.onError.
                    callBack.onError(e.getLocalizedMessage());
                }

            }
        };

        createReqErrorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley network or HTTP failures arrive here; getMessage may be null when the
                // error carries no detail text.
                callBack.onError(volleyError.getMessage());

            }
        };
    }

    /**
     * Parses the body into CommonResultData to check the result flag. On true, it parses the whole
     * JSON again into CustomerResultData, stores that in mResultData and passes it to onSuccess;
     * on false, it sends the server message to onError.
     */
    private void subscribeLoginListener(final OnCallback callBack) {
        createReqSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    String json = jsonObject.toString();
                    mCommonResultData = mGsonConverter.fromJson(json, CommonResultData.class);
                    if (mCommonResultData.isResult()) {
                        // The same JSON text is parsed a second time, now as CustomerResultData,
                        // so the customer object is built from the full response body.
                        mResultData = mGsonConverter.fromJson(json, CustomerResultData.class);
                        callBack.onSuccess(mResultData);
                    } else {
                        callBack.onError(mCommonResultData.getMessage());
                    }
                } catch (JsonSyntaxException e) {
                    callBack.onError(e.getLocalizedMessage());
                } catch (JsonParseException e) {
                    callBack.onError(e.getLocalizedMessage());
                } catch (Exception e) {
                    callBack.onError(e.getLocalizedMessage());
                }

            }
        };

        createReqErrorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.onError(volleyError.getMessage());

            }
        };
    }

    /**
     * Behaves the same as subscribeLoginListener, but only validateCustomerPhone installs it.
     */
    private void subscribeValidateCustomerPhoneListener(final OnCallback callBack) {
        createReqSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    String json = jsonObject.toString();
                    mCommonResultData = mGsonConverter.fromJson(json, CommonResultData.class);
                    if (mCommonResultData.isResult()) {
                        mResultData = mGsonConverter.fromJson(json, CustomerResultData.class);
                        callBack.onSuccess(mResultData);
                    } else {
                        callBack.onError(mCommonResultData.getMessage());
                    }
                } catch (JsonSyntaxException e) {
                    callBack.onError(e.getLocalizedMessage());
                } catch (JsonParseException e) {
                    callBack.onError(e.getLocalizedMessage());
                } catch (Exception e) {
                    callBack.onError(e.getLocalizedMessage());
                }

            }
        };

        createReqErrorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.onError(volleyError.getMessage());
            }
        };
    }

    /**
     * Behaves the same as subscribeLoginListener, but only validateCustomerCode installs it.
     */
    private void subscribeValidateCustomerCodeListener(final OnCallback callBack) {
        createReqSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    String json = jsonObject.toString();
                    mCommonResultData = mGsonConverter.fromJson(json, CommonResultData.class);
                    if (mCommonResultData.isResult()) {
                        mResultData = mGsonConverter.fromJson(json, CustomerResultData.class);
                        callBack.onSuccess(mResultData);
                    } else {
                        callBack.onError(mCommonResultData.getMessage());
                    }
                } catch (JsonSyntaxException e) {
                    callBack.onError(e.getLocalizedMessage());
                } catch (JsonParseException e) {
                    callBack.onError(e.getLocalizedMessage());
                } catch (Exception e) {
                    callBack.onError(e.getLocalizedMessage());
                }

            }
        };

        createReqErrorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.onError(volleyError.getMessage());

            }
        };
    }

    /**
     * Behaves the same as subscribeLoginListener, but only createCustomerAccountWithMobile
     * installs it.
     */
    private void subscribeCreateCustomerAccountWithMobileListener(final OnCallback callBack) {
        createReqSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    String json = jsonObject.toString();
                    mCommonResultData = mGsonConverter.fromJson(json, CommonResultData.class);
                    if (mCommonResultData.isResult()) {
                        mResultData = mGsonConverter.fromJson(json, CustomerResultData.class);
                        callBack.onSuccess(mResultData);
                    } else {
                        callBack.onError(mCommonResultData.getMessage());
                    }
                } catch (JsonSyntaxException e) {
                    callBack.onError(e.getLocalizedMessage());
                } catch (JsonParseException e) {
                    callBack.onError(e.getLocalizedMessage());
                } catch (Exception e) {
                    callBack.onError(e.getLocalizedMessage());
                }
            }
        };

        createReqErrorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.onError(volleyError.getMessage());
            }
        };
    }

    /**
     * Behaves the same as subscribeLoginListener, but only validateCustomerEmail installs it.
     */
    private void subscribeValidateCustomerEmailListener(final OnCallback callBack) {
        createReqSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    String json = jsonObject.toString();
                    mCommonResultData = mGsonConverter.fromJson(json, CommonResultData.class);
                    if (mCommonResultData.isResult()) {
                        mResultData = mGsonConverter.fromJson(json, CustomerResultData.class);
                        callBack.onSuccess(mResultData);
                    } else {
                        callBack.onError(mCommonResultData.getMessage());
                    }
                } catch (JsonSyntaxException e) {
                    callBack.onError(e.getLocalizedMessage());
                } catch (JsonParseException e) {
                    callBack.onError(e.getLocalizedMessage());
                } catch (Exception e) {
                    callBack.onError(e.getLocalizedMessage());
                }
            }
        };

        createReqErrorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callBack.onError(volleyError.getMessage());

            }
        };
    }

}
