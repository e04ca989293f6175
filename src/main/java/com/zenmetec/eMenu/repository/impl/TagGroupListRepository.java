/*
 * Tag group lists are read in full from TableTagGroupList over the application database. The
 * callback form of the full read delegates to the synchronous one.
 */
package com.zenmetec.eMenu.repository.impl;

import android.content.Context;

import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.database.TableTagGroupList;
import com.zenmetec.eMenu.model.Tag_group_list;
import com.zenmetec.eMenu.repository.ITagGroupListRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

/**
 * The tag group list is read from TableTagGroupList; the other methods return false or null, or
 * never invoke their callback.
 */
public class TagGroupListRepository extends BaseRealmService implements ITagGroupListRepository {

    public TagGroupListRepository(Context context) {
        super(context);
    }

    public TagGroupListRepository() {
        super();
    }

    @Override
    public boolean addTagGroupList(Tag_group_list tagGroupList) {
        return false;
    }

    @Override
    public void addTagGroupList(Tag_group_list tagGroupList, SaveTagGroupListCallback callback) {

    }

    @Override
    public boolean updateTagGroupList(Tag_group_list tagGroupList) {
        return false;
    }

    @Override
    public void updateTagGroupList(Tag_group_list tagGroupList, SaveTagGroupListCallback callback) {

    }

    @Override
    public boolean deleteTagGroupList(Tag_group_list tagGroupList) {
        return false;
    }

    /**
     * Returns null for every id, unlike the full-list read, which does query the table.
     */
    @Override
    public Tag_group_list getTagGroupList(int id) {
        return null;
    }

    /**
     * Returns without calling callback, so an id lookup through this path produces no answer at
     * all.
     */
    @Override
    public void getTagGroupList(int id, GetTagGroupListCallback callback) {

    }

    @Override
    public List<Tag_group_list> getAllTagGroupList() {
        // A new TableTagGroupList is built on each call, so no result is cached here.
        return new TableTagGroupList(EmenuApp.getInstance().getDatabase()).getAllTagGroupList();
    }

    @Override
    public void getAllTagGroupList(GetAllTagGroupListCallback callback) {
        // The query runs synchronously on the calling thread, and onSuccess is invoked before this
        // method returns.
        callback.onSuccess(getAllTagGroupList());
    }
}
