/*
 * Shows the photos of one album in a grid, lets the user select and delete some of them, and opens
 * AddPhotosActivity to add more. onCreate sets up the toolbar and calls Init, which reads the
 * album from the "object" extra and starts ApiCall. Every load outcome, success or failure,
 * installs a fresh PhotosOfAlbumAdapter, and when nothing loads it writes a reason into the list's
 * empty view. The toolbar menu drives edit mode: showEditOptions switches between the edit item
 * and the select-all item, and deletePhotosFromAlbum sends the file list with per-file deleted
 * flags, then reloads. onStop cancels a pending load and onRestart reissues it.
 */
package ca.elvenix.SmartSchool.photo_album.photo_of_album;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.photo_album.add.AddPhotosActivity;
import ca.elvenix.SmartSchool.photo_album.photo_of_album.adapter.PhotosOfAlbumAdapter;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AddPhotoInAlbumParams;
import ca.elvenix.SmartSchool.server.AddPhotosResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetPhotoAlbumBean;
import ca.elvenix.SmartSchool.server.GetPhotosOfAlbumList;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotosOfAlbumActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    private PhotosOfAlbumAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Kept so onStop can cancel the album request in flight and onRestart can tell that it was
     * cancelled.
     */
    private Call<GetPhotosOfAlbumList> albumApi;
    /**
     * True from enqueue until a response or a non-cancelled failure arrives. A cancelled call
     * leaves it true, and that is what lets onRestart retry the load.
     */
    private boolean albumApiPending;
    /**
     * The album passed in by the caller. It is null when the activity opens without it; then no
     * load runs and deletePhotosFromAlbum returns at once.
     */
    AddPhotoInAlbumParams bean;
    private String albumId;

    @BindView(R.id.fab_create)
    FloatingActionButton fabCreate;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private MenuItem menuItemDelete;
    private MenuItem menuItemEdit;
    private MenuItem menuItemSelect;
    /**
     * Mirrors the select-all icon: true means the checked box is shown and the next select tap
     * clears every selection.
     */
    private boolean isAllSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_photos_of_album);
        // Binding must come before setHeaderInfo and Init, because both use the toolbar and
        // recyclerView fields it fills.
        ButterKnife.bind(this);
        setHeaderInfo();
        Init();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // The title is the school name and year when an admin credential exists, otherwise the
        // generic album label. The subtitle is always that label in small text.
        if(SmartSchoolApp.getInstance().getAdmin()!=null)
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        else
            getSupportActionBar().setTitle(getString(R.string.photos_of_album));
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>"+getString(R.string.photos_of_album)+"</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void Init() {
        // The column count follows orientation: five per row in landscape, four in portrait.
        // onConfigurationChanged applies the same rule.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(this, 5);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        recyclerView.setRefreshListener(this);
        // Without the "object" extra no request is made; an empty adapter is set so the empty view
        // can prompt the user to select photos.
        if(getIntent().getExtras()!=null){
            bean = (AddPhotoInAlbumParams)getIntent().getSerializableExtra("object");
            if(bean!=null){
                albumId =bean.getId();
                ApiCall();
            }else{
                adapter = new PhotosOfAlbumAdapter(this);
                recyclerView.setAdapter(adapter);
                TextView tvMsg = recyclerView.getEmptyView().findViewById(R.id.empty);
                tvMsg.setText(getString(R.string.please_select_photo));
            }
        }else {
            adapter = new PhotosOfAlbumAdapter(this);
            recyclerView.setAdapter(adapter);
            TextView tvMsg = recyclerView.getEmptyView().findViewById(R.id.empty);
            tvMsg.setText(getString(R.string.please_select_photo));
        }
    }

    @OnClick(R.id.fab_create)
    public void onViewClicked() {
        // ArrayList implements Serializable, so copying into one makes the cast below succeed
        // whatever list type getItems returns. An empty list is sent when nothing has loaded.
        List<FilesBean> list = new ArrayList<FilesBean>();
        if(adapter!=null && adapter.getItems()!=null && adapter.getItems().size()>0)
            list.addAll(adapter.getItems());
        // The result returns under UPDATE_LISTING, and onActivityResult reloads the album when it
        // comes back RESULT_OK.
        startActivityForResult(new Intent(this, AddPhotosActivity.class).putExtra("action", "Edit").putExtra("FILESLIST", (Serializable) list).putExtra("object",bean),App_Constants.UPDATE_LISTING);
        overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    private void ApiCall(){
        // Expects an admin credential: getAdmin() is dereferenced here without the null check that
        // setHeaderInfo makes.
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Overwrites albumApi, so only the latest request is tracked for cancelling.
        albumApi = SmartSchoolApp.getInstance().getApi().getPhotosOfAlbumList(admin.getSchoolId(),admin.getSchoolYear(),albumId);
        albumApiPending = true;
        albumApi.enqueue(new Callback<GetPhotosOfAlbumList>() {
            @Override
            public void onResponse(Call<GetPhotosOfAlbumList> call, Response<GetPhotosOfAlbumList> response) {
                albumApiPending = false;
                try {
                    // Every branch below replaces the adapter, so a reload never appends to old
                    // items. A successful response with a non-empty files list fills the grid. A
                    // false status, a null result or an empty list shows no_data. An HTTP error
                    // shows the parsed error message, and any exception, such as a null body,
                    // shows somethingwrong.
                    if (response.isSuccessful()) {
                        if(response.body().isStatus()){
                            GetPhotoAlbumBean bean = response.body().getResult();
                            if (bean!=null){
                                if((bean.getFiles()!=null && bean.getFiles().size()>0)){
                                    adapter = new PhotosOfAlbumAdapter(PhotosOfAlbumActivity.this);
                                    recyclerView.setAdapter(adapter);
                                    adapter.addItems(bean.getFiles());
                                }else{
                                    adapter = new PhotosOfAlbumAdapter(PhotosOfAlbumActivity.this);
                                    recyclerView.setAdapter(adapter);
                                    TextView tvMsg = recyclerView.getEmptyView().findViewById(R.id.empty);
                                    tvMsg.setText(getString(R.string.no_data));
                                }
                            }else{
                                adapter = new PhotosOfAlbumAdapter(PhotosOfAlbumActivity.this);
                                recyclerView.setAdapter(adapter);
                                TextView tvMsg = recyclerView.getEmptyView().findViewById(R.id.empty);
                                tvMsg.setText(getString(R.string.no_data));
                            }
                        }else{
                            adapter = new PhotosOfAlbumAdapter(PhotosOfAlbumActivity.this);
                            recyclerView.setAdapter(adapter);
                            TextView tvMsg = recyclerView.getEmptyView().findViewById(R.id.empty);
                            tvMsg.setText(getString(R.string.no_data));
                        }
                    } else {
                        // This tag string is the same value onReload accepts.
                        APIError error = APIError.parseError(response,PhotosOfAlbumActivity.this,"api_photos_of_album_list");
                        adapter = new PhotosOfAlbumAdapter(PhotosOfAlbumActivity.this);
                        recyclerView.setAdapter(adapter);
                        TextView tvMsg = recyclerView.getEmptyView().findViewById(R.id.empty);
                        tvMsg.setText(error.message());
                    }
                } catch (Exception e) {
                    adapter = new PhotosOfAlbumAdapter(PhotosOfAlbumActivity.this);
                    recyclerView.setAdapter(adapter);
                    TextView tvMsg = recyclerView.getEmptyView().findViewById(R.id.empty);
                    tvMsg.setText(getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<GetPhotosOfAlbumList> call, Throwable t) {
                // Cancelled calls are ignored here and keep albumApiPending true.
                if (!call.isCanceled()) {
                    albumApiPending = false;
                    adapter = new PhotosOfAlbumAdapter(PhotosOfAlbumActivity.this);
                    recyclerView.setAdapter(adapter);
                    TextView tvMsg = recyclerView.getEmptyView().findViewById(R.id.empty);
                    tvMsg.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_album_menu, menu);
        // The items are cached for switching edit mode. They stay null until the menu is created,
        // hence the null checks elsewhere.
        menuItemEdit = menu.findItem(R.id.itm_edit);
        menuItemDelete = menu.findItem(R.id.itm_delete);
        menuItemSelect = menu.findItem(R.id.itm_select);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }else if (item.getItemId() == R.id.itm_edit) {
            showEditOptions(true);
        }else if (item.getItemId() == R.id.itm_delete) {
            // Delete runs only when at least one photo is selected.
            if(adapter!= null && adapter.getSelectedItems().size()>0)
                deletePhotosFromAlbum();
        }else if (item.getItemId() == R.id.itm_select) {
           // Toggles select-all: it flips the icon and flag, selects or clears every item, and
           // shows the delete item only while all items are selected.
           if(menuItemSelect!=null){
               if(isAllSelected){
                   menuItemSelect.setIcon(R.drawable.ic_check_box_outline);
                   isAllSelected = false;
                   if(adapter!=null)
                       adapter.selectAllItems(false);
                   if(menuItemDelete!=null)
                       menuItemDelete.setVisible(false);
               }else{
                   menuItemSelect.setIcon(R.drawable.ic_check_box);
                   isAllSelected = true;
                   if(adapter!=null)
                       adapter.selectAllItems(true);
                   if(menuItemDelete!=null)
                       menuItemDelete.setVisible(true);
               }
           }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // In normal mode (edit item visible, or menu not yet created) back finishes the activity.
        // In edit mode it only leaves edit mode and hides delete.
        if(menuItemEdit!=null){
            if(menuItemEdit.isVisible()){
                // An album left with zero items returns RESULT_OK with an empty intent; otherwise
                // no result is set before finishing.
                if(adapter!=null && adapter.getItemCount()==0){
                    setResult(RESULT_OK, new Intent());
                }
                super.onBackPressed();
            }else{
                if(menuItemDelete!=null)
                    menuItemDelete.setVisible(false);
                showEditOptions(false);
            }
        }else {
            if(adapter!=null && adapter.getItemCount()==0){
                setResult(RESULT_OK, new Intent());
            }
            super.onBackPressed();
        }
    }

    private void showEditOptions(boolean showClose) {
        if (showClose) {
            // Edit mode hides the up arrow and puts a clear icon in the navigation slot; leaving
            // edit mode turns the up arrow back on.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            toolbar.setNavigationIcon(R.drawable.ic_clear_white);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Exactly one of edit and select-all is visible: edit outside edit mode, select-all inside
        // it.
        if (menuItemEdit!=null) {
            menuItemEdit.setVisible(!showClose);
        }
        if(menuItemSelect!=null){
            menuItemSelect.setVisible(showClose);
        }
        // On both entering and leaving, all selections are cleared and the select-all icon and
        // flag are reset, so each edit session starts with nothing selected. Delete visibility is
        // left to the callers.
        if(adapter!=null)
        adapter.makeEditable(showClose);
        if(adapter!=null)
            adapter.selectAllItems(false);
        if(menuItemSelect!=null){
            menuItemSelect.setIcon(R.drawable.ic_check_box_outline);
        }
        isAllSelected = false;
    }

    /**
     * Lets outside code bring the select-all icon and flag in line with the current selection
     * without changing any item. It does nothing before the menu exists.
     */
    public void setSelectMenuItem(boolean isAllselected){
        if(menuItemSelect!=null){
            if(isAllselected){
                menuItemSelect.setIcon(R.drawable.ic_check_box);
                isAllSelected = true;
            }else{
                menuItemSelect.setIcon(R.drawable.ic_check_box_outline);
                isAllSelected = false;
            }
        }
    }

    /**
     * Shows or hides the delete item; the call is ignored before the menu is created.
     */
    public void setDeleteMenuItem(boolean isVisible){
        if(menuItemDelete!=null){
            menuItemDelete.setVisible(isVisible);
        }
    }

    private Call<AddPhotosResponse> deletePhotoscall;
    /***Delete Photos From Album Api Call***/
    private void deletePhotosFromAlbum(){
        // Needs the album from the intent, because its class, grade, title, description, school
        // and updater fields are copied into the request.
        if(bean==null) return;
        Utility.showProgress(this, getString(R.string.processing));
        AddPhotoInAlbumParams params = new AddPhotoInAlbumParams();
        params.setId(albumId);
        params.setClassId(bean.getClassId());
        params.setGradeId(bean.getGradeId());
        params.setTitle(bean.getTitle());
        params.setDescription(bean.getDescription());
        params.setSchoolId(bean.getSchoolId());
        params.setSchoolYear(bean.getSchoolYear());
        params.setUpdatedBy(bean.getUpdatedBy());
        List<FilesBean> list = new ArrayList<FilesBean>();
        // Every file is sent, not only the selected ones; each one is flagged deleted when
        // selected and not deleted otherwise. The flags are set on the adapter's own item objects.
        // Example: three photos with only the second selected go out flagged false, true, false.
        for(FilesBean file : adapter.getItems()){
            if(file.isSelected()){
                file.setDeleted(true);
            }else{
                file.setDeleted(false);
            }
            list.add(file);
        }
        params.setFiles(list);
        deletePhotoscall  = SmartSchoolApp.getInstance().getApi().deletePhotosFromAlbum(params);
        deletePhotoscall.enqueue(new Callback<AddPhotosResponse>() {
            @Override
            public void onResponse(Call<AddPhotosResponse> call, Response<AddPhotosResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // On success, edit mode ends, delete is hidden and the album reloads. A
                        // false status only shows the server message and stays in edit mode.
                        if(response.body().isStatus()){
                            Toast.makeText(PhotosOfAlbumActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            showEditOptions(false);
                            if(menuItemDelete!=null)
                                menuItemDelete.setVisible(false);
                            ApiCall();
                        }else{
                            Toast.makeText(PhotosOfAlbumActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response,PhotosOfAlbumActivity.this,"api_add_album");
                        Toast.makeText(PhotosOfAlbumActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(PhotosOfAlbumActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<AddPhotosResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utility.hideProgress();
                    Toast.makeText(PhotosOfAlbumActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 285 reloads only when its "api" extra names the album list. UPDATE_LISTING
        // with RESULT_OK always reloads.
        if (requestCode == 285 && resultCode == RESULT_OK) {
            if (data != null) {
                String api = data.getStringExtra("api");
                onReload(api);
            }
        }else if(requestCode == App_Constants.UPDATE_LISTING && resultCode == RESULT_OK){
            ApiCall();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onReload(String api){
        if(api!=null && api.equals("api_photos_of_album_list")){
            ApiCall();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Retrofit reports a cancelled call through onFailure with isCanceled true, which leaves
        // albumApiPending set for onRestart.
        if(albumApi!=null)albumApi.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only when the last load was cut off by cancelling rather than finished.
        if(albumApiPending && albumApi!=null && albumApi.isCanceled()){
            ApiCall();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the layout manager with five columns in landscape or four otherwise, matching
        // Init.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.gridLayoutManager = new GridLayoutManager(this, 5);
        } else {
            this.gridLayoutManager = new GridLayoutManager(this, 4);
        }
        this.recyclerView.setLayoutManager(this.gridLayoutManager);
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh reloads from the server, which replaces the adapter.
        ApiCall();
    }
}
