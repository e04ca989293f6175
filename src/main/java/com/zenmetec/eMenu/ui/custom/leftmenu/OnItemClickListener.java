package com.zenmetec.eMenu.ui.custom.leftmenu;

import android.view.View;

/**
 * Interface for listen clicking events of a MultiLevelListView is clicked.
 */
public interface OnItemClickListener {

    /**
     * This method is called when a group item is clicked in MultiLevelListView.
     *
     * @param parent   the ( @link MultiLevelListView} contain the clicked item.
     * @param view     the {@link android.view.View} in the list was clicked.
     * @param item     the {@link Object} attached to the view, retrieved
     *                 by calling {@link android.widget.Adapter#getItem(int)}.
     * @param itemInfo information about the view. Check {@link ItemInfo}
     *                 for more details.
     */
    public void onGroupItemClicked(MultiLevelListView parent, View view, Object item,
                                   ItemInfo itemInfo);

    /**
     * This method is called when a (non-group) item is clicked in MultiLevelListView.
     *
     * @param parent   the ( @link MultiLevelListView} contain the clicked item.
     * @param view     the {@link android.view.View} in the list was clicked.
     * @param item     the {@link Object} attached to the view, retrieved
     *                 by calling {@link android.widget.Adapter#getItem(int)}.
     * @param itemInfo information about the view. Check {@link ItemInfo}
     *                 for more details.
     */
    public void onItemClicked(MultiLevelListView parent, View view, Object item,
                              ItemInfo itemInfo);
}
