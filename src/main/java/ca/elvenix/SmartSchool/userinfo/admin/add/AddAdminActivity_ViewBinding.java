/*
 * Connects an AddAdminActivity to the views of its multi-section form. The constructor finds each
 * view by resource id under a root view and stores it in the matching activity field. For the
 * tappable views it also attaches a debouncing click listener that forwards to the activity's
 * single onViewClicked(View) method. The binding keeps its own untyped reference to each view it
 * gives a listener, in the view7f… fields, because unbind clears the activity's fields before it
 * detaches those listeners. The required order is: construct once, after the activity's layout is
 * in place, then call unbind once, since a second call throws.
 */
package ca.elvenix.SmartSchool.userinfo.admin.add;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.hbb20.CountryCodePicker;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AddAdminActivity_ViewBinding implements Unbinder {
    /**
     * The activity being populated. unbind reads it to learn which object to clear and then sets
     * it to null, so a null value here is also the marker that the bindings have already been
     * released.
     */
    private AddAdminActivity target;

    /**
     * This field and the ones below each hold a second, untyped reference to one view that gets a
     * click listener in the constructor. Nothing but unbind reads them. They are declared,
     * assigned in the constructor and released in unbind in the same order, so a new clickable
     * view needs an entry in all three places at matching positions to keep the file easy to
     * check.
     */
    private View view7f0901cf;
    private View view7f0903ea;
    private View view7f0909c4;
    private View view7f0909d5;
    private View view7f090431;
    private View view7f090617;
    private View view7f090119;
    private View view7f090beb;
    private View view7f09013f;
    private View view7f0901bd;
    private View view7f0909bd;
    private View view7f090118;
    private View view7f090117;
    private View view7f0900a8;
    private View view7f0900a5;
    private View view7f0901d0;
    private View view7f090152;
    private View view7f090151;
    private View view7f0900a6;
    private View view7f0901c0;
    private View view7f090127;
    private View view7f090126;
    private View view7f0901b7;
    private View view7f090160;
    private View view7f09015f;
    private View view7f0901cd;
    private View view7f090148;
    private View view7f090147;
    private View view7f0901c1;
    private View view7f09012a;
    private View view7f090129;
    private View view7f090b49;
    private View view7f090b50;
    private View view7f090aa7;
    private View view7f090a96;
    private View view7f0901c2;
    private View view7f090417;
    private View view7f0903c0;
    private View view7f0909c2;
    private View view7f09012d;
    private View view7f09012c;
    private View view7f0901ac;
    private View view7f0903be;
    private View view7f0903bf;
    private View view7f0909b5;
    private View view7f0900ec;
    private View view7f0900eb;
    private View view7f0909c8;
    private View view7f0901d8;
    private View view7f0904b7;
    private View view7f0904b6;
    private View view7f0909d8;
    private View view7f090182;
    private View view7f090181;
    private View view7f0901ab;
    private View view7f0900a7;
    private View view7f0900ea;
    private View view7f0900e9;
    private View view7f0909cd;
    private View view7f0909be;
    private View view7f0909b2;
    private View view7f0909b6;

    /**
     * Searches from the window's decor view, which spans the whole window, so the toolbar and the
     * content are both reachable. It only works once the activity's content view has been set.
     * Called earlier, the decor view holds none of the listed ids and the first required lookup
     * fails.
     */
    public AddAdminActivity_ViewBinding(AddAdminActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root, for callers that search a narrower view tree than the whole
     * window. target is final because each anonymous listener below captures this parameter
     * directly instead of reading this.target. Clicks therefore keep reaching the activity until
     * unbind removes the listeners, whatever happens to the this.target field.
     */
    public AddAdminActivity_ViewBinding(final AddAdminActivity target, View source) {
        // Recorded first so unbind knows which activity to clear. If a lookup below throws, the
        // constructor exits and no binding object reaches the caller, so there is nothing to
        // unbind.
        this.target = target;

        // findRequiredViewAsType finds the id under source and casts the view to the given class.
        // The quoted text is only used by ButterKnife to name the field in the exception it raises
        // when the id is missing or the view has an incompatible class. Plain fields like this one
        // get no listener and so need no view7f… field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtProfile = Utils.findRequiredViewAsType(source, R.id.txtProfile, "field 'txtProfile'", TextView.class);
        // view is a scratch variable reused for each clickable view. Each time it finds the view
        // untyped, casts it into the activity's field, keeps the untyped reference for unbind and
        // then attaches the listener.
        View view;
        // Clickable views use findRequiredView followed by castView, not the one-step
        // findRequiredViewAsType, because the untyped View is needed twice more: once for the
        // view7f… field and once to call setOnClickListener.
        view = Utils.findRequiredView(source, R.id.card_profile_info, "field 'cardProfileInfo' and method 'onViewClicked'");
        target.cardProfileInfo = Utils.castView(view, R.id.card_profile_info, "field 'cardProfileInfo'", CardView.class);
        view7f0901cf = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
        // instances. After a click it ignores further clicks until a re-enable posted to the main
        // thread runs. A quick double tap on this card, or on two wired controls, therefore calls
        // onViewClicked only once. Every clickable view here forwards to that same method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, the same object just stored in the activity's field, so
                // the activity can compare it or its id to tell which control fired.
                target.onViewClicked(p0);
            }
        });
        // First and last name are plain text inputs, bound by type only and with no click
        // handling.
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
        // etDob is an EditText that also receives clicks. If the field is focusable in touch mode,
        // Android's View treats the first tap on an unfocused field as a focus change rather than
        // a click, so onViewClicked fires from the next tap. Whether that applies depends on the
        // layout's attributes for this id.
        view = Utils.findRequiredView(source, R.id.et_dob, "field 'etDob' and method 'onViewClicked'");
        target.etDob = Utils.castView(view, R.id.et_dob, "field 'etDob'", EditText.class);
        view7f0903ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // TextViews such as tv_gender and tv_role get the same wiring as the buttons. The binding
        // treats a label, a card, an EditText and a Button alike, as long as the id exists and
        // castView accepts the class.
        view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tv_gender' and method 'onViewClicked'");
        target.tv_gender = Utils.castView(view, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        view7f0909c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_role, "field 'tv_role' and method 'onViewClicked'");
        target.tv_role = Utils.castView(view, R.id.tv_role, "field 'tv_role'", TextView.class);
        view7f0909d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // etPhone is a plain EditText. The countryCode picker bound much later is not linked to it
        // anywhere in this class, so any pairing of the two is left to the activity.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // The id is et_Email with a capital E while the field is etEmail. Resource ids are
        // case-sensitive, so the layout must keep exactly this spelling for R.id.et_Email to
        // resolve.
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_Email, "field 'etEmail'", EditText.class);
        // Uses the same click-plus-EditText arrangement as etDob, with the same first-tap focus
        // caveat. Its listener reference is kept in view7f090431.
        view = Utils.findRequiredView(source, R.id.et_joining_date, "field 'etJoiningDate' and method 'onViewClicked'");
        target.etJoiningDate = Utils.castView(view, R.id.et_joining_date, "field 'etJoiningDate'", EditText.class);
        view7f090431 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Position and department are ordinary text inputs with no listener.
        target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
        target.etDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'etDepartment'", EditText.class);
        // etAddress is bound as AutoCompleteTextView, unlike the address-line fields bound as
        // EditText further down. castView accepts the class or any subclass, so the layout may use
        // a subclass of AutoCompleteTextView here but not a plain EditText.
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", AutoCompleteTextView.class);
        // llPassword is the LinearLayout and tvPassword the input bound separately from it. The
        // input's class comes from the showhidepasswordedittext library, and the layout must
        // declare that class, or a subclass, under tv_add_password or the cast fails.
        target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_add_password, "field 'tvPassword'", ShowHidePasswordEditText.class);
        // imgAddress is bound without a listener, so any tap handling for it has to be set up
        // outside this binding.
        target.imgAddress = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'imgAddress'", ImageView.class);
        // The field name and the id differ: staffProfilePic is read from teacher_profile_pic.
        // Searching the layout for the field name finds nothing, so look up the id instead.
        target.staffProfilePic = Utils.findRequiredViewAsType(source, R.id.teacher_profile_pic, "field 'staffProfilePic'", ImageView.class);
        // The id keeps the spelling linaer_capture_image and the field follows it. Both must match
        // the layout exactly, since R.id is looked up by that exact name.
        view = Utils.findRequiredView(source, R.id.linaer_capture_image, "field 'linaerCaptureImage' and method 'onViewClicked'");
        target.linaerCaptureImage = Utils.castView(view, R.id.linaer_capture_image, "field 'linaerCaptureImage'", LinearLayout.class);
        view7f090617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btnEdit forwards to the same onViewClicked as the navigation buttons. The binding draws
        // no distinction between edit and step controls; that choice is made in the activity.
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
        target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
        view7f090119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Field and id share the name txt_teacher_profile_remove. This TextView receives clicks
        // through the shared handler, and its reference is kept in view7f090beb for unbind.
        view = Utils.findRequiredView(source, R.id.txt_teacher_profile_remove, "field 'txt_teacher_profile_remove' and method 'onViewClicked'");
        target.txt_teacher_profile_remove = Utils.castView(view, R.id.txt_teacher_profile_remove, "field 'txt_teacher_profile_remove'", TextView.class);
        view7f090beb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btnNext is the forward button of the first section. This section binds no matching
        // previous button, unlike each later section, which binds a previous/next pair.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view7f09013f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layoutPtofileInfo is a CardView bound without a listener, while cardProfileInfo above is
        // the clickable one. The same pairing of a clickable card and a plain layout card recurs
        // in each later section.
        target.layoutPtofileInfo = Utils.findRequiredViewAsType(source, R.id.layout_ptofile_info, "field 'layoutPtofileInfo'", CardView.class);
        // txtEmergecy is spelt this way in both the field and the id, and it is a plain TextView.
        target.txtEmergecy = Utils.findRequiredViewAsType(source, R.id.txtEmergecy, "field 'txtEmergecy'", TextView.class);
        // Emergency-contact block: a clickable card, the contact's inputs, a clickable relation
        // TextView and a previous/next button pair. Its attachment label and list and its address
        // parts are bound much further down.
        view = Utils.findRequiredView(source, R.id.card_emergency_contact, "field 'cardEmergencyContact' and method 'onViewClicked'");
        target.cardEmergencyContact = Utils.castView(view, R.id.card_emergency_contact, "field 'cardEmergencyContact'", CardView.class);
        view7f0901bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etEcFirstName = Utils.findRequiredViewAsType(source, R.id.et_ec_first_name, "field 'etEcFirstName'", EditText.class);
        target.etEcLastName = Utils.findRequiredViewAsType(source, R.id.et_ec_last_name, "field 'etEcLastName'", EditText.class);
        // tv_ec_relation is clickable like tv_gender. The other ec inputs are EditTexts except the
        // address, which must again be an AutoCompleteTextView or a subclass of it.
        view = Utils.findRequiredView(source, R.id.tv_ec_relation, "field 'tv_ec_relation' and method 'onViewClicked'");
        target.tv_ec_relation = Utils.castView(view, R.id.tv_ec_relation, "field 'tv_ec_relation'", TextView.class);
        view7f0909bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etEcPhone = Utils.findRequiredViewAsType(source, R.id.et_ec_phone, "field 'etEcPhone'", EditText.class);
        target.etEcEmail = Utils.findRequiredViewAsType(source, R.id.et_ec_email, "field 'etEcEmail'", EditText.class);
        target.etEcAddress = Utils.findRequiredViewAsType(source, R.id.et_ec_address, "field 'etEcAddress'", AutoCompleteTextView.class);
        target.imgEcAddress = Utils.findRequiredViewAsType(source, R.id.img_ec_address, "field 'imgEcAddress'", ImageView.class);
        // btnEcPrevious and btnEcNext both call the same onViewClicked, so the activity can tell
        // back from forward only by which view arrives in the call.
        view = Utils.findRequiredView(source, R.id.btn_ec_previous, "field 'btnEcPrevious' and method 'onViewClicked'");
        target.btnEcPrevious = Utils.castView(view, R.id.btn_ec_previous, "field 'btnEcPrevious'", Button.class);
        view7f090118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ec_next, "field 'btnEcNext' and method 'onViewClicked'");
        target.btnEcNext = Utils.castView(view, R.id.btn_ec_next, "field 'btnEcNext'", Button.class);
        view7f090117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // scrollView is bound as androidx NestedScrollView. A plain ScrollView in the layout would
        // fail the cast, because NestedScrollView is not a ScrollView subclass.
        target.layoutEmergencyContact = Utils.findRequiredViewAsType(source, R.id.layout_emergency_contact, "field 'layoutEmergencyContact'", CardView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // Qualification block. addMoreCertificates is bound among these controls even though
        // certificates have their own block later. Binding order does not change behaviour; it
        // only affects where a reader finds the line.
        target.txtQualification = Utils.findRequiredViewAsType(source, R.id.txt_qualification, "field 'txtQualification'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_more_qualification, "field 'addMoreQualification' and method 'onViewClicked'");
        target.addMoreQualification = Utils.castView(view, R.id.add_more_qualification, "field 'addMoreQualification'", ImageView.class);
        view7f0900a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_more_certificates, "field 'addMoreCertificates' and method 'onViewClicked'");
        target.addMoreCertificates = Utils.castView(view, R.id.add_more_certificates, "field 'addMoreCertificates'", ImageView.class);
        view7f0900a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // cardQualification is the clickable card for this block; layoutQualification, bound below
        // without a listener, is its plain counterpart.
        view = Utils.findRequiredView(source, R.id.card_qualification, "field 'cardQualification' and method 'onViewClicked'");
        target.cardQualification = Utils.castView(view, R.id.card_qualification, "field 'cardQualification'", CardView.class);
        view7f0901d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rvQualification is only found here. No adapter, layout manager or listener is attached
        // to it in this class.
        target.rvQualification = Utils.findRequiredViewAsType(source, R.id.rv_qualification, "field 'rvQualification'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_ql_previous, "field 'btnQlPrevious' and method 'onViewClicked'");
        target.btnQlPrevious = Utils.castView(view, R.id.btn_ql_previous, "field 'btnQlPrevious'", Button.class);
        view7f090152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The qualification block's forward button uses the same shared handler as every other
        // button; its listener reference is kept in view7f090151.
        view = Utils.findRequiredView(source, R.id.btn_ql_next, "field 'btnQlNext' and method 'onViewClicked'");
        target.btnQlNext = Utils.castView(view, R.id.btn_ql_next, "field 'btnQlNext'", Button.class);
        view7f090151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutQualification = Utils.findRequiredViewAsType(source, R.id.layout_qualification, "field 'layoutQualification'", CardView.class);
        // The experience block follows the qualification pattern: an add-more icon, a clickable
        // card, a RecyclerView and a previous/next button pair.
        target.txtExperience = Utils.findRequiredViewAsType(source, R.id.txt_experience, "field 'txtExperience'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_more_experience, "field 'addMoreExperience' and method 'onViewClicked'");
        target.addMoreExperience = Utils.castView(view, R.id.add_more_experience, "field 'addMoreExperience'", ImageView.class);
        view7f0900a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_experience, "field 'cardExperience' and method 'onViewClicked'");
        target.cardExperience = Utils.castView(view, R.id.card_experience, "field 'cardExperience'", CardView.class);
        view7f0901c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rvExperience gets no listener here; only the reference is stored.
        target.rvExperience = Utils.findRequiredViewAsType(source, R.id.rv_experience, "field 'rvExperience'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_exp_previous, "field 'btnExpPrevious' and method 'onViewClicked'");
        target.btnExpPrevious = Utils.castView(view, R.id.btn_exp_previous, "field 'btnExpPrevious'", Button.class);
        view7f090127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exp_next, "field 'btnExpNext' and method 'onViewClicked'");
        target.btnExpNext = Utils.castView(view, R.id.btn_exp_next, "field 'btnExpNext'", Button.class);
        view7f090126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutExperience = Utils.findRequiredViewAsType(source, R.id.layout_experience, "field 'layoutExperience'", CardView.class);
        // The certificates block has a clickable card and a button pair here but binds its list,
        // rv_certficates, much further down. A search for certificate views has to cover both
        // places.
        target.txtCertificates = Utils.findRequiredViewAsType(source, R.id.txt_certificates, "field 'txtCertificates'", TextView.class);
        view = Utils.findRequiredView(source, R.id.card_certificates, "field 'cardCertificates' and method 'onViewClicked'");
        target.cardCertificates = Utils.castView(view, R.id.card_certificates, "field 'cardCertificates'", CardView.class);
        view7f0901b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The certificate buttons use the ids btn_sa_previous and btn_sa_next, whose prefix
        // differs from the block's other names. Match on the id when editing the layout.
        view = Utils.findRequiredView(source, R.id.btn_sa_previous, "field 'btnSaPrevious' and method 'onViewClicked'");
        target.btnSaPrevious = Utils.castView(view, R.id.btn_sa_previous, "field 'btnSaPrevious'", Button.class);
        view7f090160 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sa_next, "field 'btnSaNext' and method 'onViewClicked'");
        target.btnSaNext = Utils.castView(view, R.id.btn_sa_next, "field 'btnSaNext'", Button.class);
        view7f09015f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutCertificates = Utils.findRequiredViewAsType(source, R.id.layout_certificates, "field 'layoutCertificates'", CardView.class);
        // txtError, viewAnimator and the transportation controls are bound without listeners. The
        // CheckBox and the two RadioButtons only report their state when the activity reads them
        // or registers its own listeners.
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
        target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
        target.chkTransportation = Utils.findRequiredViewAsType(source, R.id.chk_transportation, "field 'chkTransportation'", CheckBox.class);
        target.rbAtHome = Utils.findRequiredViewAsType(source, R.id.rb_at_home, "field 'rbAtHome'", RadioButton.class);
        target.rbCommunityPoint = Utils.findRequiredViewAsType(source, R.id.rb_community_point, "field 'rbCommunityPoint'", RadioButton.class);
        // sgTransportation comes from the segmented library. The layout must use that class, or a
        // subclass, under the sgTransportation id.
        target.sgTransportation = Utils.findRequiredViewAsType(source, R.id.sgTransportation, "field 'sgTransportation'", SegmentedGroup.class);
        // Physician-contact block, with Pci-prefixed names. Phone and fax are plain EditTexts and
        // the address is again an AutoCompleteTextView. Its separate countryCodePci picker and
        // extra address parts are bound later.
        target.txtPhysician = Utils.findRequiredViewAsType(source, R.id.txtPhysician, "field 'txtPhysician'", TextView.class);
        view = Utils.findRequiredView(source, R.id.card_physician_contact, "field 'cardPhysicianContact' and method 'onViewClicked'");
        target.cardPhysicianContact = Utils.castView(view, R.id.card_physician_contact, "field 'cardPhysicianContact'", CardView.class);
        view7f0901cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPciFirstName = Utils.findRequiredViewAsType(source, R.id.et_pci_first_name, "field 'etPciFirstName'", EditText.class);
        target.etPciLastName = Utils.findRequiredViewAsType(source, R.id.et_pci_last_name, "field 'etPciLastName'", EditText.class);
        target.etPciPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_pci_phone_number, "field 'etPciPhoneNumber'", EditText.class);
        target.etPciFaxNumber = Utils.findRequiredViewAsType(source, R.id.et_pci_fax_number, "field 'etPciFaxNumber'", EditText.class);
        target.etPciAddress = Utils.findRequiredViewAsType(source, R.id.et_pci_address, "field 'etPciAddress'", AutoCompleteTextView.class);
        target.imgPciAddress = Utils.findRequiredViewAsType(source, R.id.img_pci_address, "field 'imgPciAddress'", ImageView.class);
        // The physician block's previous/next pair. As with the other blocks, the direction is
        // known only from which view reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_pci_previous, "field 'btnPciPrevious' and method 'onViewClicked'");
        target.btnPciPrevious = Utils.castView(view, R.id.btn_pci_previous, "field 'btnPciPrevious'", Button.class);
        view7f090148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pci_next, "field 'btnPciNext' and method 'onViewClicked'");
        target.btnPciNext = Utils.castView(view, R.id.btn_pci_next, "field 'btnPciNext'", Button.class);
        view7f090147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutPhysicianContact = Utils.findRequiredViewAsType(source, R.id.layout_physician_contact, "field 'layoutPhysicianContact'", CardView.class);
        // Feedback block. The clickable card is cardFeedback, while layoutFeedback is read from
        // the id layout_card_feedback, whose name resembles the card rather than the field. Both
        // are CardViews.
        target.textFeedback = Utils.findRequiredViewAsType(source, R.id.textFeedback, "field 'textFeedback'", TextView.class);
        view = Utils.findRequiredView(source, R.id.card_feedback, "field 'cardFeedback' and method 'onViewClicked'");
        target.cardFeedback = Utils.castView(view, R.id.card_feedback, "field 'cardFeedback'", CardView.class);
        view7f0901c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutFeedback = Utils.findRequiredViewAsType(source, R.id.layout_card_feedback, "field 'layoutFeedback'", CardView.class);
        // The spelling Trasportation appears in both the field and the id, so renaming one without
        // the other breaks the lookup.
        target.etFbTrasportationComment = Utils.findRequiredViewAsType(source, R.id.et_fb_trasportation_comment, "field 'etFbTrasportationComment'", EditText.class);
        target.etFbSchoolComment = Utils.findRequiredViewAsType(source, R.id.et_fb_school_comment, "field 'etFbSchoolComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_fb_previous, "field 'btnFbPrevious' and method 'onViewClicked'");
        target.btnFbPrevious = Utils.castView(view, R.id.btn_fb_previous, "field 'btnFbPrevious'", Button.class);
        view7f09012a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fb_next, "field 'btnFbNext' and method 'onViewClicked'");
        target.btnFbNext = Utils.castView(view, R.id.btn_fb_next, "field 'btnFbNext'", Button.class);
        view7f090129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four attachment labels (profile, qualification, experience and emergency contact)
        // are clickable TextViews, each followed by its RecyclerView. The qualification label
        // keeps the id spelling txt_qulification_attachment.
        view = Utils.findRequiredView(source, R.id.txt_profile_attachment, "field 'txtProfileAttachment' and method 'onViewClicked'");
        target.txtProfileAttachment = Utils.castView(view, R.id.txt_profile_attachment, "field 'txtProfileAttachment'", TextView.class);
        view7f090b49 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvProfileAttachment = Utils.findRequiredViewAsType(source, R.id.rv_profile_attachment, "field 'rvProfileAttachment'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txt_qulification_attachment, "field 'txtQulificationAttachment' and method 'onViewClicked'");
        target.txtQulificationAttachment = Utils.castView(view, R.id.txt_qulification_attachment, "field 'txtQulificationAttachment'", TextView.class);
        view7f090b50 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvQualificationAttachment = Utils.findRequiredViewAsType(source, R.id.rv_qualification_attachment, "field 'rvQualificationAttachment'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txt_exp_attachment, "field 'txtExpAttachment' and method 'onViewClicked'");
        target.txtExpAttachment = Utils.castView(view, R.id.txt_exp_attachment, "field 'txtExpAttachment'", TextView.class);
        view7f090aa7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvExpAttachment = Utils.findRequiredViewAsType(source, R.id.rv_exp_attachment, "field 'rvExpAttachment'", RecyclerView.class);
        // The remaining primary-address parts are plain EditTexts. cbIsprimary is a CheckBox bound
        // among them with no listener, so this class never observes changes to its checked state.
        target.etAddressLineTwo = Utils.findRequiredViewAsType(source, R.id.et_address_line_2, "field 'etAddressLineTwo'", EditText.class);
        target.etAddressLineThree = Utils.findRequiredViewAsType(source, R.id.et_address_line_3, "field 'etAddressLineThree'", EditText.class);
        target.etCityAddress = Utils.findRequiredViewAsType(source, R.id.et_city_address, "field 'etCityAddress'", EditText.class);
        target.etState = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'etState'", EditText.class);
        target.etPin = Utils.findRequiredViewAsType(source, R.id.et_pin, "field 'etPin'", EditText.class);
        target.etCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'etCountry'", EditText.class);
        target.etDistrict = Utils.findRequiredViewAsType(source, R.id.et_district, "field 'etDistrict'", EditText.class);
        target.etGeopoint = Utils.findRequiredViewAsType(source, R.id.et_geopoint, "field 'etGeopoint'", EditText.class);
        target.cbIsprimary = Utils.findRequiredViewAsType(source, R.id.cb_isprimary, "field 'cbIsprimary'", CheckBox.class);
        // The emergency-contact attachment label is bound here, away from its block, with the same
        // click wiring as the other three attachment labels.
        view = Utils.findRequiredView(source, R.id.txt_ec_attachment, "field 'txtEcAttachment' and method 'onViewClicked'");
        target.txtEcAttachment = Utils.castView(view, R.id.txt_ec_attachment, "field 'txtEcAttachment'", TextView.class);
        view7f090a96 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvEcAttachment = Utils.findRequiredViewAsType(source, R.id.rv_ec_attachment, "field 'rvEcAttachment'", RecyclerView.class);
        // rv_certficates is the certificates list, bound away from its block. The id keeps the
        // spelling certficates.
        target.rv_certficates = Utils.findRequiredViewAsType(source, R.id.rv_certficates, "field 'rv_certficates'", RecyclerView.class);
        // imgQrcode, txtQrNotAvail and qrFrame are plain references with no listeners. Which of
        // them is shown is decided outside this class.
        target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
        target.txtQrNotAvail = Utils.findRequiredViewAsType(source, R.id.txt_qr_not_avail, "field 'txtQrNotAvail'", TextView.class);
        target.qrFrame = Utils.findRequiredViewAsType(source, R.id.qr_frame, "field 'qrFrame'", FrameLayout.class);

        // There are three separate CountryCodePicker widgets under distinct ids, so each field
        // receives its own picker. findViewById returns one view per id, so the layout must not
        // reuse these ids if the pickers are to stay distinct.
        target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", CountryCodePicker.class);
        target.countryCodeEc = Utils.findRequiredViewAsType(source, R.id.country_code_ec, "field 'countryCodeEc'", CountryCodePicker.class);
        target.countryCodePci = Utils.findRequiredViewAsType(source, R.id.country_code_pci, "field 'countryCodePci'", CountryCodePicker.class);

        // The emergency-contact address parts use the et_emger_ prefix for the lines, city,
        // country and pin code, but et_ec_ for state, district and geopoint. Both prefixes are
        // bound together here as EditTexts.
        target.et_emger_address_line_2 = Utils.findRequiredViewAsType(source, R.id.et_emger_address_line_2, "field 'et_emger_address_line_2'", EditText.class);
        target.et_emger_address_line_3 = Utils.findRequiredViewAsType(source, R.id.et_emger_address_line_3, "field 'et_emger_address_line_3'", EditText.class);
        target.et_emger_city = Utils.findRequiredViewAsType(source, R.id.et_emger_city, "field 'et_emger_city'", EditText.class);
        target.et_emger_country = Utils.findRequiredViewAsType(source, R.id.et_emger_country, "field 'et_emger_country'", EditText.class);
        target.et_emger_pin_code = Utils.findRequiredViewAsType(source, R.id.et_emger_pin_code, "field 'et_emger_pin_code'", EditText.class);
        target.et_ec_state = Utils.findRequiredViewAsType(source, R.id.et_ec_state, "field 'et_ec_state'", EditText.class);
        target.et_ec_district = Utils.findRequiredViewAsType(source, R.id.et_ec_district, "field 'et_ec_district'", EditText.class);
        target.et_ec_geopoint = Utils.findRequiredViewAsType(source, R.id.et_ec_geopoint, "field 'et_ec_geopoint'", EditText.class);

        // Physician address parts use the et_phys_ prefix. Like the other address parts, each is a
        // plain EditText with no listener.
        target.et_phys_address_line_2 = Utils.findRequiredViewAsType(source, R.id.et_phys_address_line_2, "field 'et_phys_address_line_2'", EditText.class);
        target.et_phys_address_line_3 = Utils.findRequiredViewAsType(source, R.id.et_phys_address_line_3, "field 'et_phys_address_line_3'", EditText.class);
        target.et_phys_city = Utils.findRequiredViewAsType(source, R.id.et_phys_city, "field 'et_phys_city'", EditText.class);
        target.et_phys_country = Utils.findRequiredViewAsType(source, R.id.et_phys_country, "field 'et_phys_country'", EditText.class);
        target.et_phys_state = Utils.findRequiredViewAsType(source, R.id.et_phys_state, "field 'et_phys_state'", EditText.class);
        target.et_phys_district = Utils.findRequiredViewAsType(source, R.id.et_phys_district, "field 'et_phys_district'", EditText.class);
        target.et_phys_geopoint = Utils.findRequiredViewAsType(source, R.id.et_phys_geopoint, "field 'et_phys_geopoint'", EditText.class);
        target.et_phys_pin_code = Utils.findRequiredViewAsType(source, R.id.et_phys_pin_code, "field 'et_phys_pin_code'", EditText.class);

        // et_userId sits beside rg_userID and its two RadioButtons. Nothing in this class connects
        // the selected button to the text field; any such link lives in the activity.
        target.et_userId = Utils.findRequiredViewAsType(source, R.id.et_userId, "field 'et_userId'", EditText.class);
        target.rg_userID = Utils.findRequiredViewAsType(source, R.id.rg_userID, "field 'rg_userID'", RadioGroup.class);
        target.rb_email = Utils.findRequiredViewAsType(source, R.id.rb_email, "field 'rb_email'", RadioButton.class);
        target.rb_phone = Utils.findRequiredViewAsType(source, R.id.rb_phone, "field 'rb_phone'", RadioButton.class);
        // Federal identification block: layoutfederalinfo is the plain card and card_ferderal_info
        // the clickable one, with the spelling ferderal kept in both the field and the id.
        target.layoutfederalinfo=Utils.findRequiredViewAsType(source, R.id.layout_federal_info, "field 'layoutfederalinfo'", CardView.class);
        target.txtfederalIdentification = Utils.findRequiredViewAsType(source, R.id.txtfederalIdentification, "field 'txtfederalIdentification'", TextView.class);
        view = Utils.findRequiredView(source, R.id.card_ferderal_info, "field 'card_ferderal_info' and method 'onViewClicked'");
        target.card_ferderal_info = Utils.castView(view, R.id.card_ferderal_info, "field 'card_ferderal_info'", CardView.class);
        view7f0901c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // etfidOE and etfiDOI are clickable EditTexts with the same first-tap focus caveat as
        // etDob. The second uses the id et__fi_DOI with a double underscore, which the layout must
        // reproduce exactly.
        view = Utils.findRequiredView(source, R.id.et_fi_dOE, "field 'etfidOE' and method 'onViewClicked'");
        target.etfidOE = Utils.castView(view, R.id.et_fi_dOE, "field 'etfidOE'", EditText.class);
        view7f090417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et__fi_DOI, "field 'etfiDOI' and method 'onViewClicked'");
        target.etfiDOI = Utils.castView(view, R.id.et__fi_DOI, "field 'etfiDOI'", EditText.class);
        view7f0903c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // tv_fi_id_type is a clickable TextView. The id number and issuer below are plain inputs.
        view = Utils.findRequiredView(source, R.id.tv_fi_id_type, "field 'tv_fi_id_type' and method 'onViewClicked'");
        target.tv_fi_id_type = Utils.castView(view, R.id.tv_fi_id_type, "field 'tv_fi_id_type'", TextView.class);
        view7f0909c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etfiIdnumber = Utils.findRequiredViewAsType(source, R.id.et_fi_Idnumber, "field 'etfiIdnumber'", EditText.class);
        target.etfiissueby = Utils.findRequiredViewAsType(source, R.id.et_fi_issueby, "field 'etfiissueby'", EditText.class);
        // The federal block's previous/next buttons; their listener references are kept in
        // view7f09012d and view7f09012c.
        view = Utils.findRequiredView(source, R.id.btn_fi_previous, "field 'btn_fi_previous' and method 'onViewClicked'");
        target.btn_fi_previous = Utils.castView(view, R.id.btn_fi_previous, "field 'btn_fi_previous'", Button.class);
        view7f09012d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fi_next, "field 'btn_fi_next' and method 'onViewClicked'");
        target.btn_fi_next = Utils.castView(view, R.id.btn_fi_next, "field 'btn_fi_next'", Button.class);
        view7f09012c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The school-board block repeats the federal layout with SB-prefixed ids: a clickable
        // card, two clickable date EditTexts, a clickable id-type TextView and a previous/next
        // pair. Here the id number and issuer are bound after the buttons.
        view = Utils.findRequiredView(source, R.id.card_SchoolBoard_info, "field 'card_SchoolBoard_info' and method 'onViewClicked'");
        target.card_SchoolBoard_info = Utils.castView(view, R.id.card_SchoolBoard_info, "field 'card_SchoolBoard_info'", CardView.class);
        view7f0901ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_SB_DOE, "field 'etSBDOE' and method 'onViewClicked'");
        target.etSBDOE = Utils.castView(view, R.id.et_SB_DOE, "field 'etSBDOE'", EditText.class);
        view7f0903be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_SB_DOI, "field 'etSBDOI' and method 'onViewClicked'");
        target.etSBDOI = Utils.castView(view, R.id.et_SB_DOI, "field 'etSBDOI'", EditText.class);
        view7f0903bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_SB_id_type, "field 'tv_SB_id_type' and method 'onViewClicked'");
        target.tv_SB_id_type = Utils.castView(view, R.id.tv_SB_id_type, "field 'tv_SB_id_type'", TextView.class);
        view7f0909b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtSBIdentification = Utils.findRequiredViewAsType(source, R.id.txtSBIdentification, "field 'txtSBIdentification'", TextView.class);
        target.layoutSchoolBoardinfo=Utils.findRequiredViewAsType(source, R.id.layout_SchoolBoard_info, "field 'layoutSchoolBoardinfo'", CardView.class);
        view = Utils.findRequiredView(source, R.id.btn_SB_previous, "field 'btn_SB_previous' and method 'onViewClicked'");
        target.btn_SB_previous = Utils.castView(view, R.id.btn_SB_previous, "field 'btn_SB_previous'", Button.class);
        view7f0900ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_SB_next, "field 'btn_SB_next' and method 'onViewClicked'");
        target.btn_SB_next = Utils.castView(view, R.id.btn_SB_next, "field 'btn_SB_next'", Button.class);
        view7f0900eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etsbIdnumber = Utils.findRequiredViewAsType(source, R.id.et_sb_Idnumber, "field 'etsbIdnumber'", EditText.class);
        target.etsbissueby = Utils.findRequiredViewAsType(source, R.id.et_sb_issueby, "field 'etsbissueby'", EditText.class);

        // tv_materialstatus is a clickable TextView bound on its own between blocks. Its listener
        // reference is kept in view7f0909c8.
        view = Utils.findRequiredView(source, R.id.tv_materialstatus, "field 'tv_materialstatus' and method 'onViewClicked'");
        target.tv_materialstatus = Utils.castView(view, R.id.tv_materialstatus, "field 'tv_materialstatus'", TextView.class);
        view7f0909c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // State identification block. The field card_stateidentificvations is read from
        // card_state_info, so the two names do not match.
        view = Utils.findRequiredView(source, R.id.card_state_info, "field 'card_stateidentificvations' and method 'onViewClicked'");
        target.card_stateidentificvations = Utils.castView(view, R.id.card_state_info, "field 'card_stateidentificvations'", CardView.class);
        view7f0901d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutstate_info=Utils.findRequiredViewAsType(source, R.id.layout_state_info, "field 'layoutstate_info'", CardView.class);
        target.txtstateIdentification = Utils.findRequiredViewAsType(source, R.id.txtstateIdentification, "field 'txtstateIdentification'", TextView.class);
        // The date ids et_state_dOE and et_state_DOI differ in letter case from each other and
        // from the federal and school-board date ids. Copy each one exactly when editing the
        // layout.
        view = Utils.findRequiredView(source, R.id.et_state_dOE, "field 'etstatedOE' and method 'onViewClicked'");
        target.etstatedOE = Utils.castView(view, R.id.et_state_dOE, "field 'etstatedOE'", EditText.class);
        view7f0904b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_state_DOI, "field 'etstateDOI' and method 'onViewClicked'");
        target.etstateDOI = Utils.castView(view, R.id.et_state_DOI, "field 'etstateDOI'", EditText.class);
        view7f0904b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_state_id_type, "field 'tv_state_id_type' and method 'onViewClicked'");
        target.tv_state_id_type = Utils.castView(view, R.id.tv_state_id_type, "field 'tv_state_id_type'", TextView.class);
        view7f0909d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
         // The state block's previous/next pair, wired like the others. The leading extra space on
         // this line has no effect.
         view = Utils.findRequiredView(source, R.id.btn_state_previous, "field 'btnstateprevious' and method 'onViewClicked'");
        target.btnstateprevious = Utils.castView(view, R.id.btn_state_previous, "field 'btnstateprevious'", Button.class);
        view7f090182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_state_next, "field 'btnstatenext' and method 'onViewClicked'");
        target.btnstatenext = Utils.castView(view, R.id.btn_state_next, "field 'btnstatenext'", Button.class);
        view7f090181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // As in the school-board block, the state id number and issuer are plain inputs bound
        // after the buttons.
        target.etsIdnumber = Utils.findRequiredViewAsType(source, R.id.et_s_Idnumber, "field 'etsIdnumber'", EditText.class);
        target.etsissueby = Utils.findRequiredViewAsType(source, R.id.et_s_issueby, "field 'etsissueby'", EditText.class);

        // Other-identification block. card_Otheridentificvations is read from card_Other_id. The
        // block has an add-more icon and a RecyclerView, like qualification and experience, plus
        // btn_OTHER previous/next buttons.
        view = Utils.findRequiredView(source, R.id.card_Other_id, "field 'card_Otheridentificvations' and method 'onViewClicked'");
        target.card_Otheridentificvations = Utils.castView(view, R.id.card_Other_id, "field 'card_Otheridentificvations'", CardView.class);
        view7f0901ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_more_otheridentification, "field 'addMore_otheridentification' and method 'onViewClicked'");
        target.addMore_otheridentification = Utils.castView(view, R.id.add_more_otheridentification, "field 'addMore_otheridentification'", ImageView.class);
        view7f0900a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvotherIdentificationinfo= Utils.findRequiredViewAsType(source, R.id.rv_otherIdentification_info, "field 'rvotherIdentificationinfo'", RecyclerView.class);
        target.layoutOtheridtinfo=Utils.findRequiredViewAsType(source, R.id.layout_Other_idtinfo, "field 'layoutOtheridtinfo'", CardView.class);
        target.txt_Oth_identf = Utils.findRequiredViewAsType(source, R.id.txt_Oth_identf, "field 'txt_Oth_identf'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_OTHER_previous, "field 'btnOTHERprevious' and method 'onViewClicked'");
        target.btnOTHERprevious = Utils.castView(view, R.id.btn_OTHER_previous, "field 'btnOTHERprevious'", Button.class);
        view7f0900ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_OTHER_next, "field 'btnOTHERnext' and method 'onViewClicked'");
        target.btnOTHERnext = Utils.castView(view, R.id.btn_OTHER_next, "field 'btnOTHERnext'", Button.class);
        view7f0900e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The last four clickable TextViews, tv_p1_tittle, tv_ec_tittle, tv_ConInfo_tittle and
        // tv__p1_bloodgroup, sit outside the block groupings. Their ids are used as spelt,
        // including the double underscore in the last one.
        view = Utils.findRequiredView(source, R.id.tv_p1_tittle, "field 'tv_p1_tittle' and method 'onViewClicked'");
        target.tv_p1_tittle= Utils.castView(view, R.id.tv_p1_tittle, "field 'tv_p1_tittle'", TextView.class);
        view7f0909cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_ec_tittle, "field 'tv_ec_tittle' and method 'onViewClicked'");
        target.tv_ec_tittle= Utils.castView(view, R.id.tv_ec_tittle, "field 'tv_ec_tittle'", TextView.class);
        view7f0909be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ConInfo_tittle, "field 'tv_ConInfo_tittle' and method 'onViewClicked'");
        target.tv_ConInfo_tittle= Utils.castView(view, R.id.tv_ConInfo_tittle, "field 'tv_ConInfo_tittle'", TextView.class);
        view7f0909b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv__p1_bloodgroup, "field 'tv__p1_bloodgroup' and method 'onViewClicked'");
        target.tv__p1_bloodgroup= Utils.castView(view, R.id.tv__p1_bloodgroup, "field 'tv__p1_bloodgroup'", TextView.class);
        view7f0909b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    /**
     * Releases the view references so that neither this binding nor the views' listeners keep
     * pointing into the activity. It must run at most once per binding.
     */
    @Override
    public void unbind() {
        // The local copy lets the method keep clearing the activity's fields after this.target is
        // nulled.
        AddAdminActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException with this
        // message. For example, unbind followed by unbind succeeds the first time and fails the
        // second.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so the binding counts as released even if a later step
        // throws.
        this.target = null;

        // Activity fields are set back to null in roughly the constructor's order. Code in the
        // activity that touches these views after unbind will get a NullPointerException.
        target.toolbar = null;
        target.txtProfile = null;
        target.cardProfileInfo = null;
        target.etFirstName = null;
        target.etLastName = null;
        target.etDob = null;
        target.tv_gender = null;
        target.tv_role = null;
        target.etPhone = null;
        target.etEmail = null;
        target.etJoiningDate = null;
        target.etPosition = null;
        target.etDepartment = null;
        target.etAddress = null;
        target.llPassword = null;
        target.tvPassword = null;
        target.imgAddress = null;
        target.staffProfilePic = null;
        target.linaerCaptureImage = null;
        target.btnEdit = null;
        target.txt_teacher_profile_remove = null;
        target.btnNext = null;
        target.layoutPtofileInfo = null;
        target.txtEmergecy = null;
        target.cardEmergencyContact = null;
        target.etEcFirstName = null;
        target.etEcLastName = null;
        target.tv_ec_relation = null;
        target.etEcPhone = null;
        target.etEcEmail = null;
        target.etEcAddress = null;
        target.imgEcAddress = null;
        target.btnEcPrevious = null;
        target.btnEcNext = null;
        target.layoutEmergencyContact = null;
        target.scrollView = null;
        target.txtQualification = null;
        target.addMoreQualification = null;
        target.addMoreCertificates = null;
        target.cardQualification = null;
        target.rvQualification = null;
        target.btnQlPrevious = null;
        target.btnQlNext = null;
        target.layoutQualification = null;
        target.txtExperience = null;
        target.addMoreExperience = null;
        target.cardExperience = null;
        target.rvExperience = null;
        target.btnExpPrevious = null;
        target.btnExpNext = null;
        target.layoutExperience = null;
        target.txtCertificates = null;
        target.cardCertificates = null;
        target.btnSaPrevious = null;
        target.btnSaNext = null;
        target.layoutCertificates = null;
        target.txtError = null;
        target.viewAnimator = null;

        // The transportation, physician, feedback, attachment and address fields are cleared next,
        // in the order they were bound.
        target.chkTransportation = null;
        target.rbAtHome = null;
        target.rbCommunityPoint = null;
        target.sgTransportation=null;
        target.txtPhysician=null;
        target.cardPhysicianContact=null;
        target.etPciFirstName=null;
        target.etPciLastName=null;
        target.etPciPhoneNumber=null;
        target.etPciFaxNumber=null;
        target.etPciAddress=null;
        target.imgPciAddress=null;
        target.btnPciPrevious=null;
        target.btnPciNext=null;
        target.layoutPhysicianContact=null;
        target.textFeedback=null;
        target.cardFeedback=null;
        target.layoutFeedback=null;
        target.etFbTrasportationComment=null;
        target.etFbSchoolComment=null;
        target.btnFbPrevious=null;
        target.btnFbNext=null;
        target.txtProfileAttachment=null;
        target.rvProfileAttachment=null;
        target.txtQulificationAttachment=null;
        target.rvQualificationAttachment=null;
        target.txtExpAttachment=null;
        target.rvExpAttachment=null;
        target.etAddressLineTwo=null;
        target.etAddressLineThree=null;
        target.etCityAddress=null;
        target.etState=null;
        target.etPin=null;
        target.etCountry=null;
        target.etDistrict=null;
        target.etGeopoint=null;
        target.cbIsprimary=null;
        target.txtEcAttachment=null;
        target.rvEcAttachment=null;
        target.rv_certficates=null;

        // The QR views and the three country-code pickers carry no listeners, so setting the
        // fields to null is the only release they need.
        target.imgQrcode = null;
        target.txtQrNotAvail = null;
        target.qrFrame = null;

        target.countryCode = null;
        target.countryCodeEc = null;
        target.countryCodePci = null;

        // The emergency-contact and physician address parts are released together, mirroring how
        // they are grouped in the constructor.
        target.et_emger_address_line_2 = null;
        target.et_emger_address_line_3 = null;
        target.et_emger_city = null;
        target.et_emger_country = null;
        target.et_emger_pin_code  = null;
        target.et_ec_state  = null;
        target.et_ec_district  = null;
        target.et_ec_geopoint  = null;
        target.et_phys_address_line_2 = null;
        target.et_phys_address_line_3  = null;
        target.et_phys_city  = null;
        target.et_phys_country  = null;
        target.et_phys_state  = null;
        target.et_phys_district  = null;
        target.et_phys_geopoint  = null;
        target.et_phys_pin_code  = null;
        // The user-id field and its radio group are cleared along with the federal block, whose
        // clickable views are detached later through their view7f… references.
        target.et_userId=null;
        target.rg_userID=null;
        target.rb_email = null;
        target.rb_phone = null;
        target.layoutfederalinfo=null;
        target.txtfederalIdentification = null;
        target.card_ferderal_info = null;
        target.etfidOE =null;
        target.etfiDOI =null;
        target.tv_fi_id_type =null;
        target.etfiIdnumber =null;
        target.etfiissueby =null;
        target.btn_fi_previous =null;
        target.btn_fi_next =null;
        target.card_SchoolBoard_info =null;
        target.etSBDOE =null;
        target.etSBDOI =null;
        target.tv_SB_id_type =null;
        target.txtSBIdentification =null;
        target.layoutSchoolBoardinfo =null;
        target.btn_SB_previous=null;
        target.btn_SB_next  = null;

        // The school-board id number and issuer are cleared separately from the rest of that
        // block, matching where they were bound.
        target.etsbIdnumber =null;
        target.etsbissueby=null;

        target.tv_materialstatus =null;

        // The state identification fields are cleared next; their listeners are removed further
        // down through the view7f… references.
        target.card_stateidentificvations =null;
        target.layoutstate_info=null;
        target.txtstateIdentification=null;
        target.etstatedOE=null;
        target.etstateDOI=null;
        target.tv_state_id_type=null;
        target.btnstateprevious=null;
        target.btnstatenext=null;

        target.etsIdnumber=null;
        target.etsissueby=null;

        // The space after target. is legal Java and still clears card_Otheridentificvations.
        target. card_Otheridentificvations =null;
        target.addMore_otheridentification=null;
        target.rvotherIdentificationinfo=null;
        target.layoutOtheridtinfo=null;
        target.txt_Oth_identf=null;
        target.btnOTHERprevious=null;
        target.btnOTHERnext=null;

        // The four loose clickable TextViews are the last activity fields cleared.
        target.tv_p1_tittle=null;
        target.tv_ec_tittle=null;
        target.tv_ConInfo_tittle=null;
        target.tv__p1_bloodgroup=null;

        // Listeners are removed only after the activity's fields are cleared, which is why the
        // view7f… references exist. Each pair sets the view's click listener to null, releasing
        // the anonymous listener and the activity it captured, and then drops the reference. A
        // clickable view added to the constructor without a pair here keeps its listener attached.
        view7f0901cf.setOnClickListener(null);
        view7f0901cf = null;
        view7f0903ea.setOnClickListener(null);
        view7f0903ea = null;
        view7f0909c4.setOnClickListener(null);
        view7f0909c4 = null;
        view7f0909d5.setOnClickListener(null);
        view7f0909d5 = null;
        view7f090431.setOnClickListener(null);
        view7f090431 = null;
        view7f090617.setOnClickListener(null);
        view7f090617 = null;
        view7f090119.setOnClickListener(null);
        view7f090119 = null;
        view7f090beb.setOnClickListener(null);
        view7f090beb = null;
        view7f09013f.setOnClickListener(null);
        view7f09013f = null;
        view7f0901bd.setOnClickListener(null);
        view7f0901bd = null;
        view7f0909bd.setOnClickListener(null);
        view7f0909bd = null;
        view7f090118.setOnClickListener(null);
        view7f090118 = null;
        view7f090117.setOnClickListener(null);
        view7f090117 = null;
        view7f0900a8.setOnClickListener(null);
        view7f0900a8 = null;
        view7f0900a5.setOnClickListener(null);
        view7f0900a5 = null;
        view7f0901d0.setOnClickListener(null);
        view7f0901d0 = null;
        view7f090152.setOnClickListener(null);
        view7f090152 = null;
        view7f090151.setOnClickListener(null);
        view7f090151 = null;
        view7f0900a6.setOnClickListener(null);
        view7f0900a6 = null;
        view7f0901c0.setOnClickListener(null);
        view7f0901c0 = null;
        view7f090127.setOnClickListener(null);
        view7f090127 = null;
        view7f090126.setOnClickListener(null);
        view7f090126 = null;
        view7f0901b7.setOnClickListener(null);
        view7f0901b7 = null;
        view7f090160.setOnClickListener(null);
        view7f090160 = null;
        view7f09015f.setOnClickListener(null);
        view7f09015f = null;
        view7f0901cd.setOnClickListener(null);
        view7f0901cd = null;
        view7f090148.setOnClickListener(null);
        view7f090148 = null;
        view7f090147.setOnClickListener(null);
        view7f090147 = null;
        view7f0901c1.setOnClickListener(null);
        view7f0901c1 = null;
        view7f09012a.setOnClickListener(null);
        view7f09012a = null;
        view7f090129.setOnClickListener(null);
        view7f090129 = null;
        view7f090b49.setOnClickListener(null);
        view7f090b49 = null;
        view7f090b50.setOnClickListener(null);
        view7f090b50 = null;
        view7f090aa7.setOnClickListener(null);
        view7f090aa7 = null;
        view7f090a96.setOnClickListener(null);
        view7f090a96 = null;
        view7f0901c2.setOnClickListener(null);
        view7f0901c2 = null;
        view7f090417.setOnClickListener(null);
        view7f090417 = null;
        view7f0903c0.setOnClickListener(null);
        view7f0903c0 = null;
        view7f0909c2.setOnClickListener(null);
        view7f0909c2 = null;
        view7f09012d.setOnClickListener(null);
        view7f09012d = null;
        view7f09012c.setOnClickListener(null);
        view7f09012c = null;
        view7f0901ac.setOnClickListener(null);
        view7f0901ac = null;
        view7f0903be.setOnClickListener(null);
        view7f0903be = null;
        view7f0903bf.setOnClickListener(null);
        view7f0903bf = null;
        view7f0909b5.setOnClickListener(null);
        view7f0909b5 = null;
        view7f0900ec.setOnClickListener(null);
        view7f0900ec = null;
        view7f0900eb.setOnClickListener(null);
        view7f0900eb = null;
        view7f0909c8.setOnClickListener(null);
        view7f0909c8 = null;
        view7f0901d8.setOnClickListener(null);
        view7f0901d8 = null;
        view7f0904b7.setOnClickListener(null);
        view7f0904b7 = null;
        view7f0904b6.setOnClickListener(null);
        view7f0904b6 = null;
        view7f0909d8.setOnClickListener(null);
        view7f0909d8 = null;
        view7f090182.setOnClickListener(null);
        view7f090182 = null;
        view7f090181.setOnClickListener(null);
        view7f090181 = null;
        view7f0901ab.setOnClickListener(null);
        view7f0901ab = null;
        view7f0900a7.setOnClickListener(null);
        view7f0900a7 = null;
        view7f0900ea.setOnClickListener(null);
        view7f0900ea = null;
        view7f0900e9.setOnClickListener(null);
        view7f0900e9 = null;
        view7f0909cd.setOnClickListener(null);
        view7f0909cd = null;
        view7f0909be.setOnClickListener(null);
        view7f0909be = null;
        view7f0909b2.setOnClickListener(null);
        view7f0909b2 = null;
        // This is the last pair. Afterwards the binding holds no views and no activity, and any
        // further unbind call takes the IllegalStateException path.
        view7f0909b6.setOnClickListener(null);
        view7f0909b6 = null;
    }
}
