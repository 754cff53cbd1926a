/*
 * Writes a crash report to a log file, then lets the platform's usual crash handling run. init
 * installs the single shared instance as the default handler and keeps the one it replaced. Each
 * uncaught exception reaches uncaughtException, which writes the report and then passes the same
 * thread and throwable to the saved handler.
 */
package info.lorberel.uweb;

import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

public class AppException implements Thread.UncaughtExceptionHandler {
    private static AppException INSTANCE = new AppException();
    /**
     * Holds the handler found at init time. If none was set it stays null, and the crash goes no
     * further than the report.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private AppException() {
    }

    public static AppException getInstance() {
        return INSTANCE;
    }

    public void init() {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo2File(ex);

        if (mDefaultHandler != null) {

            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    void saveCrashInfo2File(Throwable ex) {
        try {
            File file = new File("/sdcard/uweb/error.log");
            // Append is false, so each crash replaces the previous report and the file holds only
            // the latest one.
            FileOutputStream out = new FileOutputStream(file, false);
            Throwable e = ex;
            // Walks the cause chain. A null message is written as the text null by String.valueOf.
            while (e != null) {
                out.write(Arrays.toString(e.getStackTrace()).getBytes());
                out.write("\n\n".getBytes());

                out.write(String.valueOf(e.getMessage()).getBytes());
                out.write("\n\n".getBytes());

                e = e.getCause();
            }
            out.flush();
            out.write(Integer.toString(Build.VERSION.SDK_INT).getBytes());
            // Writes every declared Build field as name:value through reflection, skipping any
            // field that cannot be read.
            for (Field k : Build.class.getDeclaredFields()) {
                try {
                    k.setAccessible(true);
                    out.write("\n".getBytes());
                    out.write((k.getName() + ":" + k.get(null)).getBytes());
                } catch (Exception ee) {
                }
            }
            // logcat -d dumps the current log and exits, so the copy loop ends when its output
            // reaches end of stream and read returns -1.
            String[] cmd = new String[]{"/system/bin/logcat", "-d"};
            Process process = Runtime.getRuntime().exec(cmd);
            process.getErrorStream().close();
            InputStream pis = process.getInputStream();
            byte[] buffer = new byte[1024];
            int read;
            do {
                read = pis.read(buffer, 0, 1024);
                if (read > 0)
                    out.write(buffer, 0, read);
            } while (read >= 0);
            out.close();
        } catch (IOException ioe) {
        }
    }
}
