/*
 * Wraps one entry of a recommendation list: a few string fields, a nested RecommendInfoBean, tag
 * and hot-comment lists, and a showHood flag. Its record_type string picks the view type that
 * RecommentAdapter, through the MultiItemEntity base, uses to lay the entry out. Unlike
 * RecommendInfoBean, it is not Parcelable.
 */
package com.evtalor.threebears.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtalor.threebears.adapter.RecommentAdapter;

import java.util.List;

public class RecommendListBean extends MultiItemEntity {
    /**
     * id : 1760
     * record_type : 4
     * record_id : 393148
     * is_rec : 0
     * create_time : 1540783289
     * show_type : 1
     * info : {...}
     * like_status : 0
     * mark : article_comment
     * cate_tag : [{"c_type":"1","game_name":"王者荣耀","game_id":"293","icon_url":""}]
     */

    private String id;
    private String record_type;
    private String record_id;
    private String is_rec;
    private String create_time;
    private String show_type;
    /**
     * The nested item; its own Parcel support covers only its string fields and images.
     */
    private RecommendInfoBean info;
    private String like_status;
    private String mark;
    private List<CateTagBean> cate_tag;
    /**
     * Held only on this object through its getter and setter; nothing in this class fills it.
     */
    private List<HotCommentWalListBean> hotCommentWalListBeanList;
    private int showHood = 1;//是否展示头条， 0 不显示 1显示

    public int getShowHood() {
        return showHood;
    }

    public void setShowHood(int showHood) {
        this.showHood = showHood;
    }

    @Override
    public int getItemType() {
        // Matches record_type by exact string: "4" gives TYPE_VIDEO and "104" gives
        // TYPE_HOTCOMMENT_WALL, while "7", "04" or "" give -1. record_type must be set first,
        // because a Java switch on a null String throws NullPointerException.
        switch (record_type) {
            case "4"://视频
                return RecommentAdapter.TYPE_VIDEO;
            case "5"://话题
                return RecommentAdapter.TYPE_IMGE_TXT;
            case "6"://直播间
                return RecommentAdapter.TYPE_ADVERTISING;
            case "104"://热门专题
                return RecommentAdapter.TYPE_HOTCOMMENT_WALL;
            default:
                return -1;
        }
    }

    public List<HotCommentWalListBean> getHotCommentWalListBeanList() {
        return hotCommentWalListBeanList;
    }

    public void setHotCommentWalListBeanList(List<HotCommentWalListBean> hotCommentWalListBeanList) {
        this.hotCommentWalListBeanList = hotCommentWalListBeanList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getIs_rec() {
        return is_rec;
    }

    public void setIs_rec(String is_rec) {
        this.is_rec = is_rec;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public RecommendInfoBean getInfo() {
        return info;
    }

    public void setInfo(RecommendInfoBean info) {
        this.info = info;
    }

    public String getLike_status() {
        return like_status;
    }

    public void setLike_status(String like_status) {
        this.like_status = like_status;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public List<CateTagBean> getCate_tag() {
        return cate_tag;
    }

    public void setCate_tag(List<CateTagBean> cate_tag) {
        this.cate_tag = cate_tag;
    }
}
