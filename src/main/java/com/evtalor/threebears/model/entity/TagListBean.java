package com.evtalor.threebears.model.entity;

/**
 * An element of RecommendInfoBean.tag_list. No member is read anywhere yet.
 */
public class TagListBean {
}
