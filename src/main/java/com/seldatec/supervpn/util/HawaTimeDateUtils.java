/*
 * Static helpers for dp-to-pixel conversion, for converting between epoch milliseconds and
 * "yyyy-MM-dd" strings, and for picking a random integer from one of two ranges.
 */
package com.seldatec.supervpn.util;

import android.content.Context;
import android.util.TypedValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class HawaTimeDateUtils {
    /**
     * dp转px
     */
    public static int dp2px(int dpVal, Context context) {
        // The cast truncates, e.g. 100 dp at density 1.5 gives 150 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * 将时间毫秒长整型数据转换成日期字符串，并按照“年-月-日”的格式呈现
     */
    public static String getDateToString(long milliseconds) {

        Date date = new Date(milliseconds);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        return sdf.format(date);
    }

    /**
     * The lower bound is inclusive and the upper bound exclusive. false gives 30 + nextInt(20),
     * which is 30 to 49, and true gives 50 + nextInt(40), which is 50 to 89. Only the last of the
     * ten draws is returned.
     */
    public static int getRandom(boolean isUp) {
        int mix = 30;
        int max = 50;
        if (isUp) {
            max = 90;
            mix = 50;
        }
        int random = 0;
        for (int i = 0; i < 10; i++) {
            random = mix + new Random().nextInt(max - mix);
        }
        return random;
    }

    public static String getTime(String user_time) {
        // Returns the start of the parsed day in the default time zone as a millisecond string, or
        // null if parsing fails.
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d;
        try {
            d = sdf.parse(user_time);
            re_time = String.valueOf(d.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }
    //返回的类型是毫秒
}
