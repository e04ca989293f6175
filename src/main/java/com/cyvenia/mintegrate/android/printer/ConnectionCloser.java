/*
 * Closes the owner's connection if there is one, then clears it and the printer; if close throws,
 * the exception is swallowed and both fields keep their values.
 */
package com.cyvenia.mintegrate.android.printer;

class ConnectionCloser implements Runnable{
    final PrinterController owner;

    ConnectionCloser(PrinterController owner){
        this.owner= owner;
    }

    @Override
    public void run() {
        try{
            if(owner.connection!= null){
                owner.connection.close();
                owner.connection= null;
            }
            owner.printer= null;
        } catch(Exception ex){
            //Nothing to do here
        }
    }
}
