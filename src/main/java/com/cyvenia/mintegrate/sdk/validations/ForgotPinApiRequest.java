package com.cyvenia.mintegrate.sdk.validations;

import com.cyvenia.mintegrate.core.utils.GlobalSettings;

/**
 * Asks the server to reset the PIN of a merchant user id; it goes to the forgot-PIN host the
 * validation reply gave, or to the auth host when there is none.
 */
public class ForgotPinApiRequest extends ApiRequest {

    private String muid;

    public ForgotPinApiRequest() {
        // The first argument is read once, at construction: getCurrency() when it is not null,
        // else getReceiptEmail().
        super(GlobalSettings.getCurrency() != null ? GlobalSettings.getCurrency() : GlobalSettings.getReceiptEmail(),
                "/authentication/v1/pin");
    }

    public void setMuid(String muid) {
        this.muid = muid;
    }

    public void send(final AuthCallback callback) {
        if (GlobalSettings.isInitialised()) {
            requiresAuth = true;
        }
        prepareRequest();
        RetrofitServices.ResourceDeleteService service = getAdapter().create(RetrofitServices.ResourceDeleteService.class);
        // The leading slash is cut off, so muid "m1" gives "authentication/v1/pin?muid=m1". A null
        // muid is written as the text "null".
        String path = String.format("/authentication/v1/pin".substring(1) + "?muid=%s", muid);
        service.deleteResource(path, new AuthenticationCallback(callback, 25008));
    }

    public interface AuthCallback extends AuthenticationListener {
    }
}
