/*
 * Adapts a caller-supplied list of MyItem to the clustering Algorithm interface. Only addItems,
 * clearItems and getItems touch the list, which is kept and returned by reference, so their
 * changes appear in the caller's list. Every other method does nothing or returns a fixed value:
 * null from getClusters and 0 from getMaxDistanceBetweenClusteredItems.
 */
package ca.elvenix.SmartSchool.analytics.maps_manage;

import android.content.Context;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.algo.Algorithm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class MyItemList implements Algorithm<MyItem> {

    List<MyItem> itemList = new ArrayList<MyItem>();
    Context context;

    public MyItemList(Context context, List<MyItem> itemList) {
        this.context = context;
        // Replaces the field's initial empty list with the caller's own list object.
        this.itemList = itemList;
    }

    @Override
    public void addItem(MyItem item) {

    }

    @Override
    public void addItems(Collection<MyItem> items) {
        itemList.addAll(items);
    }

    @Override
    public void clearItems() {
        itemList.clear();
    }

    @Override
    public void removeItem(MyItem item) {

    }

    @Override
    public void removeItems(Collection<MyItem> items) {

    }

    @Override
    public Set<? extends Cluster<MyItem>> getClusters(float zoom) {
        return null;
    }

    @Override
    public Collection<MyItem> getItems() {


        return (itemList);
    }

    @Override
    public void setMaxDistanceBetweenClusteredItems(int distance) {


    }

    @Override
    public int getMaxDistanceBetweenClusteredItems() {
        return 0;
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }
}
