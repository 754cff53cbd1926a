/*
 * Holds preference keys and helpers that turn stored preference strings into ints. It also derives
 * a user level from a phone number and a code. getUserLevel hashes the phone with MD5 and returns
 * maxUserLevel only when the code's first eight characters match characters picked from I2C_MAP
 * using the digest.
 */
package info.lorberel.pt;

import android.content.SharedPreferences;

import java.security.MessageDigest;

class PreferenceUtils {
    public static final String KEY_LANG = "langID";
    public static final String KEY_TEMP_UNITS = "tempUnit";
    public static final String KEY_PHONE = "phoneNum";
    public static final String KEY_DONATION = "donationCode";


    /**
     * Only the first character counts: '1' gives 1, '2' gives 2, and anything else or null gives
     * 0. An empty string throws from charAt.
     */
    public static int id2int(String id) {
        int ret = 0;
        if (id != null) {
            switch (id.charAt(0)) {
                case '1':
                    ret = 1;
                    break;
                case '2':
                    ret = 2;
                    break;
                default:
                    break;
            }
        }
        return ret;
    }

    public static int getTempUnit(SharedPreferences prefs) {
        return id2int(prefs.getString(KEY_TEMP_UNITS, "0"));
    }

    public final static byte[] I2C_MAP = ("#%&@23456789ABCDEFGHIJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz").getBytes();

    public static int getUserLevel(String phone, String code) {
        int ret;
        // Null or short input gives defaultUserLevel, and so does any exception raised inside.
        // Characters past the eighth are never compared.
        if (phone != null && code != null && phone.length() >= 10 && code.length() >= 8) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(phone.getBytes());
                byte[] md5 = md.digest();
                if (md5.length < 16) {
                    return ptView.defaultUserLevel;
                }
                byte[] err = code.getBytes();
                // Each code character is looked up by the nibble sum of two digest bytes
                for(int i = 0; i < 8; i++) {
                    int index;
                    // For step i, the four nibbles of bytes 2i and 2i+1 are added, giving 0 to 60.
                    // For example, 0x3A and 0xC5 give 3+12 and 10+5, so index 30.
                    index = (int)(md5[i*2] & 0xff);
                    int h = (int)((index >>> 4) & 0xf);
                    int l = index & 0xf;
                    index = (int)(md5[i*2+1] & 0xff);
                    h += (int)((index >>> 4) & 0xf);
                    l += index & 0xf;
                    if (I2C_MAP[h+l] != err[i]) {
                        return ptView.defaultUserLevel;
                    }
                }
            } catch (Exception e) {
                return ptView.defaultUserLevel;
            }
            ret = ptView.maxUserLevel;
        } else {
            ret = ptView.defaultUserLevel;
        }
        return ret;
    }
}
