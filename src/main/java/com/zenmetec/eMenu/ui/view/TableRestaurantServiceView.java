/*
 * Groups two nested callback interfaces. One receives the table list data or a failure code; the
 * other receives a table status result or an error code.
 */
package com.zenmetec.eMenu.ui.view;

import com.zenmetec.eMenu.model.TableData;
import com.zenmetec.eMenu.model.TableStatusService;

public class TableRestaurantServiceView {

    public interface ITableRestaurantListServiceView {
        void onTableRestaurantServiceSuccess(TableData tableRestaurantList);
        void onTableRestaurantServiceFail(String code);
    }

    public interface ITableStatusServiceView {
        void onSuccess(TableStatusService tableStatusService);
        void onError(String code);
    }

}
