/*
 * Starts a transaction list lookup: the request, its callback, the session and the activity go to
 * TypeRegistry under the TransactionsTask marker.
 */
package com.cyvenia.mintegrate.core.handlers;

import android.app.Activity;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.TypeRegistry;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.requests.GetTransactionsRequest;
import com.cyvenia.mintegrate.core.requests.RequestBase;

public class TransactionsLauncher {
	public static RequestController launch(GetTransactionsRequest req,
			RequestBase.Callback origin, Session session, Activity context) throws MintegrateException {
		
		// Because req is typed as GetTransactionsRequest, callers cannot send another request kind
		// under this marker without a compile error.
		return TypeRegistry.<TransactionsTask, RequestController>create(
				TransactionsTask.class, req, origin, session, context);
	}
}
