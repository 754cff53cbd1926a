/*
 * One shared main-thread Handler; ptView posts and cancels its bubble hider on it.
 */
package info.lorberel.pt;

import android.os.Handler;
import android.os.Looper;

class ptR {
    static final Handler handler = new Handler(Looper.getMainLooper());
}
