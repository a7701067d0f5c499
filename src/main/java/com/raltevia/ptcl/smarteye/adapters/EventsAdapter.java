/*
 * Lists recorded events in a RecyclerView, each row showing the event's start time and a thumbnail
 * fetched with the stored session cookie. The list reference passed in is kept and changed in
 * place by addItems, removeAll and a delete, so the caller's list changes with it. Tapping a row's
 * more icon opens a bottom sheet through AlertOP. When that sheet reports an OK status, the event
 * is dropped from the list by id. On failure, the sheet is reopened after a session rebuild or
 * after the connection alert is accepted. Row taps go to an optional listener.
 */
package com.raltevia.ptcl.smarteye.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.models.Constants;
import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.utils.GlideApp;
import com.raltevia.ptcl.smarteye.utils.SnackBarUtil;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.utils.ui.AlertOP;
import com.raltevia.ptcl.smarteye.utils.ui.dialogs.ConfirmOrCancelDialogListener;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.models.GeneralResponseDto;
import com.raltevia.ptcl.smarteye.webservice.models.events.Event;
import com.raltevia.ptcl.smarteye.webservice.models.events.GetEventsResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.ContentViewHolder> {

    private final String TAG = "EventsAdapter";
    private Context context;

    /**
     * Shared with the creator rather than copied, so every change here shows in the caller's list.
     */
    private List<GetEventsResponse.Event_> items;
    private OnItemClickListener mItemClickListener;

    public EventsAdapter(Context context, List<GetEventsResponse.Event_> items) {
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

    public void addItems(ArrayList<GetEventsResponse.Event_> data){
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int layoutId = R.layout.item_event;

        View v = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ContentViewHolder(context, v);

    }

    @Override
    public void onBindViewHolder(final ContentViewHolder holder, final int position) {

        final GetEventsResponse.Event_ event = items.get(position);

        // Any exception while binding is printed and swallowed, so a row with a null event or a
        // missing field stays partly bound instead of crashing the list.
        try {

            holder.tvRecordingTime.setText(event.event.getStartTime());

            // thumbnails need the session cookie
            LazyHeaders.Builder builder = new LazyHeaders.Builder()
                    .addHeader("Cookie", AppSharedPref.getCookie());

            GlideUrl imageURL = new GlideUrl(event.event.getThumbnail(), builder.build());

            // Glide sends the Cookie header with the thumbnail request. The thumb drawable shows
            // while loading and when the load fails.
            GlideApp.with(context)
                    .load(imageURL)
                    .placeholder(R.drawable.thumb)
                    .error(R.drawable.thumb)
                    .into(holder.ivThumb);

            // Tags the row view with its Event so whoever handles the row click can read it from
            // the view.
            holder.item.setTag(event.event);

            holder.ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is captured at bind time and passed along, while the delete
                    // itself matches by id.
                    showMoreDialog(event.event, position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the actions for one event and handles the sheet's result. Each retry calls this method
     * again with the same event and position, so it opens a fresh sheet.
     */
    private void showMoreDialog(final Event event, final int position){
        AlertOP.showEventBottomSheet(context, event, new ICallBackListener() {
            @Override
            public void onSuccess(Object object, Headers... headers) {
                // The result is cast to GeneralResponseDto, so the sheet must report that type. A
                // null result or a status other than OK shows the error snackbar.
                GeneralResponseDto responseDto = (GeneralResponseDto)object;
                if(responseDto!=null && !TextUtils.isEmpty(responseDto.status) && responseDto.status.equals(Constants.ResponseCode.OK)){
                    // Removes the deleted event's entry wherever the list holds it now, and redraws
                    // all rows. Ids and view types are both position-based, so every later row
                    // rebinds.
                    for (int i = 0; i < items.size(); i++) {
                        if (TextUtils.equals(items.get(i).event.id, event.id)) {
                            items.remove(i);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                }
                else{
                    SnackBarUtil.showSnackbar(context, "Something went wrong, Pleas try later", false);
                }
            }

            @Override
            public void onFailure(ErrorDto errorDto) {
                // session expired: recreate it and retry
                if(errorDto.httpStatus == Constants.ResponseCode.UN_AUTHORIZED) {
                    AlertOP.recreateSession(context, new ICallBackListener() {
                        @Override
                        public void onSuccess(Object object, Headers... headers) {
                            showMoreDialog(event, position);
                        }

                        @Override
                        public void onFailure(ErrorDto errorDto) {

                        }
                    });
                }
                else if(errorDto.serverCode == 500 || errorDto.serverCode == 502) {
                    // Server codes 500 and 502 show the connection alert, and pressing its
                    // positive button reopens the sheet. Any other code falls through to the
                    // snackbar.
                    AlertOP.showInternetAlert(context, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            showMoreDialog(event, position);
                        }
                    });
                }
                else{
                    SnackBarUtil.showSnackbar(context, "Something went wrong, Pleas try later", false);
                }
            }
        });
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Clears the shared list in place and redraws; a null list is left alone.
     */
    public void removeAll(){
        if ( items != null ) {
            items.clear();
            notifyDataSetChanged();
        }
    }
    /**
     * Ids equal positions, so after a removal every later row has a new id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One view type per position keeps holders from being shared across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    /**
     * Holds the row's views, with the whole row view kept in item for tagging. Row taps report the
     * holder's current position.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvRecordingTime;
        ImageView ivThumb, ivMore;
        View item;
        public ContentViewHolder(Context context, View itemView) {
            super(itemView);

            tvRecordingTime = itemView.findViewById(R.id.tvRecordingTime);
            ivThumb = itemView.findViewById(R.id.ivThumb);
            ivMore = itemView.findViewById(R.id.ivMore);

            itemView.setOnClickListener(this);
            item = itemView;
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, getPosition());
            }
        }
    }


}
