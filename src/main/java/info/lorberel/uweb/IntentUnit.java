/*
 * Builds Android intents for sending mail, sharing text, editing a text file and running a script
 * through an external terminal app's service. getEmailIntent returns its intent to the caller,
 * while the other helpers start theirs at once through the given Context.
 */
package info.lorberel.uweb;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;

public class IntentUnit {
    final static public String INTENT_TYPE_MESSAGE_RFC822 = "message/rfc822";
    final static public String MIME_TEXT_PLAIN = "text/plain";
    final static public String MIME_TEXT_HTML = "text/html";
    final static public String UTF8 = "UTF-8";
    public static final String TERMUX_ACTION_EXECUTE = "com.termux.service_execute";
    public static final String TERMUX_EXTRA_ARGUMENTS = "com.termux.execute.arguments";
    public static final String TERMUX_EXTRA_CURRENT_WORKING_DIRECTORY = "com.termux.execute.cwd";

    public static Intent getEmailIntent(MailTo uri) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{uri.getTo()});
        intent.putExtra(Intent.EXTRA_TEXT, uri.getBody());
        intent.putExtra(Intent.EXTRA_SUBJECT, uri.getSubject());
        // A missing CC is passed as a null extra rather than as an array holding null.
        intent.putExtra(Intent.EXTRA_CC, uri.getCc() == null ? null : new String[]{uri.getCc()});
        intent.setType(IntentUnit.INTENT_TYPE_MESSAGE_RFC822);

        return intent;
    }

    public static void share(Context ctx, String mime, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mime);
        // The subject is optional; the text is attached even when it is null.
        if (subject != null)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ctx.startActivity(intent);
    }

    public static void editTextFile(Context ctx, String filePath) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        // The path goes through Uri.parse as given, so a bare path gives a URI with no scheme.
        intent.setDataAndType(Uri.parse(filePath), MIME_TEXT_PLAIN);
        intent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ctx.startActivity(intent);
    }

    public static void termux_execute(Context ctx, String comm, String[] params) {
        Uri scriptUri = new Uri.Builder().scheme("file").path(comm).build();
        ComponentName api =
                new ComponentName("com.termux",
                        "com.termux.app.TermuxService");

        Intent intent = new Intent(TERMUX_ACTION_EXECUTE, scriptUri);
        intent.putExtra(TERMUX_EXTRA_ARGUMENTS, params);
        // The working directory is the config directory's File object, sent as a serializable
        // extra.
        intent.putExtra(TERMUX_EXTRA_CURRENT_WORKING_DIRECTORY,
                wvActivity.confDir);

        intent.setComponent(api);
        // Any exception from startService is swallowed, so the caller gets no sign of failure.
        try {
            ctx.startService(intent);
        } catch (Exception e) {
        }

    }
}
