/*
 * Fetches transaction history through the same deliver-driven steps as the details handler: an
 * access check for GET_TRANS_HISTORY, then the history request, then completion. The handler is
 * its own listener for the history request. onSuccess fills the response built in the constructor
 * and calls deliver, which in the Completed state passes that response to the host callback.
 * Network access is checked at the start of every step.
 */
package com.cyvenia.mintegrate.sdk.handlers;

import android.app.Activity;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.exceptions.MintegrateError;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.handlers.RequestController;
import com.cyvenia.mintegrate.core.requests.GetTransactionsRequest;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.responses.GetTransactionsResponse;
import com.cyvenia.mintegrate.core.utils.DateUtil;
import com.cyvenia.mintegrate.core.utils.GlobalSettings;
import com.cyvenia.mintegrate.sdk.dto.ErrorHolder;
import com.cyvenia.mintegrate.sdk.dto.TransactionsResponse;
import com.cyvenia.mintegrate.sdk.utils.AppLog;
import com.cyvenia.mintegrate.sdk.utils.NetworkUtils;
import com.cyvenia.mintegrate.sdk.validations.TransactionHistoryRequest;
import com.cyvenia.mintegrate.sdk.validations.ValidationRequest;

import java.text.ParseException;

public class TransactionsHistoryHandler implements RequestController, TransactionHistoryRequest.TransactionHistoryListener {

    enum State {
        Initial,
        WaitingForHistory,
        Completed,
        Cancelled;

        public static State parse( String raw ) {
            return Enum.valueOf(State.class, raw);
        }

        public static State[] getAll() {
            return State.values().clone();
        }
    }

    private static final String TAG = "TransactionsHandler";

    private Activity activity;
    Session session;
    private GetTransactionsRequest request;
    /**
     * The history request in flight, which start and cancel finish.
     */
    private TransactionHistoryRequest validator;
    RequestBase.Callback callback;
    /**
     * Created once in the constructor. Each successful result appends to its summary list, so a
     * restarted handler adds to the earlier summaries.
     */
    private GetTransactionsResponse response;
    State state = State.Initial;


    @Override
    public void execute( Object...values) throws MintegrateException {

        for ( Object o : values ) {
            if ( o == null ) {
                throw new MintegrateException("Object passed to Mintegrate SDK is null");
            }
        }
    }

    public TransactionsHistoryHandler( RequestBase dirty, RequestBase.Callback callback, Session session, Activity activity) throws MintegrateException {

        // session is not among the checked arguments.
        this.execute( dirty, callback, activity );
        this.state = State.Initial;
        this.callback = callback;
        this.session = session;
        // Throws ClassCastException when dirty is not a GetTransactionsRequest.
        this.request = (GetTransactionsRequest) dirty;
        this.response = new GetTransactionsResponse();
        this.activity = activity;
        GlobalSettings.setDeviceSerial(dirty.getAuthToken());
    }

    /**
     * Completed is set first so the deliver after onSuccess returns the response. Construction
     * errors are reported as error 40000.
     */
    private void requestHistory() {

        this.state = State.Completed;
        try {

            validator = new TransactionHistoryRequest(request);
            validator.execute( this );
        } catch (Exception e) {
            AppLog.logDebug(TAG, e.getMessage());
            MintegrateError.postErrorMessage(callback, session, 0, e.getMessage(), 40000, 0, MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER);
        }
    }

    @Override
    public void deliver(Object data) {

        // When offline, this posts error 70003 and keeps the state, so calling deliver again
        // retries the same step.
        if ( !NetworkUtils.isOnline(activity) ) {
            MintegrateError.postErrorMessage(callback, session, 0, null, 70003, 0, MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER);
            return;
        }

        switch (state) {
            case Initial:
                ValidationRequest request = new ValidationRequest(activity.getPackageName(), "GET_TRANS_HISTORY");
                request.validate(new TransactionsAccessCallback(this));
                break;
            case WaitingForHistory:
                this.requestHistory();
                break;
            case Completed:
                // After cancel the callback is null, and the result is dropped.
                if ( this.callback != null )
                    this.callback.onCompletion(this.session, this.response);
                break;
        }
    }
    @Override
    public void start() {
        // Resets to Initial and finishes the history request in flight; the response and its
        // summaries are kept.
        this.state = State.Initial;
        if ( this.validator != null )
            this.validator.finish();
    }
    @Override
    public void finish() {

    }
    @Override
    public void cancel() {
        // Resets as start does, then clears the callback so the completion is not delivered.
        this.start();
        this.callback = null;
    }
    @Override
    public void close() {
    }

    @Override
    public void onError(ErrorHolder errorHolder) {
        MintegrateError.postErrorMessage(callback,
                session,
                errorHolder.getInternalError(),
                errorHolder.getInternalErrorMessage(),
                errorHolder.getExternalError(),
                0,
                MintegrateError.DebugDetails.OriginStates.MARK_ORIGIN_AS_OTHER);
    }

    @Override
    public void onSuccess(TransactionsResponse transactionsResponse) {

        // Copies each summary into the response in list order. A non-null date is parsed and
        // rewritten with the pattern dd/MM/yyyy HH:mm:ss; if parsing fails, the stack trace is
        // printed and the original string is kept.
        for ( GetTransactionsResponse.TransactionSummary summary : transactionsResponse.getTransactionList()) {

            if ( summary.getTransactionDate() != null ) {

                try {
                    summary.setTransactionDate( DateUtil.convertDate(summary.getTransactionDate(), "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm:ss"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            response.getTransactionSummaries().add( summary );
        }

        // The total comes from the server result, not from the count of summaries added.
        response.setTotal( transactionsResponse.getTotal() );
        // State is already Completed here, so deliver hands over the response, or posts 70003 if
        // the device is offline.
        this.deliver( null );
    }
}
