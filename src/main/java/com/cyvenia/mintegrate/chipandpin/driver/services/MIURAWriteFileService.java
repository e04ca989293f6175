/*
 * Uploads data to the card reader in chunks, either bytes read from a local file (writeFile,
 * fileMode true) or a hex string (writeString). Both entry points register for events and send a
 * truncating select-file command. A reply tagged SIX_F starts the write, and after that each
 * acknowledged, unchained reply triggers the next chunk, sent as a ConfigureLimitsRequest followed
 * by the data. Past the end, reset runs and the listener gets full progress and completion; an
 * error status or a lost connection resets and reports through onErrorWriteFile.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.bluetooth.BluetoothHandler;
import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.request.BasePacket;
import com.cyvenia.mintegrate.chipandpin.driver.request.ConfigureLimitsRequest;
import com.cyvenia.mintegrate.chipandpin.driver.request.SelectFilePacket;
import com.cyvenia.mintegrate.chipandpin.driver.response.ParsedResponse;
import com.cyvenia.mintegrate.chipandpin.driver.support.DriverLogger;
import com.cyvenia.mintegrate.chipandpin.driver.support.HexUtils;
import com.cyvenia.mintegrate.chipandpin.driver.tlv.TlvResult;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class MIURAWriteFileService extends BaseDriver {

	enum WriteFileState {
		MIURAWriteFileServiceStateInitial, MIURAWriteFileServiceStateSelectFile, MIURAWriteFileServiceStateWriteFile;

		public static WriteFileState fromName( final String name ) {
			return Enum.valueOf( WriteFileState.class, name );
		}

		public static WriteFileState[] getValues() {
			return values().clone();
		}
	}

	public interface WriteFileListener {
		void onCompleteWriteFile( final String filename );

		void onErrorWriteFile( final MIURAError error );

		void onProgress( float progress );
	}

	/**
	 * Static, so the state is shared by all instances.
	 */
	private static WriteFileState	currentState;

	private BluetoothHandler		bluetoothHandler;
	/**
	 * Position of the next chunk, in bytes in file mode and in hex characters in string mode; it
	 * moves by CHUNK_SIZE per chunk and is zeroed by reset.
	 */
	private int						offset;
	/**
	 * 262144 units per chunk: bytes in file mode, hex characters (so half as many bytes) in string
	 * mode.
	 */
	private final int				CHUNK_SIZE	= 256 * 1024;

	private String					fileName;
	/**
	 * Hex text to upload in string mode; writeFile sets it to an empty buffer.
	 */
	private StringBuffer			data;
	private WriteFileListener		listener;

	/**
	 * Whole file contents in file mode; its read position moves forward as each chunk is copied
	 * out with get.
	 */
	private ByteBuffer				buffer;
	/**
	 * Picks binary or string chunking; sendBinary and sendStringChunk each send only in their own
	 * mode.
	 */
	private boolean					fileMode;
	private final String			TAG			= MIURAWriteFileService.class.getSimpleName();

	public MIURAWriteFileService( String fileName, BluetoothHandler bluetoothHandler, WriteFileListener listener ) {
		this.listener = listener;
		this.bluetoothHandler = bluetoothHandler;
	}

	public void writeFile( String zipFileName, String filePath ) {
		fileMode = true;
		data = new StringBuffer();
		this.fileName = zipFileName;
		// If reading fails, the error has already been reported and no select command is sent.
		if ( readFile( filePath ) == null )
			return;
		super.register( 101 );
		setState( MIURAWriteFileService.WriteFileState.MIURAWriteFileServiceStateSelectFile );
		sendSelectFileCommand();
	}

	/**
	 * Allocates a buffer of the file's length, cast to int, and reads into it with a single read
	 * call. An IOException, including a missing file, resets the service and reports 10002, and
	 * the null return tells writeFile to stop.
	 */
	private ByteBuffer readFile( String path ) {
		try {
			File file = new File( path );
			buffer = ByteBuffer.allocate( (int)file.length() );
			FileInputStream stream = new FileInputStream( file );
			stream.read( buffer.array() );
			stream.close();

		} catch ( IOException e ) {
			e.printStackTrace();
			reset();
			MIURAError error = new MIURAError();
			error.setErrorCode( 10002 );
			error.setErrorMessage( "File not found to read" );
			listener.onErrorWriteFile( error );

			return null;
		}

		return buffer;
	}

	/**
	 * String mode: ZIPFile is taken as hex text, and since there is no read step the select
	 * command goes out at once.
	 */
	public void writeString( String filename, String ZIPFile ) {
		data = new StringBuffer();
		data.append( ZIPFile );
		this.fileName = filename;
		super.register( 101 );
		setState( WriteFileState.MIURAWriteFileServiceStateSelectFile );
		sendSelectFileCommand();
	}

	public void onEvent( ParsedResponse transactionResponse ) {
		DriverLogger.log( TAG, "onEvent: " );
		// Consumes the response so that lower-priority subscribers do not receive it.
		EventBus.getDefault().cancelEventDelivery( transactionResponse );
		DriverLogger.log( TAG, "state: " + currentState );
		// Only unchained responses move the upload forward.
		if ( !transactionResponse.isNotChained() ) {
			DriverLogger.log( TAG, "Unsolicited.. Returning" );
			return;
		}

		// An error status aborts the upload in any state with error 2000.
		if ( transactionResponse.isErrorStatus() ) {
			reset();
			fileMode = false;
			MIURAError error = new MIURAError();
			error.setErrorCode( 2000 );
			error.setErrorMessage( "MIURA Command Fail" );
			listener.onErrorWriteFile( error );
			return;
		}

		switch ( currentState ) {
			case MIURAWriteFileServiceStateSelectFile: {
				TlvResult transactionData = transactionResponse.getTransactionData();
				// The write starts only when the select reply's data has tag SIX_F; any other
				// reply leaves the state at SelectFile and sends nothing.
				if ( ( transactionData != null ) && ( transactionData.getTagNumber() == TlvResult.TagNumber.SIX_F ) ) {
					setState( MIURAWriteFileService.WriteFileState.MIURAWriteFileServiceStateWriteFile );
					if ( !fileMode )
						sendNextStringChunk();
					else
						sendNextBinaryChunk();
				}
			}
				break;
			// Each further reply acknowledges the last send and pulls the next chunk.
			case MIURAWriteFileServiceStateWriteFile: {

				if ( !fileMode )
					sendNextStringChunk();
				else
					sendNextBinaryChunk();
			}
				break;
			default:
				break;
		}
	}

	/**
	 * Example with a 600000-byte file: the first call sends 262144 bytes at offset 0. The next
	 * call reports progress 262144/600000 ≈ 0.437 and sends another 262144. The third finds 600000
	 * - 524288 = 75712 left and sends them as the final chunk, and the call after that completes.
	 */
	private void sendNextBinaryChunk() {

		int len = buffer.capacity();
		if ( offset < len ) {
			if ( offset > 0 )
				listener.onProgress( offset / (float)len );
			byte[] packet = null;
			int chunkLen = 0;
			boolean finalChunk = false;
			// A chunk is full only when strictly more than CHUNK_SIZE bytes remain, so an exact
			// fit is sent as the final chunk.
			if ( offset + CHUNK_SIZE < len ) {
				packet = new byte[CHUNK_SIZE];
				buffer.get( packet, 0, CHUNK_SIZE );
				chunkLen = CHUNK_SIZE;
			} else {
				chunkLen = len - offset;
				packet = new byte[chunkLen];
				buffer.get( packet, 0, len - offset );
				finalChunk = true;
			}

			ConfigureLimitsRequest configRequest = new ConfigureLimitsRequest();
			// In file mode, the length passed to the reader is twice the byte count.
			configRequest.configureLimits( offset, chunkLen * 2, finalChunk );
			sendPacket( configRequest );
			// offset moves by a full CHUNK_SIZE even after the final chunk, so the next call sees
			// offset >= len and completes.
			offset += CHUNK_SIZE;
			sendBinary( packet );
		} else {
			// reset runs before the callbacks, so offset is 0 and events are unregistered when
			// they fire.
			reset();
			listener.onProgress( 1.0f );
			listener.onCompleteWriteFile( fileName );
		}
	}

	/**
	 * Same scheme over the hex string: substrings of up to CHUNK_SIZE characters, with the
	 * character count passed to configureLimits and the text turned into bytes in sendStringChunk.
	 */
	private void sendNextStringChunk() {
		int len = data.length();
		if ( offset < len ) {
			if ( offset > 0 )
				listener.onProgress( offset / (float)len );
			boolean finalChunk = false;
			int chunkLen = 0;
			StringBuffer newData = new StringBuffer();
			if ( offset + CHUNK_SIZE < len ) {
				newData.append( data.substring( offset, offset + CHUNK_SIZE ) );
				chunkLen = CHUNK_SIZE;
			} else {
				chunkLen = len - offset;
				newData.append( data.substring( offset, len ) );
				finalChunk = true;
			}

			ConfigureLimitsRequest configRequest = new ConfigureLimitsRequest();
			configRequest.configureLimits( offset, chunkLen, finalChunk );
			sendPacket( configRequest );
			offset += CHUNK_SIZE;
			sendStringChunk( newData.toString() );
		} else {

			reset();
			listener.onProgress( 1.0f );
			listener.onCompleteWriteFile( fileName );
		}

	}

	/**
	 * Uses truncate mode with the stored fileName; the reply is handled in the SelectFile case.
	 */
	private void sendSelectFileCommand() {
		SelectFilePacket selectFilePacket = new SelectFilePacket( SelectFilePacket.SelectFileMode.MIURASelectFilePacketModeTruncate, fileName );
		sendPacket( selectFilePacket );
	}

	private void setState( final WriteFileState fileState ) {
		currentState = fileState;
	}

	/**
	 * Sends raw bytes only in file mode; a missing handler or a lost connection resets and reports
	 * 1007.
	 */
	private void sendBinary( byte[] bytes ) {
		if ( bluetoothHandler != null && bluetoothHandler.isMuiraDeviceConnected() ) {
			if ( fileMode ) {
				bluetoothHandler.sendCommand( bytes );
			}
		} else {
			reset();
			MIURAError error = new MIURAError();
			error.setErrorCode( 1007 );
			error.setErrorMessage( "Bluetooth connection lost. Please try again." );
			listener.onErrorWriteFile( error );
		}

	}

	/**
	 * Converts the hex text to bytes with HexUtils and sends it only in string mode; failures are
	 * handled as in sendBinary.
	 */
	private void sendStringChunk( String s ) {
		if ( bluetoothHandler != null && bluetoothHandler.isMuiraDeviceConnected() ) {
			if ( !fileMode ) {
				bluetoothHandler.sendCommand( HexUtils.hexStringToBytes( s ) );
			}

		} else {
			reset();
			MIURAError error = new MIURAError();
			error.setErrorCode( 1007 );
			error.setErrorMessage( "Bluetooth connection lost. Please try again." );
			listener.onErrorWriteFile( error );
		}
	}

	/**
	 * Used for select and configure packets in both modes; failures report 1007 after reset.
	 */
	private void sendPacket( BasePacket packet ) {
		if ( bluetoothHandler != null && bluetoothHandler.isMuiraDeviceConnected() ) {
			bluetoothHandler.sendCommand( packet.toBytes() );

		} else {
			reset();
			MIURAError error = new MIURAError();
			error.setErrorCode( 1007 );
			error.setErrorMessage( "Bluetooth connection lost. Please try again." );
			listener.onErrorWriteFile( error );
		}
	}

	/**
	 * Clears offset and mode and unregisters from events; currentState, data and buffer are left
	 * as they are.
	 */
	public void reset() {
		offset = 0;
		fileMode = false;
		super.unregister();
	}

}
