package devices;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Parcel;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

/**
 * Stand-in for a paired Bluetooth chip-and-PIN card reader (a device, not rebuilt): it answers the
 * driver's command frames one by one as a test reader with a chip card inserted would: the
 * connection confirmation and device information (serial, test firmware names, battery,
 * configuration files, KSN, key status), the security status and the files key injection reads,
 * display texts, card status events, account selection, the card's request for online
 * authorisation, and the card's removal once the reader asks for it. A test can make the card
 * decline, be pulled out early, stay in, or not be inserted at all.
 */
public class ReaderStandIn {

    private static final String SERIAL = "16021324";

    /** The card declines the transaction at its first cryptogram instead of asking to go online. */
    public static volatile boolean declines;
    /** The card is pulled out while the transaction runs. */
    public static volatile boolean removedEarly;
    /** No card is inserted: the reader waits for one. */
    public static volatile boolean noCard;
    /** The card stays in the reader after it asks for its removal. */
    public static volatile boolean cardLeftIn;

    private final OutputStream toApp;

    private ReaderStandIn(OutputStream toApp) {
        this.toApp = toApp;
    }

    /** True for the names the driver looks for among the paired devices. */
    static boolean isReader(String name) {
        String lower = name == null ? "" : name.toLowerCase(Locale.ROOT);
        return lower.contains("mint") || lower.contains("myob") || lower.contains("miura")
                || lower.contains("paydirect") || lower.contains("payclip") || lower.contains("mobile pos");
    }

    /** A reader paired with the adapter under the given address and name, of class 0x0518. */
    public static BluetoothDevice paired(String address, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(0x0518);
        parcel.setDataPosition(0);
        shadow.setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        return device;
    }

    /** Back to a reader with a card that goes online. */
    public static void reset() {
        declines = false;
        removedEarly = false;
        noCard = false;
        cardLeftIn = false;
    }

    static void answer(String name, final BluetoothSocket socket, final InputStream fromApp, OutputStream toApp) {
        final ReaderStandIn reader = new ReaderStandIn(toApp);
        // one thread for the link's whole life: a piped stream fails once its writer thread ends
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream pending = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                try {
                    int length;
                    while ((length = read(socket, fromApp, buffer)) > 0) {
                        pending.write(buffer, 0, length);
                        byte[] bytes = pending.toByteArray();
                        int used = reader.frames(bytes);
                        pending.reset();
                        pending.write(bytes, used, bytes.length - used);
                    }
                } catch (IOException e) {
                    // the app closed the link
                }
            }
        }, "reader " + name);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Reads what the app sent. The app writes from whichever thread runs a step, and a piped
     * stream reports "write end dead" while that thread has ended and nothing is waiting: while the
     * socket is connected the device waits for the next command; once it is closed, the link ends.
     */
    static int read(BluetoothSocket socket, InputStream fromApp, byte[] buffer) throws IOException {
        while (true) {
            try {
                return fromApp.read(buffer);
            } catch (IOException e) {
                if (!"Write end dead".equals(e.getMessage()) && !"Pipe broken".equals(e.getMessage())) {
                    throw e;
                }
                if (!socket.isConnected()) {
                    return -1;
                }
                try {
                    Thread.sleep(5);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
    }

    /** Answers every whole frame in the bytes; returns how many bytes they took. */
    private int frames(byte[] bytes) throws IOException {
        int at = 0;
        while (bytes.length - at >= 3 && bytes.length - at >= 3 + (bytes[at + 2] & 0xFF) + 1) {
            int length = bytes[at + 2] & 0xFF;
            byte[] apdu = new byte[length];
            System.arraycopy(bytes, at + 3, apdu, 0, length);
            at += 3 + length + 1;
            command(apdu);
        }
        return at;
    }

    private void command(byte[] apdu) throws IOException {
        String header = hex(apdu, 0, 2);
        byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF)) : new byte[0];
        switch (header) {
            case "D000": // reset / connection confirmation
                reply(tlv("E1", tlv("9F1E", ascii(SERIAL)) + firmware()));
                break;
            case "D062": // reader information
                reply(tlv("E1", tlv("DFA20A", "64")));
                break;
            case "D001": // configuration files
                reply(tlv("E1", firmware() + tlv("DF0D", ascii("emv.cfg")) + tlv("DF7F", ascii("3"))));
                break;
            case "EEE5": // terminal status with the key serial number
                reply(tlv("EE", tlv("DFAE03", "FFFF9876543210E00001")));
                break;
            case "D002": // key status and features
                reply(tlv("E1", tlv("DF0D", ascii("hardware")) + tlv("DF7F", ascii("m010-a"))
                        + tlv("DF0D", ascii("contactless")) + tlv("DF7F", ascii("1"))));
                break;
            case "D201": { // display text
                String text = new String(data, StandardCharsets.US_ASCII);
                reply("");
                if (text.toLowerCase(Locale.ROOT).contains("remove") && !cardLeftIn) {
                    event("0000");
                }
                break;
            }
            case "D060": // card status: the card is in its slot
                reply("");
                if (!noCard) {
                    event("0300");
                }
                break;
            case "DEC1": // contactless start: no card is tapped
                break;
            case "D204": // account selection: credit
                reply(tlv("E1", tlv("DFA208", "33")));
                break;
            case "DED1": // start of the chip transaction
                if (removedEarly) {
                    frame(0x00, "9F23");
                } else if (declines) {
                    reply(tlv("E5", card(data)));
                } else {
                    reply(tlv("E4", card(data)));
                }
                break;
            case "EEE0": // security (P2PE) status: no keys injected yet
                reply(tlv("E1", tlv("DFAE01", "01")));
                break;
            case "00A4": // select a file
                // Any file name is selected and echoed back; a real reader answers an unknown file
                // with an error status word.
                reply(tlv("6F", tlv("84", hex(data, 0, data.length))));
                break;
            case "00B0": // read a file: each fits one record
                // Every read gets this one record whatever file was selected or offset asked; a
                // real reader returns the selected file's bytes.
                reply(ascii("FFFF9876543210E00000"));
                break;
            case "DED2": // continue with the host's answer
                reply(tlv("E3", ""));
                break;
            // Any other command is accepted with 9000 and no data; a real reader answers commands
            // it does not support with an error status word.
            default:
                reply("");
                break;
        }
    }

    /** The card's data for the host, with the amount the transaction started with. */
    private static String card(byte[] start) {
        String request = hex(start, 0, start.length);
        int amount = request.indexOf("9F0206");
        return tlv("9F02", amount >= 0 ? request.substring(amount + 6, amount + 18) : "000000000000")
                + tlv("5F20", ascii("TEST CARD"))
                + tlv("DFAE5A", "476173FFFFFF0119")
                + tlv("50", ascii("VISA CREDIT"))
                + tlv("9F06", "A0000000031010")
                + tlv("DF28", "01")
                + tlv("DFA208", "33");
    }

    private static String firmware() {
        return tlv("DF0D", ascii("M000-TESTMPI-V1-41")) + tlv("DF7F", ascii("1-41"))
                + tlv("DF0D", ascii("M000-TESTOS-V7-6")) + tlv("DF7F", ascii("7-6"));
    }

    private void reply(String data) throws IOException {
        frame(0x00, data + "9000");
    }

    /** An unsolicited card status event: byte 0 bit 0 card present, bit 1 chip readable. */
    private void event(String status) throws IOException {
        frame(0x40, tlv("E1", tlv("48", status)) + "9000");
    }

    /** One frame, NAD PCB LEN data LRC, in one write. */
    private void frame(int pcb, String data) throws IOException {
        byte[] body = bytes(data);
        byte[] frame = new byte[body.length + 4];
        frame[0] = 0x01;
        frame[1] = (byte) pcb;
        frame[2] = (byte) body.length;
        System.arraycopy(body, 0, frame, 3, body.length);
        byte lrc = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            lrc ^= frame[i];
        }
        frame[frame.length - 1] = lrc;
        synchronized (toApp) {
            toApp.write(frame);
            toApp.flush();
        }
    }

    private static String tlv(String tag, String value) {
        return tag + String.format("%02X", value.length() / 2) + value;
    }

    private static String ascii(String text) {
        return hex(text.getBytes(StandardCharsets.US_ASCII), 0, text.length());
    }

    private static String hex(byte[] bytes, int from, int count) {
        StringBuilder hex = new StringBuilder();
        for (int i = from; i < from + count && i < bytes.length; i++) {
            hex.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return hex.toString();
    }

    private static byte[] bytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
