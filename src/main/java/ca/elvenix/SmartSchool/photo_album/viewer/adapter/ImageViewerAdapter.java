/*
 * Supplies one zoomable image page per album item to a ViewPager. Each page is inflated on demand,
 * and Glide loads its image from the base URL plus the item's file path, sending the AuthToken
 * header. The inflated layout serves as the page's key object, which is why isViewFromObject
 * compares by identity and destroyItem removes that same view. An item with a null file path gets
 * a page with no image.
 */
package ca.elvenix.SmartSchool.photo_album.viewer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class ImageViewerAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<FilesBean> beans;

    public ImageViewerAdapter(Context mContext) {
        this.mContext = mContext;
        beans = new ArrayList<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FilesBean fileBean = beans.get(position);

        // Not attached while inflating, because the PagerAdapter contract has the adapter add the
        // page itself just below.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.raw_image_viewer, container, false);
        PhotoView img = (PhotoView) layout.findViewById(R.id.img);
        if(fileBean.getFilePath()!=null) {
            String urlString = AppApi.BASE_URL + fileBean.getFilePath();
            GlideUrl glideUrl = new GlideUrl(urlString, new LazyHeaders.Builder()
                    .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                    .build());
            Glide.with(mContext).load(glideUrl).into(img);
        }
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return  beans == null ? 0 : beans.size();
    }

    /**
     * Appends to the list and notifies the pager so it reads the new count.
     */
    public void addItems(ArrayList<FilesBean> modelList) {
        beans.addAll(modelList);
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
