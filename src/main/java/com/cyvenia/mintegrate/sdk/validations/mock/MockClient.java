/*
 * Answers Retrofit requests locally instead of over the network, returning a canned JSON body
 * chosen by testing the request URL's path. execute parses the URL with Android's Uri, blocks for
 * 1.5 seconds, then walks one if/else chain of path tests, where the first matching branch sets
 * the body. Each response carries HTTP status 200, reason "nothing", an empty header list and
 * content type application/json. A path that matches no branch gets an empty body, still with
 * status 200.
 */
package com.cyvenia.mintegrate.sdk.validations.mock;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;

import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Implements Retrofit's Client so it can take the place of a network-backed client; execute builds
 * its Response in memory and opens no connection.
 */
public class MockClient implements Client {

    /**
     * Most branches test with contains, so any path holding the fragment matches, such as
     * "/api/devices/register/extra" for the register branch. The upgrade branch uses equals
     * instead, so only the exact v1 or v2 path matches it and a trailing slash falls through.
     * Because the chain stops at the first hit, a path holding two fragments gets the earlier
     * branch's body.
     */
    @Override
    public Response execute(Request request) throws IOException {
        // Stays empty when no branch matches, giving a zero-byte body rather than an exception.
        String json ="";
        Uri uri = Uri.parse(request.getUrl());

        // Never reassigned, so bodies that report a failure code, such as the activation one,
        // still arrive with HTTP 200; callers have to read responseCode inside the body.
        int response_code = 200;

        // Blocks the calling thread for 1.5 seconds on every request, matched or not, to imitate
        // network latency.
        try {
            Thread.sleep(1500);

        }catch(InterruptedException ex) {

        }


        // Token request path; the body reports responseCode "200" with a fixed authToken value.
        if(uri.getPath().contains("/authentication/v1/authTokens")) {
            json = "{\"responseCode\":\"200\",\"authToken\":1111111111\"}";
        }
        else if(uri.getPath().equals("/terminal_services/v1/upgrade") || uri.getPath().equals("/terminal_services/v2/upgrade")){
            // Both upgrade versions get the same body, whose data array is empty.
            json = "{\"data\":[],\"responseCode\":\"200\"}";
        }
        else if(uri.getPath().contains("/devices/register")){
            // Registration reports status "success" with error_code "1000", an empty error_message
            // and a null external_device_id.
            json = "{\"device_serial_no\":\"16021324\",\"auth_token\":\"AUTH_TOKEN_PLACEHOLDER\",\"status\":\"success\",\"error_code\":\"1000\",\"error_message\":\"\",\"external_device_id\":null}";
        }
        else if(uri.getPath().contains("/mintegrate/validate/v4")){
            // Validation returns several service URLs alongside null errorMessage and
            // forgotPinBankUrl fields.
            json = "{\"responseCode\": \"200\"," +
                    "\"errorMessage\": null," +
                    "\"serverUrl\": \"https://secure-test.payments.example/pos\"," +
                    "\"forgotPinBankUrl\": null," +
                    "\"authServicesUrl\": \"https://auth-test.payments.example\"," +
                    "\"integratedServicesUrl\": \"https://api-test.payments.example\"," +
                    "\"rkiUrl\": \"https://rki-test.payments.example\"," +
                    "\"tmsUrl\": \"https://tms-test.payments.example\"}";
        }
        else if(uri.getPath().contains("/settings/v1/user")){
            // Nine settings entries, each with property, enabled, type, subType, value and
            // editAllowed fields; values are strings even for boolean and numeric types, such as
            // transactionLimit "-1".
            json = "{\"responseCode\":\"200\",\"errorMessage\":null,\"settings\":[{\"property\":\"canRefundSelf\",\"enabled\":false,\"type\":\"boolean\",\"subType\":null,\"value\":\"false\",\"editAllowed\":false},{\"property\":\"transactionLimit\",\"enabled\":false,\"type\":\"numeric\",\"subType\":\"null\",\"value\":\"-1\",\"editAllowed\":false},{\"property\":\"authorizedPrinterModels\",\"enabled\":true,\"type\":\"text\",\"subType\":null,\"value\":\"MTP-II:MTP-II:com.mtp.v1,WSP-R240i:WOOSIM:com.woosim.wspr240\",\"editAllowed\":false},{\"property\":\"viewAllTransactions\",\"enabled\":false,\"type\":\"boolean\",\"subType\":null,\"value\":\"true\",\"editAllowed\":false},{\"property\":\"supportAmexEmv\",\"enabled\":true,\"type\":\"boolean\",\"subType\":null,\"value\":\"true\",\"editAllowed\":false},{\"property\":\"canRefundAllTransactions\",\"enabled\":false,\"type\":\"boolean\",\"subType\":null,\"value\":\"true\",\"editAllowed\":false},{\"property\":\"allowFallback\",\"enabled\":true,\"type\":\"boolean\",\"subType\":null,\"value\":\"true\",\"editAllowed\":false},{\"property\":\"canAutoPrint\",\"enabled\":false,\"type\":\"boolean\",\"subType\":null,\"value\":\"false\",\"editAllowed\":false},{\"property\":\"surcharge\",\"enabled\":true,\"type\":\"numeric\",\"subType\":\"percentage\",\"value\":\"0\",\"editAllowed\":false}]}";
        }

        else if(uri.getPath().contains("/transactions/getTransactionDetail/v3")) {
            // A single-entry transactionDetailList whose amountAuthorized is the string "2000",
            // not a number.
            json = "{\"responseCode\":\"200\",\"errorMessage\":null,\"transactionDetailList\":[{\"transactionID\":\"138520000418408953526201\",\"transactionTime\":\"05:58:46 PM\",\"transactionDate\":\"25/08/2014 17:58:46\",\"transactionLocalDate\":\"25/08/2014 19:58:46\",\"transactionTimezoneDSTString\":\"AEST\",\"transactionUTCDate\":\"25/08/2014 07:58:46\",\"cardType\":0,\"maskedPAN\":\"************8436\",\"invoiceNumber\":\"055941\",\"itemDescription\":\"\",\"amountAuthorized\":\"2000\",\"refundTransactionList\":null,\"transactionStatus\":100,\"isRefund\":false,\"userCanRefund\":true,\"transactionRequestId\":\"1082\",\"accountType\":\"CR\",\"applicationLabel\":\"MasterCard Debit\",\"cardHolderName\":\"Doe\",\"merchantTradingName\":\"EXAMPLE Cafe\"}]}";
        }
        else if(uri.getPath().contains("/transactions/getTransactionHistory/v3")) {

            // Ten entries in transactionList with string-typed status, amount and cardType fields,
            // and a mix of refund true and false entries.
            json = "{\"responseCode\":\"200\",\"errorMessage\":null,\"transactionList\":[{\"transactionStatus\":\"230\",\"transactionDate\":\"21/11/2014 02:43:01\",\"transactionId\":\"138520004089416537780505\",\"transactionRequestId\":\"4961\",\"amountAuthorized\":\"5000\",\"applicationLabel\":\"PPC MCD 01 v2 2\",\"maskedPAN\":\"************0010\",\"cardType\":\"0\",\"approvalCode\":\"3330\",\"invoiceNumber\":\"780419\",\"accountType\":\"CR\",\"refund\":false},{\"transactionStatus\":\"230\",\"transactionDate\":\"21/11/2014 02:43:04\",\"transactionId\":\"138520004089416537784267\",\"transactionRequestId\":\"4961\",\"amountAuthorized\":\"5000\",\"applicationLabel\":\"PPC MCD 01 v2 2\",\"maskedPAN\":\"************0010\",\"cardType\":\"0\",\"approvalCode\":\"3330\",\"invoiceNumber\":\"780419\",\"accountType\":\"CR\",\"refund\":false},{\"transactionStatus\":\"100\",\"transactionDate\":\"07/11/2014 01:17:34\",\"transactionId\":\"138520006578415323054660\",\"transactionRequestId\":\"3742\",\"amountAuthorized\":\"4560\",\"applicationLabel\":\"EFTPOS\",\"maskedPAN\":\"************0467\",\"cardType\":\"0\",\"approvalCode\":\"3030\",\"invoiceNumber\":\"121904\",\"accountType\":\"SAV\",\"refund\":false},{\"transactionStatus\":\"100\",\"transactionDate\":\"07/11/2014 00:26:26\",\"transactionId\":\"138520006578415319986478\",\"transactionRequestId\":\"3729\",\"amountAuthorized\":\"555\",\"applicationLabel\":\"EFTPOS\",\"maskedPAN\":\"************0467\",\"cardType\":\"0\",\"approvalCode\":\"3030\",\"invoiceNumber\":\"112756\",\"accountType\":\"SAV\",\"refund\":false},{\"transactionStatus\":\"100\",\"transactionDate\":\"06/11/2014 07:05:32\",\"transactionId\":\"138520004089415257531690\",\"transactionRequestId\":\"3691\",\"amountAuthorized\":\"8\",\"applicationLabel\":\"MASTERCARD\",\"maskedPAN\":\"************0012\",\"cardType\":\"0\",\"approvalCode\":\"3030\",\"invoiceNumber\":\"060658\",\"accountType\":\"CR\",\"refund\":true},{\"transactionStatus\":\"103\",\"transactionDate\":\"06/11/2014 07:04:48\",\"transactionId\":\"138520004089415257487974\",\"transactionRequestId\":\"3690\",\"amountAuthorized\":\"8\",\"applicationLabel\":\"MASTERCARD\",\"maskedPAN\":\"************0012\",\"cardType\":\"0\",\"approvalCode\":\"3038\",\"invoiceNumber\":\"060614\",\"accountType\":\"CR\",\"refund\":false},{\"transactionStatus\":\"100\",\"transactionDate\":\"06/11/2014 07:04:20\",\"transactionId\":\"138520004089415257459937\",\"transactionRequestId\":\"3689\",\"amountAuthorized\":\"8\",\"applicationLabel\":\"MASTERCARD\",\"maskedPAN\":\"************0012\",\"cardType\":\"0\",\"approvalCode\":\"3030\",\"invoiceNumber\":\"060546\",\"accountType\":\"CR\",\"refund\":true},{\"transactionStatus\":\"103\",\"transactionDate\":\"06/11/2014 06:55:16\",\"transactionId\":\"138520004089415256915882\",\"transactionRequestId\":\"3688\",\"amountAuthorized\":\"8\",\"applicationLabel\":\"MASTERCARD\",\"maskedPAN\":\"************0012\",\"cardType\":\"0\",\"approvalCode\":\"3038\",\"invoiceNumber\":\"055642\",\"accountType\":\"CR\",\"refund\":false},{\"transactionStatus\":\"100\",\"transactionDate\":\"06/11/2014 06:54:55\",\"transactionId\":\"138520004089415256895430\",\"transactionRequestId\":\"3687\",\"amountAuthorized\":\"466\",\"applicationLabel\":\"MASTERCARD\",\"maskedPAN\":\"************0012\",\"cardType\":\"0\",\"approvalCode\":\"3030\",\"invoiceNumber\":\"055621\",\"accountType\":\"CR\",\"refund\":false},{\"transactionStatus\":\"100\",\"transactionDate\":\"06/11/2014 06:54:04\",\"transactionId\":\"138520004089415256844096\",\"transactionRequestId\":\"3686\",\"amountAuthorized\":\"8\",\"applicationLabel\":\"MASTERCARD\",\"maskedPAN\":\"************0012\",\"cardType\":\"0\",\"approvalCode\":\"3038\",\"invoiceNumber\":\"055530\",\"accountType\":\"CR\",\"refund\":false}],\"total\":\"5573\"}";
        }

        else if(uri.getPath().contains("/authentication/v1/activation")) {
            // Activation returns responseCode "1046" instead of "200", so callers see a
            // non-success body under HTTP 200.
            json = "{\"responseCode\":\"1046\",\"authToken\":1111111111\"}";
        }
        else if(uri.getPath().contains("/payments/submitCancel")) {
            // Shares transactionId "12314123" with the signature-confirmation and purchase/refund
            // bodies, so these flows all see one id.
            json = "{\"responseCode\":\"200\",\"transactionId\":\"12314123\"}";
        }

        else if(uri.getPath().contains("/authentication/v1/pin")){
            // Only a responseCode is returned; no token or other fields.
            json = "{\"responseCode\":\"200\"}";
        }
       else if(uri.getPath().contains("/injection/injectKeys/v2")){
            // Key injection reports "200" with an explicit null errorMessage.
            json = "{\"responseCode\":\"200\", \"errorMessage\":null}";
        }

        else if (uri.getPath().contains("/notifications/v1/receipts")) {
            // Same minimal success body as the PIN branch.
            json = "{\"responseCode\":\"200\"}";
        }

        else if (uri.getPath().contains("/receipt/getuserreceipt")) {
            // The receipt is an 8x8 grey-scale PNG (a black frame), Base64 encoded as printers take it.
            json = "{\"responseCode\":\"200\",\"errorMessage\":null,\"receipt\":\"iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAAAAADhZOFXAAAAEUlEQVR42mNggIP/YEAqAwoAC4Mj3WSY0F4AAAAASUVORK5CYII=\"}";
        }

        else if (uri.getPath().contains("/payments/signatureConfirmation")) {
            // Identical body to the cancel branch.
            json = "{\"responseCode\":\"200\",\"transactionId\":\"12314123\"}";
        }
        else if (uri.getPath().contains("/authService/getTransactionToken")) {
            // Returns a fixed transactionToken whatever the request holds.
            json = "{\"responseCode\":\"200\",\"transactionToken\":\"111111111\"}";
        }
        else if(uri.getPath().contains("/payments/updatetransactioninfo")) {
            // errorMessage carries "success" rather than null here, alongside transactionReference
            // "5746".
            json = "{\"responseCode\":\"200\",\"errorMessage\":\"success\",\"transactionReference\":\"5746\"}";
        }
        else if(uri.getPath().contains("/payments/submitPurchase/v2") || uri.getPath().contains("/payments/submitRefund/v2")
                || uri.getPath().contains("/payments/submitPurchase/v3") || uri.getPath().contains("/payments/submitRefund/v3")) {

            // One body serves four paths: purchase and refund, each in v2 and v3.
            json = "{\"responseCode\":\"200\",\"transactionId\":\"12314123\",\"data\":\"C001018a023030\",\"applicationLabel\":\"Visa\",\"cardHolderName\":\"Mr Cool\",\"merchantTradingName\":\"Example Cafe\"}";
        }



        // The request URL is echoed back. Every body is plain ASCII, so the default-charset
        // getBytes yields the same bytes under any ASCII-compatible charset.
        return new Response(request.getUrl(),response_code, "nothing",
                Collections.<Header>emptyList(), new TypedByteArray("application/json", json.getBytes()));
    }
}
