/*
 * Holds the JavaScript and HTML snippets the app injects into pages as constants, each picked by
 * one of the int indexes declared first. Index values repeat across groups because each group
 * indexes its own array. Several codes entries are assembled from jsFrags and jsFragstrs when the
 * class initializes. Those two arrays must stay declared above codes: static initializers run in
 * textual order, and an array declared later would still be null when codes reads it.
 */
package info.lorberel.uweb;

public class JSCode {
    /**
     * The JS_ indexes continue after GETHTML (3) in codes: fullscreen enter is 4, exit 5, the
     * playback engine 6, download 7 and requestfullscreen 8, matching the order of the entries.
     */
    public static final int HTML_lineeditor = 0,
    JSFRAG_cssadd_head = 0, JSFRAG_cssadd_tail = 1,
    JSFRAGstrs_appendval_head = 2, JSFRAGstrs_appendval_tail = 3, JSFRAGstrs_getvideos = 4,
    JSFRAGstrs_loadjs_head = 0, JSFRAGstrs_videourl_head = 1,
    JS_fullscreenvideoenter = 4, JS_fullscreenvideoexit = JS_fullscreenvideoenter + 1, JS_fullscreen_playbackrate_engine = JS_fullscreenvideoexit + 1,
    JS_download = JS_fullscreen_playbackrate_engine+1, JS_requestfullscreen = JS_download + 1,
    GETFAV = 0, GETSELECTION = GETFAV + 1, GETSELECTION_html = GETSELECTION +1 ,  GETHTML = GETSELECTION_html + 1;
    public static final String HTMLHEAD = "<head><meta name='viewport' content='width=device-width' /></head>";
    /**
     * The head expects a variable n holding the style element id and ends inside a template
     * literal. CSS text goes between head and tail, and the tail's closing brace ends a block the
     * caller opens, as JS_fullscreenvideoenter does.
     */
    public static final byte[][] jsFrags = {
            // JSFRAG_cssadd_head
            "let d=document;let uc=d.getElementById(n);let c=uc;if(null==c){ c=d.createElement('style');c.type='text/css';c.setAttribute('id', n);}c.innerHTML=`".getBytes(),
            // JSFRAG_cssadd_tail
            "`;if(null==uc)d.head.appendChild(c);}".getBytes()
    };
    /**
     * loadjs_head and videourl_head open a block they never close, and videourl_head ends with +
     * so the caller appends a string expression. Text placed between the appendval pair is
     * inserted at the caret of the focused field: value abcd, caret 2 and text XY give abXYcd with
     * the caret at 4. getvideos defines frames, cf and videos in the enclosing scope; frames whose
     * document access throws go into cf and are not searched for video elements.
     */
    public static final String[] jsFragstrs = {
            // JSFRAGstrs_loadjs_head
            "{try{new Function('')}catch(err){location.href='i:1a'};let d=document;" +
                    "function loadJS(f){let e=d.createElement('script');e.type='text/javascript';" +
                    "e.src=f;d.body.appendChild(e);}" +
                    "function loadJSs(fs){fs.forEach(f=>loadJS(f));}",
            // JSFRAGstrs_videourl_head
            "{let id='uweb_videourls';let d=document;let e=d.getElementById(id);if(null==e){e=d.createElement('div');e.setAttribute('id',id);e.style.cssText='background-color:rgba(255,255,255,0.8);position:absolute;top:0;left:0;z-index:2147483647';d.body.appendChild(e);}e.innerHTML+=\"<span style='float:left;background:#ccc; display:inline-block;padding:5px 5px;' onclick='this.parentNode.parentNode.removeChild(this.parentNode); return false;'>x</span>\"+",
            // JSFRAGstrs_appendval_head
            "{let e=document.activeElement;if(e){let p=e.selectionStart;let pE=e.selectionEnd;let v=e.value;let s=`",
            // JSFRAGstrs_appendval_tail
            "`;e.value=v.substring(0,p)+s+v.substring(p);let l=s.length;e.selectionStart=p+l;e.selectionEnd=pE+l;}}",
            // JSFRAGstrs_getvideos
            "function get_frames(w,cf){const frames=[w];for(let i=0;i<w.frames.length;i++){try {w.frames[i].document;}catch{cf.push(w.frames[i]);continue;}   frames.push(...get_frames(w.frames[i],cf))}return frames;}function flatten(array) {if (!Array.isArray(array)) {return [array];}else if (array.length == 0) {return [];}else{return flatten(array[0]).concat(flatten(array.slice(1)));}}let cf=[];let frames=get_frames(window,cf);const frame_video = frame => Array.from(frame.document.querySelectorAll('video'));let videos=flatten(frames.map(frame_video));"
    };
    /**
     * GETFAV returns the first apple-touch-icon href, else the last icon or shortcut icon, else an
     * empty string. GETSELECTION falls back from selected text to body text to the first textarea.
     * Fullscreen enter hides images and background images through a style element that exit
     * empties. The engine collects videos once, when it is built, and SetPlaySpeed applies a rate
     * only if some were found. JS_download ends inside its call's argument list, so the caller
     * appends the arguments; it navigates to the second argument followed by the fetched file's
     * base64 data.
     */
    public static final String[] codes = {
            // GETFAV
            "(function(){for(var t=-1,e=document.getElementsByTagName('link'),n=0;n<e.length;n++){var r=e[n].getAttribute('rel')||'';if(r.startsWith('apple-touch-icon')){t=n;break}if('icon'==r||'shortcut icon'==r)t=n;}if(t>=0)return e[t].getAttribute('href');else return '';})()",
            // GETSELECTION
            "(function(){let t=getSelection().toString();let d=document;if(t==''){t=d.body.innerText;}if(t==''){let ts=d.getElementsByTagName('textarea');if(ts.length>0)t=ts[0].value;}return t;})()",
            // GETSELECTION_html
            "(function(){let s=window.getSelection();let d=document;let n=s.rangeCount;if(n){let c=d.createElement('div');for(let i=0;i<n;++i){c.appendChild(s.getRangeAt(i).cloneContents());}return c.innerHTML;}return d.body.innerHTML;})()",
            // GETHTML
            "document.documentElement.innerHTML",
            //JS_fullscreenvideoenter
            "{let n='css_fullscreenvideo';" + new String(jsFrags[0]) + "img{display:none!important;}:not(video){background-image:none!important;}" + new String(jsFrags[1]),
            //JS_fullscreenvideoexit
            "document.getElementById('css_fullscreenvideo').innerHTML=''",
            //JS_fullscreen_playbackrate_engine
            "(function(){function VideoPlayer(){var rate = 1;" + jsFragstrs[JSFRAGstrs_getvideos] +
                    "const setPlaybackRate = (video) => {video.playbackRate = rate;};function getJS_printURL(url){return `" + jsFragstrs[JSFRAGstrs_videourl_head] +
                    "'<a href=\"`+url+`\">`+url+`</a><br>';}`}const printSrc = frame => eval(getJS_printURL(frame.src));this.SetPlaySpeed = function(rateStr){if(videos.length>0){rate = parseFloat(rateStr);videos.forEach(setPlaybackRate);}else{}}}window.__uweb_videoplayer__ = new VideoPlayer();})();",
            //JS_download
            "(async function(u,f){await fetch(u).then(r=>r.blob()).then(blobFile=>{let reader=new FileReader();reader.readAsDataURL(blobFile);reader.onloadend=function(){let nu=f+reader.result.replace(/^data:.+;base64,/,'');location.href=nu;}})})('",
            //JS_requestfullscreen
            "{"+jsFragstrs[JSFRAGstrs_getvideos]+"if(videos.length>0){let v=videos[0];v.autoplay=true;v.requestFullscreen();}else{let f=document.querySelector('iframe[allowfullscreen]');if(f)f.requestFullscreen();}}"
    };
    /**
     * The line editor pins six buttons above a full-height textarea that takes focus on load, and
     * each button passes that textarea to a named function.
     */
    public static final String[] htmls = {
            "<style>div{position:fixed;width:100%}button{width:16%;height:30px;}textarea{margin-top:30px;width:100%;height:100%;border:none;outline:none}</style><script src='https://fastly.jsdelivr.net/gh/exampledev/uwebzh/searchurl/textarea.js'></script><div><button onclick='onSave()'>Save</button><button onclick='deleteLine(textarea)'>╳</button><button onclick='moveUp(textarea)'>↑</button><button onclick='moveDown(textarea)'>↓</button><button onclick='move2Top(textarea)'>Top</button><button onclick='move2Bottom(textarea)'>Bottom</button></div><textarea autofocus />"
    };
}
