package com.landenia.bwi.barcodescanner.async;

import android.content.Context;

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections;

/**
 * Prints over Bluetooth: to the printer the job names, or to the first paired printer when it
 * names none.
 */
public class AsyncBluetoothEscPosPrint extends AsyncEscPosPrint {

    public AsyncBluetoothEscPosPrint(Context context, OnPrintFinished onPrintFinished) {
        super(context, onPrintFinished);
    }

    @Override
    protected Integer doInBackground(AsyncEscPosPrinter... printersData) {
        if (printersData.length == 0) {
            return FINISH_NO_PRINTER;
        }
        AsyncEscPosPrinter printerData = printersData[0];
        if (printerData.getPrinterConnection() == null) {
            BluetoothConnection firstPrinter = null;
            try {
                firstPrinter = BluetoothPrintersConnections.selectFirstPaired();
            } catch (SecurityException e) {
                // Reading the paired devices needs the Bluetooth permissions.
                e.printStackTrace();
            }
            if (firstPrinter == null) {
                this.printerData = printerData;
                return FINISH_NO_PRINTER;
            }
            printerData.setPrinterConnection(firstPrinter);
        }
        return super.doInBackground(printersData);
    }
}
