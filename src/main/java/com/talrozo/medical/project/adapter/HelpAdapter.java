/*
 * Builds a help list with two kinds of rows: group headers that show a title, and entries that
 * show a help item's title. Each row object reports its kind through getItemType, and the library
 * inflates the layout registered for that kind in the constructor. convert then casts the row back
 * to the matching class to read its data.
 */
package com.talrozo.medical.project.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.HelpEntity;

import org.jetbrains.annotations.NotNull;

public class HelpAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CONTENT = 2;

    public HelpAdapter() {
        // Each kind must be registered here, because the library picks the layout by the type an
        // item returns.
        addItemType(TYPE_HEADER, R.layout.mine_recycler_item_help_header);
        addItemType(TYPE_CONTENT, R.layout.mine_recycler_item_help_content);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        int itemType = multiItemEntity.getItemType();

        if (itemType == TYPE_HEADER) {
            // The root of the header layout is itself the TextView, so the item view is cast
            // instead of searched.
            TextView headerView = (TextView) holder.itemView;
            // This cast holds only if every item returning TYPE_HEADER is a HelpHeaderItem, and
            // the content branch likewise needs a HelpContentItem.
            String title = ((HelpHeaderItem) multiItemEntity).getTitle();
            headerView.setText(title);
        } else if (TYPE_CONTENT == itemType) {
            HelpEntity.HelpListBean helpBean = ((HelpContentItem) multiItemEntity).getHelpBean();
            TextView tvName = holder.findView(R.id.tv_name);
            tvName.setText(helpBean.getTitle());
        }
    }

    /**
     * 帮助目录类型
     */
    public static class HelpHeaderItem implements MultiItemEntity {

        public String title;

        public HelpHeaderItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int getItemType() {
            return TYPE_HEADER;
        }
    }

    /**
     * 帮助详情类型
     */
    public static class HelpContentItem implements MultiItemEntity {

        public HelpEntity.HelpListBean helpBean;

        public HelpContentItem(HelpEntity.HelpListBean bean) {
            this.helpBean = bean;
        }

        public HelpEntity.HelpListBean getHelpBean() {
            return helpBean;
        }

        @Override
        public int getItemType() {
            return TYPE_CONTENT;
        }
    }

}
