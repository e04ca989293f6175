package com.cyvenia.mintegrate.android.printer;

class DelayedNotifier implements Runnable{
    final PrinterController owner;

    DelayedNotifier(PrinterController owner){
        this.owner= owner;
    }

    @Override
    public void run() {
        try{
            //Report the print as finished after a short delay
            Thread.sleep(1500);
            owner.sendStatus(13, "");
        } catch(Exception ex){
            //Nothing to do here
        }
    }
}
