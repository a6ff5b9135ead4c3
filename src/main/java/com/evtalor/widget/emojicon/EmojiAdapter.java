/*
 * Array adapter for the emoji grid. Each cell is an ImageView showing the drawable that
 * EmojiconHandler maps the emoji code to, and views are reused as they scroll out.
 */
package com.evtalor.widget.emojicon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.evtalor.widget.emojicon.emoji.Emojicon;

/**
 * 表情网格的adapter，每格是该表情代码对应的图片
 */
class EmojiAdapter extends ArrayAdapter<Emojicon> {

    private final int mItemHeight;

    public EmojiAdapter(Context context, Emojicon[] data) {
        super(context, 0, data);
        // The cell height is 36 dp converted to pixels; at density 2.0 that is 72 px.
        mItemHeight = (int) (36 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getView only ever returns ImageViews, so a recycled view can be cast. Only a newly made
        // cell needs its size and scale type set.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageResource(EmojiconHandler.getEmojiResource(getItem(position).getEmoji()));
        return imageView;
    }
}
