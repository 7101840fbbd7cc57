/*
 * Feeds a two-level drawer list from DrawerItem groups, where each group's getChild() list
 * supplies its child rows. Group and child rows are inflated once, their views cached in a holder
 * kept in the view tag, and rebound on every call, so recycled rows must be fully reset. A group
 * with no children hides its indicator; otherwise the indicator drawable gets the expanded or
 * empty state set. The counter is shown unless its text is exactly "0". setList swaps the backing
 * list and notifies observers, and ids are plain positions.
 */
package id.siap.ptk.drawer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import id.siap.ptk.R;

import java.util.List;

public class CustomExpandAdapter extends BaseExpandableListAdapter {

    /**
     * GROUP_STATE_SETS is indexed by expansion: 0 gives the empty set, 1 gives state_expanded, so
     * a state-list indicator picks its image from it.
     */
    private static final int[] EMPTY_STATE_SET = {};
    private static final int[] GROUP_EXPANDED_STATE_SET = {android.R.attr.state_expanded};
    private static final int[][] GROUP_STATE_SETS = {EMPTY_STATE_SET,GROUP_EXPANDED_STATE_SET};

    private Context context;
    private List<DrawerItem> list;
    private LayoutInflater inflater = null;

    /**
     * The list is kept by reference and the inflater is fetched once here for every later row
     * inflation.
     */
    public CustomExpandAdapter(Context context, List<DrawerItem> list){
        this.list = list;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * notifyDataSetChanged makes the list view query counts and rows again from the new list.
     */
    public void setList(List<DrawerItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Positions outside either list throw from List.get.
        return list.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups since they are only the child position.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        DrawerItem item = (DrawerItem) getChild(groupPosition, childPosition);
        // Any exception while binding is logged and whatever convertView holds at that point is
        // returned.
        try{
            ViewHolderChild holder;
            if (convertView == null) {
                holder = new ViewHolderChild();
                convertView = inflater.inflate(R.layout.draw_item, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
                holder.txtCount = (TextView) convertView.findViewById(R.id.counter);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderChild) convertView.getTag();
            }

            holder.icon.setImageResource(item.getIcon());
            holder.txtTitle.setText(item.getTitle());
            // getCount is a string, so only exactly "0" hides it; for example "3" or "00" is
            // shown.
            if(!item.getCount().equals("0")){
                holder.txtCount.setText(item.getCount());
                holder.txtCount.setVisibility(View.VISIBLE);
            } else {
                // A recycled row may still show an earlier item's count, so it must be hidden
                // here.
                holder.txtCount.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            Log.d("DRAWER CHILD", "error "+e.getMessage());
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getChild().size();
    }

    @Override
    public DrawerItem getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DrawerItem item = getGroup(groupPosition);
        try{
            ViewHolderGroup holder;
            if (convertView == null) {
                holder = new ViewHolderGroup();
                convertView = inflater.inflate(R.layout.draw_group_item, null);
                holder.indikator = (ImageView) convertView.findViewById(R.id.explist_indicator);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
                holder.txtCount = (TextView) convertView.findViewById(R.id.counter);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderGroup) convertView.getTag();
            }
            if (item.getChild().size() == 0) {
                // INVISIBLE keeps the indicator's space, unlike GONE used for the counter.
                holder.indikator.setVisibility(View.INVISIBLE);
            } else {
                holder.indikator.setVisibility(View.VISIBLE);
                // For example, an expanded group gives index 1, so the drawable gets
                // {state_expanded}.
                int stateSetIndex = (isExpanded ? 1 : 0);
                Drawable drawable = holder.indikator.getDrawable();
                drawable.setState(GROUP_STATE_SETS[stateSetIndex]);
            }
            holder.icon.setImageResource(item.getIcon());
            holder.txtTitle.setText(item.getTitle());
            if(!item.getCount().equals("0")){
                holder.txtCount.setText(item.getCount());
                holder.txtCount.setVisibility(View.VISIBLE);
            } else {
                holder.txtCount.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            Log.d("DRAWER GROUP", "error "+e.getMessage());
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they move whenever setList changes the list.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected.
        return true;
    }

    /**
     * Cached views of a group row, stored in its tag so lookups run only on inflation.
     */
    public static class ViewHolderGroup{
        private ImageView indikator, icon;
        private TextView txtTitle, txtCount;
    }

    public static class ViewHolderChild{
        private ImageView icon;
        private TextView txtTitle, txtCount;
    }
}
