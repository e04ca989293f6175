package com.cyvenia.mintegrate.sdk.validations;

/**
 * The key injection call as the RKI handler drives it: first the reader's files, then the
 * listener that starts the post.
 */
public class KeyInjectionRequest extends KeyInjectionTask {

    /**
     * The files in the order the reader hands them on: prod-sign.crt, suggested-iksn.txt,
     * temp-keyload.crt, terminal.crt, each Base64.
     */
    public void submit(String prodSignCertificate, String suggestedIksn, String tempKeyloadCertificate, String terminalCertificate) {
        // This only stores the files. Nothing is sent until submit(listener) runs.
        this.prodSignCertificate = prodSignCertificate;
        this.suggestedIksn = suggestedIksn;
        this.tempKeyloadCertificate = tempKeyloadCertificate;
        this.terminalCertificate = terminalCertificate;
    }

    /**
     * This sends whatever the four fields hold now. A field that was never set is null and is left
     * out of the payload.
     */
    public void submit(KeyInjectionTask.KeyInjectionListener listener) {
        inject(listener);
    }
}
