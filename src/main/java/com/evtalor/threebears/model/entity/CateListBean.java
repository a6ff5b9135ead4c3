package com.evtalor.threebears.model.entity;

/**
 * An element of RecommendInfoBean.cate_list. No member is read anywhere yet.
 */
public class CateListBean {
}
