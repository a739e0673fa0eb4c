/*
 * Connects a SchoolInfoFragment to the views of its inflated layout and later detaches it again,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by resource id
 * inside the given root and casts it to the type the fragment's field expects. It then stores the
 * view on the fragment. Clickable views also get a debouncing listener that forwards every click
 * to the fragment's single onViewClicked method. This class keeps its own references to those
 * clickable views, so unbind can remove their listeners after it has cleared the fragment's
 * fields.
 */
package ca.elvenix.SmartSchool.configuration.school_info;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.hbb20.CountryCodePicker;

/**
 * Every binding is resolved eagerly in the constructor, so one instance covers the whole form
 * until unbind runs. That covers the school, school board, terms, bus and secondary sections.
 */
public class SchoolInfoFragment_ViewBinding implements Unbinder {
    /**
     * This is the fragment whose fields are filled in. The constructor sets it and unbind nulls
     * it, and unbind uses it as the marker that the bindings are still live.
     */
    private SchoolInfoFragment target;

    /**
     * These are raw references to every view that received a click listener, kept so unbind can
     * detach those listeners. Views bound without a listener need no entry here, because unbind
     * has nothing to undo for them beyond clearing the fragment's field.
     */
    private View cardSchoolInfoView;
    private View cardSchoolboardinfoView;
    private View btnSbinfiSaveView;
    private View btnSbPreviousView;
    private View txtSchoolBoardprofileRemoveView;
    private View btnSbinfoeditView;
    private View txtTimeZoneView;
    private View schoolProfilePicView;
    private View btnEditView;
    private View txtSchoolProfileRemoveView;
    private View btnNextView;
    private View addMoreTermsView;
    private View cardTermsView;
    private View btnTrPreviousView;
    private View btnTrNextView;
    private View cardBusInfoView;
    private View btnBusPreviousView;
    private View btnBusNextView;
    private View searchSchoolLocationView;
    private View searchBusLocationView;
    private View cardSecondaryBusInfoView;
    private View addMoreSecondaryBusInfoView;
    private View addMoreSecondarySchoolInfoView;
    private View cardSecondarySchoolInfoView;
    private View btnUpdateView;
    private View searchBusGeopointLocationView;
    /**
     * These four views have no matching field on the fragment. These private references are the
     * only handle unbind has to them.
     */
    private View btnSbiPreviousView;
    private View btnSbiNextView;
    private View btnSciPreviousView;
    private View btnSciNxtView;

    /**
     * source is the root searched for every id. A missing id, or a view of the wrong class, makes
     * the Utils lookups throw. The layout must therefore contain every id listed here with a
     * compatible view type, and construction stops at the first mismatch.
     */
    public SchoolInfoFragment_ViewBinding(final SchoolInfoFragment target, View source) {
        this.target = target;

        // This holds the untyped result for each clickable view. That one object can then be cast
        // for the fragment field, kept for unbind and given its listener. It is reassigned for
        // each such view in turn.
        View view;
        // Plain lookups like this one do the search and the cast in a single call, because nothing
        // else here needs the untyped view. The quoted text only names the field in the exception
        // message if the lookup or cast fails.
        target.txtSchoolInfo = Utils.findRequiredViewAsType(source, R.id.txtSchoolInfo, "field 'txtSchoolInfo'", TextView.class);
        target.txtSchoolboardInfo = Utils.findRequiredViewAsType(source, R.id.txtSchoolboardInfo, "field 'txtSchoolboardInfo'", TextView.class);
        // For clickable views the description names both the field and the click method, so a
        // failure message points at whichever binding needs this id.
        view = Utils.findRequiredView(source, R.id.card_school_info, "field 'cardSchoolInfo' and method 'onViewClicked'");
        // The cast is checked against CardView; a different view class under this id makes
        // castView throw instead of returning a wrongly typed reference.
        target.cardSchoolInfo = Utils.castView(view, R.id.card_school_info, "field 'cardSchoolInfo'", CardView.class);
        // Keeping the view here, rather than reading target.cardSchoolInfo later, lets unbind
        // still reach it after the fragment's field has been set to null.
        cardSchoolInfoView = view;
        // The debouncing listener filters repeated clicks that arrive in quick succession and
        // passes the remaining ones to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This calls through the constructor's final parameter captured by the anonymous
                // class, not through the field. Nulling this.target alone would therefore not stop
                // these calls. Every listener in this class calls the same method, so the fragment
                // must tell clicks apart by v's id.
                target.onViewClicked(v);
            }
        });
        // Same pattern as the card above. The field keeps its underscore name, and the description
        // quotes it exactly, so failure messages match the fragment's declaration.
        view = Utils.findRequiredView(source, R.id.card_schoolboardinfo, "field 'card_schoolboardinfo' and method 'onViewClicked'");
        target.card_schoolboardinfo = Utils.castView(view, R.id.card_schoolboardinfo, "field 'card_schoolboardinfo'", CardView.class);
        cardSchoolboardinfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The name inputs for the school and the school board have no listener. They are only
        // stored on the fragment and cleared again in unbind.
        target.etSchoolName = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'etSchoolName'", EditText.class);
        target.etschoolboard_name = Utils.findRequiredViewAsType(source, R.id.et_schoolboard_name, "field 'etschoolboard_name'", EditText.class);
        // The school board address block starts here. It has one AutoCompleteTextView for the main
        // address, then plain EditText fields for the extra lines, city, state, district, country,
        // pin code and location.
        target.et_schoolboardaddress = Utils.findRequiredViewAsType(source, R.id.et_schoolboardaddress, "field 'et_schoolboardaddress'", AutoCompleteTextView.class);
        target.etsbAddressLine2 = Utils.findRequiredViewAsType(source, R.id.et_sbaddress_line_2, "field 'etsbAddressLine2'", EditText.class);
        target.etsbAddressLine3 = Utils.findRequiredViewAsType(source, R.id.et_sbaddress_line_3, "field 'etsbAddressLine3'", EditText.class);
        target.etsbCity = Utils.findRequiredViewAsType(source, R.id.et_sbcity, "field 'etsbCity'", EditText.class);
        target.etsbState = Utils.findRequiredViewAsType(source, R.id.et_sbstate, "field 'etsbState'", EditText.class);
        target.etsbDistrict = Utils.findRequiredViewAsType(source, R.id.et_sbdistrict, "field 'etsbDistrict'", EditText.class);
        target.etsbCountry = Utils.findRequiredViewAsType(source, R.id.et_sbcountry, "field 'etsbCountry'", EditText.class);
        target.etsbPinCode = Utils.findRequiredViewAsType(source, R.id.et_sbpin_code, "field 'etsbPinCode'", EditText.class);
        target.etsbSchoolLocation = Utils.findRequiredViewAsType(source, R.id.et_sbschool_location, "field 'etsbSchoolLocation'", EditText.class);
        // The save and previous controls of the school board section reach the same onViewClicked
        // handler as every other clickable view. The handler must branch on R.id.btn_sbinfi_save
        // and R.id.btn_sb_previous to tell them apart.
        view = Utils.findRequiredView(source, R.id.btn_sbinfi_save, "field 'btnsbinfi_save' and method 'onViewClicked'");
        target.btnsbinfi_save = Utils.castView(view, R.id.btn_sbinfi_save, "field 'btnsbinfi_save'", Button.class);
        btnSbinfiSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sb_previous, "field 'btn_sb_previous' and method 'onViewClicked'");
        target.btn_sb_previous = Utils.castView(view, R.id.btn_sb_previous, "field 'btn_sb_previous'", Button.class);
        btnSbPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These are image and layout views bound without listeners. Only their fragment fields are
        // set here.
        target.imgschoolboard_address = Utils.findRequiredViewAsType(source, R.id.img_schoolboard_address, "field 'imgschoolboard_address'", ImageView.class);
        target.schoolboard_profile_pic = Utils.findRequiredViewAsType(source, R.id.schoolboard_profile_pic, "field 'schoolboard_profile_pic'", ImageView.class);
        target.linaersbinfocapture_image = Utils.findRequiredViewAsType(source, R.id.linaer_sbinfocapture_image, "field 'linaersbinfocapture_image'", LinearLayout.class);
        // This is a TextView made clickable. Any View accepts an OnClickListener, so the same
        // pattern serves text, images, cards and buttons alike.
        view = Utils.findRequiredView(source, R.id.txt_school_boardprofile_remove, "field 'txt_school_boardprofile_remove' and method 'onViewClicked'");
        target.txt_school_boardprofile_remove = Utils.castView(view, R.id.txt_school_boardprofile_remove, "field 'txt_school_boardprofile_remove'", TextView.class);
        txtSchoolBoardprofileRemoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sbinfoedit, "field 'btn_sbinfoedit' and method 'onViewClicked'");
        target.btn_sbinfoedit = Utils.castView(view, R.id.btn_sbinfoedit, "field 'btn_sbinfoedit'", Button.class);
        btnSbinfoeditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The school's own address block mirrors the school board block above: an autocomplete
        // main address followed by plain text fields.
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", AutoCompleteTextView.class);
        target.etAddressLine2 = Utils.findRequiredViewAsType(source, R.id.et_address_line_2, "field 'etAddressLine2'", EditText.class);
        target.etAddressLine3 = Utils.findRequiredViewAsType(source, R.id.et_address_line_3, "field 'etAddressLine3'", EditText.class);
        target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
        target.etState = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'etState'", EditText.class);
        target.etDistrict = Utils.findRequiredViewAsType(source, R.id.et_district, "field 'etDistrict'", EditText.class);
        target.etCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'etCountry'", EditText.class);
        target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_pin_code, "field 'etPinCode'", EditText.class);
        // The time zone sits in a TextView that reacts to clicks instead of accepting typed input.
        // It is stored both as a typed field and as a raw view for unbind.
        view = Utils.findRequiredView(source, R.id.txt_time_zone, "field 'txtTimeZone' and method 'onViewClicked'");
        target.txtTimeZone = Utils.castView(view, R.id.txt_time_zone, "field 'txtTimeZone'", TextView.class);
        txtTimeZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etSchoolLocation = Utils.findRequiredViewAsType(source, R.id.et_school_location, "field 'etSchoolLocation'", EditText.class);
        // The school profile picture is clickable, unlike the school board picture bound above,
        // which gets no listener.
        view = Utils.findRequiredView(source, R.id.school_profile_pic, "field 'schoolProfilePic' and method 'onViewClicked'");
        target.schoolProfilePic = Utils.castView(view, R.id.school_profile_pic, "field 'schoolProfilePic'", ImageView.class);
        schoolProfilePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This capture layout is bound without a listener. Only the profile picture and the remove
        // text beside it forward clicks.
        target.linaerCaptureImage = Utils.findRequiredViewAsType(source, R.id.linaer_capture_image, "field 'linaerCaptureImage'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
        target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
        btnEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_school_profile_remove, "field 'txt_school_profile_remove' and method 'onViewClicked'");
        target.txt_school_profile_remove = Utils.castView(view, R.id.txt_school_profile_remove, "field 'txt_school_profile_remove'", TextView.class);
        txtSchoolProfileRemoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_next is one of several next and previous controls. Each has its own id, and all of
        // them reach the same handler.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Section containers are bound as CardView fields, so the fragment holds a direct
        // reference to each section's container.
        target.layoutSchoolInfo = Utils.findRequiredViewAsType(source, R.id.layout_school_info, "field 'layoutSchoolInfo'", CardView.class);
        target.layoutschool_boardinfo = Utils.findRequiredViewAsType(source, R.id.layout_school_boardinfo, "field 'layoutschool_boardinfo'", CardView.class);
        target.txtTerms = Utils.findRequiredViewAsType(source, R.id.txt_terms, "field 'txtTerms'", TextView.class);
        // Both the add-more image and the terms card forward clicks to onViewClicked.
        view = Utils.findRequiredView(source, R.id.add_more_terms, "field 'addMoreTerms' and method 'onViewClicked'");
        target.addMoreTerms = Utils.castView(view, R.id.add_more_terms, "field 'addMoreTerms'", ImageView.class);
        addMoreTermsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_terms, "field 'cardTerms' and method 'onViewClicked'");
        target.cardTerms = Utils.castView(view, R.id.card_terms, "field 'cardTerms'", CardView.class);
        cardTermsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The terms RecyclerView is bound without any listener of its own.
        target.rvTerms = Utils.findRequiredViewAsType(source, R.id.rv_terms, "field 'rvTerms'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_tr_previous, "field 'btnTrPrevious' and method 'onViewClicked'");
        target.btnTrPrevious = Utils.castView(view, R.id.btn_tr_previous, "field 'btnTrPrevious'", Button.class);
        btnTrPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tr_next, "field 'btnTrNext' and method 'onViewClicked'");
        target.btnTrNext = Utils.castView(view, R.id.btn_tr_next, "field 'btnTrNext'", Button.class);
        btnTrNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutTerms = Utils.findRequiredViewAsType(source, R.id.layout_terms, "field 'layoutTerms'", CardView.class);
        // These widgets are shared across the form: the scroll container, an error text view and a
        // ViewAnimator. All three are bound without listeners.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
        target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
        target.txtBusInfo = Utils.findRequiredViewAsType(source, R.id.txtBusInfo, "field 'txtBusInfo'", TextView.class);
        // The bus section starts here with a clickable card, followed by its address and geopoint
        // inputs.
        view = Utils.findRequiredView(source, R.id.card_bus_info, "field 'cardBusInfo' and method 'onViewClicked'");
        target.cardBusInfo = Utils.castView(view, R.id.card_bus_info, "field 'cardBusInfo'", CardView.class);
        cardBusInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etBusStandAddress = Utils.findRequiredViewAsType(source, R.id.et_bus_stand_address, "field 'etBusStandAddress'", AutoCompleteTextView.class);
        // Geopoints go into a plain EditText, while the stand address above uses autocomplete.
        target.et_bus_stand_geopoints = Utils.findRequiredViewAsType(source, R.id.et_bus_stand_geopoints, "field 'et_bus_stand_geopoints'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_bus_previous, "field 'btnBusPrevious' and method 'onViewClicked'");
        target.btnBusPrevious = Utils.castView(view, R.id.btn_bus_previous, "field 'btnBusPrevious'", Button.class);
        btnBusPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id btn_bus_next is bound to the field btnBusUpdate, while the private reference
        // keeps the id's name. The handler sees R.id.btn_bus_next whichever name is used.
        view = Utils.findRequiredView(source, R.id.btn_bus_next, "field 'btnBusUpdate' and method 'onViewClicked'");
        target.btnBusUpdate = Utils.castView(view, R.id.btn_bus_next, "field 'btnBusUpdate'", Button.class);
        btnBusNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutBusInfo = Utils.findRequiredViewAsType(source, R.id.layout_bus_info, "field 'layoutBusInfo'", CardView.class);
        target.imgBusAddress = Utils.findRequiredViewAsType(source, R.id.img_bus_address, "field 'imgBusAddress'", ImageView.class);
        // The location search icons are clickable images. Each is separate from the address image
        // bound next to it, which has no listener.
        view = Utils.findRequiredView(source, R.id.search_school_location, "field 'searchSchoolLocation' and method 'onViewClicked'");
        target.searchSchoolLocation = Utils.castView(view, R.id.search_school_location, "field 'searchSchoolLocation'", ImageView.class);
        searchSchoolLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgSchoolAddress = Utils.findRequiredViewAsType(source, R.id.img_school_address, "field 'imgSchoolAddress'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.search_bus_location, "field 'searchBusLocation' and method 'onViewClicked'");
        target.searchBusLocation = Utils.castView(view, R.id.search_bus_location, "field 'searchBusLocation'", ImageView.class);
        searchBusLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The contact inputs for phone, email and fax have no listeners and are only stored on the
        // fragment.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etFax = Utils.findRequiredViewAsType(source, R.id.et_fax, "field 'etFax'", EditText.class);
        target.layoutSchoolTiming = Utils.findRequiredViewAsType(source, R.id.layout_school_timing, "field 'layoutSchoolTiming'", CardView.class);
        // The secondary bus section has a clickable card, an add-more image and a RecyclerView.
        // Only the first two forward clicks here.
        target.txtSecondaryBusInfo = Utils.findRequiredViewAsType(source, R.id.txtSecondaryBusInfo, "field 'txtSecondaryBusInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.card_secondary_bus_info, "field 'cardSecondaryBusInfo' and method 'onViewClicked'");
        target.cardSecondaryBusInfo = Utils.castView(view, R.id.card_secondary_bus_info, "field 'cardSecondaryBusInfo'", CardView.class);
        cardSecondaryBusInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutSecondaryBusInfo = Utils.findRequiredViewAsType(source, R.id.layout_secondary_bus_info, "field 'layoutSecondaryBusInfo'", CardView.class);
        view = Utils.findRequiredView(source, R.id.add_more_secondary_bus_info, "field 'addMoreSecondaryBusInfo' and method 'onViewClicked'");
        target.addMoreSecondaryBusInfo = Utils.castView(view, R.id.add_more_secondary_bus_info, "field 'addMoreSecondaryBusInfo'", ImageView.class);
        addMoreSecondaryBusInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvSecondaryBusInfo = Utils.findRequiredViewAsType(source, R.id.rv_secondary_bus_info, "field 'rvSecondaryBusInfo'", RecyclerView.class);
        // The secondary school section repeats the secondary bus pattern: a title, an add-more
        // image, a clickable card, a list and a container.
        target.txtSecondarySchoolInfo = Utils.findRequiredViewAsType(source, R.id.txtSecondarySchoolInfo, "field 'txtSecondarySchoolInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_more_secondary_school_info, "field 'addMoreSecondarySchoolInfo' and method 'onViewClicked'");
        target.addMoreSecondarySchoolInfo = Utils.castView(view, R.id.add_more_secondary_school_info, "field 'addMoreSecondarySchoolInfo'", ImageView.class);
        addMoreSecondarySchoolInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_secondary_school_info, "field 'cardSecondarySchoolInfo' and method 'onViewClicked'");
        target.cardSecondarySchoolInfo = Utils.castView(view, R.id.card_secondary_school_info, "field 'cardSecondarySchoolInfo'", CardView.class);
        cardSecondarySchoolInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvSecondarySchoolInfo = Utils.findRequiredViewAsType(source, R.id.rv_secondary_school_info, "field 'rvSecondarySchoolInfo'", RecyclerView.class);
        target.layoutSecondarySchoolInfo = Utils.findRequiredViewAsType(source, R.id.layout_secondary_school_info, "field 'layoutSecondarySchoolInfo'", CardView.class);
        // CountryCodePicker comes from the com.hbb20 library. Like every other type here, the
        // layout's view under this id must be castable to it, or the lookup throws.
        target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", CountryCodePicker.class);
        view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'onViewClicked'");
        target.btn_update = Utils.castView(view, R.id.btn_update, "field 'btn_update'", Button.class);
        btnUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last view that is bound both as a fragment field and with a listener.
        view = Utils.findRequiredView(source, R.id.search_bus_geopoint_location, "field 'search_bus_geopoint_location' and method 'onViewClicked'");
        target.search_bus_geopoint_location = Utils.castView(view, R.id.search_bus_geopoint_location, "field 'search_bus_geopoint_location'", ImageView.class);
        searchBusGeopointLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, four controls are bound by listener only. The description names just the
        // method, because the fragment declares no field for them.
        view = Utils.findRequiredView(source, R.id.btn_sbi_previous, "method 'onViewClicked'");
        btnSbiPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sbi_next, "method 'onViewClicked'");
        btnSbiNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sci_previous, "method 'onViewClicked'");
        btnSciPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last listener-only binding. When the constructor returns normally, all
        // private view references are non-null, and unbind relies on that when it calls
        // setOnClickListener on each one.
        view = Utils.findRequiredView(source, R.id.btn_sci_nxt, "method 'onViewClicked'");
        btnSciNxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the fragment's view references and detaches every click listener this binding
     * added. It may succeed only once per instance.
     */
    @Override
    public void unbind() {
        // A local copy lets the field be nulled first while the rest of the method still reaches
        // the fragment.
        SchoolInfoFragment target = this.target;
        // this.target is null only after an earlier unbind. A second call therefore throws here
        // instead of running the teardown again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the rest of the teardown marks the binding as spent, even if a
        // later step throws.
        this.target = null;

        // Clears every view field the constructor assigned on the fragment, with or without a
        // listener, so the fragment holds none of these views once unbind returns. The order
        // matches the binding order.
        target.txtSchoolInfo = null;
        target.txtSchoolboardInfo = null;
        target.cardSchoolInfo = null;
        target.card_schoolboardinfo = null;
        target.etSchoolName = null;
        target.etschoolboard_name = null;
        target.et_schoolboardaddress = null;
        target.etsbAddressLine2 = null;
        target.etsbAddressLine3 = null;
        target.etsbCity = null;
        target.etsbState = null;
        target.etsbDistrict = null;
        target.etsbCountry = null;
        target.etsbPinCode = null;
        target.etsbSchoolLocation = null;
        target.btnsbinfi_save = null;
        target.btn_sb_previous = null;
        target.imgschoolboard_address = null;
        target.schoolboard_profile_pic = null;
        target.linaersbinfocapture_image = null;
        target.txt_school_boardprofile_remove = null;
        target.btn_sbinfoedit = null;
        target.etAddress = null;
        target.etAddressLine2 = null;
        target.etAddressLine3 = null;
        target.etCity = null;
        target.etState = null;
        target.etDistrict = null;
        target.etCountry = null;
        target.etPinCode = null;
        target.txtTimeZone = null;
        target.etSchoolLocation = null;
        target.schoolProfilePic = null;
        target.linaerCaptureImage = null;
        target.btnEdit = null;
        target.txt_school_profile_remove = null;
        target.btnNext = null;
        target.layoutSchoolInfo = null;
        target.layoutschool_boardinfo = null;
        target.txtTerms = null;
        target.addMoreTerms = null;
        target.cardTerms = null;
        target.rvTerms = null;
        target.btnTrPrevious = null;
        target.btnTrNext = null;
        target.layoutTerms = null;
        target.scrollView = null;
        target.txtError = null;
        target.viewAnimator = null;
        target.txtBusInfo = null;
        target.cardBusInfo = null;
        target.etBusStandAddress = null;
        target.et_bus_stand_geopoints = null;
        target.btnBusPrevious = null;
        target.btnBusUpdate = null;
        target.layoutBusInfo = null;
        target.imgBusAddress = null;
        target.searchSchoolLocation = null;
        target.imgSchoolAddress = null;
        target.searchBusLocation = null;
        target.etPhone = null;
        target.etEmail = null;
        target.etFax = null;
        target.layoutSchoolTiming = null;
        target.txtSecondaryBusInfo = null;
        target.cardSecondaryBusInfo = null;
        target.layoutSecondaryBusInfo = null;
        target.addMoreSecondaryBusInfo = null;
        target.rvSecondaryBusInfo = null;
        target.txtSecondarySchoolInfo = null;
        target.addMoreSecondarySchoolInfo = null;
        target.cardSecondarySchoolInfo = null;
        target.rvSecondarySchoolInfo = null;
        target.layoutSecondarySchoolInfo = null;
        target.countryCode = null;
        target.btn_update = null;
        target.search_bus_geopoint_location = null;

        // Detaching each listener matters because every one captured the fragment directly.
        // Without this step, clicks on views that outlive the binding would still reach
        // onViewClicked.
        cardSchoolInfoView.setOnClickListener(null);
        cardSchoolInfoView = null;
        cardSchoolboardinfoView.setOnClickListener(null);
        cardSchoolboardinfoView = null;
        btnSbinfiSaveView.setOnClickListener(null);
        btnSbinfiSaveView = null;
        btnSbPreviousView.setOnClickListener(null);
        btnSbPreviousView = null;
        txtSchoolBoardprofileRemoveView.setOnClickListener(null);
        txtSchoolBoardprofileRemoveView = null;
        btnSbinfoeditView.setOnClickListener(null);
        btnSbinfoeditView = null;
        txtTimeZoneView.setOnClickListener(null);
        txtTimeZoneView = null;
        schoolProfilePicView.setOnClickListener(null);
        schoolProfilePicView = null;
        btnEditView.setOnClickListener(null);
        btnEditView = null;
        txtSchoolProfileRemoveView.setOnClickListener(null);
        txtSchoolProfileRemoveView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        addMoreTermsView.setOnClickListener(null);
        addMoreTermsView = null;
        cardTermsView.setOnClickListener(null);
        cardTermsView = null;
        btnTrPreviousView.setOnClickListener(null);
        btnTrPreviousView = null;
        btnTrNextView.setOnClickListener(null);
        btnTrNextView = null;
        cardBusInfoView.setOnClickListener(null);
        cardBusInfoView = null;
        btnBusPreviousView.setOnClickListener(null);
        btnBusPreviousView = null;
        btnBusNextView.setOnClickListener(null);
        btnBusNextView = null;
        searchSchoolLocationView.setOnClickListener(null);
        searchSchoolLocationView = null;
        searchBusLocationView.setOnClickListener(null);
        searchBusLocationView = null;
        cardSecondaryBusInfoView.setOnClickListener(null);
        cardSecondaryBusInfoView = null;
        addMoreSecondaryBusInfoView.setOnClickListener(null);
        addMoreSecondaryBusInfoView = null;
        addMoreSecondarySchoolInfoView.setOnClickListener(null);
        addMoreSecondarySchoolInfoView = null;
        cardSecondarySchoolInfoView.setOnClickListener(null);
        cardSecondarySchoolInfoView = null;
        btnUpdateView.setOnClickListener(null);
        btnUpdateView = null;
        searchBusGeopointLocationView.setOnClickListener(null);
        searchBusGeopointLocationView = null;
        // The four listener-only views are detached here too. They have no fragment field, so this
        // is their only cleanup.
        btnSbiPreviousView.setOnClickListener(null);
        btnSbiPreviousView = null;
        btnSbiNextView.setOnClickListener(null);
        btnSbiNextView = null;
        btnSciPreviousView.setOnClickListener(null);
        btnSciPreviousView = null;
        btnSciNxtView.setOnClickListener(null);
        btnSciNxtView = null;
    }
}
