/*
 * Named entry that may hold child groups and carries a level starting at 0; subList is null until
 * setSubList is called.
 */
package com.zenmetec.eMenu.ui.data;

import java.util.List;

public class GroupItem extends BaseItem {
    private List<GroupItem> subList;

    public List<GroupItem> getSubList() {
        return subList;
    }

    public void setSubList(List<GroupItem> subList) {
        this.subList = subList;
    }

    private int mLevel = 0;

    public GroupItem(String name) {
        super(name);
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public int getLevel() {
        return mLevel;
    }
}
