/*
 * Fills a video search-result row with the publisher, publish time, a rounded cover and the title.
 * Each occurrence of the current search word is painted blue and the rest dark grey. setSearchWord
 * has to run before binding for the highlight to follow the latest query.
 */
package com.evtalor.threebears.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

import java.util.regex.Pattern;

/**
 * 搜索结果视频 Adapter
 */

public class SearchResultVideoAdapter extends BaseQuickAdapter<VideoListInfoBean> {

    private static final String TAG = "SearchResultVideoAdapter";

    /**
     * Starts empty and changes only through setSearchWord, which does not rebind rows on its own.
     */
    private String searchWord = "";

    public SearchResultVideoAdapter() {
        super(R.layout.item_search_result_video, null);
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListInfoBean item) {
        helper.setText(R.id.isrv_tv_publisher, item.getAnchor_name());
        helper.setText(R.id.isrv_tv_time, item.getPublish_time());
        ImageLoadUtils.loadRoundRectImage(mContext, helper.getView(R.id.isrv_iv_img), item.getImage());
        String title = item.getTitle();
        // A title without the word is set as plain text and skips HTML parsing. The split and
        // trailing-match steps below work like those in the hot comment adapter.
        if (title.contains(this.searchWord)) {

            String[] split = title.split(Pattern.quote(this.searchWord));
            int lastIndex = title.lastIndexOf(this.searchWord);
            if (split != null && split.length > 0) {
                String format = "";
                for (int i = 0; i < split.length; i++) {
                    format += String.format("<font color='#323232'>%s</font>", split[i]);
                    if (i != split.length - 1) {
                        format += String.format("<font color='#26a9e1'>%s</font>", this.searchWord);
                    }
                }
                // split leaves out the match at the end of the title. For title "abab" and word
                // "b", split gives ["a","a"], so the loop yields a, blue b, a. lastIndex 3 >= 4 -
                // 1 then appends the final blue b.
                if (lastIndex >= title.length() - this.searchWord.length()) {
                    format += String.format("<font color='#26a9e1'>%s</font>", this.searchWord);
                }
                helper.setText(R.id.isrv_tv_title, Html.fromHtml(format));
            } else {
                helper.setText(R.id.isrv_tv_title, title);
            }
        } else {
            helper.setText(R.id.isrv_tv_title, title);
        }

        helper.setOnClickListener(R.id.isrv_rootLayout, new OnItemChildClickListener());
    }
}
