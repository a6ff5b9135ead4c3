/*
 * Holds one recommended content item as strings, a nested StreamSizeBean and three lists, and can
 * be passed between Android components as a Parcelable. Only the String fields and the images list
 * are parcelled. stream_size, tag_list and cate_list are neither written by writeToParcel nor read
 * by the Parcel constructor, so a copy rebuilt through CREATOR has them null whatever the source
 * held. The write and read sequences must list the same values in the same order. At the end that
 * order differs from declaration order: images comes before image_num.
 */
package com.evtalor.threebears.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Declares only the protected Parcel constructor, so Java adds no no-arg constructor, and code
 * outside this package and its subclasses cannot create one with new.
 */
public class RecommendInfoBean implements Parcelable {
    /**
     * Android reads this public static field by name when it unpacks a RecommendInfoBean.
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array of nulls for the framework to fill.
     */
    public static final Creator<RecommendInfoBean> CREATOR = new Creator<RecommendInfoBean>() {
        @Override
        public RecommendInfoBean createFromParcel(Parcel in) {
            return new RecommendInfoBean(in);
        }

        @Override
        public RecommendInfoBean[] newArray(int size) {
            return new RecommendInfoBean[size];
        }
    };
    /**
     * source_id : 0
     * code :
     * page_link :
     * id : 393148
     * title :
     * short_title :
     * image :
     * intro :
     * duration :
     * publish_time : 1540780800
     * stream_size : {"normal":"","high":"","hd2":""}
     * play_num : 0
     * temp_hot : 0
     * comment_num : 7
     * top_num : 11
     * barrage_num : 3
     * game_id : 1909
     * fav_status : 0
     * top_status : 0
     * uid :
     * approve_icon :
     * approve_title :
     * approve_title_icon :
     * nickname :
     * nickname_color :
     * user_image :
     * level :
     * fans_num : 0
     * follow_status : 0
     * publish_times : 10-29 16:00
     * game_title : 王者荣耀
     * is_download : 0
     * cover_image :
     * like_status : 0
     * author : author
     * like_num : 0
     * view_num : 0
     * type : 1
     * source_web : source_web
     * images : []
     * image_num : 3
     * tag_list : [{"tag_title":""}]
     * cate_list : [{"c_type":"1","game_name":"王者荣耀","game_id":"293","icon_url":""}]
     */

    private String source_id;
    private String code;
    private String page_link;
    private String id;
    private String title;
    private String short_title;
    private String image;
    private String intro;
    private String duration;
    private String publish_time;
    /**
     * A plain bean that is not Parcelable and has no place in the Parcel sequence, so it lives
     * only on the object it was set on.
     */
    private StreamSizeBean stream_size;
    private String play_num;
    private String temp_hot;
    private String comment_num;
    private String top_num;
    private String barrage_num;
    private String game_id;
    private String fav_status;
    private String top_status;
    private String uid;
    private String approve_icon;
    private String approve_title;
    private String approve_title_icon;
    private String nickname;
    private String nickname_color;
    private String user_image;
    private String level;
    private String fans_num;
    private String follow_status;
    private String publish_times;
    private String game_title;
    private String is_download;
    private String cover_image;
    private String like_status;
    private String author;
    private String like_num;
    private String view_num;
    private String type;
    private String source_web;
    /**
     * Stored as its own string; nothing here derives it from the size of images or checks it
     * against that size.
     */
    private String image_num;
    /**
     * tag_list and cate_list are also skipped by both Parcel methods, so after a round trip both
     * read null.
     */
    private List<TagListBean> tag_list;
    private List<CateListBean> cate_list;
    /**
     * The only list carried through the Parcel, written with writeStringList and read with
     * createStringArrayList. A null list is written as a marker and read back as null, and an
     * empty list comes back empty.
     */
    private List<String> images;

    /**
     * Reads values in exactly the order writeToParcel wrote them, since a Parcel keeps positions
     * and not names. The three fields it does not read keep Java's default of null.
     */
    protected RecommendInfoBean(Parcel in) {
        source_id = in.readString();
        code = in.readString();
        page_link = in.readString();
        id = in.readString();
        title = in.readString();
        short_title = in.readString();
        image = in.readString();
        intro = in.readString();
        duration = in.readString();
        publish_time = in.readString();
        // play_num is read straight after publish_time because stream_size, declared between them,
        // is not in the Parcel.
        play_num = in.readString();
        temp_hot = in.readString();
        comment_num = in.readString();
        top_num = in.readString();
        barrage_num = in.readString();
        game_id = in.readString();
        fav_status = in.readString();
        top_status = in.readString();
        uid = in.readString();
        approve_icon = in.readString();
        approve_title = in.readString();
        approve_title_icon = in.readString();
        nickname = in.readString();
        nickname_color = in.readString();
        user_image = in.readString();
        level = in.readString();
        fans_num = in.readString();
        follow_status = in.readString();
        publish_times = in.readString();
        game_title = in.readString();
        is_download = in.readString();
        cover_image = in.readString();
        like_status = in.readString();
        author = in.readString();
        like_num = in.readString();
        view_num = in.readString();
        type = in.readString();
        source_web = in.readString();
        // images is read before image_num to match writeToParcel, even though image_num is
        // declared first. Reading them the other way round would make each read consume the
        // other's bytes.
        images = in.createStringArrayList();
        image_num = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero says the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 39 String fields plus the images list; stream_size, tag_list and cate_list
        // are left out, and flags is unused.
        dest.writeString(source_id);
        dest.writeString(code);
        dest.writeString(page_link);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(short_title);
        dest.writeString(image);
        dest.writeString(intro);
        dest.writeString(duration);
        dest.writeString(publish_time);
        dest.writeString(play_num);
        dest.writeString(temp_hot);
        dest.writeString(comment_num);
        dest.writeString(top_num);
        dest.writeString(barrage_num);
        dest.writeString(game_id);
        dest.writeString(fav_status);
        dest.writeString(top_status);
        dest.writeString(uid);
        dest.writeString(approve_icon);
        dest.writeString(approve_title);
        dest.writeString(approve_title_icon);
        dest.writeString(nickname);
        dest.writeString(nickname_color);
        dest.writeString(user_image);
        dest.writeString(level);
        dest.writeString(fans_num);
        dest.writeString(follow_status);
        dest.writeString(publish_times);
        dest.writeString(game_title);
        dest.writeString(is_download);
        dest.writeString(cover_image);
        dest.writeString(like_status);
        dest.writeString(author);
        dest.writeString(like_num);
        dest.writeString(view_num);
        dest.writeString(type);
        dest.writeString(source_web);
        // images goes out before image_num, so the constructor must read them in that order too.
        dest.writeStringList(images);
        dest.writeString(image_num);
    }

    public String getLike_status() {
        return like_status;
    }

    public void setLike_status(String like_status) {
        this.like_status = like_status;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource_web() {
        return source_web;
    }

    public void setSource_web(String source_web) {
        this.source_web = source_web;
    }

    /**
     * Returns the bean's own list, so changes made through it change this bean.
     */
    public List<String> getImages() {
        return images;
    }

    /**
     * Stores the given list itself; a null set here is parcelled and read back as null.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getImage_num() {
        return image_num;
    }

    public void setImage_num(String image_num) {
        this.image_num = image_num;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPage_link() {
        return page_link;
    }

    public void setPage_link(String page_link) {
        this.page_link = page_link;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public StreamSizeBean getStream_size() {
        return stream_size;
    }

    public void setStream_size(StreamSizeBean stream_size) {
        this.stream_size = stream_size;
    }

    public String getPlay_num() {
        return play_num;
    }

    public void setPlay_num(String play_num) {
        this.play_num = play_num;
    }

    public String getTemp_hot() {
        return temp_hot;
    }

    public void setTemp_hot(String temp_hot) {
        this.temp_hot = temp_hot;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getTop_num() {
        return top_num;
    }

    public void setTop_num(String top_num) {
        this.top_num = top_num;
    }

    public String getBarrage_num() {
        return barrage_num;
    }

    public void setBarrage_num(String barrage_num) {
        this.barrage_num = barrage_num;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getFav_status() {
        return fav_status;
    }

    public void setFav_status(String fav_status) {
        this.fav_status = fav_status;
    }

    public String getTop_status() {
        return top_status;
    }

    public void setTop_status(String top_status) {
        this.top_status = top_status;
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

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getFans_num() {
        return fans_num;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public String getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(String follow_status) {
        this.follow_status = follow_status;
    }

    public String getPublish_times() {
        return publish_times;
    }

    public void setPublish_times(String publish_times) {
        this.publish_times = publish_times;
    }

    public String getGame_title() {
        return game_title;
    }

    public void setGame_title(String game_title) {
        this.game_title = game_title;
    }

    public String getIs_download() {
        return is_download;
    }

    public void setIs_download(String is_download) {
        this.is_download = is_download;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    /**
     * Null on any copy rebuilt from a Parcel, because tag_list is not parcelled.
     */
    public List<TagListBean> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<TagListBean> tag_list) {
        this.tag_list = tag_list;
    }

    /**
     * Null on any copy rebuilt from a Parcel, because cate_list is not parcelled.
     */
    public List<CateListBean> getCate_list() {
        return cate_list;
    }

    public void setCate_list(List<CateListBean> cate_list) {
        this.cate_list = cate_list;
    }

}
