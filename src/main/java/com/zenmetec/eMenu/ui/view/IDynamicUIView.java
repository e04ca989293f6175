/*
 * Callbacks for loading all dynamic UI entries and for inserting a list of them, reporting each
 * failed item by index with its source JSON.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.DynamicUI;

import java.util.List;

public interface IDynamicUIView
{
    void onGetAllDynamicUIDone(List<DynamicUI> dynamicUIList);
    void onDynamicUIViewError(String error);
    void onInsertFailDynamicUIAtIndex(int index, String orginalJson);
    void onInsertListDynamicUIFinished();
}
