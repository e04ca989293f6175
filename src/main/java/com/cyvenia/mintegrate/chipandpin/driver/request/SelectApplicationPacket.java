/*
 * Builds a request with CLA EE and INS E4 that starts with only a header. setApplicationData adds
 * a body made of an identifier field tagged 84 and a file name field after DFAE06, each with a
 * length byte, all wrapped in an E0 TLV element, and then recomputes the packet length.
 */
package com.cyvenia.mintegrate.chipandpin.driver.request;

import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvElement;

public class SelectApplicationPacket extends BasePacket {
    
    public SelectApplicationPacket() {
        this.setType("01");
        this.setSubType("00");
        
        header = new ApduHeader();
        header.setCla("EE");//CLA
        header.setIns("E4");//INS
        header.setP1("00");//P1
        header.setP2("00");//P2
        
        this.setLength(HexUtils.intToHex(header.getLength()/2));//length of APDU (including apdu data)
    }
    
    public void setApplicationData(String applicationIdentifier, String fileName) {
        // A null file name leaves the packet unchanged, with no body and the header-only length.
        if (fileName == null) {
            return;
        }
        apdu = new Apdu();
        
        StringBuffer applicationData = new StringBuffer();
        
        // Only the identifier goes through stringToHex. fileName is appended as given, and its
        // length byte is half its character count, so it must already be hex.
        applicationIdentifier = HexUtils.stringToHex(applicationIdentifier);
        applicationData.append("84");
        // Each length byte counts bytes, which is half the hex digits; for example, an identifier
        // that becomes 14 hex digits gets length 7.
        applicationData.append(HexUtils.intToHex(applicationIdentifier.length()/2));
        applicationData.append(applicationIdentifier);
        applicationData.append("DFAE06");
        applicationData.append(HexUtils.intToHex(fileName.length()/2));
        applicationData.append(fileName);
        
        apdu.setData(applicationData.toString());
        
        TlvElement tlvElement = new TlvElement();
        tlvElement.setTag("E0");
        tlvElement.setValue(apdu.getData());
        
        apdu.setData(tlvElement.encode());
        
        String placeHolderLength = HexUtils.intToHex(apdu.getData().length()/2);
        apdu.setDataLength(placeHolderLength);
        this.setLength(HexUtils.intToHex((header.getLength() + apdu.getLength())/2));//length of APDU (including apdu data)
    }
}
