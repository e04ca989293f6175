/*
 * Orders device config file entries by value and reduces a list of them to one hash.
 * hashDeviceInfo sorts a copy with this comparator, appends each value and key, and hashes the
 * joined string, so entries with distinct values give the same number in any order.
 */
package com.cyvenia.mintegrate.sdk.utils;

import com.cyvenia.mintegrate.chipandpin.driver.response.MIURAGetDeviceInfoResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DeviceInfoComparator implements Comparator {

    public int compareEntries(
            MIURAGetDeviceInfoResponse.ConfigFile o1, MIURAGetDeviceInfoResponse.ConfigFile o2) {
        return o1.getValue().compareTo(o2.getValue());
    }

    @Override
    public int compare(Object o1, Object o2) {
        // A raw Comparator, so an argument that is not a ConfigFile fails here with
        // ClassCastException.
        return compareEntries((MIURAGetDeviceInfoResponse.ConfigFile) o1, (MIURAGetDeviceInfoResponse.ConfigFile) o2);
    }

    public static int hashDeviceInfo(ArrayList<MIURAGetDeviceInfoResponse.ConfigFile> configFiles) {
        // Sorting a copy leaves the caller's list in its own order; an empty list returns 0 with
        // no sorting.
        ArrayList<MIURAGetDeviceInfoResponse.ConfigFile> copyConfigFiles = new ArrayList<>(configFiles);
        if (copyConfigFiles.size() == 0)
            return 0;

        Collections.sort(copyConfigFiles, new DeviceInfoComparator());

        StringBuffer sb = new StringBuffer();
        for (MIURAGetDeviceInfoResponse.ConfigFile obj : copyConfigFiles) {
            sb.append(obj.getValue());
            sb.append(obj.getKey());
        }
        // Entries (value "b", key "1") and (value "a", key "2") sort to a then b and hash "a2b1";
        // String.hashCode can collide, so equal hashes do not prove equal lists.
        return sb.toString().hashCode();
    }
}
