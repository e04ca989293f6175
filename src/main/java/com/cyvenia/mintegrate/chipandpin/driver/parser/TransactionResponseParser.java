/*
 * Interprets a parsed card-terminal response whose transaction data is a flat list: each tag
 * string is followed by its value as hex text, and lookups take the first exact-case match and
 * read the next entry. From that list it fills a MIURATransactionResponse (amount, name, masked
 * PAN, date, signature need), builds application summaries, classifies card type, brand and mag
 * stripe use, and re-encodes tags as TLV. It also maps status bytes and host response codes to
 * text. setSource must come before any method that reads source. Tags added through addTags build
 * up in extraTags for hasCardholderData and buildTlvBuffer.
 */
package com.cyvenia.mintegrate.chipandpin.driver.parser;

import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.response.MIURAApplicationSummary;
import com.cyvenia.mintegrate.chipandpin.driver.response.MIURATransactionResponse;
import com.cyvenia.mintegrate.chipandpin.driver.response.ParsedResponse;
import com.cyvenia.mintegrate.chipandpin.driver.response.Tag48Parser;
import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvElement;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvResult;

import java.util.ArrayList;

public class TransactionResponseParser {
   private ParsedResponse source;
   private ArrayList<String> tags = new ArrayList<>();
   /**
    * Holds alternating tag and value strings from every addTags call. The list is never reset
    * here.
    */
   private ArrayList<String> extraTags = new ArrayList<>();

   private final String cardholderNameTag = "5F20";
   private final String maskedPanTag = "DFAE5A";
   private final String amountTag = "9F02";
   private final String dateTag = "9A";
   private final String appLabelTag = "50";
   private final String appIdTag = "9F06";
   private final String cvmResultTag = "DF28";
   private final String cardTypeTag = "DFA208";
   private final String contactlessTag = "DFAE6B";
   private final String magStripeTag = "DFAE57";
   private final String currencyTag = "5F2A";

   private final String firstTestAid = "A00000038410";
   private final String secondTestAid = "A00000038420";

   private String parserName = "TransactionResponseParser";

   public TransactionResponseParser() {
   }

   public void setSource(ParsedResponse m) {
      this.source = m;
   }

   /**
    * Collects the value after each 9F06 tag as a raw AID and the ASCII text after each 50 tag as a
    * label. It returns null when there is no data or neither tag occurs.
    */
   public ArrayList<MIURAApplicationSummary> getApplicationSummaries() {

      if(source != null) {
         TlvResult tlvResult = source.getTransactionData();
         if(tlvResult != null && tlvResult.getEntries() != null) {

            ArrayList<String> tags = tlvResult.getEntries();
            if(tags.size() > 0) {

               if(!(tags.contains(appLabelTag)) && !(tags.contains(appIdTag))) {
                  //had no application summaries
                  return null;
               }

               ArrayList<String> deviceAids = new ArrayList<>();
               ArrayList<String> deviceLabels = new ArrayList<>();
               ArrayList<MIURAApplicationSummary> summaries;

               try {
                  //for each tag/value combo in the list
                  for(int i = 0; i < tags.size(); i++) {

                     // get application IDs
                     if(tags.get(i).compareToIgnoreCase(appIdTag) == 0) {
                        //add to list of device AIDs.
                        deviceAids.add(tags.get(i + 1));
                     }
                     // get application labels
                     if(tags.get(i).compareToIgnoreCase(appLabelTag) == 0) {
                        //application is next
                        deviceLabels.add(HexUtils.hexToAscii(tags.get(i+1)));

                     }

                  }

                  // AIDs and labels are paired by position, so the n-th AID goes with the n-th
                  // label. Unequal counts, such as two AIDs and one label, return null rather than
                  // a partial list.
                  if(deviceAids.size() == deviceLabels.size()) {
                     summaries = new ArrayList<>();
                     for(int i = 0; i < deviceAids.size(); i++) {
                        MIURAApplicationSummary summary = new MIURAApplicationSummary();
                        summary.setApplicationId(deviceAids.get(i));
                        summary.setApplicationLabel(deviceLabels.get(i));
                        summaries.add(summary);
                     }
                     return summaries;
                  }
               } catch (RuntimeException e) {
                  // An exception, such as a tag in last position with no value, is printed, and
                  // the method falls through to return null.
                  e.printStackTrace();
               }
            }
         }
      }

      return null;
   }

   /**
    * Returns true when any summary's AID equals either AID constant, ignoring case. A null or
    * empty list gives false.
    */
   public boolean hasTestApplication(ArrayList<MIURAApplicationSummary> summaries) {
      if(summaries != null && summaries.size() != 0) {
         for (MIURAApplicationSummary summary : summaries) {
            if(summary.getApplicationId().equalsIgnoreCase(firstTestAid) ||
                  summary.getApplicationId().equalsIgnoreCase(secondTestAid))
               return true;
         }
      }
      return false;
   }

   /**
    * Every field is read inside one try block, so an exception stops all later fields while the
    * ones already set stay set.
    */
   public void parseTransactionFields(MIURATransactionResponse response) {
      TlvResult tlvResult = source.getTransactionData();
      if(tlvResult != null && tlvResult.getEntries() != null) {
         ArrayList<String> tags = tlvResult.getEntries();
         if(tags.size() > 0) {
            try {
               int index;

               int amount = 0;
               if(tags.contains(amountTag)) {
                  index = tags.indexOf(amountTag);
                  if(index != -1) {
                     // The value is parsed as a decimal number, which drops leading zeros:
                     // "000000001234" is stored as "1234". A value above the int range throws
                     // NumberFormatException, which skips every field after it.
                     amount = Integer.valueOf(tags.get(index + 1));
                     response.setAmountAuthorized(String.valueOf(amount));
                  }
               }

               if(tags.contains(cardholderNameTag)) {
                  index = tags.indexOf(cardholderNameTag);
                  if(index != -1) {
                     response.setCardHoldersName(HexUtils.hexToAscii(tags.get(index + 1)));
                  }
               }

               if(tags.contains(maskedPanTag)) {
                  index = tags.indexOf(maskedPanTag);
                  if(index != -1) {
                     // Only uppercase F is replaced, so a masked PAN sent with lowercase f keeps
                     // it.
                     response.setMaskedPan(tags.get(index + 1).replace("F", "X"));
                  }
               }

               if(tags.contains(dateTag)) {
                  index = tags.indexOf(dateTag);
                  if(index != -1) {
                     response.setTransactionDate(tags.get(index + 1));
                  }
               }

               // Track 2 data under DFAE57, or under DFAE6B when DFAE57 is absent, replaces the
               // masked PAN with the part before the D separator. For example, "1234D5678" gives
               // "1234". A value with no D, or with several, leaves the PAN unchanged. Only the
               // DFAE6B path flags a contactless mag stripe transaction.
               if(tags.contains(magStripeTag)) {
                  index = tags.indexOf(magStripeTag);
                  if(index != -1) {
                     String split[] = tags.get(index + 1).split("D");
                     if (split.length == 2) {
                        //Track 2 Equivalent Data
                        response.setMaskedPan(split[0]);
                     }
                  }
               } else if(tags.contains(contactlessTag)) {
                  index = tags.indexOf(contactlessTag);
                  if(index != -1) {
                     String split[] = tags.get(index + 1).split("D");
                     if (split.length == 2) {
                        //Track 2 Equivalent Data
                        response.setMaskedPan(split[0]);
                        response.setContactlessMagStripeTransaction(true);
                     }
                  }
               }

               if(tags.contains(cvmResultTag)) {
                  boolean signatureRequired;
                  index = tags.indexOf(cvmResultTag);
                  if(index != -1) {
                     String val = tags.get(index + 1);

                     HexUtils.hexStringToBytes(val);

                     // A signature is not required when the response is chip and PIN and the CVM
                     // result is 01, 02 or 04, ignoring case. For example, 03 requires a
                     // signature. A response that is not chip and PIN never requires one when DF28
                     // is present.
                     if(response.isChipnPin()) {
                        if (val.compareToIgnoreCase("01") == 0 || val.compareToIgnoreCase("02") == 0
                              || val.compareToIgnoreCase("04") == 0) {
                              signatureRequired = false;
                        } else {
                           signatureRequired = true;
                        }
                     } else {
                        signatureRequired = false;
                     }

                     response.setSignatureRequired(signatureRequired);
                  }
               } else {
                  //if cvmResultTag doesn't exist then signature is required
                  response.setSignatureRequired(true);
               }
            } catch (RuntimeException e) {
               e.printStackTrace();
            }
         }
      }

   }

   /**
    * The message is chosen from the low status byte alone, while the error code joins the high and
    * low bytes. For example, high 9F and low 41 give "User cancelled" with code 0x9F41. Unlisted
    * low bytes still get a code, with the message "Unknown error".
    */
   public MIURAError buildError() {
      String errorString;
      int status = HexUtils.hexToInt(source.getStatusLow());

      switch (status) {
         case 0x30: errorString = "ICC read error"; break;
         case 0x21: errorString = "Invalid data in command APDU"; break;
         case 0x27: errorString = "Data missing from command APDU (data field should list missing objects(s))"; break;
         case 0x22: errorString = "Terminal not ready (Continue before start)"; break;
         case 0x28: errorString = "Unsupported card, EMV kernal not configured for this card, MSR fall back allowed"; break;
         case 0x2A: errorString = "Missing file (data field should list missing file)"; break;
         case 0x23: errorString = "No smartcard in slot"; break;
         case 0x25: errorString = "Invalid card, card respond incorrectly, no MSR fall back allowed"; break;
         case 0x26: errorString = "Transaction already in progress"; break;
         case 0x40: errorString = "Invalid issuer public key, hash check failed"; break;
         case 0x41: errorString = "User cancelled"; break;
         default:
            errorString = "Unknown error";
      }

      MIURAError err = new MIURAError();

      err.setErrorCode(HexUtils.hexToInt(source.getStatusHigh() + source.getStatusLow()));
      err.setErrorMessage(errorString);

      return err;

   }

   public String findTagValue(String result) {
      TlvResult transdata = source.getTransactionData();
      if(transdata != null){
         ArrayList<String> tagList = transdata.getEntries();
         if(tagList != null) {
            try {
               if (tagList.contains(result)) {
                  int index = tagList.indexOf(result);
                  return tagList.get(index + 1);
               }
            } catch (RuntimeException e) {
            }
         }
      }
      return null;
   }

   /**
    * Returns the code followed by a space and its text, such as "51 Insufficient funds". It
    * returns "xx Unknown error" for an unlisted code xx and null for null. Matching ignores case,
    * but the code is echoed as given.
    */
   public String describeResponseCode(String response_code) {
      String description = null;
      if (response_code != null) {

         if(response_code.compareToIgnoreCase("01") == 0)
         { description = "Refer to card issuer"; }
         else if (response_code.compareToIgnoreCase("03") == 0)
         { description = "Invalid merchant"; }
         else if (response_code.compareToIgnoreCase("04") == 0)
         { description = "Capture card"; }
         else if (response_code.compareToIgnoreCase("05") == 0)
         { description = "Do not honour"; }
         else if (response_code.compareToIgnoreCase("12") == 0)
         { description = "Invalid transaction"; }
         else if (response_code.compareToIgnoreCase("13") == 0)
         { description = "Invalid amount"; }
         else if (response_code.compareToIgnoreCase("14") == 0)
         { description = "Invalid card number"; }
         else if (response_code.compareToIgnoreCase("15") == 0)
         { description = "Invalid issuer"; }
         else if (response_code.compareToIgnoreCase("25") == 0)
         { description = "Unable to locate original transaction"; }
         else if (response_code.compareToIgnoreCase("30") == 0)
         { description = "Format error"; }
         else if (response_code.compareToIgnoreCase("39") == 0)
         { description = "No Credit Account"; }
         else if (response_code.compareToIgnoreCase("41") == 0)
         { description = "Lost card"; }
         else if (response_code.compareToIgnoreCase("43") == 0)
         { description = "Stolen card"; }
         else if (response_code.compareToIgnoreCase("51") == 0)
         { description = "Insufficient funds"; }
         else if (response_code.compareToIgnoreCase("52") == 0)
         { description = "No Cheque Account"; }
         else if (response_code.compareToIgnoreCase("53") == 0)
         { description = "No Savings Account"; }
         else if (response_code.compareToIgnoreCase("54") == 0)
         { description = "Expired card"; }
         else if (response_code.compareToIgnoreCase("55") == 0)
         { description = "Invalid PIN"; }
         else if (response_code.compareToIgnoreCase("57") == 0)
         { description = "Transaction not permitted to cardholder"; }
         else if (response_code.compareToIgnoreCase("58") == 0)
         { description = "Transaction not permitted on terminal"; }
         else if (response_code.compareToIgnoreCase("61") == 0)
         { description = "Exceeds withdrawal limit"; }
         else if (response_code.compareToIgnoreCase("62") == 0)
         { description = "Restricted card"; }
         else if (response_code.compareToIgnoreCase("63") == 0)
         { description = "Security violation"; }
         else if (response_code.compareToIgnoreCase("65") == 0)
         { description = "Exceeds withdrawal frequency limit"; }
         else if (response_code.compareToIgnoreCase("77") == 0)
         { description = "Reconcile error"; }
         else if (response_code.compareToIgnoreCase("80") == 0)
         { description = "Invalid date"; }
         else if (response_code.compareToIgnoreCase("75") == 0)
         { description = "Allowable number of PIN tries exceeded"; }
         else if (response_code.compareToIgnoreCase("91") == 0)
         { description = "Authorisation system or issuer not available"; }
         else if (response_code.compareToIgnoreCase("92") == 0)
         { description = "Unable to route transaction"; }
         else if (response_code.compareToIgnoreCase("93") == 0)
         { description = "Violation law"; }
         else if (response_code.compareToIgnoreCase("94") == 0)
         { description = "Duplicate transmission detected"; }
           else if (response_code.compareToIgnoreCase("96") == 0)
           { description = "System error"; }
           else {
               description = "Unknown error";
           }
      } else {
           return null;
      }

      description = response_code + " " + description;
      return description;
   }

   public enum CardType {
      CARD_TYPE_NONE,
      CARD_TYPE_CREDIT,
      CARD_TYPE_SAVINGS,
      CARD_TYPE_CHEQUE,
   };
   /**
    * Returns null when there is no data, the response is not an E1 template, or DFA208 is absent.
    * The value is read as the character code of a digit: "32" is 0x32, the digit 2, so it gives
    * SAVINGS, while "02" gives -1 and falls to NONE. For 1, 2 and 3 only, the method appends the
    * tag, the value's length in bytes (hex characters / 2) and the value to tlv.
    */
   public CardType parseCardType(StringBuffer tlv)
   {
      if((source.getTransactionData() != null) && (source.getTransactionData().getEntries() != null)) {
         if (source.getTransactionData().getTagNumber() == TlvResult.TagNumber.E1) {
            ArrayList<String> list = source.getTransactionData().getEntries();

            // account type optional DFA208
            if (list.contains(cardTypeTag)) {
               String account = list.get(list.indexOf(cardTypeTag) + 1);
               switch (Character.getNumericValue(HexUtils.hexToInt(account))) {
                  default:    return CardType.CARD_TYPE_NONE;
                  case 1:
                     tlv.append(cardTypeTag);
                     tlv.append(HexUtils.intToHex(account.length() / 2));
                     tlv.append(account);
                     return CardType.CARD_TYPE_CHEQUE;
                  case 2:
                     tlv.append(cardTypeTag);
                     tlv.append(HexUtils.intToHex(account.length() / 2));
                     tlv.append(account);
                     return CardType.CARD_TYPE_SAVINGS;
                  case 3:
                     tlv.append(cardTypeTag);
                     tlv.append(HexUtils.intToHex(account.length() / 2));
                     tlv.append(account);
                     return CardType.CARD_TYPE_CREDIT;
               }
            }
         }
      }
      return null;

   }

   /**
    * Checks the argument, not the stored source. It is true only for an E1 template that
    * Tag48Parser parses successfully with bit 0 clear.
    */
   public boolean isMagStripeTransaction(ParsedResponse resp)
   {
      if(resp.getTransactionData() != null && resp.getTransactionData().getTagNumber() == TlvResult.TagNumber.E1) {
         ArrayList<String> entries = resp.getTransactionData().getEntries();
         Tag48Parser tag48 = new Tag48Parser();

         if(tag48.parse(entries) && !tag48.isBit0Set()) {
            return true;
         }
      }
      return false;
   }

   /**
    * Compares the first two digits after an optional leading ';' with 34 and 37. The PAN needs at
    * least two characters, or three with ';', or substring throws.
    */
   public boolean isAmex(String pan) {
      if(pan != null && !pan.isEmpty()) {
         String range;
         if(pan.substring(0,1).equals(";"))
            range = pan.substring(1,3);
         else
            range = pan.substring(0,2);
         return (range.equalsIgnoreCase("34") || range.equalsIgnoreCase("37"));
      }
      return false;
   }

   /**
    * Always skips the first character, with or without a ';', and reads the next six as an
    * integer. For example, ";371234..." gives 371234, which is AMEX. Non-digits there throw
    * NumberFormatException, which is not caught here. Values under seven characters or outside the
    * listed ranges give "MAG SWIPE".
    */
   public String getCardBrand(String pan)
   {
      String brand;
      int startPan = 0;

      if(pan != null && !pan.isEmpty() && pan.length() >= 7)
      {
         startPan = Integer.valueOf(pan.substring(1,7));

         if (startPan >= 400000 && startPan <= 499999) {
            brand = "VISA";
         } else if (startPan >= 510000 && startPan <= 559999) {
            brand = "MASTERCARD";
         } else if ((startPan >= 340000 && startPan <= 349999) ||
                       (startPan >= 370000 && startPan <= 379999)) {
         brand = "AMEX";
         } else {
           brand = "MAG SWIPE";
         }

      } else
      {
         brand = "MAG SWIPE";
      }
      return brand;
   }

   /**
    * Expects alternating tag and value strings. The list is appended to what earlier calls added.
    */
   public void addTags(ArrayList<String> tags){
      this.extraTags.addAll(tags);
   }

   /**
    * True only when the extra tags include an application label, a cardholder name and a currency
    * code. Values in the list are matched too.
    */
   public boolean hasCardholderData() {
      if(extraTags == null || extraTags.size() == 0){
         return false;
      }

      if(extraTags.contains(appLabelTag) && extraTags.contains(cardholderNameTag)
            && extraTags.contains(currencyTag)){
         return true;
      }
      return false;
   }

   /**
    * True when the stored response has values for both the cardholder name and the application
    * label tags.
    */
   public boolean hasCardholderInfo(){
      String cardholderName = findTagValue(cardholderNameTag);
      String appLabel = findTagValue(appLabelTag);
      if(cardholderName != null && appLabel != null){
         return true;
      }
      return false;
   }

   /**
    * Starts from the argument's entries and appends each extra pair whose tag text is not already
    * in the list. The response's own values therefore win: source [9F02, v] with extras [9F02, w,
    * 5F20, n] gives [9F02, v, 5F20, n]. For a skipped tag, i is stepped past its value.
    */
   public StringBuffer buildTlvBuffer(ParsedResponse source){

      ArrayList<String> tags = new ArrayList<>();
      tags.addAll(source.getTransactionData().getEntries());

      for(int i = 0; i < extraTags.size(); i++){
         if(!tags.contains(extraTags.get(i))){
            tags.add(extraTags.get(i));
            tags.add(extraTags.get(++i));
         } else {
            i++; //increment i so we don't check value of the tag
         }
      }

      StringBuffer tlv = new StringBuffer();

      TlvElement tlvElement = new TlvElement();
      // One TlvElement is reused for every pair, each encoded and appended in list order. An odd
      // number of entries makes the final get(++i) throw.
      for (int i = 0; i < tags.size(); i++) {
         tlvElement.setTag(tags.get(i));
         tlvElement.setValue(tags.get(++i));
         tlv.append(tlvElement.encode());
      }
      return tlv;

   }

   /**
    * Overwrites the stored source with the argument, so later calls on this parser read that
    * response too. It is true only when DFAE07 holds 01, ignoring case.
    */
   public boolean isOnlineApprovalFlagSet(ParsedResponse source) {
      setSource(source);
      String value = findTagValue("DFAE07");
      if(value == null) return false;

      return (value.compareToIgnoreCase("01") == 0);
   }

   /**
    * Joins the high and low status bytes and checks for 9F43 or 9F44, ignoring case.
    */
   public boolean isCvmFailureStatus() {
      String status = (source.getStatusHigh() + source.getStatusLow()).toLowerCase();

      return (status.equalsIgnoreCase("9f43") || status.equalsIgnoreCase("9f44"));

   }

}
