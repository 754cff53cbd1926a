/*
 * Converts a stored hex flag string into a SiteConfig. The empty literal or text that does not
 * parse yields null, and other objects pass through.
 */
package info.lorberel.uweb;

class BiFunction_str2siteconf implements BiFunction_gen<String, Object> {
    wvActivity act;

    public BiFunction_str2siteconf(wvActivity act) {
        this.act = act;
    }

    @Override
    public Object apply(String confName, Object text) {
        if ("" == text) {
            text = null;
        } else if (text instanceof String) {
            String fp = (String) text;
            final long flg;

            try {
                // The text is read as hex, so 1f gives 31.
                flg = Long.parseLong(fp, 16);
            } catch (Exception e) {
                return null;
            }
            text = new SiteConfig(act, flg);
        }
        return text;
    }
}
