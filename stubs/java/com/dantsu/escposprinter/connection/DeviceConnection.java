/*
 * Stand-in for the ESC/POS thermal printer library com.dantsu.escposprinter (not served here):
 * a connection to a printer, holding the output stream the printer's bytes are written to.
 */
package com.dantsu.escposprinter.connection;

import java.io.IOException;
import java.io.OutputStream;

public abstract class DeviceConnection {
    protected OutputStream outputStream;

    public abstract DeviceConnection connect() throws IOException;

    public abstract DeviceConnection disconnect();

    public boolean isConnected() {
        return this.outputStream != null;
    }

    public void write(byte[] bytes) throws IOException {
        if (!this.isConnected()) {
            throw new IOException("Printer is not connected");
        }
        this.outputStream.write(bytes);
        this.outputStream.flush();
    }
}
