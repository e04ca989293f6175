/*
 * Tests the reader protocol at byte level. Request packets are checked against exact hex. Replies
 * are fed to ResponseParser or PacketAssembler, and a Responses subscriber collects from the
 * default EventBus whatever they post. Each case traces its input to what is posted or reported:
 * chained frames, frames split across reads, and a status word other than 9000.
 */
package com.cyvenia.mintegrate.chipandpin.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvenia.mintegrate.chipandpin.driver.bluetooth.PacketAssembler;
import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.parser.DeviceInfoParser;
import com.cyvenia.mintegrate.chipandpin.driver.request.GetCardNumberRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.GetDeviceIdRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.ReadRecordPacket;
import com.cyvenia.mintegrate.chipandpin.driver.response.MIURAGetDeviceInfoResponse;
import com.cyvenia.mintegrate.chipandpin.driver.response.ParsedResponse;
import com.cyvenia.mintegrate.chipandpin.driver.response.ResponseParser;
import com.cyvenia.mintegrate.chipandpin.driver.services.MIURAWriteFileService;
import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class ReaderProtocolTest {

    /** Collects what the reader's response parser posts on the event bus. */
    public static class Responses {
        final List<ParsedResponse> received = new ArrayList<>();
        /**
         * The assembler tests expect two responses each and wait on this latch before reading the
         * list.
         */
        final CountDownLatch two = new CountDownLatch(2);

        /**
         * EventBus delivers each ParsedResponse post to this onEvent method; the add is done under
         * the list's lock, which the assembler tests also take before reading.
         */
        public void onEvent(ParsedResponse response) {
            synchronized (received) {
                received.add(response);
            }
            two.countDown();
        }
    }

    private final Responses responses = new Responses();

    @Before
    public void listen() {
        // Registered before each test and unregistered after, so the default bus never posts to an
        // earlier test's subscriber.
        EventBus.getDefault().register(responses);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(responses);
    }

    /**
     * Upper-cased so the expected hex strings compare regardless of the case HexUtils produces.
     */
    private static String hex(byte[] bytes) {
        return HexUtils.bytesToHex(bytes).toUpperCase();
    }

    @Test
    public void packetsCarryHeaderLengthsAndLrc() {
        // header only
        assertEquals("010004D0010000D4", hex(new GetDeviceIdRequest().toBytes()));
        // Lc and data
        assertEquals("010007EEE30000025A5704", hex(new GetCardNumberRequest().toBytes()));
        // three-byte offset: P1 with bit 7, P2, one data byte, then Le
        ReadRecordPacket read = new ReadRecordPacket();
        assertTrue(read.readRecord(0x010203, 0x20));
        // Offset 0x010203 becomes P1 0x81 (0x01 with bit 7 set), P2 0x02 and data byte 0x03; 0x20
        // is Le, and the XOR of the earlier bytes is 17.
        assertEquals("01000700B0810201032017", hex(read.toBytes()));
    }

    @Test
    public void chainedFramesParseAsOneResponse() {
        ResponseParser parser = new ResponseParser();
        parser.feed("010106E10F9F1E0331");
        parser.parseBuffer();
        // The first frame's second byte 01 marks it as chained, so nothing is posted until a frame
        // with 00 there ends the chain.
        assertTrue(responses.received.isEmpty());
        parser.feed("01000D3233DF0D024F53DF7F01319000");
        parser.parseBuffer();

        // The joined payloads give E1 of length 0x0F = 15 bytes (6 + 5 + 4 for the three inner
        // entries), followed by the 9000 status, which is not among the entries.
        assertEquals(1, responses.received.size());
        ParsedResponse response = responses.received.get(0);
        assertEquals(Arrays.asList("E1", "9F1E03313233DF0D024F53DF7F0131",
                "9F1E", "313233", "DF0D", "4F53", "DF7F", "31"),
                response.getTransactionData().getEntries());

        // the device-info template gives the serial and config file the services read
        DeviceInfoParser info = new DeviceInfoParser();
        info.setSource(response);
        MIURAGetDeviceInfoResponse deviceInfo = new MIURAGetDeviceInfoResponse();
        info.parseDeviceInfo(deviceInfo);
        assertEquals("123", deviceInfo.getDeviceSerialNumber());
        assertEquals("OS", deviceInfo.getConfigFileArray().get(0).getValue());
        assertEquals("1", deviceInfo.getOSVersion());
    }

    @Test
    public void framesSplitAcrossReadsAreReassembled() throws InterruptedException {
        PacketAssembler assembler = new PacketAssembler();
        String first = "01000A6F069F1E03414243" + "9000";
        String second = "0100026A82";
        // the second read ends the first frame (with its LRC) and starts the next one
        assembler.append(first.substring(0, 10), false);
        // The first read gave only the header 01 00 0A and 6F 06; this one adds the other eight
        // payload bytes, the LRC 00 and the next frame's header 01 00 02.
        assembler.append(first.substring(10) + "00" + second.substring(0, 6), false);
        assembler.append(second.substring(6) + "00", false);

        // Waits up to five seconds for both posts, then reads the list under the same lock the
        // subscriber uses.
        assertTrue(responses.two.await(5, TimeUnit.SECONDS));
        synchronized (responses.received) {
            assertEquals(Arrays.asList("6F", "9F1E03414243", "9F1E", "414243"),
                    responses.received.get(0).getTransactionData().getEntries());
            // Status 6A82 is an error status and its frame carries nothing else, so there is no
            // transaction data.
            assertTrue(responses.received.get(1).isErrorStatus());
            assertNull(responses.received.get(1).getTransactionData());
        }
        assembler.stop();
    }

    @Test
    public void aFramesLrcArrivingInTheNextReadDoesNotShiftTheNextFrame() throws InterruptedException {
        PacketAssembler assembler = new PacketAssembler();
        // the first read ends after the payload, before the LRC
        assembler.append("01000A6F069F1E034142439000", false);
        // The leading 00 has to be taken as the first frame's LRC; read as a frame start, it would
        // shift every later byte of the second frame by one.
        assembler.append("00" + "0100026A82" + "00", false);

        assertTrue(responses.two.await(5, TimeUnit.SECONDS));
        synchronized (responses.received) {
            assertEquals(Arrays.asList("6F", "9F1E03414243", "9F1E", "414243"),
                    responses.received.get(0).getTransactionData().getEntries());
            assertTrue(responses.received.get(1).isErrorStatus());
        }
        assembler.stop();
    }

    @Test
    public void statusOtherThan9000IsTheServiceError() {
        final MIURAError[] reported = new MIURAError[1];
        MIURAWriteFileService writer = new MIURAWriteFileService("a.cfg", null,
                new MIURAWriteFileService.WriteFileListener() {
                    public void onCompleteWriteFile(String filename) { }
                    public void onErrorWriteFile(MIURAError error) { reported[0] = error; }
                    public void onProgress(float progress) { }
                });
        writer.register(101);

        ResponseParser parser = new ResponseParser();
        parser.feed("0100026A82");
        parser.parseBuffer();

        // 6A82 is not 9000, so the writer reports it through onErrorWriteFile with error code
        // 2000.
        assertEquals(2000, reported[0].getErrorCode());
        // the writer took the response for itself
        assertTrue(responses.received.isEmpty());
    }
}
