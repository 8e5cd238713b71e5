/*
 * Stand-in for the ESC/POS thermal printer library com.dantsu.escposprinter (not served here):
 * turns formatted text into ESC/POS bytes and sends them to the printer. Each line may start
 * with an alignment tag, [L] left, [C] centre or [R] right (a line without one is left); a line
 * with several tags is split into that many equal columns. Alignment is done with spaces over
 * the printer's characters per line.
 */
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.DeviceConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EscPosPrinter {
    /** ESC @: resets the printer to its defaults before printing. */
    private static final byte[] RESET_PRINTER = {0x1B, 0x40};
    private static final byte LINE_FEED = 0x0A;
    private static final Pattern ALIGN_TAG = Pattern.compile("\\[([LCR])\\]");

    private final DeviceConnection printerConnection;
    private final int printerNbrCharactersPerLine;

    public EscPosPrinter(DeviceConnection printerConnection, int printerNbrCharactersPerLine) throws IOException {
        this.printerConnection = printerConnection;
        this.printerNbrCharactersPerLine = printerNbrCharactersPerLine;
        this.printerConnection.connect();
    }

    public EscPosPrinter printFormattedText(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(RESET_PRINTER);
        String[] lines = text.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            // The part after the last line break is printed only when it holds something.
            if (i == lines.length - 1 && lines[i].isEmpty()) {
                break;
            }
            bytes.write(this.formatLine(lines[i]).getBytes(StandardCharsets.ISO_8859_1));
            bytes.write(LINE_FEED);
        }
        this.printerConnection.write(bytes.toByteArray());
        // Gives the printer time to take in the bytes before the connection is closed.
        try {
            Thread.sleep(Math.max(100, bytes.size() / 4));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return this;
    }

    public void disconnectPrinter() {
        this.printerConnection.disconnect();
    }

    private String formatLine(String line) {
        List<Character> aligns = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        Matcher matcher = ALIGN_TAG.matcher(line);
        int start = 0;
        char align = 'L';
        while (matcher.find()) {
            // Text before the first tag is a left column of its own, when there is any.
            if (start > 0 || matcher.start() > 0) {
                aligns.add(align);
                texts.add(line.substring(start, matcher.start()));
            }
            align = matcher.group(1).charAt(0);
            start = matcher.end();
        }
        aligns.add(align);
        texts.add(line.substring(start));

        StringBuilder formatted = new StringBuilder();
        int width = this.printerNbrCharactersPerLine / texts.size();
        for (int i = 0; i < texts.size(); i++) {
            // The last column takes the characters left over by the division.
            int columnWidth = i == texts.size() - 1 ? this.printerNbrCharactersPerLine - width * i : width;
            String column = texts.get(i);
            int space = Math.max(0, columnWidth - column.length());
            int left = aligns.get(i) == 'R' ? space : aligns.get(i) == 'C' ? space / 2 : 0;
            formatted.append(repeat(' ', left)).append(column).append(repeat(' ', space - left));
        }
        // Trailing spaces print nothing, and a line filled to the last character would make some
        // printers feed an empty line after it.
        int end = formatted.length();
        while (end > 0 && formatted.charAt(end - 1) == ' ') {
            end--;
        }
        return formatted.substring(0, end);
    }

    private static String repeat(char c, int count) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < count; i++) {
            s.append(c);
        }
        return s.toString();
    }
}
