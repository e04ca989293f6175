/*
 * Tags are served through ITagListRepository. Each method returns false or null for any argument,
 * and the class has only the implicit no-argument constructor.
 */
package com.zenmetec.eMenu.repository.impl;

import com.zenmetec.eMenu.model.Tag;
import com.zenmetec.eMenu.repository.ITagListRepository;
import com.zenmetec.eMenu.service.impl.BaseRealmService;

import java.util.List;

public class TagListRepository extends BaseRealmService implements ITagListRepository {

    @Override
    public boolean addTagList(Tag tagList) {
        return false;
    }

    @Override
    public boolean updateTagList(Tag tagList) {
        return false;
    }

    @Override
    public boolean deleteTag(Tag tagList) {
        return false;
    }

    @Override
    public Tag getTagList(int id) {
        return null;
    }

    @Override
    public List<Tag> getAllTagList() {
        return null;
    }

    /**
     * Returns null for any tag_group_id, not an empty list, so the result needs a null check.
     */
    @Override
    public List<Tag> getAllTagListByGroupId(int tag_group_id) {
        return null;
    }
}
