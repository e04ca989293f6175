/*
 * Declares storage operations for Tag records, including a listing filtered by an int group id.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Tag;

import java.util.List;

public interface ITagListRepository {

    boolean addTagList(Tag tagList);

    boolean updateTagList(Tag tagList);

    boolean deleteTag(Tag tagList);

    Tag getTagList(int tagListId);

    List<Tag> getAllTagList();

    List<Tag> getAllTagListByGroupId(int groupId);
}
