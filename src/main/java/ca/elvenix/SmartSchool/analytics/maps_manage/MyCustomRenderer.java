/*
 * Draws map markers for MyItem groups, using one IconGenerator over the position_mark drawable.
 * Groups of ten or more items render as a single cluster marker labelled with the group's size;
 * smaller groups render each item as its own marker. Item markers are labelled with the number of
 * markers in the cluster manager's cluster marker collection at render time and shrunk to half
 * size.
 */
package ca.elvenix.SmartSchool.analytics.maps_manage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import ca.elvenix.SmartSchool.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

public class MyCustomRenderer<T extends ClusterItem> extends DefaultClusterRenderer<MyItem> {
    private final IconGenerator mClusterIconGenerator;
    private Context context;
    private ClusterManager<MyItem> clusterManager;

    public MyCustomRenderer(Context context, GoogleMap map, ClusterManager<MyItem> clusterManager) {
        super(context, map, clusterManager);
        // One generator serves both item and cluster icons, so settings made by one call, such as
        // the padding set for a cluster, carry over into later item icons.
        mClusterIconGenerator = new IconGenerator(context.getApplicationContext());
        this.context = context;
        this.clusterManager = clusterManager;
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<MyItem> cluster) {
        // Example: a group of 9 items is drawn as 9 separate markers, a group of 10 as one cluster
        // marker.
        return cluster.getSize() >= 10;
    }

    @Override
    protected void onBeforeClusterItemRendered(MyItem markerObject, MarkerOptions markerOptions) {
        mClusterIconGenerator.setBackground(ContextCompat.getDrawable(context, R.drawable.position_mark));
        mClusterIconGenerator.setTextAppearance(R.style.AppTheme_PopupOverlay);

        // Icon is drawn at half size
        Bitmap icon = mClusterIconGenerator.makeIcon(String.valueOf(clusterManager.getClusterMarkerCollection().getMarkers().size()));
        // Integer division truncates, so an 81x51 icon becomes 40x25; passing false scales without
        // bilinear filtering.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(icon, icon.getWidth() / 2, icon.getHeight() / 2, false)));

    }

    @Override
    protected void onBeforeClusterRendered(Cluster<MyItem> cluster, MarkerOptions markerOptions) {
        try {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.position_mark);
            mClusterIconGenerator.setBackground(drawable);
            // One-digit counts get 40px of left padding and larger counts 30px; top padding is
            // 20px in both cases.
            if (cluster.getSize() < 10) {
                mClusterIconGenerator.setContentPadding(40, 20, 0, 0);
            } else {
                mClusterIconGenerator.setContentPadding(30, 20, 0, 0);

            }
            final Bitmap icon = mClusterIconGenerator.makeIcon(String.valueOf(cluster.getSize()));
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
        } catch (Exception e) {

        }


    }

}
