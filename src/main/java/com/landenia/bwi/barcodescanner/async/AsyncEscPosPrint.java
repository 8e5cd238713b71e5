/*
 * Runs one print job on a background thread. doInBackground opens an EscPosPrinter on the job's
 * connection, prints each text in order and disconnects in a finally block. It returns a result
 * code that onPostExecute, on the main thread, turns into onSuccess or onError. A subclass can
 * fill in the connection before calling up to doInBackground.
 */
package com.landenia.bwi.barcodescanner.async;

import android.content.Context;
import android.os.AsyncTask;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.connection.DeviceConnection;

/**
 * Prints an AsyncEscPosPrinter's texts off the main thread, then tells the OnPrintFinished
 * listener how it went.
 */
public abstract class AsyncEscPosPrint extends AsyncTask<AsyncEscPosPrinter, Integer, Integer> {
    public static final int FINISH_SUCCESS = 1;
    public static final int FINISH_NO_PRINTER = 2;
    public static final int FINISH_PRINTER_DISCONNECTED = 3;

    protected OnPrintFinished onPrintFinished;
    protected AsyncEscPosPrinter printerData;

    /**
     * The context is not kept.
     */
    public AsyncEscPosPrint(Context context, OnPrintFinished onPrintFinished) {
        this.onPrintFinished = onPrintFinished;
    }

    @Override
    protected Integer doInBackground(AsyncEscPosPrinter... printersData) {
        if (printersData.length == 0) {
            return FINISH_NO_PRINTER;
        }
        // Saved in the field so onPostExecute can hand the job back to the listener; if no job was
        // passed the field keeps its earlier value, possibly null.
        this.printerData = printersData[0];
        DeviceConnection printerConnection = this.printerData.getPrinterConnection();
        if (printerConnection == null) {
            return FINISH_NO_PRINTER;
        }

        try {
            EscPosPrinter printer = new EscPosPrinter(printerConnection, this.printerData.getPrinterNbrCharactersPerLine());
            try {
                for (String text : this.printerData.getTextsToPrint()) {
                    // If one text fails, the rest are skipped, the finally block still
                    // disconnects, and the job reports FINISH_PRINTER_DISCONNECTED whatever the
                    // exception was.
                    printer.printFormattedText(text);
                }
            } finally {
                printer.disconnectPrinter();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return FINISH_PRINTER_DISCONNECTED;
        }
        return FINISH_SUCCESS;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (this.onPrintFinished != null) {
            if (result == FINISH_SUCCESS) {
                this.onPrintFinished.onSuccess(this.printerData);
            } else {
                this.onPrintFinished.onError(this.printerData, result);
            }
        }
    }

    public static abstract class OnPrintFinished {
        public abstract void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException);

        public abstract void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter);
    }
}
