package com.landenia.bwi.barcodescanner.fungsi;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Default uncaught-exception handler: appends a report of the error (time, app version, device,
 * stack trace) to error_report.txt in the app's files folder, then hands the error on to the
 * handler that was installed before, so the app still ends as it would.
 */
public class SendError implements Thread.UncaughtExceptionHandler {
    public static final String NAMA_FILE = "error_report.txt";

    private final Context context;
    private final Thread.UncaughtExceptionHandler handlerSebelumnya;

    public SendError(Context context) {
        // The application context, because this handler outlives the screen that installs it.
        this.context = context.getApplicationContext();
        this.handlerSebelumnya = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            StringWriter stackTrace = new StringWriter();
            error.printStackTrace(new PrintWriter(stackTrace));
            String laporan = "Time : " + new Waktu().getTanggalJam()
                    + "\nApp : " + new GeneralFunction(context).getAppVersionName()
                    + "\nDevice : " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                    + "\nThread : " + thread.getName()
                    + "\n" + stackTrace + "\n";
            Log.e("SendError", laporan);
            FileWriter fWriter = new FileWriter(new File(context.getFilesDir(), NAMA_FILE), true);
            fWriter.append(laporan);
            fWriter.close();
        } catch (Throwable ignored) {
            // The report must never stop the error from reaching the previous handler.
        }
        if (handlerSebelumnya != null) {
            handlerSebelumnya.uncaughtException(thread, error);
        }
    }
}
