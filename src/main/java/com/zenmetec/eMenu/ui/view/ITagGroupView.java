/*
 * Callback that receives the loaded tag groups, or an error reason on failure.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.Tag_group_list;

import java.util.List;

public interface ITagGroupView {
    void onGetTagGroupsSuccess(List<Tag_group_list> tagGroupList);
    void onError(String reason);
}
