/*
 * Extends VideoListInfoBean with what a playback page needs beyond list data: the anchor, part of
 * the comments, the play page and barrage links, an intro, counts of tops, barrage messages and
 * rewards, favourite and top status, and parse_order. Every field added here has only a plain
 * getter and setter. The counts and status flags are Strings, so callers must parse them before
 * doing arithmetic or a true/false test.
 */
package com.evtalor.threebears.model.entity;

import java.util.List;

/**
 * 视频播放信息
 */
public class VideoPlayerPageInfo extends VideoListInfoBean {

	private VideoAnchor anchor;// 视频主播

	/**
	 * Null until set; no empty list is created here, so callers must check before iterating.
	 */
	private List<CommentInfoBean> comment_list;// (array): 部分评论列表,

	private String page_link;// (String):播放页链接,
	private String intro; // (String):视频简介,
	private String top_num; // (String):顶的人数,
	private String barrage_num;// (String):弹幕消息数,
	private String reward_num; // (String):打赏次数,
	private String fav_status; // (String):是否收藏
	private String top_status; // (String):是否被点赞
	private String barrage_url; // (String):弹幕请求链接

	/**
	 * A String here, unlike the int parse_order in VideoConfigBean, so moving the value between
	 * the two needs a conversion.
	 */
	private String parse_order;

	public VideoAnchor getAnchor() {
		return anchor;
	}

	public void setAnchor(VideoAnchor anchor) {
		this.anchor = anchor;
	}

	public List<CommentInfoBean> getComment_list() {
		return comment_list;
	}

	public void setComment_list(List<CommentInfoBean> comment_list) {
		this.comment_list = comment_list;
	}

	public String getPage_link() {
		return page_link;
	}

	public void setPage_link(String page_link) {
		this.page_link = page_link;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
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

	public String getReward_num() {
		return reward_num;
	}

	public void setReward_num(String reward_num) {
		this.reward_num = reward_num;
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

	public String getBarrage_url() {
		return barrage_url;
	}

	public void setBarrage_url(String barrage_url) {
		this.barrage_url = barrage_url;
	}

	public String getParse_order() {
		return parse_order;
	}

	public void setParse_order(String parse_order) {
		this.parse_order = parse_order;
	}
}
