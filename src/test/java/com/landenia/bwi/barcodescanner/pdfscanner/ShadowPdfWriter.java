package com.landenia.bwi.barcodescanner.pdfscanner;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Test stand-in for the platform's native PDF writer, which Robolectric does not provide: each
 * finished page of a PdfDocument is written as one "/Type /Page" object with its MediaBox, so a
 * test can count the pages the app wrote.
 */
@Implements(PdfDocument.class)
public class ShadowPdfWriter {
    private static String mediaBox;
    private final StringBuilder pages = new StringBuilder();

    @Implementation
    protected long nativeCreateDocument() {
        return 1;
    }

    @Implementation
    protected static long nativeStartPage(long doc, int width, int height, int l, int t, int r, int b) {
        mediaBox = "[0 0 " + width + " " + height + "]";
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster", ClassParameter.from(long.class, 0L));
    }

    @Implementation
    protected void nativeFinishPage(long doc) {
        pages.append("<< /Type /Page /MediaBox ").append(mediaBox).append(" >>\n");
    }

    @Implementation
    protected void nativeWriteTo(long doc, OutputStream out, byte[] chunk) throws Exception {
        out.write(("%PDF-1.4\n" + pages).getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }

    @Implementation
    protected void nativeClose(long doc) {
    }
}
