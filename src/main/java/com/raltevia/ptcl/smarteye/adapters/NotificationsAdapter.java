/*
 * Shows alarm notifications in a RecyclerView, one row per AlarmObj, with only the notification's
 * date text bound to the row. The list passed in is kept by reference, and addItems appends to it
 * and redraws all rows. Row taps go to an optional listener with the holder's position.
 */
package com.raltevia.ptcl.smarteye.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.webservice.models.notifications.GetNotificationsResponse;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ContentViewHolder> {

    private Context context;

    private ArrayList<GetNotificationsResponse.AlarmObj> items;
    private OnItemClickListener mItemClickListener;

    public NotificationsAdapter(Context context, ArrayList<GetNotificationsResponse.AlarmObj> items) {
        setHasStableIds(true);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Appends to the same list the caller passed in and redraws every row.
     */
    public void addItems(ArrayList<GetNotificationsResponse.AlarmObj> data){
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int layoutId = R.layout.item_notification;

        View v = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ContentViewHolder(context, v);

    }

    @Override
    public void onBindViewHolder(final ContentViewHolder holder, int position) {

        // Only notification.date is read; the rest of the AlarmObj is not shown.
        final GetNotificationsResponse.AlarmObj item = items.get(position);
        holder.tvNotificationDetail.setText(item.notification.date);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Ids are the positions, so an item's id changes when earlier items are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One view type per position keeps each holder tied to the position it was made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    /**
     * Holds the single date view, and the row itself is the click target.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvNotificationDetail;

        public ContentViewHolder(Context context, View itemView) {
            super(itemView);

            tvNotificationDetail = itemView.findViewById(R.id.tvNotificationDetail);

            itemView.setOnClickListener(this);
        }

        /**
         * Does nothing when no listener is set.
         */
        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, getPosition());
            }
        }
    }


}
