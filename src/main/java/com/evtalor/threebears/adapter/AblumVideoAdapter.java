package com.evtalor.threebears.adapter;

/**
 * 专辑视频列表适配器: an album's videos use the same row (item_dynamic_video, tapped on
 * idv_rootLayout) and the same binding as the videos of the dynamic list.
 */
public class AblumVideoAdapter extends DynamicItemAdapter {
}
