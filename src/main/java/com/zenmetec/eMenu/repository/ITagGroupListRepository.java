/*
 * Declares storage operations for Tag_group_list records. Blocking calls return a boolean or data
 * directly. Callback calls deliver a list, one record or a bare success, or pass an error string
 * to onError. Delete has only a blocking form.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Tag_group_list;

import java.util.List;

public interface ITagGroupListRepository {

    boolean addTagGroupList(Tag_group_list tagGroupList);

    boolean updateTagGroupList(Tag_group_list tagGroupList);

    boolean deleteTagGroupList(Tag_group_list tagGroupList);

    Tag_group_list getTagGroupList(int id);

    List<Tag_group_list> getAllTagGroupList();

    void getAllTagGroupList(GetAllTagGroupListCallback getAllTagGroupListCallback);

    void getTagGroupList(int id, GetTagGroupListCallback getTagGroupListCallback);

    void addTagGroupList(Tag_group_list tagGroupList, SaveTagGroupListCallback saveTagGroupListCallback);

    void updateTagGroupList(Tag_group_list tagGroupList, SaveTagGroupListCallback saveTagGroupListCallback);

    interface GetAllTagGroupListCallback {
        void onSuccess(List<Tag_group_list> tagGroupListList);

        void onError(String error);
    }

    interface GetTagGroupListCallback {
        void onSuccess(Tag_group_list tagGroupList);

        void onError(String error);
    }

    /**
     * Shared by both callback-based add and update, so one implementation can serve either save
     * path.
     */
    interface SaveTagGroupListCallback {
        void onSuccess();

        void onError(String error);
    }
}
