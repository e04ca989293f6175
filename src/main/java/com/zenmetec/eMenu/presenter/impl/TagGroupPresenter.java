/*
 * Loads every tag group through TagGroupListRepository and passes either the list or the error
 * message straight to the view given to the constructor. Each request creates its own repository
 * callback, so there is nothing to subscribe and both subscription hooks are empty.
 */
package com.zenmetec.eMenu.presenter.impl;

import android.content.Context;

import com.zenmetec.eMenu.model.Tag_group_list;
import com.zenmetec.eMenu.presenter.ITagGroupPresenter;
import com.zenmetec.eMenu.repository.ITagGroupListRepository;
import com.zenmetec.eMenu.repository.impl.TagGroupListRepository;
import com.zenmetec.eMenu.ui.view.ITagGroupView;

import java.util.List;

public class TagGroupPresenter implements ITagGroupPresenter {

    private Context context;
    private ITagGroupView mTagGroupView;
    private ITagGroupListRepository mTagGroupListRepository;


    public TagGroupPresenter(ITagGroupView view, Context context) {
        this.context = context;
        this.mTagGroupView = view;
        this.mTagGroupListRepository = new TagGroupListRepository();
    }


    @Override
    public void subscribeCallbacks() {

    }

    @Override
    public void unSubscribeCallbacks() {

    }

    @Override
    public void getAllTagGroups() {
        // The view reference is read when the repository answers, so the view must still be valid
        // then; results are neither cached nor filtered.
        mTagGroupListRepository.getAllTagGroupList(new ITagGroupListRepository.GetAllTagGroupListCallback() {
            @Override
            public void onSuccess(List<Tag_group_list> tagGroups) {
                mTagGroupView.onGetTagGroupsSuccess(tagGroups);
            }

            @Override
            public void onError(String errorMsg) {
                mTagGroupView.onError(errorMsg);
            }
        });
    }

}
