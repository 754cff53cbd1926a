/*
 * Holds the byte fragments of a generated start page. Their markup joins in the order HEAD1, page
 * title, HEAD2, HEAD3, BOOKMARK, END, and AUTOCOMPLETE is a separate script block. Sources written
 * in Java are turned into bytes with the platform default charset.
 */
package info.lorberel.uweb;

public class HomeScreen {
    public static final String HEAD_META = "<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width'>"
            + "<meta charset='utf-8'>";

    public static final byte[] SEARCHURL_GUARD = "\n:http://bing.com/search?q=\n".getBytes();

    public static final byte[] HEAD1 = (HEAD_META
            + "<base target='_blank'><title>").getBytes();

    public static final byte[] HEAD2 = ("</title><script>var tags=[];function g(t){var v=document.forms[0].q.value;"
            + " var u;if(v.length>0)u=t+v;else u='i:31'+t;window.open(u)}"
            + "function ge(t){document.location.href=t.replace('%s',document.forms[0].q.value)}"
            + "function gr(t){var v=document.forms[0].q.value;var u;"
            + "if(v.length>0)u=t.replace('%s',v);else u='i:32'+t;window.open(u)}"
            + "function gx(u,m,p){var r=new XMLHttpRequest;r.onload=function()"
            + "{var t=r.responseText,d=window.open('').document;d.write('<base href='+u+' >'),d.write(t),d.close()},"
            + "r.open(m,u,!0),r.setRequestHeader('Content-Type','application/x-www-form-urlencoded;charset=UTF-8'),"
            + "r.send(p.replace('%s',document.forms[0].q.value))}function gs(t){var d=document;var c=d.forms[0].q" +
            ".value;"
            + "var b;if(c.length>0){b=c;var a=c.indexOf('://');if((c.indexOf('.')>0||a>0)&&c.indexOf(' ')<0)"
            + "{if(a<0){b='http://'+c}}else{b=t+encodeURIComponent(c)}}else{b='i:31'+t}window.open(b)}"
            + "function C(i){var f=document.getElementById(i);f.className=f.className==='O'?'G':'O'}"
            + "</script>").getBytes();

    public static final byte[] HEAD3 = ("</head><body><div style='text-align:center;line-height:2'><b>").getBytes();
    public static final byte[] BOOKMARK = ("</div><div class=L style='margin-top:3px'>").getBytes();
    public static final byte[] END = "</div><datalist id='uweb_dl'></datalist></body></html>".getBytes();
    /**
     * Fetches query.autoc and splits it into lines as tags. ac fills the uweb_dl datalist from END
     * with the tags that contain the typed text, ignoring case.
     */
    public static final byte[] AUTOCOMPLETE = "<script>function ac(v){var d=document;var dl=d.getElementById('uweb_dl');dl.innerHTML='';var n=tags.length;l=v.length;for(var i=0;i<n;i++){if(((tags[i].toLowerCase()).indexOf(v.toLowerCase()))>-1){var node=d.createElement('option');var val=d.createTextNode(tags[i]);node.appendChild(val);dl.appendChild(node);}}}function lea(url){var x=new XMLHttpRequest();x.onreadystatechange=function(){if(x.readyState==4)tags=x.responseText.split('\\n');};try{x.open('GET',url,true);x.send();}catch(e){}}lea('query.autoc');</script>".getBytes();
}
