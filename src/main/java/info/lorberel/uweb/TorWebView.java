/*
 * A WebView carrying per-tab state: a url, a flag bit set and a script string. Bits 13–17 of flg
 * hold a playback-rate index. FLG_needkeptacrosspages groups the fullscreen-video, new-intent and
 * file-url bits, while clearVars zeroes every flag.
 */
package info.lorberel.uweb;

import android.content.Context;
import android.webkit.WebView;

public class TorWebView extends WebView {

    public String url = "";
    public int flg = FLG_newcreated | FLG_fileurl;
    public String jsStr = "";

    static final int FLG_tmp=1, FLG_reload=2, FLG_pagefinished=4, FLG_receivedtitle=8, FLG_sslerrorreported=0x10, FLG_fileurl=0x20, FLG_newintent=0x40, FLG_urlloading_disallowed=0x80, FLG_newcreated=0x100, FLG_createdByJS = 0x200;
    static final int FLG_block3rdpartyjs=1024, FLG_block3rdparty_res=2048,
            FLG_fullscreenvideo = 0x40000, FLG_playrateindex_offset = 13, FLG_playrateindex_mask = 31<<FLG_playrateindex_offset, FLG_needkeptacrosspages = FLG_fullscreenvideo|FLG_newintent|FLG_fileurl;


    public TorWebView(Context context) {
        super(context);
    }

    public void clearVars(){flg = 0;url = "";}
}
