/*
 * Lists generated videos in a RecyclerView, each row showing the event name, the time slab text
 * and a thumbnail loaded with the stored session cookie. Tapping a row's download icon asks for
 * write access to external storage through Dexter. Once access is granted, the video's event id,
 * name and download link are packed into an Event and handed to the app's DownloadManager. The
 * list passed in is kept and changed in place by addItems and removeAll. Row taps go to an
 * optional listener.
 */
package com.raltevia.ptcl.smarteye.adapters;

import android.Manifest;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.DialogOnDeniedPermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.utils.DownloadManager;
import com.raltevia.ptcl.smarteye.utils.GlideApp;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.webservice.models.events.Event;
import com.raltevia.ptcl.smarteye.webservice.models.videos.GetVideosResponse;

import java.util.ArrayList;
import java.util.List;

public class GeneratedVideosAdapter extends RecyclerView.Adapter<GeneratedVideosAdapter.ContentViewHolder> {

    private Context context;

    private List<GetVideosResponse.Video> items;
    private OnItemClickListener mItemClickListener;

    public GeneratedVideosAdapter(Context context, List<GetVideosResponse.Video> items) {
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

    public void addItems(ArrayList<GetVideosResponse.Video> data){
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int layoutId = R.layout.item_video;

        View v = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ContentViewHolder(context, v);

    }

    @Override
    public void onBindViewHolder(final ContentViewHolder holder, int position) {

        final GetVideosResponse.Video video = items.get(position);

        // Binding errors are printed and swallowed, leaving the row partly filled. The download
        // click itself runs later, outside this try.
        try {

            holder.tvRecordingName.setText(video.videosGenerated.eventName);
            holder.tvRecordingTime.setText(video.videosGenerated.getTimeSlab());

            // thumbnails need the session cookie
            LazyHeaders.Builder builder = new LazyHeaders.Builder()
                    .addHeader("Cookie", AppSharedPref.getCookie());

            GlideUrl imageURL = new GlideUrl(video.videosGenerated.thumbnailPath, builder.build());

            // The cookie header goes with the thumbnail request. The thumb drawable shows during
            // loading and on error.
            GlideApp.with(context)
                    .load(imageURL)
                    .placeholder(R.drawable.thumb)
                    .error(R.drawable.thumb)
                    .into(holder.ivThumb);

            // The row is tagged with the VideosGenerated record, not the whole Video.
            holder.item.setTag(video.videosGenerated);

            // The context is cast to AppCompatActivity only when the icon is tapped. The adapter
            // must therefore be built with an AppCompatActivity context, or the tap throws a
            // ClassCastException that this try does not catch.
            holder.ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // storage permission is required before downloading
                    Dexter.withActivity((AppCompatActivity)context)
                            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new CompositePermissionListener(
                                    DialogOnDeniedPermissionListener.Builder
                                            .withContext(context)
                                            .withTitle("Storage permission")
                                            .withMessage("Storage Permission is needed to save the Downloaded Video.")
                                            .withButtonText(android.R.string.ok)
                                            .withIcon(R.mipmap.ic_launcher)
                                            .build(),
                                    new PermissionListener() {
                                        // The composite listener runs both of its parts: the
                                        // dialog listener explains the storage need on denial, and
                                        // this one starts the download on grant.
                                        @Override
                                        public void onPermissionGranted(PermissionGrantedResponse response) {

                                            downloadVideo(video.videosGenerated);
                                        }

                                        // On denial nothing else happens here, because the dialog
                                        // listener alongside shows the explanation.
                                        @Override
                                        public void onPermissionDenied(PermissionDeniedResponse response) {}

                                        @Override
                                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {}
                                    }))
                            .check();


                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the video record onto an Event that carries only id, name and downloadURL. Other Event
     * fields stay at their defaults.
     */
    private void downloadVideo(GetVideosResponse.VideosGenerated video) {
        Event event = new Event();
        event.id = video.eventId;
        event.name = video.eventName;
        event.downloadURL = video.downloadLink;
        // DownloadManager here is the app's own class from utils, reached through getInstance with
        // this adapter's context.
        DownloadManager.getInstance(context).download(event);
    }

    /**
     * Empties the shared list in place; does nothing when the list is null.
     */
    public void removeAll(){
        if ( items != null ) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Ids are positions, so ids shift when items are removed or the list is cleared.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position has its own view type, so holders are reused only at their own position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    /**
     * Keeps the row's views, where item is the whole row, tagged at bind time. Row taps report the
     * holder's position.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvRecordingName, tvRecordingTime;
        ImageView ivThumb, ivDownload;
        View item;

        public ContentViewHolder(Context context, View itemView) {
            super(itemView);

            tvRecordingName = itemView.findViewById(R.id.tvRecordingName);
            tvRecordingTime = itemView.findViewById(R.id.tvRecordingTime);
            ivThumb = itemView.findViewById(R.id.ivThumb);
            ivDownload = itemView.findViewById(R.id.ivDownload);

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
