/*
 * A ResponseFormat subclass that carries four lists for a discovery response: banners, games, hot
 * comment users and recommended videos. Each list has a plain getter and setter that store the
 * reference as given. Any list the response lacks stays null, so readers should check for null
 * before iterating rather than assume an empty list.
 */
package com.evtalor.threebears.model.request_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.BannerListBean;
import com.evtalor.threebears.model.entity.CommentUserBean;
import com.evtalor.threebears.model.entity.DiscoverVideoListBean;
import com.evtalor.threebears.model.entity.GameListBean;

import java.util.List;

public class DiscoveryDataBean extends ResponseFormat {
	
	private List<BannerListBean> banners;
	private List<GameListBean> games;
	private List<CommentUserBean> hot_comment_users;
	private List<DiscoverVideoListBean> recom_videos;
	
	public List<BannerListBean> getBanners() {
		return banners;
	}
	public void setBanners(List<BannerListBean> banners) {
		this.banners = banners;
	}
	public List<GameListBean> getGames() {
		return games;
	}
	public void setGames(List<GameListBean> games) {
		this.games = games;
	}
	public List<CommentUserBean> getHot_comment_users() {
		return hot_comment_users;
	}
	public void setHot_comment_users(List<CommentUserBean> hot_comment_users) {
		this.hot_comment_users = hot_comment_users;
	}
	public List<DiscoverVideoListBean> getRecom_videos() {
		return recom_videos;
	}
	public void setRecom_videos(List<DiscoverVideoListBean> recom_videos) {
		this.recom_videos = recom_videos;
	}


}
