/*
 * Unpacks a site's 64-bit flag word and resolves the JavaScript to run for that site through the
 * owning activity. The low bits hold a user-agent index and blocking switches. Bits 16–22 hold a
 * script id, bit 23 selects which store that id refers to, and bits 24 and up hold a global script
 * id.
 */
package info.lorberel.uweb;

import java.nio.ByteBuffer;

class SiteConfig {
    long flg=0;
    String jscode = null;
    wvActivity act=null;
    /**
     * An id of 0 means no script. For flg 0x1830000 the id is 3 with bit 23 set, so
     * jsautoGet_RJS(3) is called; with bit 23 clear it would be bookmarklet 2. Global id 1 then
     * passes loadGlobalJS a 2 MiB buffer holding the script found so far.
     */
    SiteConfig(wvActivity act, long flg){
        this.flg = flg;
        this.act = act;
        int id = (int)((this.flg&FLG_JS_MASK)>>>FLG_JS_OFFSET);
        if(id!=0){
            if((FLG_JS_FLG_RJS&flg)==0L)
                jscode = this.act.jsautoGet_bookmarklet(id - 1);
            else
                jscode = this.act.jsautoGet_RJS(id);
        }
        id =  (int)((this.flg&FLG_GLOBALJS_MASK)>>>FLG_GLOBALJS_OFFSET);
        if(id!=0){
            ByteBuffer sb = ByteBuffer.allocate(0x200000);
            sb.clear();
            if(jscode!=null)
                sb.put(jscode.getBytes());
            jscode = this.act.loadGlobalJS(sb, id);
        }
    }
    public static final long FLG_JS_FLG_RJS = 0x800000L;
    public static final long FLG_GLOBALJS_MASK=0xFFFFFFFFFF000000L;
    public static final int FLG_GLOBALJS_OFFSET=24;
    public static final long FLG_JS_MASK=0x7f0000L;
    public static final int FLG_JS_OFFSET=16;
    public static final int FLG_UA_MASK=255;
    public static final int FLG_NOJS=256, FLG_NOIMG=512, FLG_block3rdpartyjs=1024, FLG_block3rdparty_res=2048;
}
