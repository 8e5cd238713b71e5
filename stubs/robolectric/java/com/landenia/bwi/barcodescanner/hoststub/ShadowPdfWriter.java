package com.landenia.bwi.barcodescanner.hoststub;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's PDF writer behind android.graphics.pdf.PdfDocument, whose native part
 * Robolectric does not have. It is registered for every Robolectric run of the project in
 * src/test/resources/robolectric.properties. Each page's canvas draws into a bitmap of the page's
 * size; a finished page becomes a PDF page of that size holding the bitmap as an image (what was not
 * drawn stays clear), and writeTo has PDFBox write the document to the app's stream.
 */
@Implements(PdfDocument.class)
public class ShadowPdfWriter {
    /** The bitmap of the page being drawn, by document id. */
    private static final Map<Long, Bitmap> drawnPages = new HashMap<>();
    private static long lastId;

    @RealObject private PdfDocument realDocument;
    private final PDDocument pdf = new PDDocument();
    private long id;

    @Implementation
    protected long nativeCreateDocument() {
        id = ++lastId;
        return id;
    }

    @Implementation
    protected static long nativeStartPage(long doc, int width, int height, int left, int top, int right, int bottom) {
        Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawnPages.put(doc, page);
        // With native graphics the page's canvas draws straight into the bitmap.
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster",
                ClassParameter.from(long.class, page.getNativeInstance()));
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        PdfDocument.Page page = reflector(PdfDocumentReflector.class, realDocument).startPage(info);
        Object canvas = Shadow.extract(page.getCanvas());
        if (canvas instanceof ShadowLegacyCanvas) {
            // Legacy graphics draw only into a canvas's target bitmap.
            ReflectionHelpers.callInstanceMethod(canvas, "setBitmap",
                    ClassParameter.from(Bitmap.class, drawnPages.get(id)));
        }
        return page;
    }

    @Implementation
    protected void nativeFinishPage(long doc) throws Exception {
        Bitmap drawn = drawnPages.remove(doc);
        int width = drawn.getWidth();
        int height = drawn.getHeight();
        int[] pixels = new int[width * height];
        drawn.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);

        PDPage page = new PDPage(new PDRectangle(width, height));
        pdf.addPage(page);
        try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
            content.drawImage(LosslessFactory.createFromImage(pdf, image), 0, 0, width, height);
        }
    }

    @Implementation
    protected void nativeWriteTo(long doc, OutputStream out, byte[] chunk) throws Exception {
        // Like the platform's writer, the app's stream is written and flushed, not closed.
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        pdf.save(written);
        written.writeTo(out);
        out.flush();
    }

    @Implementation
    protected void nativeClose(long doc) throws Exception {
        drawnPages.remove(doc);
        pdf.close();
    }

    @ForType(PdfDocument.class)
    interface PdfDocumentReflector {
        @Direct
        PdfDocument.Page startPage(PdfDocument.PageInfo info);
    }
}
