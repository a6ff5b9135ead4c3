package com.evtalor.threebears.model.response_entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtalor.threebears.adapter.MineMultiltemVerticalMenuAdapter;
import com.evtalor.threebears.http_box.ResponseFormat;

import java.util.List;

/**
 * The menus of the "mine" page, one group per position.
 */
public class MineMenuListRes extends ResponseFormat {

    private List<MenuList> data;

    public List<MenuList> getData() {
        return data;
    }

    public static class MenuList {

        private String position; // (String): "1" 顶部横排, 其他为竖排
        private List<ButtonsBean> buttons;

        public String getPosition() {
            return position;
        }

        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        public static class ButtonsBean extends MultiItemEntity {

            private String button; // (String): 按钮标识, 如 settings
            private String title;
            private String icon;
            private String show; // (String): "0" 不显示
            /**
             * The row layout in MineMultiltemVerticalMenuAdapter: 1 NORMAL, 2 GRAP_NORMAL (the gap
             * row). A button that sends no type is a NORMAL row.
             */
            private int type = MineMultiltemVerticalMenuAdapter.NORMAL;

            @Override
            public int getItemType() {
                return type;
            }

            public String getButton() {
                return button;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public String getShow() {
                return show;
            }
        }
    }
}
