package com.zenmetec.eMenu.ui.custom.leftmenu;

/**
 * Interface for passing information about an item in {@link MultiLevelListView}
 */
public interface ItemInfo {

    /**
     * @return level which current item in
     */
    public int getLevel();

    /**
     * @return whether current item has sub-menu
     */
    public boolean isExpandable();

    /**
     * @return whether child container of current item is expanded
     */
    public boolean isExpanded();

    /**
     * @return whether current item is selected
     */
    public boolean isSelected();

    /**
     * @return index in current level
     */
    public int getIdxInLevel();

    /**
     * Level size reported by the implementation, read alongside getIdxInLevel, which indexes
     * within the same level.
     */
    public int getLevelSize();
}
