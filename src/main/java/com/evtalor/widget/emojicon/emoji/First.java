/*
 * Builds the shared emoji list once, at class load, with one entry per key of
 * EmojiconHandler.sEmojisMap, in the order the map's key set iterates.
 */
package com.evtalor.widget.emojicon.emoji;

import com.evtalor.widget.emojicon.EmojiconHandler;

/**
 * 全部表情：EmojiconHandler里的代码，按其顺序，最后一项是删除键"[删除]"
 */
public class First {

    public static final Emojicon[] DATA;

    static {
        DATA = new Emojicon[EmojiconHandler.sEmojisMap.size()];
        int i = 0;
        for (String code : EmojiconHandler.sEmojisMap.keySet()) {
            DATA[i++] = new Emojicon(code);
        }
    }
}
