/*
 * Renders a news detail page as one list: a header row (type 1) and then the comment rows (type
 * 0). The header holds an X5 WebView with the article and the article's like button. convert sends
 * each row to initHeadItem or initNormalItem by its type. The header loads its page only the first
 * time a given WebView is bound, so a rebind after a data change only refreshes the like state.
 * Taps on avatars, names, reply counts and unliked like icons are passed on as item-child clicks
 * for the host screen to handle.
 */
package com.evtalor.threebears.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtalor.threebears.R;
import com.evtalor.threebears.http_box.api_config.ApiConfig;
import com.evtalor.threebears.model.entity.CommentInfoBean;
import com.evtalor.threebears.utils.DataFormatUtils;
import com.evtalor.threebears.utils.DataModelTranslateUtils;
import com.evtalor.threebears.utils.WebViewUtil;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 描述 资讯详情 --- 评论
 */

public class NewsCommentAdapter extends BaseMultiItemQuickAdapter<CommentInfoBean> {
    private static final String TAG = "NewsCommentAdapter";


    public NewsCommentAdapter() {
        super(null);
        // 0: 评论 Item, 1: 头部
        addItemType(0, R.layout.item_comment);
        addItemType(1, R.layout.head_information);

    }

    @Override
    protected void convert(BaseViewHolder helper, CommentInfoBean item) {
        // Any type other than 0 or 1 leaves the row unbound.
        if(item.getItemType() == 0){
            initNormalItem(helper,item);
        }else if(item.getItemType() == 1){
            initHeadItem(helper,item);
        }
    }

    /*****************                     头部 Item               ****************************/
    private void initHeadItem(BaseViewHolder helper,CommentInfoBean item){
        // 初始化WebView
        WebView hi_webView = helper.getView(R.id.hi_webView);
        // The tag acts as a once-only flag. A null tag means this WebView has not been set up, so
        // the setup and loadUrl run only on its first bind; a recycled header keeps its tag and is
        // not reloaded.
        String tag = (String)hi_webView.getTag();
        if(tag == null){
            hi_webView.setTag("webView");
            String newsUrl = ApiConfig.getInformationH5(item.getNewsId());
            // 初始化腾信WebView
            WebViewUtil.initTencentWebView(mContext, hi_webView);
            hi_webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView web, String url) {
                    // Returning true tells the WebView that the navigation was handled, so a link
                    // tapped inside the article does not replace the loaded page.
                    return true;
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                }
            });
            hi_webView.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onProgressChanged(WebView webView, int newProgress) {

                }
            });
            // 加载网页
            hi_webView.loadUrl(newsUrl);
        }
        // 赞
        int iv_resource;
        // The like status is a string, and only exactly "1" counts as liked; null or any other
        // value shows the unliked icon.
        if("1".equals(item.getLike_status())){
            iv_resource = R.mipmap.icon_news_praised;

        }else{
            iv_resource = R.mipmap.icon_news_unpraised;

        }
        ImageView hi_iv_praiseStatus = helper.getView(R.id.hi_iv_praiseStatus);
        hi_iv_praiseStatus.setImageResource(iv_resource);
        TextView hi_tv_praiseNum = helper.getView(R.id.hi_tv_praiseNum);
        hi_tv_praiseNum.setText(item.getLike_num());
        // Only the unliked state gets a click listener. The liked state disables the icon instead,
        // so the article can be liked from here but not unliked.
        if(iv_resource == R.mipmap.icon_news_unpraised){
            helper.setOnClickListener(R.id.hi_iv_praiseStatus,new OnItemChildClickListener());
            hi_tv_praiseNum.setTextColor(mContext.getResources().getColor(R.color.color_text_default_dark));
        }else{
            hi_iv_praiseStatus.setEnabled(false);
            hi_tv_praiseNum.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }

    }
    /*****************                     正常 Item               ****************************/
    private void initNormalItem(BaseViewHolder helper,CommentInfoBean item){
        ImageLoadUtils.loadRoundHeadImage(mContext,
                helper.getView(R.id.ic_iv_userIcon),item.getImage() );
        helper.setText(R.id.ic_tv_userName,item.getNickname());

        // Comment likes are read from top_status and top_num rather than like_status; "1" means
        // liked.
        int res_praise = R.mipmap.icon_praise_normal;
        if("1".equals(item.getTop_status())){
            res_praise = R.mipmap.icon_praise_accent;
        }
        if(res_praise == R.mipmap.icon_praise_normal){
            helper.setOnClickListener(R.id.ic_iv_praiseStatus,new OnItemChildClickListener());
        }else{
            // a recycled holder may still hold the listener of an unliked comment
            helper.getView(R.id.ic_iv_praiseStatus).setOnClickListener(null);
        }
        helper.getView(R.id.ic_iv_praiseStatus)
                .setBackgroundResource(res_praise );

        TextView ic_tv_praiseNum = helper.getView(R.id.ic_tv_praiseNum);
        ic_tv_praiseNum.setText( item.getTop_num());
        if(res_praise == R.mipmap.icon_praise_accent){

            ic_tv_praiseNum.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        }else{
            ic_tv_praiseNum.setTextColor(mContext.getResources().getColor(R.color.color_text_default_light));
        }

        helper.setText(R.id.ic_tv_publishTime,item.getCreate_time() + " ·");
        helper.setText(R.id.ic_tv_replyNum,item.getReply_num());
        helper.setText(R.id.ic_tv_content, DataFormatUtils.unicode2String(item.getContent()));
        TextView ic_tv_replyNum = helper.getView(R.id.ic_tv_replyNum);
        // Replaces the reply text set a few lines above. A count of "0" shows only 回复, and any
        // other value, e.g. "12", shows "12 回复".
        ic_tv_replyNum.setText("0".equals(item.getReply_num()) ? "回复" : item.getReply_num() + " 回复");

        // Zero replies get a flat page-coloured background; any other count gets the badge
        // drawable.
        if("0".equals(item.getReply_num())){
            ic_tv_replyNum.setBackgroundResource(R.color.color_page_FGC);
        }else{
            ic_tv_replyNum.setBackgroundResource(R.drawable.sp_reply_num_bg);
        }
        // 等级
        TextView ic_tv_userLevel = helper.getView(R.id.ic_tv_userLevel);
        // For example, level "3" displays "lv.3", and pickUpUserLevel maps the same value to the
        // badge background.
        ic_tv_userLevel.setText(String.format("lv.%s",item.getLevel()));
        ic_tv_userLevel.setBackgroundResource(DataModelTranslateUtils.pickUpUserLevel(item.getLevel()));

        // These three views and the unliked like icon are the child views this row reports; the
        // host tells them apart by view id.
        helper.setOnClickListener(R.id.ic_iv_userIcon,new OnItemChildClickListener());
        helper.setOnClickListener(R.id.ic_tv_userName,new OnItemChildClickListener());
        helper.setOnClickListener(R.id.ic_tv_replyNum,new OnItemChildClickListener());
    }
}
