/*
 * Maps bracketed text tokens to drawable resources and replaces each recognised token in a
 * Spannable with an image span. A static block fills sEmojisMap and compiles pattern once.
 * addEmojis then scans the text with pattern, looks up each match through getEmojiResource, and
 * attaches an EmojiconSpan over that token's characters. Tokens that fit the pattern but are not
 * keys stay plain text.
 */
package com.evtalor.widget.emojicon;

import android.content.Context;
import android.text.Spannable;

import com.evtalor.widget.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiconHandler {
	/**
	 * Because this is a LinkedHashMap, iteration follows the order of the put calls below and ends
	 * with the delete entry.
	 */
	public static final Map<String, Integer> sEmojisMap = new LinkedHashMap<>();
    public static Pattern pattern;

    static {
        sEmojisMap.put("[发红包啦]", R.drawable.emoji_1_1);
        sEmojisMap.put("[抢到啦]", R.drawable.emoji_1_2);
        sEmojisMap.put("[哆啦A梦微笑]", R.drawable.emoji_1_3);
        sEmojisMap.put("[哆啦A梦花心]", R.drawable.emoji_1_4);
        sEmojisMap.put("[哆啦A梦吃惊]", R.drawable.emoji_1_5);
        sEmojisMap.put("[芒果萌萌哒]", R.drawable.emoji_1_6);
        sEmojisMap.put("[蔑视]", R.drawable.emoji_1_7);
        sEmojisMap.put("[微笑]", R.drawable.emoji_1_8);
        sEmojisMap.put("[嘻嘻]", R.drawable.emoji_1_9);
        sEmojisMap.put("[哈哈]", R.drawable.emoji_1_10);
        sEmojisMap.put("[爱你]", R.drawable.emoji_1_11);
        sEmojisMap.put("[挖鼻]", R.drawable.emoji_1_12);
        sEmojisMap.put("[吃惊]", R.drawable.emoji_1_13);
        sEmojisMap.put("[晕]", R.drawable.emoji_1_14);
        sEmojisMap.put("[泪]", R.drawable.emoji_1_15);
        sEmojisMap.put("[馋嘴]", R.drawable.emoji_1_16);
        sEmojisMap.put("[抓狂]", R.drawable.emoji_1_17);
        sEmojisMap.put("[哼]", R.drawable.emoji_1_18);
        sEmojisMap.put("[可爱]", R.drawable.emoji_1_19);
        sEmojisMap.put("[怒]", R.drawable.emoji_1_20);

        sEmojisMap.put("[汗]", R.drawable.emoji_2_1);
        sEmojisMap.put("[害羞]", R.drawable.emoji_2_2);
        sEmojisMap.put("[睡]", R.drawable.emoji_2_3);
        sEmojisMap.put("[钱]", R.drawable.emoji_2_4);
        sEmojisMap.put("[偷笑]", R.drawable.emoji_2_5);
        sEmojisMap.put("[笑cry]", R.drawable.emoji_2_6);
        sEmojisMap.put("[doge]", R.drawable.emoji_2_7);
        sEmojisMap.put("[喵喵]", R.drawable.emoji_2_8);
        sEmojisMap.put("[酷]", R.drawable.emoji_2_9);
        sEmojisMap.put("[衰]", R.drawable.emoji_2_10);
        sEmojisMap.put("[闭嘴]", R.drawable.emoji_2_11);
        sEmojisMap.put("[鄙视]", R.drawable.emoji_2_12);
        sEmojisMap.put("[色]", R.drawable.emoji_2_13);
        sEmojisMap.put("[鼓掌]", R.drawable.emoji_2_14);
        sEmojisMap.put("[悲伤]", R.drawable.emoji_2_15);
        sEmojisMap.put("[思考]", R.drawable.emoji_2_16);
        sEmojisMap.put("[生病]", R.drawable.emoji_2_17);
        sEmojisMap.put("[亲亲]", R.drawable.emoji_2_18);
        sEmojisMap.put("[怒骂]", R.drawable.emoji_2_19);
        sEmojisMap.put("[抱抱]", R.drawable.emoji_2_20);

        sEmojisMap.put("[白眼]", R.drawable.emoji_3_1);
        sEmojisMap.put("[右哼哼]", R.drawable.emoji_3_2);
        sEmojisMap.put("[左哼哼]", R.drawable.emoji_3_3);
        sEmojisMap.put("[嘘]", R.drawable.emoji_3_4);
        sEmojisMap.put("[委屈]", R.drawable.emoji_3_5);
        sEmojisMap.put("[吐]", R.drawable.emoji_3_6);
        sEmojisMap.put("[可怜]", R.drawable.emoji_3_7);
        sEmojisMap.put("[哈欠]", R.drawable.emoji_3_8);
        sEmojisMap.put("[挤眼]", R.drawable.emoji_3_9);
        sEmojisMap.put("[失望]", R.drawable.emoji_3_10);
        sEmojisMap.put("[顶]", R.drawable.emoji_3_11);
        sEmojisMap.put("[疑问]", R.drawable.emoji_3_12);
        sEmojisMap.put("[困]", R.drawable.emoji_3_13);
        sEmojisMap.put("[感冒]", R.drawable.emoji_3_14);
        sEmojisMap.put("[拜拜]", R.drawable.emoji_3_15);
        sEmojisMap.put("[黑线]", R.drawable.emoji_3_16);
        sEmojisMap.put("[阴险]", R.drawable.emoji_3_17);
        sEmojisMap.put("[打脸]", R.drawable.emoji_3_18);
        sEmojisMap.put("[发呆]", R.drawable.emoji_3_19);
        sEmojisMap.put("[互粉]", R.drawable.emoji_3_20);

        // This key maps to emoji_delete, the only resource that addEmojis sizes and positions
        // differently.
        sEmojisMap.put("[删除]", R.drawable.emoji_delete);

        // Matches square brackets around one or more CJK ideographs (U+4E00 to U+9FFF) or ASCII
        // letters. Every key above fits this form. Because ']' is outside the character class, a
        // match cannot run past the first closing bracket.
        pattern = Pattern.compile("\\[[\u4e00-\u9fffa-zA-Z]+\\]");
    }

	private EmojiconHandler() {}

	/**
	 * Returns 0 for a key with no entry, and addEmojis treats 0 as no match.
	 */
	public static int getEmojiResource(String key) {
		Integer resource = sEmojisMap.get(key);
		return resource == null ? 0 : resource;
	}
	
	public static void addEmojis(Context context, Spannable text, int size) {
        Matcher matcher = pattern.matcher(text);
        // Each find resumes after the previous match, so adjacent tokens such as two keys written
        // back to back each get their own span.
        while (matcher.find()) {
            int resource = getEmojiResource(matcher.group());
            int deleteHeightPart = 42;
            int deleteHeightWhole = 52;
            // A matched token with no map entry yields 0 and is skipped, which leaves the text
            // unchanged.
            if (resource > 0) {
                EmojiconSpan span = new EmojiconSpan(context, resource, size);
                // The delete icon is drawn shorter and vertically centred
                if (resource == R.drawable.emoji_delete) {
                    span.setWidth(size);
                    // Integer scaling to 42/52 of size. A size of 52 gives height 42 and top
                    // (52-42)/2 = 5. A size of 100 gives 4200/52 = 80 and top 10.
                    int height = (deleteHeightPart * size) / deleteHeightWhole;
                    span.setHeight(height);
                    int top = (size - height) / 2;
                    span.setTop(top);
                }
                // The span covers exactly the matched token, brackets included.
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the token out of the
                // span.
                text.setSpan(span, matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
