package com.cyvenia.mintegrate.sdk.dto;

/**
 * The key files of a key injection reply, kept in the seven slots of ReceiptDetails in the order
 * the reader takes them: HSM certificate, KBPK, KBPK signature, then the PIN and SRED DUKPT keys
 * each followed by its IKSN.
 */
public class KeyLoadFiles extends ReceiptDetails {

    /**
     * Each key goes into a different ReceiptDetails slot. Two setters sharing a slot would
     * overwrite each other.
     */
    public void setHsmCertificate(String hsmCertificate) {
        setLabel(hsmCertificate);
    }

    public void setKbpkRsa(String kbpkRsa) {
        setValue(kbpkRsa);
    }

    public void setKbpkRsaSignature(String kbpkRsaSignature) {
        setReference(kbpkRsaSignature);
    }

    public void setDukptPinTr31(String dukptPinTr31) {
        setCode(dukptPinTr31);
    }

    public void setDukptPinIksn(String dukptPinIksn) {
        setDescription(dukptPinIksn);
    }

    public void setDukptSredTr31(String dukptSredTr31) {
        setCategory(dukptSredTr31);
    }

    public void setDukptSredIksn(String dukptSredIksn) {
        setNote(dukptSredIksn);
    }
}
