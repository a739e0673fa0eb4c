/*
 * Shows a list of appointment models in a RecyclerView, where rows whose type is 1 are month
 * headers and all other rows are appointment cards. A full bind reads the card from mItemList, and
 * a payload bind reads it from the payload. Either bind fills the texts, hides the confirm/cancel
 * buttons depending on the sender and status, fills an inner file list and sets up a
 * one-line/expanded title toggle. Taps on the buttons go to the registered listener, and taps on
 * the file name or the card open other activities. The list is changed through the add/clear
 * methods, which each end with a full refresh. The selectedFiles and filesAdapter fields are
 * shared by all rows and are overwritten on every bind of a row that has files.
 */
package ca.elvenix.SmartSchool.appointment.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.Listeners.OnAppointmentConfirmationListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.appointment.details.AppointmentDetailActivity;
import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.GetAppointmentResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.GetTeacherAppointmentList;
import ca.elvenix.SmartSchool.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class TodayAppointmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_HEADER = 1;
    /**
     * Status strings, compared case-insensitively with the model status. CONFIRMED or CANCELLED
     * hides the confirm/cancel buttons.
     */
    public static final String INITIATED = "INITIATED";
    public static final String CANCELLED = "CANCELLED";
    public static final String CONFIRMED = "CONFIRMED";
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Receives confirm and cancel taps. It is set through setOnAppointmentConfirmationListener,
     * and taps do nothing while it is null.
     */
    OnAppointmentConfirmationListener listener;
    /**
     * Scratch list shared by every row. Each bind of a row with files clears and refills it, and
     * the collapsed branch of that same bind reads its first entry for the file name.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();
    FilesAdapter filesAdapter;


    @Override
    public int getItemViewType(int position) {
        // Only a model type equal to TYPE_HEADER gives a header. For example, type 1 gives
        // TYPE_HEADER, while type 0, 2 or any other value gives TYPE_VIEW.
        return mItemList.get(position).getType() == TYPE_HEADER ? TYPE_HEADER : TYPE_VIEW;
    }

    /**
     * Public backing list. Code that changes it directly must call notifyAdapter or another notify
     * method afterwards.
     */
    public List<AppointmentModel> mItemList = new ArrayList<>();

    public TodayAppointmentAdapter(Context context) {
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_VIEW inflates the appointment card, and any other view type inflates the header
        // layout.
        if (viewType == TYPE_VIEW) {
            return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_today_scheduled_list_item, parent, false));
        }
        return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_header, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder, position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The partial bind is used only when the first payload is a GetTeacherAppointmentBean.
        // Null payloads, empty payloads or any other first payload fall back to a full bind from
        // mItemList.
        if (payloads == null || payloads.isEmpty() || !(payloads.get(0) instanceof GetTeacherAppointmentList.GetTeacherAppointmentBean))
            onBindViewHolder(holder, position);
        else bindwithpayload(holder, position, payloads);


    }

    /**
     * Fills a row from the payload model instead of mItemList. Each text is written only when its
     * value is non-null, so a field missing from the payload keeps the text the view already
     * showed. The start date is shown as given, without reformatting, and every click handler
     * below acts on the payload object.
     */
    private void bindwithpayload(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

        RecyclerView.ViewHolder viewHolder = holder;

        AppointmentModel appointmentModel = (AppointmentModel) payloads.get(0);
        if (viewHolder instanceof DataViewHolder) {
            final AppointmentModel entity = appointmentModel;
            if (appointmentModel.getAppointmentTitle() != null)
                ((DataViewHolder) viewHolder).txtTitle.setText(appointmentModel.getAppointmentTitle());
            if (appointmentModel.getFromId() != null && appointmentModel.getFromId().getFirstName() != null) {
                ((DataViewHolder) viewHolder).txtTeacher.setText(appointmentModel.getFromId().getFirstName());

            }
            if (appointmentModel.getPhoneNumber() != null) {
                ((DataViewHolder) viewHolder).txtsubject.setText(appointmentModel.getPhoneNumber());

            }

            if (appointmentModel.getAppointmentStartTime() != null) {
                ((DataViewHolder) viewHolder).txtShowDate.setText(appointmentModel.getAppointmentStartTime());

            }

            if (appointmentModel.getAppointmentStartDate() != null) {
                ((DataViewHolder) viewHolder).showMonth.setText(appointmentModel.getAppointmentStartDate());
            }

            // show/hide confirm and cancel
            if (appointmentModel.getFromId() != null) {
                // Hides the buttons when the sender's profile id equals the staff id of the app's
                // admin record, and shows them otherwise.
                if (appointmentModel.getFromId().getProfileId().equals(SmartSchoolApp.getInstance().getAdmin().getStaffId()))
                    ((DataViewHolder) viewHolder).llButtons.setVisibility(View.GONE);
                else ((DataViewHolder) viewHolder).llButtons.setVisibility(View.VISIBLE);
                // In this path the status check is nested inside the sender check, so a confirmed
                // or cancelled status hides the buttons only when a sender is present.
                if (appointmentModel.getStatus() != null && (appointmentModel.getStatus().equalsIgnoreCase(CONFIRMED) || appointmentModel.getStatus().equalsIgnoreCase(CANCELLED))) {
                    ((DataViewHolder) viewHolder).llButtons.setVisibility(View.GONE);
                }
            }
            // With files, a fresh FilesAdapter is attached and given this row's files through the
            // shared selectedFiles list. Without files, the inner list is detached and the
            // view-more label is hidden.
            if (appointmentModel.getFiles() != null && appointmentModel.getFiles().size() > 0) {
                ((DataViewHolder) holder).recyclerView.setLayoutManager(new LinearLayoutManager(context));
                filesAdapter = new FilesAdapter(context, true);
                ((DataViewHolder) holder).recyclerView.setAdapter(filesAdapter);
                selectedFiles.clear();
                if (appointmentModel.getFiles() != null && appointmentModel.getFiles().size() > 0)
                    selectedFiles.addAll(appointmentModel.getFiles());

                if (selectedFiles != null && selectedFiles.size() > 0) {
                    filesAdapter.addItem(selectedFiles);

                }

            } else {
                ((DataViewHolder) viewHolder).txtViewMore.setVisibility(View.GONE);
                ((DataViewHolder) viewHolder).recyclerView.setAdapter(null);
            }

            // for textview expand and collapse
            ((DataViewHolder) viewHolder).txtTitle.setMaxLines(Integer.MAX_VALUE);
            // An expanded row shows the whole title, the full file list and "View Less", and it
            // hides the single file-name line.
            if (appointmentModel.isExpanded()) {
                ((DataViewHolder) viewHolder).txtViewMore.setVisibility(View.VISIBLE);
                ((DataViewHolder) viewHolder).txtViewMore.setText("View Less");
                ((DataViewHolder) viewHolder).txtTitle.setMaxLines(Integer.MAX_VALUE);
                ((DataViewHolder) viewHolder).recyclerView.setVisibility(View.VISIBLE);
                ((DataViewHolder) viewHolder).txtFileName.setVisibility(View.GONE);
            } else {
                // A collapsed row with two or more files always shows "View More", hides the list
                // and shows only the first file's name. The title is cut to one line only if it
                // wraps.
                if (appointmentModel.getFiles() != null && appointmentModel.getFiles().size() > 1) {
                    ((DataViewHolder) viewHolder).txtTitle.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    ((DataViewHolder) viewHolder).txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    // The line count is known only after layout, so it is read in
                                    // a pre-draw callback that removes itself and runs once.
                                    // Returning false cancels this frame so that the next frame is
                                    // drawn with the new line limit.
                                    if (((DataViewHolder) viewHolder).txtTitle.getLineCount() > 1) {
                                        ((DataViewHolder) viewHolder).txtTitle.setMaxLines(1);
                                    }
                                    return false;
                                }
                            });
                    ((DataViewHolder) viewHolder).txtViewMore.setVisibility(View.VISIBLE);
                    ((DataViewHolder) viewHolder).recyclerView.setVisibility(View.GONE);
                    ((DataViewHolder) viewHolder).txtFileName.setVisibility(View.VISIBLE);
                    ((DataViewHolder) viewHolder).txtFileName.setText(selectedFiles.get(0).getFileName());
                } else if (appointmentModel.getFiles() != null && appointmentModel.getFiles().size() > 0) {
                    ((DataViewHolder) viewHolder).txtViewMore.setVisibility(View.GONE);
                    ((DataViewHolder) viewHolder).recyclerView.setVisibility(View.GONE);
                    ((DataViewHolder) viewHolder).txtFileName.setVisibility(View.VISIBLE);
                    ((DataViewHolder) viewHolder).txtFileName.setText(selectedFiles.get(0).getFileName());
                    ((DataViewHolder) viewHolder).txtTitle.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    ((DataViewHolder) viewHolder).txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    // With exactly one file, the file name already shows
                                    // everything, so "View More" appears only when the title wraps
                                    // past one line.
                                    if (((DataViewHolder) viewHolder).txtTitle.getLineCount() > 1) {
                                        ((DataViewHolder) viewHolder).txtViewMore.setVisibility(View.VISIBLE);
                                        ((DataViewHolder) viewHolder).txtTitle.setMaxLines(1);
                                    } else ((DataViewHolder) viewHolder).txtViewMore.setVisibility(View.GONE);
                                    return false;
                                }
                            });
                } else {
                    ((DataViewHolder) viewHolder).txtViewMore.setVisibility(View.GONE);
                    ((DataViewHolder) viewHolder).recyclerView.setVisibility(View.GONE);
                    ((DataViewHolder) viewHolder).txtFileName.setVisibility(View.GONE);
                    ((DataViewHolder) viewHolder).txtTitle.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    ((DataViewHolder) viewHolder).txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    if (((DataViewHolder) viewHolder).txtTitle.getLineCount() > 1) {
                                        ((DataViewHolder) viewHolder).txtViewMore.setVisibility(View.VISIBLE);
                                        ((DataViewHolder) viewHolder).txtTitle.setMaxLines(1);
                                    } else ((DataViewHolder) viewHolder).txtViewMore.setVisibility(View.GONE);
                                    return false;
                                }
                            });
                }
                ((DataViewHolder) viewHolder).txtViewMore.setText("View More");
            }

            // for file click

            ((DataViewHolder) viewHolder).txtFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                        // Opens the first file in WebActivity at AppApi.BASE_URL followed by the
                        // file's stored path. For example, a path "docs/a.pdf" is appended
                        // directly to the base URL.
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL + entity.getFiles().get(0).getFilePath()));
                    }
                }
            });


            // expand and collapse
            ((DataViewHolder) viewHolder).txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips this row's flag and then collapses every other row, so after a tap at
                    // most one row stays expanded.
                    entity.setExpanded(!entity.isExpanded());
                    makeOtherCollapsed(viewHolder.getAdapterPosition());
                }
            });

            //Appointment confirm
            ((DataViewHolder) viewHolder).btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the appointment id, the holder's current adapter position and the
                        // model, and leaves the action to the listener.
                        listener.onAppointmentConfirm(entity.getId(), viewHolder.getAdapterPosition(), entity);
                    }

                }
            });
            //Appointment cancel
            ((DataViewHolder) viewHolder).btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAppointmentCancel(entity.getId(), viewHolder.getAdapterPosition(), entity);
                    }
                }
            });
            ((DataViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AppointmentDetailActivity.class);
                    intent.putExtra("object", entity);

                    Log.e("DATA ON", entity.getAppointmentStartDate());

                    context.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) viewHolder).txtMonth.setText(appointmentModel.getMonth());
        }

    }

    /**
     * Full bind from mItemList at the given position. Unlike the payload path, it sets the texts
     * unconditionally, shows the first invitee, reformats the date and adds extra intent data for
     * the detail screen.
     */
    private void bind(RecyclerView.ViewHolder holder, int position) {
        RecyclerView.ViewHolder viewHolder = holder;
        final AppointmentModel entity = mItemList.get(position);
        if (viewHolder instanceof DataViewHolder) {
            DataViewHolder dataViewHolder = (DataViewHolder) viewHolder;
            dataViewHolder.txtTitle.setText(entity.getAppointmentTitle());
            if (entity.getFromId() != null) {
                dataViewHolder.txtTeacher.setText(entity.getFromId().getFirstName());
            }
            dataViewHolder.txtsubject.setText(entity.getPhoneNumber());
            dataViewHolder.txtShowDate.setText(entity.getAppointmentStartTime());

            if (entity.getInvitedIds() != null && entity.getInvitedIds().size() > 0) {
                // Shows only the first invitee's profile id. A null or empty invitee list leaves
                // the text unchanged.
                dataViewHolder.txtStudent.setText(entity.getInvitedIds().get(0).getProfileId());
            }


            // Converts from yyyy-MM-dd to dd MMM yyyy, so the day comes first and the month
            // appears as its short name.
            String date = DateFunction.ConvertDate(entity.getAppointmentStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
            dataViewHolder.showMonth.setText(date);


            // show/hide confirm and cancel
            if (entity.getFromId() != null) {
                // Buttons are hidden when the sender is the admin's own staff id. When there is no
                // sender, this step leaves the visibility unchanged.
                if (entity.getFromId().getProfileId().equals(SmartSchoolApp.getInstance().getAdmin().getStaffId()))
                    dataViewHolder.llButtons.setVisibility(View.GONE);
                else dataViewHolder.llButtons.setVisibility(View.VISIBLE);
            }
            // This check is independent of the sender, so a status of "confirmed" in any letter
            // case hides the buttons even when fromId is null.
            if (entity.getStatus() != null && (entity.getStatus().equalsIgnoreCase(CONFIRMED) || entity.getStatus().equalsIgnoreCase(CANCELLED))) {
                dataViewHolder.llButtons.setVisibility(View.GONE);
            }

            // Each bind creates a new layout manager and FilesAdapter for the inner list. The
            // adapter is fed from the refilled shared selectedFiles.
            if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                dataViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                filesAdapter = new FilesAdapter(context, true);
                dataViewHolder.recyclerView.setAdapter(filesAdapter);
                selectedFiles.clear();
                if (entity.getFiles() != null && entity.getFiles().size() > 0)
                    selectedFiles.addAll(entity.getFiles());
                filesAdapter.addItem(selectedFiles);
            } else {
                // Detaching the adapter stops a recycled row from showing the previous
                // appointment's files.
                dataViewHolder.recyclerView.setAdapter(null);
            }

            // for textview expand and collapse
            dataViewHolder.txtTitle.setMaxLines(Integer.MAX_VALUE);
            if (entity.isExpanded()) {
                dataViewHolder.txtViewMore.setVisibility(View.VISIBLE);
                dataViewHolder.txtViewMore.setText("View Less");
                dataViewHolder.txtTitle.setMaxLines(Integer.MAX_VALUE);
                dataViewHolder.recyclerView.setVisibility(View.VISIBLE);
                dataViewHolder.txtFileName.setVisibility(View.GONE);
            } else {

                // Collapsed with several files: "View More" is always visible, because the hidden
                // file list is itself something to expand.
                if (entity.getFiles() != null && entity.getFiles().size() > 1) {
                    dataViewHolder.txtTitle.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    dataViewHolder.txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    // A collapsed title may show at most this many lines.
                                    int maxLineCount = 1;

                                    int lineCount = dataViewHolder.txtTitle.getLineCount();

                                    Log.e("TreeObserver", "onBind: " + lineCount);
                                    if (lineCount > maxLineCount) {

                                        dataViewHolder.txtTitle.setMaxLines(maxLineCount);
                                    }
                                    // Returning false cancels this draw pass, so the title is
                                    // redrawn already cut to one line.
                                    return false;
                                }
                            });
                    dataViewHolder.txtViewMore.setVisibility(View.VISIBLE);
                    dataViewHolder.recyclerView.setVisibility(View.GONE);
                    dataViewHolder.txtFileName.setVisibility(View.VISIBLE);
                    // selectedFiles holds this row's files here, since the files branch above
                    // filled it during the same call.
                    dataViewHolder.txtFileName.setText(selectedFiles.get(0).getFileName());
                } else if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    // Collapsed with exactly one file: the toggle is needed only when the title is
                    // too long.
                    dataViewHolder.txtViewMore.setVisibility(View.GONE);
                    dataViewHolder.recyclerView.setVisibility(View.GONE);
                    dataViewHolder.txtFileName.setVisibility(View.VISIBLE);
                    dataViewHolder.txtFileName.setText(selectedFiles.get(0).getFileName());
                    // The listener runs once, after layout, and both shows the toggle and cuts the
                    // title when the title has more than one line.
                    dataViewHolder.txtTitle.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    dataViewHolder.txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    int maxLineCount = 1;

                                    int lineCount = dataViewHolder.txtTitle.getLineCount();

                                    Log.e("TreeObserver", "onBind: " + lineCount);
                                    if (lineCount > maxLineCount) {
                                        dataViewHolder.txtViewMore.setVisibility(View.VISIBLE);
                                        dataViewHolder.txtTitle.setMaxLines(maxLineCount);
                                    } else
                                        dataViewHolder.txtViewMore.setVisibility(View.GONE);
                                    return false;
                                }
                            });
                } else {
                    // Collapsed with no files: nothing is shown besides the title, and the toggle
                    // appears only if the title wraps.
                    dataViewHolder.txtViewMore.setVisibility(View.GONE);
                    dataViewHolder.recyclerView.setVisibility(View.GONE);
                    dataViewHolder.txtFileName.setVisibility(View.GONE);
                    // Declared outside the listener and never reassigned, so the anonymous class
                    // can read it.
                    int maxLineCount = 1;
                    dataViewHolder.txtTitle.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    dataViewHolder.txtTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    int lineCount = dataViewHolder.txtTitle.getLineCount();

                                    Log.e("TreeObserver", "onBind: " + lineCount);
                                    if (lineCount > maxLineCount) {
                                        dataViewHolder.txtViewMore.setVisibility(View.VISIBLE);
                                        dataViewHolder.txtTitle.setMaxLines(maxLineCount);
                                    } else
                                        dataViewHolder.txtViewMore.setVisibility(View.GONE);
                                    return false;
                                }
                            });
                }
                // Set after all three collapsed branches, so wherever the toggle is visible on a
                // collapsed row it reads "View More".
                dataViewHolder.txtViewMore.setText("View More");
            }


            // for file click

            dataViewHolder.txtFileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guard against rows without files, although the file name is shown only when
                    // files exist.
                    if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL + entity.getFiles().get(0).getFilePath()));
                    }
                }
            });


            // expand and collapse
            dataViewHolder.txtViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    entity.setExpanded(!entity.isExpanded());
                    // Collapses every row except the one at this holder's current position, then
                    // refreshes all rows.
                    makeOtherCollapsed(viewHolder.getAdapterPosition());
                }
            });

            //Appointment confirm
            dataViewHolder.btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAppointmentConfirm(entity.getId(), viewHolder.getAdapterPosition(), entity);
                    }

                }
            });
            //Appointment cancel
            dataViewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAppointmentCancel(entity.getId(), viewHolder.getAdapterPosition(), entity);
                    }
                }
            });
            // The detail screen receives the model, the fixed type "upcoming" and the raw,
            // unformatted start date string.
            dataViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AppointmentDetailActivity.class);
                    intent.putExtra("object", entity);
                    intent.putExtra("type", "upcoming");
                    intent.putExtra("date", entity.getAppointmentStartDate());

                    context.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) viewHolder).txtMonth.setText(entity.getMonth());
        }
    }

    /**
     * Sets expanded to false on every item except the one at index notThis, then refreshes. For
     * example, a tap on row 2 of 5 clears rows 0, 1, 3 and 4 and keeps row 2's flag. An index
     * outside the list, such as -1, collapses every row.
     */
    private void makeOtherCollapsed(int notThis) {

        for (int i = 0; i < mItemList.size(); i++) {
            if (i != notThis) {
                mItemList.get(i).setExpanded(false);
            }
        }
        // A full refresh is used so that each visible row is rebound with its new expanded flag
        // and label.
        notifyDataSetChanged();

    }

    /**
     * Replaces any previous listener. Passing null turns the confirm and cancel taps into no-ops.
     */
    public void setOnAppointmentConfirmationListener(OnAppointmentConfirmationListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {

        // Returns 0 when the list is null, and otherwise its size.
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    /**
     * Appends to the end without checking for duplicates, so adding the same model twice shows it
     * twice.
     */
    public void addItem(List<AppointmentModel> employmentResults) {
        mItemList.addAll(employmentResults);
        notifyDataSetChanged();
    }

    /**
     * Appends one model at the end and refreshes the whole list.
     */
    public void addSingleItem(AppointmentModel employmentResults) {
        mItemList.add(employmentResults);
        notifyDataSetChanged();
    }

    public void clear() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    public void notifyAdapter() {
        notifyDataSetChanged();
    }


    /**
     * Replaces the contents: it clears first, then appends each response's result list in order.
     * For example, responses with 3 and 2 results give 5 rows in that order, and an empty response
     * list leaves the adapter empty.
     */
    public void addItems(List<GetAppointmentResponse> list) {
        clear();
        for (GetAppointmentResponse response : list) mItemList.addAll(response.getResult());
        notifyDataSetChanged();

    }

    /**
     * Card holder whose annotated fields are filled by ButterKnife in the constructor. Its own
     * itemView field hides ViewHolder.itemView and is assigned the same view.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_show_date)
        TextView txtShowDate;
        @BindView(R.id.show_month)
        TextView showMonth;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtsubject)
        TextView txtsubject;
        @BindView(R.id.txtTeacher)
        TextView txtTeacher;
        @BindView(R.id.llButtons)
        LinearLayout llButtons;
        @BindView(R.id.btn_confirm)
        TextView btnConfirm;
        @BindView(R.id.btn_cancel)
        TextView btnCancel;
        @BindView(R.id.txtStudent)
        TextView txtStudent;
        @BindView(R.id.txt_file_name)
        TextView txtFileName;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.txt_view_more)
        TextView txtViewMore;

        View itemView;

        DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    /**
     * Holder for a month header row, which has only a month label filled from the model's month.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_month)
        TextView txtMonth;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
