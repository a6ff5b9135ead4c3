package com.evtalor.threebears.model.entity;

/**
 * An element of RecommendListBean.cate_tag. No member is read anywhere yet.
 */
public class CateTagBean {
}
