package com.cyvenia.mintegrate.sdk;

import android.app.Activity;
import android.content.Context;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.SessionRegistry;
import com.cyvenia.mintegrate.core.TypeRegistry;
import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.handlers.BaseRequestLauncher;
import com.cyvenia.mintegrate.core.handlers.BaseRequestTask;
import com.cyvenia.mintegrate.core.handlers.ConfigureRequestLauncher;
import com.cyvenia.mintegrate.core.handlers.ConfigureRequestTask;
import com.cyvenia.mintegrate.core.handlers.ForgotPinRequestLauncher;
import com.cyvenia.mintegrate.core.handlers.ForgotPinRequestTask;
import com.cyvenia.mintegrate.core.handlers.LogoutRequestTask;
import com.cyvenia.mintegrate.core.handlers.BaseRequestJob;
import com.cyvenia.mintegrate.core.handlers.BaseRequestWork;
import com.cyvenia.mintegrate.core.handlers.BaseRequestAction;
import com.cyvenia.mintegrate.core.handlers.SubmitLoginTask;
import com.cyvenia.mintegrate.core.handlers.SubmitPaymentTask;
import com.cyvenia.mintegrate.core.handlers.SubmitRefundTask;
import com.cyvenia.mintegrate.core.handlers.TransactionDetailsTask;
import com.cyvenia.mintegrate.core.handlers.TransactionsTask;
import com.cyvenia.mintegrate.core.handlers.BaseRequestDispatcher;
import com.cyvenia.mintegrate.core.handlers.BaseRequestRouter;
import com.cyvenia.mintegrate.core.handlers.BaseRequestHandler;
import com.cyvenia.mintegrate.core.handlers.RequestController;
import com.cyvenia.mintegrate.core.handlers.SubmitLoginLauncher;
import com.cyvenia.mintegrate.core.handlers.SubmitLogoutLauncher;
import com.cyvenia.mintegrate.core.handlers.SubmitPaymentLauncher;
import com.cyvenia.mintegrate.core.handlers.SubmitRefundLauncher;
import com.cyvenia.mintegrate.core.handlers.TransactionDetailsLauncher;
import com.cyvenia.mintegrate.core.handlers.TransactionsLauncher;
import com.cyvenia.mintegrate.core.requests.ConfigureRequest;
import com.cyvenia.mintegrate.core.requests.ForgotPINRequest;
import com.cyvenia.mintegrate.core.requests.GetTransactionDetailsRequest;
import com.cyvenia.mintegrate.core.requests.GetTransactionsRequest;
import com.cyvenia.mintegrate.core.requests.ReaderDetailRequest;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.requests.SendReceiptRequest;
import com.cyvenia.mintegrate.core.requests.SubmitLoginRequest;
import com.cyvenia.mintegrate.core.requests.SubmitLogoutRequest;
import com.cyvenia.mintegrate.core.requests.SubmitPaymentRequest;
import com.cyvenia.mintegrate.core.requests.SubmitRefundRequest;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.core.utils.LogUtil;
import com.cyvenia.mintegrate.core.utils.RootDetector;
import com.cyvenia.mintegrate.core.utils.SharedPreferencesUtil;
import com.cyvenia.mintegrate.sdk.handlers.ConfigureHandler;
import com.cyvenia.mintegrate.sdk.handlers.ForgotPinHandler;
import com.cyvenia.mintegrate.sdk.handlers.LogoutHandler;
import com.cyvenia.mintegrate.sdk.handlers.PrintReceiptHandler;
import com.cyvenia.mintegrate.sdk.handlers.ReaderDetailsChipnPinHandler;
import com.cyvenia.mintegrate.sdk.handlers.ReaderUpdateHandler;
import com.cyvenia.mintegrate.sdk.handlers.SendReceiptHandler;
import com.cyvenia.mintegrate.sdk.handlers.SubmitLoginHandler;
import com.cyvenia.mintegrate.sdk.handlers.SubmitPaymentHandler;
import com.cyvenia.mintegrate.sdk.handlers.SubmitRefundHandler;
import com.cyvenia.mintegrate.sdk.handlers.TransactionDetailsHandler;
import com.cyvenia.mintegrate.sdk.handlers.TransactionsHistoryHandler;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public entry point of the SDK. Every request method first rejects rooted devices, then refuses
 * to start while another session is active.
 */
public class Mintegrate {
    public static final String READER_REGISTER_RESPONSE = "com.myob.mintegrate.reader.register.response";
    public static final String READER_ACTION_REGISTER_COMPLETED = "com.myob.mintegrate.reader.action.register.completed";
    private static final String TAG = "Mintegrate";

    static {
        TypeRegistry.register(SubmitPaymentTask.class,SubmitPaymentHandler.class);
        TypeRegistry.register(SubmitRefundTask.class,SubmitRefundHandler.class);
        TypeRegistry.register(TransactionsTask.class,TransactionsHistoryHandler.class);
        TypeRegistry.register(TransactionDetailsTask.class,TransactionDetailsHandler.class);
        TypeRegistry.register(ConfigureRequestTask.class,ConfigureHandler.class);
        TypeRegistry.register(BaseRequestWork.class,ReaderDetailsChipnPinHandler.class);
        TypeRegistry.register(BaseRequestAction.class, SendReceiptHandler.class);
        TypeRegistry.register(SubmitLoginTask.class,SubmitLoginHandler.class);
        TypeRegistry.register(ForgotPinRequestTask.class,ForgotPinHandler.class);
        TypeRegistry.register(LogoutRequestTask.class,LogoutHandler.class);
        TypeRegistry.register(BaseRequestTask.class,ReaderUpdateHandler.class);
        TypeRegistry.register(BaseRequestJob.class,PrintReceiptHandler.class);
    }

    /**
     * Initializes the Mintegrate SDK
     *
     * @param activity The activity whose application context is kept by the SDK
     *
     */
    public static void initialise(Activity activity) {
        // Must run before any request. It stores the application context and marks the SDK as
        // initialised.
        LogUtil.log(TAG, "Initialize");
        GlobalSettings.setAppContext(activity.getApplicationContext());
        GlobalSettings.setInitialised(true);
        SharedPreferencesUtil.setFilePath(activity.getApplicationContext());
    }

    @Deprecated
    public static void deinitialise(Activity activity) {
        LogUtil.log(TAG, "deinitialise");
    }

    /**
     * @param apiKey       the API key
     * @param clientSecret the client secret
     */
    public static void setApiKeyClientSecretKey(String apiKey, String clientSecret) throws NullPointerException, IllegalArgumentException {

        // A null key or secret throws NullPointerException, and an empty one throws
        // IllegalArgumentException. Nothing is stored unless both checks pass.
        if (apiKey == null || clientSecret == null) {
            throw new NullPointerException();
        }
        if (apiKey.length() == 0 || clientSecret.length() == 0) {
            throw new IllegalArgumentException();
        }

        GlobalSettings.setApiKey(apiKey);
        GlobalSettings.setClientSecret(clientSecret);
    }

    /**
     * Runs the device check afresh on every call; the result is not cached.
     */
    private static void ensureNotRooted() throws MintegrateException {
        if(new RootDetector().isRooted()){
            throw new MintegrateException("Mintegrate is not supported on a rooted device.");
        }
    }

    public static Session submitLogin(SubmitLoginRequest submitLoginRequest, RequestBase.LoginCallback callback, Activity activity) throws MintegrateException {
        ensureNotRooted();

        // When a session is already active, the callback receives error 70001 and this method
        // returns null instead of a session.
        if(!rejectIfSessionActive(callback)) return null;

        Session session = SessionRegistry.getInstance();
        runRequest(SubmitLoginLauncher.launch(submitLoginRequest, callback, session, activity),session);

        return session;
    }

    public static void submitLogout(SubmitLogoutRequest submitLogoutRequest, Activity activity) throws MintegrateException {
        ensureNotRooted();
        // Logout runs directly and is not registered with the session, so it is not blocked by an
        // active session.
        RequestController logout = SubmitLogoutLauncher.launch(submitLogoutRequest, activity);
        logout.execute(submitLogoutRequest);//doesn't need to run in session
        logout.deliver(null);
    }

    public static Session ForgotPin(ForgotPINRequest requestParams, RequestBase.Callback callback, Activity activity) throws MintegrateException {
        ensureNotRooted();

        if(!rejectIfSessionActive(callback)) return null;

        Session session = SessionRegistry.getInstance();
        runRequest(ForgotPinRequestLauncher.launch(requestParams, callback, session, activity),session);

        return session;
    }

    public static Session submitPayment(SubmitPaymentRequest submitPaymentRequest, RequestBase.Callback callback,
                                        Activity activity) throws MintegrateException {
        ensureNotRooted();
        if(!rejectIfSessionActive(callback)) return null;

        Session session = SessionRegistry.getInstance();
        runRequest(SubmitPaymentLauncher.launch(submitPaymentRequest, callback, session, activity), session);

        return session;
    }

    public static Session submitRefund(SubmitRefundRequest submitRefundRequest, RequestBase.Callback callback,
                                       Activity activity) throws MintegrateException {
        ensureNotRooted();
        if(!rejectIfSessionActive(callback)) return null;

        Session session = SessionRegistry.getInstance();
        runRequest(SubmitRefundLauncher.launch(submitRefundRequest, callback, session, activity), session);

        return session;
    }

    public static Session resendReceipt(SendReceiptRequest sendReceiptParams, RequestBase.Callback callback,
                                    Activity activity) throws MintegrateException {
        ensureNotRooted();
        if(!rejectIfSessionActive(callback)) return null;

        Session session = SessionRegistry.getInstance();
        runRequest(BaseRequestHandler.launch(sendReceiptParams, callback, session, activity), session);

        return session;
    }

    public static Session getTransactions(GetTransactionsRequest requestParams, RequestBase.Callback callback, Activity activity) throws MintegrateException {
        ensureNotRooted();
        if(!rejectIfSessionActive(callback)) return null;

        Session session = SessionRegistry.getInstance();
        runRequest(TransactionsLauncher.launch(requestParams, callback, session, activity), session);

        return session;
    }

    public static Session getTransactionDetails(GetTransactionDetailsRequest requestParams, RequestBase.Callback callback, Activity activity) throws MintegrateException {
        ensureNotRooted();
        if(!rejectIfSessionActive(callback)) return null;

        Session session = SessionRegistry.getInstance();
        runRequest(TransactionDetailsLauncher.launch(requestParams, callback, session, activity), session);

        return session;
    }


    public static Session configureRequest(ConfigureRequest requestParams, RequestBase.Callback callback,
                                           Activity activity) throws MintegrateException {
        ensureNotRooted();
        if(!rejectIfSessionActive(callback)) return null;

        Session session = SessionRegistry.getInstance();
        runRequest(ConfigureRequestLauncher.launch(requestParams, callback, session, activity), session);

        return session;
    }

    public static Session getReaderDetails(ReaderDetailRequest requestParams, RequestBase.Callback callback,
                                           Activity activity) throws MintegrateException {
        ensureNotRooted();
        if(!rejectIfSessionActive(callback)) return null;

        Session session = SessionRegistry.getInstance();
        runRequest(BaseRequestRouter.launch(requestParams, callback, session, activity), session);

        return session;
    }

    public static Session checkForReaderUpdate(RequestBase requestParams, RequestBase.Callback callback,
                                               Activity activity) throws MintegrateException {
        ensureNotRooted();
        if(!rejectIfSessionActive(callback)) return null;

        Session session = SessionRegistry.getInstance();
        runRequest(BaseRequestLauncher.launch(requestParams, callback, session, activity), session);

        return session;
    }

    public static Session printReceipt(RequestBase requestParams, RequestBase.Callback callback, Activity activity) throws MintegrateException {
        ensureNotRooted();
        if(!rejectIfSessionActive(callback)) return null;

        Session session = SessionRegistry.getInstance();
        runRequest(BaseRequestDispatcher.launch(requestParams, callback, session, activity), session);

        return session;
    }

    /** Posts error 70001 to the callback and returns false when a session is already active. */
    private static boolean rejectIfSessionActive(RequestBase.Callback callback){
        if(SessionRegistry.isActive()){
            MintegrateError.postErrorMessage(callback, null, 0, null,
                    70001, 0,
                    MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER);
            return false;
        }
        return true;
    }

    /**
     * Executes the controller first and registers the session's callbacks only if that succeeds.
     * On failure the registry is reset so the next request is not rejected as busy, and the
     * exception is rethrown to the caller.
     */
    private static void runRequest(RequestController controller, Session session) throws MintegrateException {
        try{
            controller.execute(new Object[0]);
        }catch(MintegrateException mintegrateException){
            SessionRegistry.reset();
            throw mintegrateException;
        }

        // Callback order matters: result, start, complete, pause, resume.
        // SessionRegistry.CallbackSet is expected to expose them in those slots.
        SessionRegistry.register(session,
                new ResultForwarder(controller),
                new StartForwarder(controller),
                new CompleteForwarder(controller),
                new PauseForwarder(controller),
                new ResumeForwarder(controller));
    }

    /**
     * Has an effect only while a session is active and has callbacks registered. It fires the
     * set's onError callback with a null payload.
     */
    public static void handleGoingToForeground() {
        LogUtil.log(TAG, "handleGoingToForeground");
        if(SessionRegistry.isActive()){
            Session session = SessionRegistry.getInstance();
            if(session != null){
                SessionRegistry.CallbackSet callbackSet = SessionRegistry.getCallbacks(session);
                if(callbackSet != null){
                    callbackSet.getOnError().deliver(null);
                }
            }
        }
    }

    /**
     * Fires the set's onComplete callback, which register fills from its last argument. With
     * ResumeForwarder there, that finishes the running controller, which marks it as in the
     * background.
     */
    public static void handleGoingToBackground() {
        LogUtil.log(TAG, "handleGoingToBackground");
        if(SessionRegistry.isActive()){
            Session session = SessionRegistry.getInstance();
            if(session != null){
                SessionRegistry.CallbackSet callbackSet = SessionRegistry.getCallbacks(session);
                if(callbackSet != null){
                    callbackSet.getOnComplete().deliver(null);
                }
            }
        }
    }

    /**
     *  Get the updated Device Information archived
     *
     * @param context This parameter is for application life cycle context
     *
     * @return Returns true if device is updated else false
     */

    public static boolean isDeviceUpdated(Context context) {
        JSONArray deviceJsonArray = SharedPreferencesUtil.getDeviceInfo(context);
        if (deviceJsonArray != null && deviceJsonArray.length() > 0) {
            try {
                JSONObject deviceObject = deviceJsonArray.getJSONObject(0);
                if (deviceObject.has("date")) {
                    String str = deviceObject.getString("date");
                    Date dateTime = new Date(System.currentTimeMillis());
                    // The stamp is parsed as epoch milliseconds. A non-numeric value throws
                    // NumberFormatException, which the JSONException handler does not catch.
                    Long  longValue= Long.valueOf(str);
                    Date dateTimeFromCache = new Date(longValue);
                    // Integer division truncates before Math.round, so 86,399,999 ms gives 0 days
                    // (fresh) while 86,400,000 ms gives 1 day (stale). A future-dated stamp gives
                    // a negative value and also counts as fresh.
                    long daysDifference = Math.round((dateTime.getTime() - dateTimeFromCache.getTime()) / (1000 * 60 * 60 * 24));
                    if (daysDifference < 1) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (deviceJsonArray != null && deviceJsonArray.length() == 0) {
            return true;
        }
        return false;
    }

    public static String getMintegrateBuild() {
        return "208";
    }

    public static String getMintegrateVersionNumber() {
        return "1.17.3";
    }


}
