package com.raltevia.ptcl.smarteye.modules.recordings;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pedro.vlc.VlcVideoLibrary;
import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.TestSupport;
import com.raltevia.ptcl.smarteye.models.Constants;
import com.raltevia.ptcl.smarteye.modules.DashboardActivity;
import com.raltevia.ptcl.smarteye.utils.prefrences.AppSharedPref;
import com.raltevia.ptcl.smarteye.webservice.models.videos.GetVideosResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.raltevia.ptcl.smarteye.TestSupport.answerStoragePermission;
import static com.raltevia.ptcl.smarteye.TestSupport.currentFragment;
import static com.raltevia.ptcl.smarteye.TestSupport.follow;
import static com.raltevia.ptcl.smarteye.TestSupport.dashboard;
import static com.raltevia.ptcl.smarteye.TestSupport.dialogMessage;
import static com.raltevia.ptcl.smarteye.TestSupport.requestsSince;
import static com.raltevia.ptcl.smarteye.TestSupport.server;
import static com.raltevia.ptcl.smarteye.TestSupport.waitForNoDialog;
import static com.raltevia.ptcl.smarteye.TestSupport.waitForText;
import static com.raltevia.ptcl.smarteye.TestSupport.waitForThumbnail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GeneratedVideosTest {

    private DashboardActivity activity;
    private RecyclerView list;

    private void openVideos() {
        activity.findViewById(R.id.tvGeneratedVideos).performClick();
        waitForText(activity, "Generated Videos");
        waitForNoDialog();
        list = activity.findViewById(R.id.recyclerView);
    }

    /** Asks the stand-in, as the signed-in user, for a video of event 1 (a recording of today 01:00) n times. */
    private void generate(int n) throws IOException {
        for (int i = 0; i < n; i++) {
            new OkHttpClient().newCall(new Request.Builder().url(server().baseUrl() + "api/custom/generateVideoEntry.json")
                    .header("Cookie", AppSharedPref.getCookie()).post(RequestBody.create(
                            MediaType.parse("application/json"), "{\"eventId\":\"1\"}")).build()).execute().close();
        }
    }

    private int scrollToEnd() {
        int before = server().requests().size();
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitForNoDialog();
        return requestsSince(before, "generatedVideos.json").size();
    }

    @Test
    public void theNewestVideoShowsAndATapPlaysItsEvent() throws Exception {
        Glide.tearDown(); // a thumbnail cached by an earlier test would not be loaded anew
        activity = dashboard();
        generate(1);
        openVideos();
        View row = list.getChildAt(0);
        assertEquals("Event 1", ((TextView) row.findViewById(R.id.tvRecordingName)).getText().toString());
        assertEquals("01:00 AM - 01:01 AM", ((TextView) row.findViewById(R.id.tvRecordingTime)).getText().toString());
        waitForThumbnail((ImageView) row.findViewById(R.id.ivThumb), "1");
        row.performClick();
        assertEquals(Constants.getVideoURL("1"), ((VlcVideoLibrary) ReflectionHelpers.getField(currentFragment(follow(activity)), "player")).getUrl());
    }

    @Test
    public void morePagesLoadOnScrollUntilAShortPage() throws Exception {
        activity = dashboard();
        generate(40); // with the seed's two, at least 42
        openVideos();
        assertEquals(40, list.getAdapter().getItemCount());
        server().failNext(400, "{}");
        assertEquals(1, scrollToEnd());
        assertEquals(40, list.getAdapter().getItemCount());
        int before = server().requests().size();
        assertEquals(1, scrollToEnd());
        assertEquals(1, requestsSince(before, "generatedVideos.json?page=1").size());
        int total = list.getAdapter().getItemCount();
        assertTrue(total > 40 && total < 80);
        assertEquals(0, scrollToEnd());
    }

    @Test
    public void aUserWithNoneSeesTheEmptyMessage() {
        TestSupport.signIn("viewer", "viewer123");
        activity = TestSupport.start(DashboardActivity.class, new Intent());
        openVideos();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.tvEmptyMessage).isShown());
    }

    @Test
    public void downloadAsksForStorageThenHandsTheLinkToTheDownloadManager() throws Exception {
        activity = dashboard();
        generate(1);
        openVideos();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        View download = list.getChildAt(0).findViewById(R.id.ivDownload);

        download.performClick();
        answerStoragePermission(activity, false);
        assertEquals("Storage Permission is needed to save the Downloaded Video.", dialogMessage());
        assertEquals(0, downloads.getRequestCount());

        download.performClick();
        answerStoragePermission(activity, true);
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        String link = ((GetVideosResponse.VideosGenerated) list.getChildAt(0).getTag()).downloadLink;
        assertTrue(link, link.matches(server().baseUrl() + "downloads/video\\d+\\.mp4"));
        assertEquals(link, request.getUri().toString());
        assertEquals("Event 1", request.getTitle().toString());
        assertTrue(request.getDestination().getPath().endsWith("/Download/" + request.getUri().getLastPathSegment()));
        assertEquals(Pair.create("Cookie", AppSharedPref.getCookie()), request.getRequestHeaders().get(0));
    }
}
