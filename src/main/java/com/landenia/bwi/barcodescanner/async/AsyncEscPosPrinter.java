package com.landenia.bwi.barcodescanner.async;

import com.dantsu.escposprinter.connection.DeviceConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * What one print job needs: the printer connection (null lets the print task pick the printer),
 * its characters per line and the formatted texts to print, in order. The stand-in printer
 * prints text only, so the dpi and paper width are not needed.
 */
public class AsyncEscPosPrinter {
    private DeviceConnection printerConnection;
    private final int printerNbrCharactersPerLine;
    private final List<String> textsToPrint = new ArrayList<>();

    public AsyncEscPosPrinter(DeviceConnection printerConnection, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine) {
        this.printerConnection = printerConnection;
        this.printerNbrCharactersPerLine = printerNbrCharactersPerLine;
    }

    public AsyncEscPosPrinter addTextToPrint(String text) {
        this.textsToPrint.add(text);
        return this;
    }

    public DeviceConnection getPrinterConnection() {
        return this.printerConnection;
    }

    void setPrinterConnection(DeviceConnection printerConnection) {
        this.printerConnection = printerConnection;
    }

    public int getPrinterNbrCharactersPerLine() {
        return this.printerNbrCharactersPerLine;
    }

    public List<String> getTextsToPrint() {
        return this.textsToPrint;
    }
}
