/*
 * Starts a single transaction lookup: the request, its callback, the session and the activity go
 * to TypeRegistry under the TransactionDetailsTask marker, returning the controller.
 */
package com.cyvenia.mintegrate.core.handlers;

import android.app.Activity;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.TypeRegistry;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.requests.GetTransactionDetailsRequest;
import com.cyvenia.mintegrate.core.requests.RequestBase;

public class TransactionDetailsLauncher {
	public static RequestController launch(GetTransactionDetailsRequest req,
			RequestBase.Callback origin, Session session, Activity context) throws MintegrateException {
		
		// Because req is typed as GetTransactionDetailsRequest, callers cannot send another
		// request kind under this marker without a compile error.
		return TypeRegistry.<TransactionDetailsTask, RequestController>create(
				TransactionDetailsTask.class, req, origin, session, context);
	}
}
