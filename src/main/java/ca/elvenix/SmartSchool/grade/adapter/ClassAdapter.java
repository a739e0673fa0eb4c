/*
 * Shows the classes of one grade as a grid of cards, where an entry flagged isAddMore is drawn as
 * an add-class card rather than a class. Taps go to GradeFragment: edit and add open its class
 * dialog, delete opens its delete dialog, and a tap on the card starts the assign screen. Every
 * dialog gets the GradeBean this list belongs to, and the edit and add dialogs also get getBeans,
 * the current classes with add-more markers stripped out.
 */
package ca.elvenix.SmartSchool.grade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.grade.GradeFragment;
import ca.elvenix.SmartSchool.grade.model.GradeBean;

import java.util.ArrayList;
import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type constants; getItemViewType picks one of these two from isAddMore.
     */
    private static final int VIEW_ITEM = 0;
    private static final int VIEW_ADD_MORE = 1;
    private Context context;
    private List<GradeBean.ClassBean> beans;
    private GradeFragment fragment;
    private GradeBean gradeBean;

    public ClassAdapter(Context context, GradeFragment fragment, GradeBean gradeBean) {
        this.context = context;
        this.fragment = fragment;
        this.gradeBean = gradeBean;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        if (beans.get(position).isAddMore()) {
            return VIEW_ADD_MORE;
        } else {
            return VIEW_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_ITEM) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.raw_class, parent, false);
            return new ItemViewHolder(itemView);
        } else if (viewType == VIEW_ADD_MORE) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.raw_add_more, parent, false);
            return new AddMoreViewHolder(itemView);
        }
        // Reached only for a view type other than the two constants, which getItemViewType never
        // returns.
        return null;
    }

    /**
     * Builds a new list on each call, so callers can change it without touching the rows shown.
     * For example, [A, add-more, B] gives [A, B].
     */
    public List<GradeBean.ClassBean> getBeans() {
        List<GradeBean.ClassBean> newBeans = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            if (!beans.get(i).isAddMore())
                newBeans.add(beans.get(i));
        }
        return newBeans;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final GradeBean.ClassBean bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder holderObject = (ItemViewHolder) holder;
            holderObject.txtClass.setText(bean.getSectionName());
            holderObject.imgEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Update mode passes the tapped class together with the whole class list
                    // without markers.
                    fragment.showAddClassDialog("update_class", gradeBean, bean, getBeans());
                }
            });

            holderObject.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //remove this class from a copy of the list before asking to delete it
                    List<GradeBean.ClassBean> newBeans = new ArrayList<>(getBeans());
                    // Matches on section id ignoring case and removes only the first match; if
                    // nothing matches, the copy stays unchanged.
                    for (int i = 0; i < newBeans.size(); i++) {
                        if (newBeans.get(i).getSectionId().equalsIgnoreCase(bean.getSectionId())) {
                            newBeans.remove(i);
                            break;
                        }
                    }
                    // The grade's class list is replaced before the dialog opens, so gradeBean
                    // already lacks this class and any add-more marker, whatever the dialog then
                    // does.
                    gradeBean.setClassList(newBeans);

                    fragment.deleteClassDialog(gradeBean, bean);
                }
            });

            holderObject.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row outside the two icons opens the assign screen for this
                    // grade and class.
                    fragment.startAssignActivity(gradeBean, bean);
                }
            });
        } else if (holder instanceof AddMoreViewHolder) {
            AddMoreViewHolder holderObject = (AddMoreViewHolder) holder;

            holderObject.cardAddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Add mode passes null as the class, since no existing class is being edited.
                    fragment.showAddClassDialog("add_class", gradeBean, null, getBeans());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces the current rows. The items are copied into beans, so later changes to the caller's
     * list do not show until addItems is called again.
     */
    public void addItems(List<GradeBean.ClassBean> items) {
        beans.clear();
        beans.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * mView holds the whole row so that its click can open the assign screen.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_class)
        TextView txtClass;
        @BindView(R.id.img_edit)
        ImageView imgEdit;
        @BindView(R.id.img_delete)
        ImageView imgDelete;
        @BindView(R.id.card_grade)
        CardView cardGrade;

        View mView;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;
        }
    }

    /**
     * txtClass is bound here too, although onBindViewHolder only sets the card's click.
     */
    class AddMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_class)
        TextView txtClass;
        @BindView(R.id.card_add_more)
        CardView cardAddMore;

        public AddMoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
