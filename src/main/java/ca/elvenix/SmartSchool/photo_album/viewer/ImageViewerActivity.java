/*
 * Shows a swipeable pager of album images, opened from the album grid with the item list under
 * "object" and the start index under "position". onCreate binds the views first, then sets up the
 * toolbar, then fills the pager, because both later steps use the bound fields. The title is the
 * admin's school name and year when an admin is set, and the album string otherwise.
 */
package ca.elvenix.SmartSchool.photo_album.viewer;

import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.photo_album.viewer.adapter.ImageViewerAdapter;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;

import java.util.ArrayList;

public class ImageViewerActivity extends BaseActivity
{
    ImageViewerAdapter adapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    ViewPager  viewPager;
    private int position;
    ArrayList<FilesBean> beans;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        ButterKnife.bind(this);
        setHeaderInfo();
        Init();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        if (SmartSchoolApp.getInstance().getAdmin()!= null){
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName()+" "+SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        }
        else{
            getSupportActionBar().setTitle(getString(R.string.photos_of_album));

        }

        getSupportActionBar().setSubtitle(Html.fromHtml("<small>"+getString(R.string.photos_of_album)+"</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void Init()
    {
        // With no extras or no list, the pager gets no adapter and stays empty; a missing position
        // falls back to 0.
        if (getIntent().getExtras()!=null){
           beans  = (ArrayList<FilesBean>) getIntent().getSerializableExtra
                   ("object");
           position   =  getIntent().getIntExtra
                   ("position",0);
           if (beans!= null){
               adapter = new ImageViewerAdapter
                       (this);
               // Items are added before setCurrentItem, so the pager already knows the page count
               // when it jumps to the start position.
               viewPager.setAdapter(adapter);
               adapter.addItems(beans);
               viewPager.setCurrentItem(position);
           }
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow behaves like the back button; the super call's result is returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
