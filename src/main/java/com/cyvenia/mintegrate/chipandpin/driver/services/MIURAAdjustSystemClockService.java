/*
 * Brings the card reader's clock in line with a given Calendar over Bluetooth, using a small state
 * machine driven by event-bus callbacks. adjustSystemClock checks pairing and registers for
 * events, then either connects (the result arrives as a ResultStatus) or goes straight to reading
 * the reader's date and time. The ParsedResponse handler routes replies by currentState: a date
 * reply is compared with the target time and either a set-date command is sent or the job
 * completes, and a set-date reply completes it. Each outgoing command arms the default timeout,
 * and completion, failure and timeout each cancel timers and unregister.
 */
package com.cyvenia.mintegrate.chipandpin.driver.services;

import com.cyvenia.mintegrate.chipandpin.driver.bluetooth.BluetoothHandler;
import com.cyvenia.mintegrate.chipandpin.driver.dto.DriverContextHolder;
import com.cyvenia.mintegrate.chipandpin.driver.dto.MIURAError;
import com.cyvenia.mintegrate.chipandpin.driver.request.SetDateTimeRequest;
import com.cyvenia.mintegrate.chipandpin.driver.response.ParsedResponse;
import com.cyvenia.mintegrate.chipandpin.driver.status.ResultStatus;
import com.cyvenia.mintegrate.chipandpin.driver.support.DriverLogger;
import com.cyvenia.mintegrate.chipandpin.driver.support.ThreadUtils;
import com.cyvenia.mintegrate.chipandpin.driver.support.TimeoutManager;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MIURAAdjustSystemClockService extends BaseDriver implements TimeoutManager.TimerListener {

    /**
     * Listener for this service; failures arrive through onError inherited from
     * BaseDriverListener.
     */
    public interface MIURAAdjustSystemClockServiceListener extends BaseDriverListener {
        void onSystemClockServiceCompletion();
    }

    /**
     * Initial applies before a start or after a failure, GetDate while waiting for the reader's
     * time, and SetDate while waiting for the set reply; Complete is set only after a set-date
     * reply.
     */
    enum ClockServiceState {
        MIURAAdjustSystemClockServiceInitial, MIURAAdjustSystemClockServiceStateGetDate, MIURAAdjustSystemClockServiceStateSetDate, MIURAAdjustSystemClockServiceStateComplete;

        /**
         * Enum.valueOf throws IllegalArgumentException for a name that matches no constant.
         */
        public static ClockServiceState fromName(final String name) {
            return Enum.valueOf(ClockServiceState.class, name);
        }

        public static ClockServiceState[] getValues() {
            return values().clone();
        }
    }

    /**
     * Static, so one state is shared by every instance of the service, and each constructor call
     * resets it to Initial.
     */
    private static ClockServiceState                 currentState;
    private final String                             TAG = MIURAAdjustSystemClockService.class.getSimpleName();
    MIURAAdjustSystemClockServiceListener listener;
    private BluetoothHandler                         bluetoothHandler;
    /**
     * Target time kept from adjustSystemClock, used for the comparison in handleDateResponse and
     * for building the set-date request.
     */
    private Calendar                                 calendar;

    public MIURAAdjustSystemClockService(final MIURAAdjustSystemClockServiceListener listener) {
        currentState = ClockServiceState.MIURAAdjustSystemClockServiceInitial;
        this.listener = listener;
    }

    /**
     * Unregisters from events and cancels all timers; the Bluetooth connection is closed and the
     * handler dropped only when closeBluetooth is true.
     */
    public void closeAdjustSystemClockService(boolean closeBluetooth) {
        super.unregister();
        TimeoutManager.cancelAllTimers();

        if (bluetoothHandler != null && closeBluetooth) {
            bluetoothHandler.closeBluetoothConnection();
            bluetoothHandler = null;
        }
    }

    /**
     * A reader that is not paired fails at once with error 10009, before any timeout listener or
     * event registration is set up.
     */
    public void adjustSystemClock(final Calendar calendarTime) {
        bluetoothHandler = BluetoothHandler.getBluetoothHandler(DriverContextHolder.getContext(), listener);

        if (!bluetoothHandler.isMiuraDeviceFound()) {
            MIURAError error = new MIURAError();
            error.setErrorCode(10009);
            error.setErrorMessage("Card reader not paired.");
            listener.onError(error);
            return;
        }

        TimeoutManager.setTimeoutListener(this);
        register(100);
        // The calendar is stored before any connection attempt, because the asynchronous path
        // reaches handleDateResponse and sendSetDateCommand later and both read it.
        calendar = calendarTime;
        // With no live connection, connectToDevice is started and the flow resumes in
        // onEvent(ResultStatus); with one, the date read starts directly.
        if (!bluetoothHandler.isMuiraDeviceConnected()) {
            bluetoothHandler.connectToDevice();
        } else {
            startGetDate();
        }
    }

    /**
     * The state is set before sending so that the reply is routed to handleDateResponse.
     */
    private void startGetDate() {
        currentState = ClockServiceState.MIURAAdjustSystemClockServiceStateGetDate;
        sendGetDateCommand();
    }

    @Override
    public void onTimerComplete() {
        DriverLogger.log(TAG, "Timeout occured");
        TimeoutManager.cancelAllTimers();
        super.unregister();

        MIURAError error = new MIURAError();
        error.setErrorCode(1005);
        error.setErrorMessage("Transaction cancelled due to timeout.");
        listener.onError(error);
    }

    /**
     * A successful ResultStatus starts the date read; a failure unregisters, cancels timers,
     * returns to Initial and passes the status's own error code and message on.
     */
    public void onEvent(ResultStatus resultStatus) {
        if (resultStatus.getSuccess()) {
            startGetDate();
        } else {
            super.unregister();
            TimeoutManager.cancelAllTimers();

            currentState = ClockServiceState.MIURAAdjustSystemClockServiceInitial;
            MIURAError error = new MIURAError();
            error.setErrorCode(resultStatus.getErrorCode());
            error.setErrorMessage(resultStatus.getErrorMessage());
            listener.onError(error);
        }
    }

    /**
     * A default-built SetDateTimeRequest is sent as the read request, and a default timeout is
     * armed that handleDateResponse cancels once the reply holds both values.
     */
    private void sendGetDateCommand() {
        SetDateTimeRequest getDateRequest = new SetDateTimeRequest();
        getDateRequest.buildDefaultRequest();
        bluetoothHandler.sendCommand(getDateRequest.toBytes());
        TimeoutManager.scheduleDefaultTimeout();
    }

    public void onEvent(ParsedResponse transactionResponse) {
        DriverLogger.log(TAG, "onEvent: ");
        if (transactionResponse instanceof ParsedResponse) {
            // cancelEventDelivery stops this response from going on to lower-priority subscribers
            // on the bus.
            EventBus.getDefault().cancelEventDelivery(transactionResponse);

            if ((transactionResponse.getTransactionData() != null)
                    && (transactionResponse.getTransactionData().getEntries() != null)) {
                DriverLogger.log(TAG,
                        "MIURABERTLVEvent received: " + transactionResponse.getTransactionData().getEntries().toString());
            }

            // Responses not flagged as unchained are ignored, leaving state and timers unchanged.
            if (!transactionResponse.isNotChained()) {
                return;
            }

            // An error status fails the job with 1006 in any state; a success that arrives in
            // Initial or Complete is ignored.
            if (!transactionResponse.isErrorStatus()) {
                switch (currentState) {
                    case MIURAAdjustSystemClockServiceStateGetDate:
                        handleDateResponse(transactionResponse);
                        break;
                    case MIURAAdjustSystemClockServiceStateSetDate:
                        currentState = ClockServiceState.MIURAAdjustSystemClockServiceStateComplete;
                        completeClockAdjustment();
                        break;
                    default:
                        break;
                }
            } else {
                failInvalidResponse();
            }
        }
    }

    /**
     * Each value is taken as the element just after its tag in the entries, 9A for the date and
     * 9F21 for the time. If the entries are absent or empty, nothing happens here, so the armed
     * timeout stays and later reports 1005.
     */
    private void handleDateResponse(ParsedResponse transactionResponse) {
        if ((transactionResponse != null) && (transactionResponse.getTransactionData() != null)
                && (transactionResponse.getTransactionData().getEntries() != null)) {
            ArrayList<String> tlvResults = transactionResponse.getTransactionData()
                    .getEntries();

            if (tlvResults.size() > 0) {
                String dateStr = null, timeStr = null;
                int dateIdx = tlvResults.indexOf("9A");

                if (dateIdx != -1) {
                    dateStr = tlvResults.get(dateIdx + 1);
                }

                int timeIdx = tlvResults.indexOf("9F21");

                if (timeIdx != -1) {
                    timeStr = tlvResults.get(timeIdx + 1);
                }

                // If either tag is missing, the job fails with 1006 before any timer is cancelled
                // here.
                if ((dateIdx == -1) || (timeIdx == -1)) {
                    failInvalidResponse();
                    return;
                }

                boolean setDate = false;
                // The two values are joined with one space to match the yyMMdd HHmmss pattern
                // below, with a two-digit year first.
                String terminalDate = String.format("%s %s", dateStr, timeStr);
                // The get-date timeout is cancelled before parsing; sendSetDateCommand arms a new
                // one if a set is needed.
                TimeoutManager.cancelLastTimer();

                try {
                    Date date = new SimpleDateFormat("yyMMdd HHmmss", Locale.US).parse(terminalDate);
                    // Both times are cut to whole seconds by long division before the subtraction.
                    // Example: a target 7 seconds ahead of the reader gives diff 7, which is
                    // outside ±5, so the clock is set; a diff of exactly 5 or -5 is left alone.
                    double cal = calendar.getTimeInMillis() / 1000, termDate = date.getTime() / 1000;
                    double diff = cal - termDate;

                    // The reader clock is only reset when it is more than five seconds off.
                    if ((diff < -5) || (diff > 5)) {
                        setDate = true;
                    }

                    if (setDate) {
                        sendSetDateCommand();
                    } else {
                        completeClockAdjustment();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    failInvalidResponse();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    failInvalidResponse();
                }

            }
        }
    }

    /**
     * Moves to SetDate before sending so the next reply completes the job, then arms the default
     * timeout for that reply.
     */
    private void sendSetDateCommand() {
        currentState = ClockServiceState.MIURAAdjustSystemClockServiceStateSetDate;
        SetDateTimeRequest setDateRequest = new SetDateTimeRequest();
        setDateRequest.buildDateTimeRequest(calendar);
        bluetoothHandler.sendCommand(setDateRequest.toBytes());

        TimeoutManager.scheduleDefaultTimeout();
    }

    /**
     * Reached after a set-date reply, or when no set was needed. It cancels the last timer and
     * unregisters before handing the listener notification to ClockAdjustmentCompletionTask
     * through ThreadUtils.runInBackground.
     */
    private void completeClockAdjustment() {
        TimeoutManager.cancelLastTimer();
        super.unregister();

        ThreadUtils.runInBackground(new ClockAdjustmentCompletionTask(this));
    }

    /**
     * Shared failure path: resets the state to Initial, stops events and all timers, then reports
     * 1006.
     */
    private void failInvalidResponse() {
        currentState = ClockServiceState.MIURAAdjustSystemClockServiceInitial;
        super.unregister();

        TimeoutManager.cancelAllTimers();

        MIURAError error = new MIURAError();
        error.setErrorCode(1006);
        error.setErrorMessage("Invalid response packet.");
        listener.onError(error);
    }
}
