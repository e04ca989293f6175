/*
 * Fetches one transaction's details through a state machine driven by deliver. From Initial it
 * runs an access check for GET_TRANS_DETAIL. On approval the access callback sets
 * WaitingForTransactionDetail and calls deliver, which switches to Completed and sends the details
 * request. The success callback then stores the response and calls deliver again to hand it to the
 * host. Every step first needs network access.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import android.app.Activity;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.handlers.RequestController;
import com.cyvenia.mintegrate.core.requests.GetTransactionDetailsRequest;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.responses.GetTransactionDetailsResponse;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.utils.AppLog;
import com.cyvenia.mintegrate.sdk.utils.NetworkUtils;
import com.cyvenia.mintegrate.sdk.validations.TransactionDetailsRequest;
import com.cyvenia.mintegrate.sdk.validations.ValidationRequest;

public class TransactionDetailsHandler  implements RequestController  {


    enum State {
        Initial,
        WaitingForTransactionDetail,
        Completed,
        Cancelled;

        public static State parse( String raw ) {
            return Enum.valueOf(State.class, raw);
        }

        public static State[] getAll() {
            return State.values().clone();
        }
    }

    private static final String TAG = "TransactionDetails";

    private Activity activity;
    Session session;
    private GetTransactionDetailsRequest request;
    private TransactionDetailsRequest detailsValidator;
    RequestBase.Callback callback;
    /**
     * Holds an empty response until the success callback replaces it with the server's.
     */
    GetTransactionDetailsResponse response;
    State state = State.Initial;


    @Override
    public void execute( Object...values) throws MintegrateException {

        for ( Object o : values ) {
            if ( o == null ) {
                throw new MintegrateException("Object passed to Mintegrate SDK is null");
            }
        }
    }

    public TransactionDetailsHandler( RequestBase dirty, RequestBase.Callback callback, Session session, Activity activity) throws MintegrateException {

       // Only dirty, callback and activity are checked, so session may be null.
       this.execute( dirty, callback, activity );
        this.state = State.Initial;
        this.callback = callback;
        this.session = session;
        this.activity = activity;
        // Throws ClassCastException when dirty is not a GetTransactionDetailsRequest.
        this.request = (GetTransactionDetailsRequest) dirty;
        this.response = new GetTransactionDetailsResponse();
        GlobalSettings.setDeviceSerial(dirty.getAuthToken());
    }

    /**
     * State is set to Completed before the request starts, so the deliver from the success
     * callback returns the response. A construction failure is reported as error 30000.
     */
    private void requestDetails() {

        this.state = State.Completed;
         try {

             detailsValidator = new TransactionDetailsRequest(request);
             detailsValidator.execute( new TransactionDetailsCallback(this) );
         } catch (Exception e) {
             AppLog.logDebug(TAG, e.getMessage());
             MintegrateError.postErrorMessage(callback, session, 0, e.getMessage(), 30000, 0, MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER);
         }
    }

    @Override
    public void deliver(Object data) {

        // When offline at any step, this posts error 70003 and leaves the state unchanged, so a
        // later deliver resumes at the same step.
        if ( !NetworkUtils.isOnline(activity) ) {
            MintegrateError.postErrorMessage(callback, session, 0, null, 70003, 0, MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER);
            return;
        }

        switch (state) {
            case Initial:
                ValidationRequest request = new ValidationRequest(activity.getPackageName(), "GET_TRANS_DETAIL");
                request.validate( new TransactionDetailsAccessCallback(this) );
                break;
            case WaitingForTransactionDetail:
                this.requestDetails();
                break;
            // After cancel the callback is null, so the completion is dropped.
            case Completed:
                if ( this.callback != null )
                    this.callback.onCompletion(this.session, this.response);
                break;
        }
    }
    @Override
    public void start() {
        this.state = State.Initial;
        if ( this.detailsValidator != null )
            this.detailsValidator.finish();
    }
    @Override
    public void finish() {

    }
    @Override
    public void cancel() {
        this.start();
        this.callback = null;
    }
    @Override
    public void close() {
    }
}
