/*
 * Declares only a success callback for menu header data, with no error callback.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.Menu_header;

import java.util.List;

public interface IMenuHeaderView
{
    void getMenuHeaderDataSuccess(List<Menu_header> menuHeaderList);
}
