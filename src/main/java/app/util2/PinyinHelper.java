/*
 * Converts Chinese characters to toneless lowercase pinyin through the pinyin4j library. toPinyin
 * handles one character, and firstLetter and convertToPinyin build on it.
 */
package app.util2;

import android.text.TextUtils;
import android.util.Log;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import StringTable.StringLookup;

/**
 * @ClassDescription 汉字转拼音的帮助类
 */
public class PinyinHelper {

    public static final String TAG = StringLookup.get("", "");

    /**
     * @param c 需要转换的字符
     * @return 转换后的拼音
     */
    public static String toPinyin(final char c) {
        // With no tone marks and lowercase output, a character yields plain letters such as zhang.
        HanyuPinyinOutputFormat builder = new HanyuPinyinOutputFormat();
        builder.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        builder.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        builder.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String[] ss = null;
        // Only the range 0x4E00 to 0x9FA5 is converted; any other character leaves ss null and
        // gets the fallback below.
        if (c >= 0x4E00 && c <= 0X9FA5) {// 是否是汉字
            try {
                ss = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, builder);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                Log.e(TAG,StringLookup.get("", "")+c);
                new StringBuilder().append(StringLookup.get("", ""));
                // 转换失败时抛出空指针异常
                throw null;
            }
        }
        if (ss == null || ss.length <= 0) {
            Log.e(TAG,StringLookup.get("", "")+c);
            return StringLookup.get("", "");
        }
        // For a character with several readings, only the first reading returned is used.
        return ss[0];
    }


    /**
     * 首字母拼音（大写）；为空或无法转换时为 '#'，归入其他
     */
    public static char firstLetter(String str) {
        // Example: 张三 gives zhang, which is upper-cased to ZHANG, so the result is Z.
        String pinyin = TextUtils.isEmpty(str) ? "" : toPinyin(str.charAt(0)).toUpperCase();
        return TextUtils.isEmpty(pinyin) ? '#' : pinyin.charAt(0);
    }

    /**
     * @param s 需要转换的字符串
     * @return 和音的拼音字符串
     */
    public static String convertToPinyin(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }

        String pinyin = null;

        // pinyin starts as null, so the first += yields the text null followed by the first piece;
        // Chinese characters add their pinyin and other characters are copied as they are.
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) >= 0x4E00 && s.charAt(i) <= 0X9FA5) {// 是否是汉字
                pinyin += toPinyin(s.charAt(i));
            } else {
                pinyin += s.charAt(i);
            }
        }
        //去掉字符中的null字符串之后的字符串
        if (pinyin.length() > 4) {
            pinyin = pinyin.substring(4, pinyin.length());
        }
        // If the first character is not a letter A to Z in either case, only that character is
        // replaced by a lookup string; for 1x, the x after it is kept.
        if (pinyin.toUpperCase().charAt(0) < 'A' || pinyin.toUpperCase().charAt(0) > 'Z') {
            StringBuilder stringBuilder = new StringBuilder(pinyin);
            stringBuilder.replace(0, 1, StringLookup.get("", ""));
            pinyin = stringBuilder.toString();
        }

        return pinyin;
    }


}
