package id.siap.ptk.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import id.siap.ptk.R;

import java.util.List;

/**
 * Flat drawer adapter; an item with children is drawn as its own row, without them.
 */
public class DrawListAdapter extends BaseAdapter {

    private Context context;
    private List<DrawerItem> drawerItems;
    LayoutInflater mInflater;

    public DrawListAdapter(Context context, List<DrawerItem> drawerItems){
        this.context = context;
        this.drawerItems = drawerItems;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears and refills the list passed to the constructor in place, so the caller's list changes
     * too. It does not call notifyDataSetChanged, so the caller must.
     */
    public void addItem(List<DrawerItem> items){
        drawerItems.clear();
        drawerItems.addAll(items);
    }

    @Override
    public int getCount() {
        return drawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return drawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when addItem reorders the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerItem item = drawerItems.get(position);
        if(item.getChild().size()>0){
            // a flat list has no place for the children, so only the item's own row is drawn
            return nonExpand(item, convertView);
        } else {
            return nonExpand(item, convertView);
        }
    }

    /**
     * Binds an item's own row. No view holder is used, so the views are looked up again on every
     * bind.
     */
    private View nonExpand(DrawerItem item, View convertView) {
        View v = convertView;
        if(v == null){
            v = mInflater.inflate(R.layout.draw_item, null);
        }
        ImageView img = (ImageView) v.findViewById(R.id.icon);
        TextView title = (TextView) v.findViewById(R.id.title);
        TextView counter = (TextView) v.findViewById(R.id.counter);

        img.setImageResource(item.getIcon());
        title.setText(item.getTitle());
        // getCount() must not be null. "0" hides the counter, and any other value shows it.
        if(!item.getCount().equals("0")) {
            counter.setText(item.getCount());
            counter.setVisibility(View.VISIBLE);
        } else
            counter.setVisibility(View.GONE);

        return v;
    }
}
