/*
 * Callback delivering an int id, a name and a list of string maps.
 */
package com.zenmetec.eMenu.listener;

import java.util.ArrayList;
import java.util.HashMap;

public interface ResultListener {
    void callback(int id, String name, ArrayList<HashMap<String, String>> datas);
}
