/*
 * Carries one comment record as strings plus one int flag, and can be passed between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel walk the same 23 fields in
 * the same order. If a field is added, removed or moved in one of them, the other must change the
 * same way, or every later value is read into the wrong field. getItemType turns isHeadItem into
 * the view type that a multi-type list adapter asks each entry for.
 */
package com.evtalor.threebears.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Extends MultiItemEntity from the BaseRecyclerViewAdapterHelper library so that a multi-type
 * adapter can ask each bean which layout to use.
 */
public class CommentInfoBean extends MultiItemEntity implements Parcelable {
    /**
     * id : 1
     * content : 1
     * create_time : 1480582995
     * top_num : 0
     * reply_num : 0
     * top_status : 0
     * report_status : 0
     * uid : 151
     * approve_icon :
     * approve_title :
     * approve_title_icon :
     * nickname : 2
     * nickname_color :
     * image :
     * level :
     * to_user : 0
     * location : 0|0|0
     * is_hot : 0
     * like_num :
     * like_status :
     */

    private String id;
    private String content;
    /**
     * These non-null defaults hold only for objects made with the no-arg constructor. The Parcel
     * constructor overwrites every field with what it reads, so a create_time written as null
     * comes back null, not "0".
     */
    private String create_time = "0";
    private String top_num = "0";
    private String reply_num = "0";
    private String top_status = "0";
    private String report_status;
    private String uid;
    private String approve_icon;
    private String approve_title;
    private String approve_title_icon;
    private String nickname = "2";
    private String nickname_color;
    private String image;
    private String level;
    private String to_user;
    private String location;
    private String is_hot;
    /**
     * An int flag, unlike the string fields around it: 1 marks a head item and any other value an
     * ordinary one; see getItemType.
     */
    private int isHeadItem = 0;
    private String newsId;
    private String like_num = "0";
    private String like_status = "0";
    private String comment_count = "0";

    /**
     * Leaves every field at its declared default, so the counts and statuses read "0", nickname
     * reads "2" and the rest stay null until set.
     */
    public CommentInfoBean() {
    }

    /**
     * Rebuilds a bean by reading values in exactly the order writeToParcel wrote them, because a
     * Parcel keeps values by position and not by name.
     */
    protected CommentInfoBean(Parcel in) {
        id = in.readString();
        content = in.readString();
        create_time = in.readString();
        top_num = in.readString();
        reply_num = in.readString();
        top_status = in.readString();
        report_status = in.readString();
        uid = in.readString();
        approve_icon = in.readString();
        approve_title = in.readString();
        approve_title_icon = in.readString();
        nickname = in.readString();
        nickname_color = in.readString();
        image = in.readString();
        level = in.readString();
        to_user = in.readString();
        location = in.readString();
        is_hot = in.readString();
        // The only readInt among the readString calls. It must stay between is_hot and newsId to
        // match the writeInt in writeToParcel.
        isHeadItem = in.readInt();
        newsId = in.readString();
        like_num = in.readString();
        like_status = in.readString();
        comment_count = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild beans from a Parcel.
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<CommentInfoBean> CREATOR = new Creator<CommentInfoBean>() {
        @Override
        public CommentInfoBean createFromParcel(Parcel in) {
            return new CommentInfoBean(in);
        }

        @Override
        public CommentInfoBean[] newArray(int size) {
            // Returns an array of the given size holding only nulls, which the framework then
            // fills when it unpacks an array of beans.
            return new CommentInfoBean[size];
        }
    };

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    @Override
    public int describeContents() {
        // Zero says the bean holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 23 fields in declaration order and ignores flags. Keep this sequence in step
        // with the Parcel constructor, which reads them back by position.
        dest.writeString(id);
        dest.writeString(content);
        dest.writeString(create_time);
        dest.writeString(top_num);
        dest.writeString(reply_num);
        dest.writeString(top_status);
        dest.writeString(report_status);
        dest.writeString(uid);
        dest.writeString(approve_icon);
        dest.writeString(approve_title);
        dest.writeString(approve_title_icon);
        dest.writeString(nickname);
        dest.writeString(nickname_color);
        dest.writeString(image);
        dest.writeString(level);
        dest.writeString(to_user);
        dest.writeString(location);
        dest.writeString(is_hot);
        // isHeadItem goes out as an int between the is_hot and newsId strings, the one non-string
        // value in the sequence.
        dest.writeInt(isHeadItem);
        dest.writeString(newsId);
        dest.writeString(like_num);
        dest.writeString(like_status);
        dest.writeString(comment_count);
    }

    @Override
    public int getItemType() {
        // Maps the head flag to a view type. isHeadItem 1 gives 1, while 0, 2 or -1 all give 0, so
        // only the exact value 1 selects the head layout.
        if (isHeadItem == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    public int getIsHeadItem() {
        return isHeadItem;
    }

    public void setIsHeadItem(int isHeadItem) {
        this.isHeadItem = isHeadItem;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getLike_status() {
        return like_status;
    }

    public void setLike_status(String like_status) {
        this.like_status = like_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTop_num() {
        return top_num;
    }

    public void setTop_num(String top_num) {
        this.top_num = top_num;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public String getTop_status() {
        return top_status;
    }

    public void setTop_status(String top_status) {
        this.top_status = top_status;
    }

    public String getReport_status() {
        return report_status;
    }

    public void setReport_status(String report_status) {
        this.report_status = report_status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getApprove_icon() {
        return approve_icon;
    }

    public void setApprove_icon(String approve_icon) {
        this.approve_icon = approve_icon;
    }

    public String getApprove_title() {
        return approve_title;
    }

    public void setApprove_title(String approve_title) {
        this.approve_title = approve_title;
    }

    public String getApprove_title_icon() {
        return approve_title_icon;
    }

    public void setApprove_title_icon(String approve_title_icon) {
        this.approve_title_icon = approve_title_icon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname_color() {
        return nickname_color;
    }

    public void setNickname_color(String nickname_color) {
        this.nickname_color = nickname_color;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTo_user() {
        return to_user;
    }

    public void setTo_user(String to_user) {
        this.to_user = to_user;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    @Override
    public String toString() {
        // Lists every field; isHeadItem prints unquoted as a number, and null strings print as
        // null inside the quotes.
        return "CommentInfoBean{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", create_time='" + create_time + '\'' +
                ", top_num='" + top_num + '\'' +
                ", reply_num='" + reply_num + '\'' +
                ", top_status='" + top_status + '\'' +
                ", report_status='" + report_status + '\'' +
                ", uid='" + uid + '\'' +
                ", approve_icon='" + approve_icon + '\'' +
                ", approve_title='" + approve_title + '\'' +
                ", approve_title_icon='" + approve_title_icon + '\'' +
                ", nickname='" + nickname + '\'' +
                ", nickname_color='" + nickname_color + '\'' +
                ", image='" + image + '\'' +
                ", level='" + level + '\'' +
                ", to_user='" + to_user + '\'' +
                ", location='" + location + '\'' +
                ", is_hot='" + is_hot + '\'' +
                ", isHeadItem=" + isHeadItem +
                ", newsId='" + newsId + '\'' +
                ", like_num='" + like_num + '\'' +
                ", like_status='" + like_status + '\'' +
                ", comment_count='" + comment_count + '\'' +
                '}';
    }
}
