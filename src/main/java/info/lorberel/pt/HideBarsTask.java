/*
 * Runnable that asks ptActivity to hide the system UI for the given activity when it runs.
 */
package info.lorberel.pt;

class HideBarsTask implements Runnable {
    HideBarsTask(ptActivity activity) { this.activity = activity; }
    @Override
    public void run() { ptActivity.hideSystemUi(activity); }
    final ptActivity activity;
}
