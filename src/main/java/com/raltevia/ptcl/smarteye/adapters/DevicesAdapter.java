/*
 * Shows monitored devices in a RecyclerView, one row per Device, with the monitor's name, its
 * function and a numbered badge whose background is picked from a fixed set by row position. The
 * adapter keeps the list reference it is given, so addItems appends to the caller's list and then
 * redraws every row. Row clicks go to one optional listener set through setOnItemClickListener,
 * along with the holder's position. With no listener set, clicks do nothing.
 */
package com.raltevia.ptcl.smarteye.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.webservice.models.getmonitors.Device;

import java.util.ArrayList;

public class DevicesAdapter  extends RecyclerView.Adapter<DevicesAdapter.ContentViewHolder> {

    private Context context;

    private ArrayList<Device> items;
    private OnItemClickListener mItemClickListener;

    public DevicesAdapter(Context context, ArrayList<Device> items) {
        setHasStableIds(true);
        this.context = context;
        this.items = items;

        // Ten badge backgrounds, with ic_device_bg_1 placed last, so row 0 gets ic_device_bg_2 and
        // row 9 gets ic_device_bg_1.
        bgs = new int[]{
                R.drawable.ic_device_bg_2,
                R.drawable.ic_device_bg_3,
                R.drawable.ic_device_bg_4,
                R.drawable.ic_device_bg_5,
                R.drawable.ic_device_bg_6,
                R.drawable.ic_device_bg_7,
                R.drawable.ic_device_bg_8,
                R.drawable.ic_device_bg_9,
                R.drawable.ic_device_bg_10,

                R.drawable.ic_device_bg_1
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public void addItems(ArrayList<Device> data){
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int layoutId = R.layout.item_device;

        View v = LayoutInflater.from(context).inflate(layoutId, parent, false);

        return new ContentViewHolder(context, v);

    }

    private int[] bgs;
    @Override
    public void onBindViewHolder(final ContentViewHolder holder, int position) {

        final Device item = items.get(position);
        holder.tvDeviceName.setText(item.monitor.name);
        holder.tvDeviceDetail.setText("Function: "+item.monitor.function);
        // The badge label is one-based, so position 0 shows "DV 1".
        holder.tvDeviceIcon.setText("DV "+(position+1));

        holder.tvDeviceIcon.setBackgroundResource(getBackgroundFromPosition(position));

        // Raises the badge above its sibling views in the row layout.
        holder.tvDeviceIcon.bringToFront();
    }

    // cycles through the available backgrounds
    private int getBackgroundFromPosition(int position){
        // With ten backgrounds both branches give the same index. Past that the index wraps, so
        // position 12 gives 12 % 10 = 2, which is ic_device_bg_4.
        if(position<10){
            return bgs[position];
        }
        else{
            return bgs[position % bgs.length];
        }
    }
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Ids are the row positions, so an item's id changes when earlier items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder built for one row is reused only at that
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    public class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvDeviceIcon, tvDeviceName, tvDeviceDetail;


        public ContentViewHolder(Context context, View itemView) {
            super(itemView);

            tvDeviceIcon = itemView.findViewById(R.id.tvDeviceIcon);
            tvDeviceName = itemView.findViewById(R.id.tvDeviceName);
            tvDeviceDetail = itemView.findViewById(R.id.tvDeviceDetail);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, getPosition());
            }
        }
    }

}
