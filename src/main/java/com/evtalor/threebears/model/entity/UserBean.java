/*
 * Holds a user's profile, balances and relation flags, and moves them through a Parcel. CREATOR
 * rebuilds an instance with the Parcel constructor, which must read the fields in the same order
 * writeToParcel writes them; both cover all twenty-one fields. Every field is a String, so counts
 * and flags are compared as text, e.g. follow_status against "1". Setters exist only for the
 * nickname and its change flag, sex, birthday, address, qq, phone, intro and the follow, sign and
 * bind statuses.
 */
package com.evtalor.threebears.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account data of a user. The logged-in user's is kept as JSON by UserDataUtils; a user's
 * is handed to CollectFragment in a Bundle, so it is Parcelable.
 */
public class UserBean implements Parcelable {

    /**
     * Required by the Parcelable contract; Android calls it to rebuild a UserBean, or an array of
     * them, when one is read from a Parcel or Bundle.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            // Only allocates the array; its slots stay null until filled.
            return new UserBean[size];
        }
    };

    private String uid;
    private String user_id; // (String): 用户ID, 未登录时为 -10001
    private String username;
    private String nickname;
    private String modified_nickname; // (String): "1" 昵称已改过 (只能改一次)
    private String image;
    private String sex; // (String): 性别, 男/女
    private String birthday;
    private String address;
    private String qq;
    private String phone;
    private String intro; // (String): 喜欢的游戏
    private String level;
    /**
     * currency, charm and paw have no setters, so code here cannot change them once the object is
     * filled.
     */
    private String currency;
    private String charm;
    private String paw;
    private String fans_num;
    private String follow_num;
    private String follow_status; // (String): "1" 已关注
    private String sign_status; // (String): "1" 今日已签到
    private String bind_phone_status; // (String): "1" 已绑定手机

    /**
     * Leaves every field null until it is set.
     */
    public UserBean() {
    }

    /**
     * A user known only by its id, which is both uid and user_id.
     */
    public UserBean(String id) {
        // Sets both ids to the same value; every other field stays null, so getters such as
        // getNickname return null for such a user.
        this.uid = id;
        this.user_id = id;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected UserBean(Parcel in) {
        // readString returns null where null was written, so null fields survive the round trip.
        uid = in.readString();
        user_id = in.readString();
        username = in.readString();
        nickname = in.readString();
        modified_nickname = in.readString();
        image = in.readString();
        sex = in.readString();
        birthday = in.readString();
        address = in.readString();
        qq = in.readString();
        phone = in.readString();
        intro = in.readString();
        level = in.readString();
        currency = in.readString();
        charm = in.readString();
        paw = in.readString();
        fans_num = in.readString();
        follow_num = in.readString();
        follow_status = in.readString();
        sign_status = in.readString();
        bind_phone_status = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is the right flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means writing it here and reading it in the Parcel constructor at the
        // same position, or every later field is read into the wrong member.
        dest.writeString(uid);
        dest.writeString(user_id);
        dest.writeString(username);
        dest.writeString(nickname);
        dest.writeString(modified_nickname);
        dest.writeString(image);
        dest.writeString(sex);
        dest.writeString(birthday);
        dest.writeString(address);
        dest.writeString(qq);
        dest.writeString(phone);
        dest.writeString(intro);
        dest.writeString(level);
        dest.writeString(currency);
        dest.writeString(charm);
        dest.writeString(paw);
        dest.writeString(fans_num);
        dest.writeString(follow_num);
        dest.writeString(follow_status);
        dest.writeString(sign_status);
        dest.writeString(bind_phone_status);
    }

    public String getUid() {
        return uid;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Changing the nickname here does not touch modified_nickname; that flag has to be set
     * separately.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getModified_nickname() {
        return modified_nickname;
    }

    public void setModified_nickname(String modified_nickname) {
        this.modified_nickname = modified_nickname;
    }

    public String getImage() {
        return image;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLevel() {
        return level;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCharm() {
        return charm;
    }

    public String getPaw() {
        return paw;
    }

    public String getFans_num() {
        return fans_num;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public String getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(String follow_status) {
        this.follow_status = follow_status;
    }

    public String getSign_status() {
        return sign_status;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
    }

    public String getBind_phone_status() {
        return bind_phone_status;
    }

    public void setBind_phone_status(String bind_phone_status) {
        this.bind_phone_status = bind_phone_status;
    }
}
