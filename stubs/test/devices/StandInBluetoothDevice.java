package devices;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for the paired Bluetooth devices the payment SDK talks to (a device, not rebuilt):
 * a Robolectric shadow whose serial sockets are answered by ReaderStandIn for a card reader (named as
 * the reader driver looks for it) and by PrinterStandIn for a receipt printer.
 * Tests install it with {@code @Config(shadows = StandInBluetoothDevice.class)}.
 */
@Implements(BluetoothDevice.class)
public class StandInBluetoothDevice extends ShadowBluetoothDevice {

    @RealObject
    private BluetoothDevice realDevice;

    /**
     * The uuid is ignored here, unlike Android, which uses it to find the device's service record.
     */
    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        // a socket of its own for every connection (the plain shadow hands out one for all)
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        if (ReaderStandIn.isReader(realDevice.getName())) {
            ReaderStandIn.answer(realDevice.getName(), socket, shadow.getOutputStreamSink(), shadow.getInputStreamFeeder());
        } else {
            PrinterStandIn.answer(realDevice.getName(), socket, shadow.getOutputStreamSink(), shadow.getInputStreamFeeder());
        }
        return socket;
    }
}
