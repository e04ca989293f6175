/*
 * Runnable that postErrorMessage posts to the main looper; when run, it builds an Error from its
 * stored values and passes it to the callback. The user-facing code and its looked-up message go
 * on the outer Error. The debug code, debug message, state and origin go on a nested DebugDetails.
 * All values are final fields set once in the constructor.
 */
package com.cyvenia.mintegrate.core.exceptions;

import android.util.Pair;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.requests.RequestBase;

final class PostedErrorTask implements Runnable
{
    final RequestBase.Callback callback;
    final Session              session;
    final int                  debugCode;
    final String               debugMessage;
    final int                  errorCode;
    final int                  errorState;
    final MintegrateError.DebugDetails.OriginStates errorOrigin;


    PostedErrorTask(int errorCode, int debugCode, String debugMessage, int errorState, MintegrateError.DebugDetails.OriginStates errorOrigin, RequestBase.Callback callback, Session session)
    {
        this.errorCode = errorCode;
        this.debugCode = debugCode;
        this.debugMessage = debugMessage;
        this.errorState = errorState;
        this.errorOrigin = errorOrigin;
        this.callback = callback;
        this.session = session;
    }

    @Override
    public void run()
    {        
        //Create a new error object and add response info to it then send it back to the caller via the callback.
        MintegrateError.Error error = new MintegrateError.Error();
        error.setCode(errorCode);  
        // Codes with no map entry leave the message null; the code is still set.
        Pair<Integer, String> pair = MintegrateError.getDetailedError(errorCode);
        if (pair != null) {
        		error.setMessage(pair.second);
        }
        MintegrateError.DebugDetails debugDetails = new MintegrateError.DebugDetails();
        debugDetails.setCode(debugCode);
        debugDetails.setMessage(debugMessage);
        debugDetails.setErrorState(errorState);
        debugDetails.setErrorOrigin(errorOrigin);
        error.setDebugDetails(debugDetails);

        // With a null callback the error is built but delivered nowhere.
        if(callback != null)
            callback.onError(session, error);
    }
};
