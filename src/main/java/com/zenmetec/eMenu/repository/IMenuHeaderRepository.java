/*
 * Declares storage operations for Menu_header records, mostly blocking, plus one callback-based
 * fetch of every header.
 */
package com.zenmetec.eMenu.repository;

import com.zenmetec.eMenu.model.Menu_header;
import com.zenmetec.eMenu.model.TableRestaurant;

import java.util.List;

public interface IMenuHeaderRepository {

    boolean addMenuHeader(Menu_header nenu_header);

    boolean updateMenuHeader(Menu_header nenu_header);

    /**
     * Overload that receives a list of TableRestaurant entries together with the header being
     * updated.
     */
    boolean updateMenuHeader(Menu_header nenu_header, List<TableRestaurant> tableList);

    boolean deleteMenuHeader(Menu_header nenu_header);

    Menu_header getMenuHeaders(int id);

    List<Menu_header> getAllMenuHeaders();

    void getAllMenuHeaders(GetMenuHeaderCallback getMenuHeaderCallback);

    /**
     * This callback declares no onError, so it gives callers no error method to implement.
     */
    interface GetMenuHeaderCallback {
        void onSuccess(List<Menu_header> menu_header);
    }
}
