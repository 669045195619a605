/*
 * Static string helpers for an emptiness test, log text, underscore-to-camel-case names, clickable
 * coloured spans, current-date text and "code|message" strings. The private constructor throws, so
 * the class is never instantiated.
 */
package com.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String操作Util
 */
public final class StringUtil {

    private static final String TAG = StringUtil.class.getSimpleName();
    
	/**
     * @param param 传入字符串参数
     * @return 返回true  如果字符串是非空(null,"")
     */
	public static final boolean isNotEmptyString(String param) {
		// Only the length is checked, so "   " counts as not empty.
		return (param != null&&param.length()>0);
	}
	
	/**
	 * 拼接用于日志输出的字符串
	 * @param TAG 标签
	 * @param MSG 消息
	 * @return String
	 */
	public static final String formatLogcat(String TAG,String MSG) {
        // For example, ("A", "b") gives "TAG : A , MSG : b".
        return String.format("TAG : %s , MSG : %s",TAG,MSG);
	}

    /**
     * 将下划线大写方式命名的字符串转换为驼峰式。如果转换前的下划线大写方式命名的字符串为空，则返回空字符串。<br/>
     * 例如：HELLO_WORLD->helloWorld
     * @param name 转换前的下划线大写方式命名的字符串
     * @return 转换后的驼峰式命名的字符串
     */
    public static final String lineToHump(String name) {

        // name must not be null. HELLO_WORLD becomes hello_world, and then each "_" plus the next
        // word character becomes that character in upper case: helloWorld. Because \w also matches
        // "_", "A__B" gives "a_b", and a trailing "_" stays.
        name = name.toLowerCase(Locale.getDefault());

        Pattern pattern = Pattern.compile("_(\\w)");
        Matcher matcher = pattern.matcher(name);

        StringBuffer sb = new StringBuffer();

        while(matcher.find()) {
            matcher.appendReplacement(sb,matcher.group(1).toUpperCase());
        }
        matcher.appendTail(sb);

        return sb.toString();
    }

    /**
     * 解析字符串,个性化样式
     * @param _content  原始内容
     * @return 解析后的字符串
     */
    public static SpannableString parseSpannableString(String _content, StringStyleBean... _beans) {

        SpannableString spn = new SpannableString(_content);

        if( _beans != null && _beans.length > 0 ) {
            for (StringStyleBean bean : _beans) {
                // Only the first occurrence is styled. Each bean's text must occur in _content,
                // otherwise indexOf gives -1 and setSpan throws.
                int startIndex = _content.indexOf(bean.str);
                spn.setSpan(bean, startIndex, startIndex + bean.str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spn;
    }

    public static abstract class StringStyleBean extends ClickableSpan {

        private final String str;

        private final String color;

        public StringStyleBean(String _str,String _color) {
            this.str = _str;
            this.color=_color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The colour is parsed on every draw. It must be a form that Color.parseColor accepts,
            // such as "#RRGGBB", or it throws IllegalArgumentException.
            ds.setColor(Color.parseColor(color));
            ds.setUnderlineText(false);
        }

        @Override
        public abstract void onClick(View widget);
    }

    /**
     * 根据指定格式 返回 格式化后的当前日期字符串
     * @param _pattern format pattern <br/>
     *                          yyyy 年
     *                          MM 月
     *                          dd 日
     *                          HH 时
     *                          mm 分
     *                          ss 秒
     * @return 返回 格式化后的当前日期字符串
     */
    public static String formatDate(String _pattern) {
        // Uses the default locale and the device clock; "yyyyMMdd" gives eight digits.
        return new SimpleDateFormat(_pattern).format(new Date(System.currentTimeMillis()));
    }


    /**
     * 返回 默认格式（yyyyMMdd）格式化后的当前日期字符串
     * @return 返回 默认格式化后的当前日期字符串
     */
    public static String formatDate() {
        return formatDate("yyyyMMdd");
    }

    public static String formatErrorCode(int code, String msg) {
        // For example, (3, "x") gives "3|x".
        return String.format("%d|%s", code, msg);
    }

    private StringUtil() {
    	// Throws even when the constructor is reached through reflection.
    	throw new RuntimeException("class don't need new instance");
    }
}
