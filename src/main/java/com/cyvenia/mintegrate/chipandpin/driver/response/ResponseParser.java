/*
 * Assembles device responses from hex frames and publishes each finished one on the default
 * EventBus. For every frame, feed must come before parseBuffer. feed keeps only the latest frame
 * and records whether bit 0 of its subtype byte marks it as chained. parseBuffer takes the
 * three-byte header and appends the declared payload to the shared ParsedResponse, returning early
 * while chained so the payload accumulates. On the last frame it splits off the two-byte status
 * and runs the TLV parser when status is 9000. It then posts a copy and resets.
 */
package com.cyvenia.mintegrate.chipandpin.driver.response;

import com.cyvenia.mintegrate.chipandpin.driver.support.DriverLogger;
import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvParser;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvResult;

import de.greenrobot.event.EventBus;

public class ResponseParser {

    private ParsedResponse parsedResponse;
    private TlvParser responseBuilder;
    private StringBuffer responseBuffer = new StringBuffer();

    private boolean chained = false;
    /**
     * Counted in hex characters: six characters make the three header bytes (type, subtype,
     * length).
     */
    private final int HEADER_LENGTH = 6;

    private final String TAG = ResponseParser.class.getSimpleName();

    public ResponseParser() {
        parsedResponse = new ParsedResponse();
        responseBuilder = new TlvParser();
    }

    /**
     * The frame must hold at least four characters; otherwise substring throws outside the try in
     * parseBuffer.
     */
    public void feed(String irpResponse) {
        // Only the latest frame is kept here, while parsedResponse keeps the accumulated payload
        // and frame text.
        responseBuffer.delete(0, responseBuffer.length());
        parsedResponse.appendParsed(irpResponse);

        String secondByte = irpResponse.substring(2, 4);
        if (parsedResponse.hasFirstFlagIn(secondByte)) {
            setChained(true);
        } else {
            setChained(false);
        }
        responseBuffer.append(irpResponse);
    }

    public void setChained(boolean chained) {
        this.chained = chained;
    }

    public boolean isChained() {
        return this.chained;
    }

    public boolean isStatusOk() {
        if (parsedResponse == null) {
            return false;
        }
        return parsedResponse.hasFirstFlag();
    }

    public void parseBuffer() {

        try {
            // Frames of six characters or fewer carry no payload and are skipped without any
            // change.
            if (responseBuffer == null || responseBuffer.length() <= HEADER_LENGTH) {
                return;
            }

            String firstByte = responseBuffer.substring(0, 2);
            parsedResponse.setType(firstByte);

            String secondByte = responseBuffer.substring(2, 4);
            parsedResponse.setSubType(secondByte);

            String thirdByte = responseBuffer.substring(4, 6);
            parsedResponse.setStatusWord(thirdByte);

            // Example: a length byte of "05" means 5 bytes, so 10 characters are taken after the
            // header. A shorter frame makes substring throw, which is handled below.
            int dataLengthInByte = HexUtils.hexToInt(thirdByte);

            int dataLengthInChar = dataLengthInByte * 2;

            String remainingIrp = responseBuffer.substring(HEADER_LENGTH);
            String dataOfIrp = remainingIrp.substring(0, dataLengthInChar);
            parsedResponse.appendRawData(dataOfIrp);

            // A chained frame contributes only its payload; status and TLV parsing wait for the
            // final frame.
            if (isChained()) {
                DriverLogger.log(TAG, "Is Chained - Not processing");
                return;
            }

            // Measured before the status bytes are removed. For a 20-character payload ending
            // "9000", high is "90" (chars 16–18) and low is "00". Fewer than 4 characters makes
            // substring throw.
            int totalIrpData = parsedResponse.getRawData().length();

            // high byte low byte
            parsedResponse.setStatusHigh(parsedResponse.getRawData().substring(totalIrpData - 4, totalIrpData - 2));
            parsedResponse.setStatusLow(parsedResponse.getRawData().substring(totalIrpData - 2, totalIrpData));

            // The status bytes are removed, and the first remaining byte becomes the trailer tag.
            if (parsedResponse.getRawData().length() >= 4)
                parsedResponse.getRawData().setLength(parsedResponse.getRawData().length() - 4);
            if (parsedResponse.getRawData().length() >= 2)
                parsedResponse.setTrailerTag(parsedResponse.getRawData().substring(0, 2));

            boolean error;

            // Parsing needs more than two bytes of data left after the status bytes are removed,
            // plus status 9000.
            if (parsedResponse.getRawData().length() > 4 && !parsedResponse.isErrorStatus()) {
                error = false;
            } else {
                error = true;
                DriverLogger.log(TAG, "Nothing to parse!");
            }

            //Create a new object of parsed response and post it
            responseBuilder.clear();

            if (!error) {
                // trailerPos equals the stripped length, for example 20 − 4 = 16, so the TLV
                // parser receives all of the remaining payload.
                int trailerPos = totalIrpData - (parsedResponse.getStatusHigh().length() + parsedResponse.getStatusLow().length());
                responseBuilder.setHexData(parsedResponse.getRawData().substring(0, trailerPos));

                responseBuilder.parse();
            }

            // The copy is taken before reset, because reset empties the buffers the copy was built
            // from.
            ParsedResponse currentTransaction = parsedResponse.copy(parsedResponse);
            currentTransaction.setTransactionData(error ? null : responseBuilder.getResult());

            parsedResponse.reset();

            EventBus.getDefault().post(currentTransaction);

            // Also clears the chained flag, so the next feed starts a new response.
            reset();
        } catch (StringIndexOutOfBoundsException ex) {
            ex.printStackTrace();

            handleParseError();
        }
    }

    /**
     * Copies whatever was accumulated before reset clears it, then posts the copy so subscribers
     * still get an event for the failed frame.
     */
    private void handleParseError() {
        ParsedResponse currentTransaction = parsedResponse.copy(parsedResponse);

        TlvResult result = new TlvResult();
        result.setErrorMessage("Response parsing error.");

        reset();

        EventBus.getDefault().post(currentTransaction);
    }

    private void reset() {
        parsedResponse.reset();
        setChained(false);
    }
}
