/*
 * Static hook for recording a watched video; nothing is stored or read here.
 */
package com.evtalor.threebears.utils;

import com.evtalor.threebears.model.entity.VideoListInfoBean;

public class DbUtils {
    /**
     * 当前不做任何处理
     *
     * @param video
     */
    public static void saveVideoHistory(final VideoListInfoBean video) {
    }
}
