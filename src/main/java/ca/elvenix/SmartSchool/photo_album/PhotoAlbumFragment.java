/*
 * Shows the school's photo albums in a grid, loaded from the server for the admin's school and
 * year. Every load, whether on first display, pull to refresh, a reload request from the host or a
 * returning activity result, goes through ApiCall, which replaces the adapter each time. The fab
 * opens an activity to add photos, and deleteSelectedAlbum sends an album flagged as deleted, then
 * reloads on success. Views are bound in onCreateView and released in onDestroyView, and a pending
 * list request is cancelled in onStop.
 */
package ca.elvenix.SmartSchool.photo_album;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.photo_album.adapter.PhotoAlbumAdapter;
import ca.elvenix.SmartSchool.photo_album.add.AddPhotosActivity;
import ca.elvenix.SmartSchool.photo_album.photo_of_album.PhotosOfAlbumActivity;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AddPhotoInAlbumParams;
import ca.elvenix.SmartSchool.server.AddPhotosResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAlbumListResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoAlbumFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.fab_create)
    FloatingActionButton fabCreate;
    PhotoAlbumAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Kept so onStop can cancel a list request still in flight.
     */
    private Call<GetAlbumListResponse> albumApi;
    private Call<AddPhotosResponse> deletePhotoscall;
    /**
     * Compared, ignoring case, with each loaded album id; the first match is opened at once. It
     * starts empty and is not changed in this class.
     */
    String albumId="";

    public PhotoAlbumFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_photo_album, container, false);
        // Fills recyclerView and fabCreate and wires the fab click; the returned unbinder must be
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Needs a HomeActivity host, since the cast fails otherwise; it sets the subtitle, registers
     * this fragment for reload requests, picks 3 grid columns in landscape and 2 in portrait, then
     * starts the first load.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.photo_album));
        ((HomeActivity) getActivity()).setOnReloadListener(this);

        if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            recyclerView.setLayoutManager(gridLayoutManager);


        } else {
            gridLayoutManager = new GridLayoutManager(getActivity(), 2);

            recyclerView.setLayoutManager(gridLayoutManager);

        }
        // Pull to refresh calls onRefresh, which reloads only while the fragment is visible.
        recyclerView.setRefreshListener(this);
        ApiCall();

    }

    private void ApiCall() {
        // Without admin credentials nothing is requested and the grid keeps whatever it already
        // shows.
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null)
            return;
        // Albums are scoped by the admin's school id and school year.
        albumApi = SmartSchoolApp.getInstance().getApi().getAlbumList(admin.getSchoolId(), admin.getSchoolYear());
        albumApi.enqueue(new Callback<GetAlbumListResponse>() {
            @Override
            public void onResponse(Call<GetAlbumListResponse> call, Response<GetAlbumListResponse> response) {

                // Any exception inside, such as a null body on a success code, falls through to
                // the generic error message below.
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            List<AddPhotoInAlbumParams> result = response.body().getResult();
                            // Only a non-empty result fills the grid; a null or empty result, like
                            // a false status, shows the no_data message in the empty view instead.
                            if (result != null && result.size() > 0) {
                                // A fresh adapter per load drops the old items instead of
                                // appending to them.
                                adapter = new PhotoAlbumAdapter(getActivity(), PhotoAlbumFragment.this);
                                recyclerView.setAdapter(adapter);
                                adapter.addItem(result);
                                recyclerView.setVisibility(View.VISIBLE);
                                // open the album whose id matches albumId, if any
                                if(albumId!=null)
                                {
                                    for (int i=0;i<result.size();i++)
                                    {
                                        // Example: if albumId is "A1" and the second album's id is
                                        // "a1", the match ignores case and that album opens.
                                        if(albumId.equalsIgnoreCase(result.get(i).getId()))
                                        {
                                            // Started from the host activity, not the fragment, so
                                            // the UPDATE_LISTING result reaches the activity's
                                            // onActivityResult rather than this fragment's
                                            // directly.
                                            getActivity().startActivityForResult(new Intent(getActivity(), PhotosOfAlbumActivity.class)
                                                    .putExtra("object",result.get(i).getId()),App_Constants.UPDATE_LISTING);
                                            getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                adapter = new PhotoAlbumAdapter(getActivity(), PhotoAlbumFragment.this);
                                recyclerView.setAdapter(adapter);
                                // SuperRecyclerView shows its empty view when the adapter has no
                                // items; its text tells the user why.
                                TextView textView = recyclerView.getEmptyView().findViewById(R.id.empty);
                                textView.setText(getString(R.string.no_data));
                            }
                        } else {
                            adapter = new PhotoAlbumAdapter(getActivity(), PhotoAlbumFragment.this);
                            recyclerView.setAdapter(adapter);
                            TextView textView = recyclerView.getEmptyView().findViewById(R.id.empty);
                            textView.setText(getString(R.string.no_data));
                        }
                    } else {
                        // Non-2xx responses are parsed into an error tagged with the same api name
                        // that onReload accepts.
                        APIError error = APIError.parseError(response, getActivity(), "api_get_all_albums");
                        adapter = new PhotoAlbumAdapter(getActivity(), PhotoAlbumFragment.this);
                        recyclerView.setAdapter(adapter);
                        TextView textView = recyclerView.getEmptyView().findViewById(R.id.empty);
                        textView.setText(error.message());
                    }
                } catch (Exception e) {
                    adapter = new PhotoAlbumAdapter(getActivity(), PhotoAlbumFragment.this);
                    recyclerView.setAdapter(adapter);
                    TextView textView = recyclerView.getEmptyView().findViewById(R.id.empty);
                    textView.setText(getString(R.string.somethingwrong));
                }

            }

            @Override
            public void onFailure(Call<GetAlbumListResponse> call, Throwable t) {
                // Cancelled calls come from onStop, so no views are touched after the fragment has
                // stopped.
                if (!call.isCanceled()) {
                    adapter = new PhotoAlbumAdapter(getActivity(), PhotoAlbumFragment.this);
                    recyclerView.setAdapter(adapter);
                    TextView textView = recyclerView.getEmptyView().findViewById(R.id.empty);
                    textView.setText("Not Connected! Please check your internet connection.");
                }
            }
        });

    }

    /**
     * Only RESULT_OK is acted on: request code 285 with data forwards its "api" extra to onReload,
     * and UPDATE_LISTING reloads the list unconditionally; anything else only reaches the
     * superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // the result names the api to reload
        if (requestCode==285&&resultCode== Activity.RESULT_OK) {
             if(data!=null)
             {
                 String webserviceName=data.getStringExtra("api");
                 onReload(webserviceName);
             }

        }
        else if (requestCode==App_Constants.UPDATE_LISTING&&resultCode== Activity.RESULT_OK) {

                 ApiCall();

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onReload(String apiName) {
        // Only the album list api name triggers a reload; null or any other name is ignored.
        if (apiName!=null&&apiName.equals("api_get_all_albums"))
        {
             ApiCall();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so recyclerView and fabCreate are null after this.
        unbinder.unbind();
    }

    /**
     * Started from the fragment, so when AddPhotosActivity returns RESULT_OK the UPDATE_LISTING
     * result comes back to onActivityResult here and reloads the list.
     */
    @OnClick(R.id.fab_create)
    public void onViewClicked() {

        startActivityForResult(new Intent(getActivity(), AddPhotosActivity.class), App_Constants.UPDATE_LISTING);
        if(getActivity()!=null)
         getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);

    }

    /**
     * Called only when the host handles orientation changes itself rather than being recreated; it
     * rebuilds the grid with the same 3 or 2 column rule as onActivityCreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        } else {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }
        recyclerView.setLayoutManager(gridLayoutManager);

    }

    @Override
    public void onRefresh() {
        // Skips the request when the fragment is not visible, so the refresh gesture then starts
        // nothing.
        if(isVisible())
         ApiCall();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling makes onFailure see isCanceled and skip its UI updates.
        if(albumApi!=null)
            albumApi.cancel();
    }

    /**
     * Flags the given album as deleted and sends the whole object to the delete endpoint,
     * reloading the album list when the server reports success. The passed object is changed in
     * place.
     */
    public void deleteSelectedAlbum(AddPhotoInAlbumParams selectedList, Context context)
    {

        Utility.showProgress(context,getString(R.string.processing));


        // Copies every file into a new list with its own deleted flag cleared, so only the album
        // is flagged; e.g. an album with 3 files is sent with 3 files, each deleted false, and the
        // album deleted true. A null or empty file list becomes an empty list.
        List<FilesBean> files = new ArrayList<>();

        if(selectedList.getFiles()!=null&&selectedList.getFiles().size()>0)
        {
            for(FilesBean bean: selectedList.getFiles())
            {
                bean.setDeleted(false);
                files.add(bean);
            }
        }

        selectedList.setFiles(files);
        selectedList.setDeleted(true);
        deletePhotoscall= SmartSchoolApp.getInstance().getApi().deleteAlbum(selectedList);
        deletePhotoscall.enqueue(new Callback<AddPhotosResponse>() {
            @Override
            public void onResponse(Call<AddPhotosResponse> call, Response<AddPhotosResponse> response) {
                Utility.hideProgress();

                try {
                    if (response.isSuccessful()) {

                        if(response.body().isStatus())
                        {
                            Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                            // Reloads so the deleted album leaves the grid.
                            ApiCall();

                        }
                        else
                        {
                            Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();

                        }
                    } else {

                        APIError error = APIError.parseError(response, getActivity(), "api_add_album");
                        Toast.makeText(getActivity(),error.message(),Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(),getString(R.string.somethingwrong),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddPhotosResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    Utility.hideProgress();
                    Toast.makeText(getActivity(),"Not Connected! Please check your internet connection.",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
