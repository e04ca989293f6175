/*
 * Converts a transaction-details JSON reply into a single GetTransactionDetailsResponse. Every
 * element of transactionDetailList is copied into that same response object. When the list holds
 * several items, fields present in a later item overwrite those from earlier ones, while fields a
 * later item lacks keep the earlier values. Besides copying fields, it maps the numeric
 * transaction status to a PAYMENT_STATUS and totals the amounts of approved or pending refunds.
 */
package com.cyvenia.mintegrate.sdk.deserializers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.cyvenia.mintegrate.core.responses.GetTransactionDetailsResponse;

import java.lang.reflect.Type;

public class TransactionDetailsResponseDeserializer implements JsonDeserializer {

	@Override
	public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		return parseTransactionDetailsResponse(json, typeOfT, context);
	}

	public GetTransactionDetailsResponse parseTransactionDetailsResponse(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		JsonObject obj = json.getAsJsonObject();
		GetTransactionDetailsResponse response = new GetTransactionDetailsResponse();
		response.setResponseCode(obj.get("responseCode").getAsString());
		// errorMessage and transactionDetailList are read without has() checks, so both keys must
		// be present. An empty list leaves every detail field unset.
		if (!obj.get("errorMessage").isJsonNull()) {
			response.setErrorMessage(obj.get("errorMessage").getAsString());
		}
		JsonArray arrayList = obj.get("transactionDetailList").getAsJsonArray();
		for (int i = 0; i < arrayList.size(); i++) {
			JsonObject item = arrayList.get(i).getAsJsonObject();
			if (item.has("transactionRequestId") && !item.get("transactionRequestId").isJsonNull()) {
				response.setTransactionRequestId(item.get("transactionRequestId").getAsString());
			}
			if (item.has("transactionTime") && !item.get("transactionTime").isJsonNull()) {
				response.setTransactionTime(item.get("transactionTime").getAsString());
			}
			if (item.has("transactionDate") && !item.get("transactionDate").isJsonNull()) {
				response.setTransactionDate(item.get("transactionDate").getAsString());
			}
			if (item.has("transactionLocalDate") && !item.get("transactionLocalDate").isJsonNull()) {
				response.setTransLocalDate(item.get("transactionLocalDate").getAsString());
			}
			if (item.has("transactionTimezoneDSTString") && !item.get("transactionTimezoneDSTString").isJsonNull()) {
				response.setTransTimezoneDSTString(item.get("transactionTimezoneDSTString").getAsString());
			}
			if (item.has("transactionUTCDate") && !item.get("transactionUTCDate").isJsonNull()) {
				response.setTransactionUTCDate(item.get("transactionUTCDate").getAsString());
			}
			if (item.has("cardType") && !item.get("cardType").isJsonNull()) {
				response.setCardType(item.get("cardType").getAsString());
			}
			if (item.has("maskedPAN") && !item.get("maskedPAN").isJsonNull()) {
				response.setMaskedPAN(item.get("maskedPAN").getAsString());
			}
			if (item.has("invoiceNumber") && !item.get("invoiceNumber").isJsonNull()) {
				response.setInvoiceNumber(item.get("invoiceNumber").getAsString());
			}
			// itemDescription is stored as notes and amountAuthorized as amount, both kept as
			// strings.
			if (item.has("itemDescription") && !item.get("itemDescription").isJsonNull()) {
				response.setNotes(item.get("itemDescription").getAsString());
			}
			if (item.has("amountAuthorized") && !item.get("amountAuthorized").isJsonNull()) {
				response.setAmount(item.get("amountAuthorized").getAsString());
			}
			if (item.has("transactionStatus") && !item.get("transactionStatus").isJsonNull()) {
				// getAsInt needs a number or a numeric string. The raw code is kept alongside the
				// payment status derived from it.
				int transactionStatus = item.get("transactionStatus").getAsInt();
				response.setTransactionStatus(transactionStatus);
				// Only 100, 101 and 103 have their own payment status; any other code, for example
				// 102, is reported as declined.
				if (transactionStatus == 103)
					response.setPaymentStatus(GetTransactionDetailsResponse.PAYMENT_STATUS.PAYMENT_PENDING_SIGNATURE);
				else if (transactionStatus == 100)
					response.setPaymentStatus(GetTransactionDetailsResponse.PAYMENT_STATUS.PAYMENT_APPROVED);
				else if (transactionStatus == 101)
					response.setPaymentStatus(GetTransactionDetailsResponse.PAYMENT_STATUS.PAYMENT_CANCELLED);
				else
					response.setPaymentStatus(GetTransactionDetailsResponse.PAYMENT_STATUS.PAYMENT_DECLINED);
			}
			if (item.has("isRefund") && !item.get("isRefund").isJsonNull()) {
				response.setIsRefund(item.get("isRefund").getAsBoolean());
			}
			if (item.has("userCanRefund") && !item.get("userCanRefund").isJsonNull()) {
				response.setIsUserCanRefund(item.get("userCanRefund").getAsBoolean());
			}
			// These four text fields are trimmed, unlike the other string fields above.
			if (item.has("accountType") && !item.get("accountType").isJsonNull()) {
				response.setAccountType(item.get("accountType").getAsString().trim());
			}
			if (item.has("applicationLabel") && !item.get("applicationLabel").isJsonNull()) {
				response.setApplicationLabel(item.get("applicationLabel").getAsString().trim());
			}
			if (item.has("cardHolderName") && !item.get("cardHolderName").isJsonNull()) {
				response.setCardHolderName(item.get("cardHolderName").getAsString().trim());
			}
			if (item.has("merchantTradingName") && !item.get("merchantTradingName").isJsonNull()) {
				response.setMerchantTradingName(item.get("merchantTradingName").getAsString().trim());
			}
			if (item.has("surcharge") && !item.get("surcharge").isJsonNull()) {
				response.setSurcharge(item.get("surcharge").getAsString());
			}
			// Calculate totalRefundedAmount
			if (item.has("refundTransactionList")) {
				// When the key is absent, the refunded amount is left as an earlier item set it,
				// or not set at all. A JSON null list counts as zero.
				JsonElement refundTransactionList = item.get("refundTransactionList");
				if (!refundTransactionList.isJsonNull()) {
					JsonArray refundTransactionArray = refundTransactionList.getAsJsonArray();
					// Refunds count only when their status is 100 or 103, the codes mapped above
					// to approved and pending signature. For refunds of 100/"500", 101/"200" and
					// 103/"300" the total is 800. Amounts are parsed as int, so a non-integer
					// string throws NumberFormatException, and an empty array yields "0".
					int totalRefundedAmount = 0;
					for (int k = 0; k < refundTransactionArray.size(); k++) {
						JsonObject refundItem = refundTransactionArray.get(k).getAsJsonObject();
						if (refundItem.has("transactionStatus") && !refundItem.get("transactionStatus").isJsonNull()) {
							int status = refundItem.get("transactionStatus").getAsInt();
							if (status == 100 || status == 103) {
								if (refundItem.has("amountAuthorized") && !refundItem.get("amountAuthorized").isJsonNull()) {
									totalRefundedAmount += Integer.parseInt(refundItem.get("amountAuthorized").getAsString());
								}
							}
						}
					}

					// The sum is stored back as decimal text, matching the string form of the
					// other amounts.
					response.setRefundedAmount(String.valueOf(totalRefundedAmount));
				} else {
					response.setRefundedAmount("0");
				}
			}
		}
		return response;
	}

}
