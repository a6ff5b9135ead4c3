/*
 * Id, title and type of a game label, written to and read from a Parcel field by field.
 */
package com.evtalor.threebears.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One label of a game; handed to GameVideoListFragment and GameAnchorActivity through a Bundle or
 * an Intent, so it is Parcelable.
 */
public class GameLabelBean implements Parcelable {

    /**
     * Parcelable requires this public static field named CREATOR; Android uses it to rebuild
     * single objects and arrays from a Parcel.
     */
    public static final Creator<GameLabelBean> CREATOR = new Creator<GameLabelBean>() {
        @Override
        public GameLabelBean createFromParcel(Parcel in) {
            return new GameLabelBean(in);
        }

        @Override
        public GameLabelBean[] newArray(int size) {
            return new GameLabelBean[size];
        }
    };

    private String id;
    private String title;
    private String type;

    /**
     * Reads must match writeToParcel's order, id then title then type; a new field has to go at
     * the same place in both.
     */
    protected GameLabelBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(type);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
