/*
 * Holds one emoji's text code and carries it through parcels and Java serialization.
 */
package com.evtalor.widget.emojicon.emoji;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 一个表情，内容是EmojiconHandler里的文字代码，如"[微笑]"
 */
public class Emojicon implements Parcelable, Serializable {

    private String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    /**
     * Reads the one string that writeToParcel writes; if fields are added, both sides must keep
     * the same order.
     */
    protected Emojicon(Parcel in) {
        emoji = in.readString();
    }

    public String getEmoji() {
        return emoji;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(emoji);
    }

    /**
     * Parcel uses this to rebuild emojis and arrays of them.
     */
    public static final Creator<Emojicon> CREATOR = new Creator<Emojicon>() {
        @Override
        public Emojicon createFromParcel(Parcel in) {
            return new Emojicon(in);
        }

        @Override
        public Emojicon[] newArray(int size) {
            return new Emojicon[size];
        }
    };
}
