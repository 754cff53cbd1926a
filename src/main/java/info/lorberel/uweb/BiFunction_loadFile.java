/*
 * When the given text is empty, loads a named configuration's script from disk; any other text is
 * returned as is. The files are read into the shared static buffer, which is decoded as UTF-8 at
 * the end. With FLG_CSS set in flg, an optional .js file is read, followed by an optional .css
 * file wrapped in script fragments.
 */
package info.lorberel.uweb;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

class BiFunction_loadFile implements BiFunction_gen<String, String> {
    static final int FLG_CSS = 1;
    wvActivity act;
    public int flg;

    public BiFunction_loadFile(wvActivity act) {
        this.act = act;
    }

    @Override
    public String apply(String confName, String text) {
        // This is a reference comparison, so only the empty literal itself starts the loading.
        if ("" == text) {
            final ByteBuffer bb = wvActivity.b1Buf;
            bb.clear();
            final File fd = wvActivity.confDir;

            if ((flg & FLG_CSS) == 0) {
                // Bit 32 of webviewFlg2 moves the script lookup from the config directory to the
                // app's private files directory.
                File dir = ((0L != (wvActivity.webviewFlg2 & 0x100000000L))
                        ? act.getFilesDir() : fd);
                File f = new File(dir, wvActivity.fileNames[15] + confName + ".js");
                try {
                    wvActivity.readFile(bb, f);
                } catch (IOException ioe) {
                }
            } else {
                File f = new File(fd, wvActivity.fileNames[16] + confName + ".js");
                if (f.exists())
                    try {
                        wvActivity.readFile(bb, f);
                    } catch (IOException ioe) {
                    }

                confName += ".css";
                f = new File(fd, wvActivity.fileNames[16] + confName);

                if (f.exists()) {
                    // wrap the stylesheet in the JS fragments that inject it
                    bb.put(("{let n='uwebscss';").getBytes());
                    bb.put(JSCode.jsFrags[0]);
                    try {
                        wvActivity.readFile(bb, f);
                    } catch (IOException ioe) {
                    }
                    bb.put(JSCode.jsFrags[1]);
                }
            }

            // A missing or unreadable file adds nothing, so the decoded result may be an empty
            // string.
            bb.flip();
            text = StandardCharsets.UTF_8.decode(bb).toString();
        }
        return text;
    }
}
