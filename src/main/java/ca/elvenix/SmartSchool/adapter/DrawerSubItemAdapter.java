/*
 * Lists the sub items of one drawer group, each row showing an icon and a title taken from a
 * DrawerModel.SubItem. Items arrive through addItems. Binding sets the text and icon, and dims and
 * disables rows whose item is not enabled. Tapping an enabled row closes the drawer and asks
 * HomeActivity to load the item's fragment, so the context given to the constructor must be a
 * HomeActivity.
 */
package ca.elvenix.SmartSchool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.DrawerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Drawer sub item adapter.
 */
public class DrawerSubItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sub items in display order; this class only appends to the list.
     */
    private List<DrawerModel.SubItem> beans;

    private Context context;


    /**
     * Instantiates a new Drawer sub item adapter.
     *
     * @param context the context
     */
    public DrawerSubItemAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int ViewType) {
        return new ItemViewHolder(LayoutInflater.
                from(context).inflate(R.layout.raw_drawer_sub_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final DrawerModel.SubItem bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.subTitle.setText(bean.getSubItemTitle());
            // getSubItemIcon is used as a drawable resource id.
            itemViewHolder.subIcon.setImageResource(bean.getSubItemIcon());

            // A disabled view does not deliver clicks, so the listener below fires only for
            // enabled items; half alpha marks the disabled ones.
            itemViewHolder.mView.setEnabled(bean.isEnabled());
            itemViewHolder.mView.setAlpha(bean.isEnabled() ? 1f : 0.5f);


            // The listener sits on the whole row view, not on the bound subView.
            itemViewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity) context).closeDrawer();
                    ((HomeActivity) context).Loadfragment(bean.getFragment());
                }
            });
        }
    }


    /**
     * Add items.
     *
     * @param list the list
     */
    public void addItems(List<DrawerModel.SubItem> list) {
        // Appends, so calling twice with the same list repeats its rows.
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
     * The type Item view holder.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The M view.
         */
        View mView;
        /**
         * The Sub view.
         */
        @BindView(R.id.sub_view)
        LinearLayout subView;
        /**
         * The Sub icon.
         */
        @BindView(R.id.sub_icon)
        ImageView subIcon;
        /**
         * The Sub title.
         */
        @BindView(R.id.sub_title)
        TextView subTitle;

        /**
         * Instantiates a new Item view holder.
         *
         * @param itemView the item view
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // mView keeps the whole row so that the click and the disabled look cover all of it.
            this.mView = itemView;
        }
    }


}
