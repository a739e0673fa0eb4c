/*
 * Shows the navigation drawer as a list of collapsible groups, each row holding a title, a
 * plus/minus icon and a nested list of sub items fed by a DrawerSubItemAdapter. Groups arrive
 * through addItems, and each bind builds a fresh sub adapter for the row and sets icon and nested
 * list visibility from the model's expanded flag. Tapping a group toggles it; for a group without
 * sub items, tapping closes the drawer and opens the logout dialog. Either way every other group
 * is then collapsed, so after a click at most the tapped group stays open. The context is cast to
 * HomeActivity on click, so it must be one.
 */
package ca.elvenix.SmartSchool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.DrawerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Drawer adapter.
 */
public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Group models in display order; the expanded flag lives on each model, so it survives row
     * recycling.
     */
    private List<DrawerModel> beans;

    private Context context;
    /**
     * Holds the sub adapter made by the latest bind; each row keeps its own through its nested
     * RecyclerView.
     */
    private DrawerSubItemAdapter adapter;


    public DrawerAdapter(Context context) {

        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int ViewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_drawer_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final DrawerModel bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.groupTitle.setText(bean.getGroupTitle());
            // A new sub adapter per bind keeps rows from sharing sub items.
            adapter = new DrawerSubItemAdapter(context);
            itemViewHolder.recyclerView.setAdapter(adapter);
            // Only groups with sub items show the icon and receive their sub items; the rest get a
            // hidden icon and an empty nested list.
            if (bean.hasMoreItems()) {
                itemViewHolder.groupIcon.setVisibility(View.VISIBLE);
                adapter.addItems(bean.getSubList());
            } else
                itemViewHolder.groupIcon.setVisibility(View.GONE);

            // Expanded groups show the minus icon with the nested list; collapsed ones show the
            // plus icon and hide the list.
            if (bean.isExpanded()) {
                itemViewHolder.groupIcon.setImageResource(R.drawable.ic_remove);
                itemViewHolder.recyclerView.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.groupIcon.setImageResource(R.drawable.ic_add);
                itemViewHolder.recyclerView.setVisibility(View.GONE);
            }


            itemViewHolder.groupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The state is flipped on the model and the row updated right away, before the
                    // full rebind below.
                    if (bean.hasMoreItems()) {
                        bean.setExpanded(!bean.isExpanded());
                        if (bean.isExpanded()) {
                            ((ItemViewHolder) holder).groupIcon.setImageResource(R.drawable.ic_remove);
                            ((ItemViewHolder) holder).recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            ((ItemViewHolder) holder).groupIcon.setImageResource(R.drawable.ic_add);
                            ((ItemViewHolder) holder).recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        // A group without sub items is the logout entry
                        ((HomeActivity) context).closeDrawer();
                        ((HomeActivity) context).LogoutDialog();
                    }
                    // Example: group 2 is open and group 0 is tapped; group 0 opens, group 2 is
                    // set collapsed, and the full rebind redraws both.
                    makeOtherCollapsed(holder.getAdapterPosition());
                }
            });
        }
    }

    private void expandAnimation(View view, View dependency) {
        // Slides the view down from its place by the dependency's current height over half a
        // second; fill-after keeps it at the end position once the animation stops.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, dependency.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.VISIBLE);

    }

    /**
     * Add items.
     *
     * @param list the list
     */
    public void addItems(List<DrawerModel> list) {
        // Appends to the groups already present, so adding the same list twice shows its groups
        // twice.
        beans.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (beans == null)
            return 0;
        return beans.size();
    }

    /**
     * A pos of -1 (NO_POSITION) matches no index, so every group is collapsed.
     */
    private void makeOtherCollapsed(int pos) {
        for (int i = 0; i < beans.size(); i++) {
            if (i != pos) beans.get(i).setExpanded(false);
        }
        // Rebinds every visible row, which also rebuilds their sub adapters.
        notifyDataSetChanged();
    }


    /**
     * The type Item view holder.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * The Group view.
         */
        @BindView(R.id.group_view)
        RelativeLayout groupView;
        /**
         * The Recycler view.
         */
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        /**
         * The Group title.
         */
        @BindView(R.id.group_title)
        TextView groupTitle;
        /**
         * The Group icon.
         */
        @BindView(R.id.group_icon)
        ImageView groupIcon;


        /**
         * Instantiates a new Item view holder.
         *
         * @param itemView the item view
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The nested list needs a layout manager before it can lay out sub items; a vertical
            // linear one stacks them.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

        }
    }


}
