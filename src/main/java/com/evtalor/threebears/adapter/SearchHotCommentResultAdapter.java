/*
 * Binds a hot-comment search result into a row: commenter avatar, time and name, a label with the
 * title of what was commented on, the like count, and the comment body with each match of the
 * search word shown in blue. convert reads searchWord on every bind, so setSearchWord should be
 * called before the list is filled.
 */
package com.evtalor.threebears.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.model.entity.SearchHotCommentBean;
import com.evtalor.threebears.utils.Verifier;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

import java.util.regex.Pattern;

/**
 * 搜索热门评论结果 Adapter
 */

public class SearchHotCommentResultAdapter extends BaseQuickAdapter<SearchHotCommentBean> {

    private String searchWord = "";

    public SearchHotCommentResultAdapter() {
        super(R.layout.item_search_hot_comment, null);
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHotCommentBean item) {
        ImageLoadUtils.loadRoundHeadImage(mContext, helper.getView(R.id.iumcv_iv_anchorIcon), item.getUser_image());
        helper.setText(R.id.iumcv_tv_updateTime, item.getPublish_time());
        helper.setText(R.id.iumcv_tv_anchorName, item.getNickname());
        String type = item.getType();
        String typeName = "评论: ";
        // Type "4" labels the row as a comment on a video and "5" as a comment on news; any other
        // value keeps the plain "评论" label.
        if (Verifier.A_Equals_B("4", type)) {
            typeName = "评论视频: ";
        } else if (Verifier.A_Equals_B("5", type)) {
            typeName = "评论资讯: ";
        }
        helper.setText(R.id.iumcv_tv_joinDesc, Html.fromHtml("<font color='#323232'>" + typeName + "</font>" + "<font color='#26a9e1'>" + item.getTitle() + "</font>"));
        helper.setText(R.id.iumcv_tv_praiseNum, item.getLike_num() + " 赞");
        helper.setText(R.id.iumcv_tv_replyNum, "还没有回复字段");
        String comment = item.getComment();
        if (comment.contains(this.searchWord)) {

            // Pattern.quote makes the word match literally, so characters such as '.' or '?' are
            // not read as regex. String.split drops trailing empty pieces, so a match at the very
            // end leaves no gap for the loop to fill.
            String[] split = comment.split(Pattern.quote(this.searchWord));
            int lastIndex = comment.lastIndexOf(this.searchWord);
            if (split != null && split.length > 0) {
                String format = "";
                for (int i = 0; i < split.length; i++) {
                    format += String.format("<font color='#323232'>%s</font>", split[i]);
                    if (i != split.length - 1) {
                        format += String.format("<font color='#26a9e1'>%s</font>", this.searchWord);
                    }
                }
                // Puts back the final match that split dropped. For comment "abcab" and word "ab",
                // split gives ["", "c"]. The loop emits grey "", blue "ab", grey "c", and
                // lastIndex 3 >= 5 - 2 appends the closing blue "ab".
                if (lastIndex >= comment.length() - this.searchWord.length()) {
                    format += String.format("<font color='#26a9e1'>%s</font>", this.searchWord);
                }
                helper.setText(R.id.iumcv_tv_comment, Html.fromHtml(format));
            } else {
                helper.setText(R.id.iumcv_tv_comment, comment);
            }
        } else {
            helper.setText(R.id.iumcv_tv_comment, comment);
        }

        helper.setOnClickListener(R.id.iumcomv_rootLayout, new OnItemChildClickListener());
    }
}
