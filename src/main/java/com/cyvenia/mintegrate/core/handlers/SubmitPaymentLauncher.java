/*
 * Starts a payment submission: the request, its callback, the session and the activity go to
 * TypeRegistry under the SubmitPaymentTask marker.
 */
package com.cyvenia.mintegrate.core.handlers;

import android.app.Activity;

import com.cyvenia.mintegrate.core.Session;
import com.cyvenia.mintegrate.core.TypeRegistry;
import com.cyvenia.mintegrate.core.exceptions.MintegrateException;
import com.cyvenia.mintegrate.core.requests.RequestBase;
import com.cyvenia.mintegrate.core.requests.SubmitPaymentRequest;

public class SubmitPaymentLauncher {
	public static RequestController launch(SubmitPaymentRequest req,
			RequestBase.Callback origin, Session session, Activity context) throws MintegrateException {

		// Because req is typed as SubmitPaymentRequest, callers cannot send another request kind
		// under this marker without a compile error.
		return TypeRegistry.<SubmitPaymentTask, RequestController>create(
				SubmitPaymentTask.class, req, origin, session, context);
	}
}
