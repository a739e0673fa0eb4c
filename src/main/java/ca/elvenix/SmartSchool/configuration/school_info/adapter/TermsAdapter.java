/*
 * Shows an editable list of school terms, one row per SchoolInfoBean.TermDetailsBean, and writes
 * what the user types straight back into those beans. addItems replaces the list and addItem
 * appends to it. getTermsData hands back the same list object, so a caller reading it after
 * editing sees the typed names and descriptions. Each bind moves the row's text watchers to the
 * bean now shown. The remove icon deletes a bean from the list and redraws every row.
 */
package ca.elvenix.SmartSchool.configuration.school_info.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.MonthYearPicker;
import ca.elvenix.SmartSchool.configuration.models.SchoolInfoBean;
import ca.elvenix.SmartSchool.userinfo.teacher.add.AddTeacherActivity;

import java.util.ArrayList;
import java.util.List;

public class TermsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is the list the rows read from and the watchers write into; getTermsData returns this
     * object itself.
     */
    private List<SchoolInfoBean.TermDetailsBean> beans;
    private MonthYearPicker myp;

    public TermsAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(
                R.layout.raw_terms, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SchoolInfoBean.TermDetailsBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Old watchers are detached before setText. Otherwise filling in this bean's text
            // would fire the previous bean's watcher and overwrite that bean's name and
            // description.
            itemHolder.etTermsName.removeTextChangedListener(itemHolder.nameWatcher);
            itemHolder.etTermsDesc.removeTextChangedListener(itemHolder.descWatcher);
            itemHolder.etTermsName.setText(bean.getTermName());
            itemHolder.etTermsDesc.setText(bean.getTermDesc());
            // The new watchers capture this position's bean, so each keystroke updates only that
            // bean. onTextChanged receives the field's full current text, not just the change.
            itemHolder.nameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    bean.setTermName(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            itemHolder.etTermsName.addTextChangedListener(itemHolder.nameWatcher);
            itemHolder.descWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    bean.setTermDesc(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            itemHolder.etTermsDesc.addTextChangedListener(itemHolder.descWatcher);
            // setOnClickListener replaces the listener from an earlier bind, so each row keeps a
            // single remove action.
            itemHolder.imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    beans.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void addItem(SchoolInfoBean.TermDetailsBean cartbean) {
        beans.add(cartbean);
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends. Because clear runs first, passing the list returned by
     * getTermsData leaves the adapter empty.
     */
    public void addItems(List<SchoolInfoBean.TermDetailsBean> cartbean) {
        beans.clear();
        beans.addAll(cartbean);
        notifyDataSetChanged();
    }

    /**
     * Besides the bound views, the holder keeps its current watchers so the next bind can detach
     * them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.et_terms_name)
        EditText etTermsName;
        @BindView(R.id.img_remove)
        ImageView imgRemove;
        @BindView(R.id.et_terms_desc)
        EditText etTermsDesc;
        TextWatcher nameWatcher;
        TextWatcher descWatcher;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void setMonthYear(final EditText editText) {
        myp = new MonthYearPicker((AddTeacherActivity) context);

        myp.build(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                editText.setText(myp.getSelectedMonthName() + " " + myp.getSelectedYear());
            }
        }, null);

        myp.show();


    }

    public List<SchoolInfoBean.TermDetailsBean> getTermsData() {
        return beans;
    }

    /**
     * Ids equal positions, so a row's id shifts when an earlier row is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position. onCreateViewHolder ignores the type and inflates the same layout for all of them.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
