/*
 * Shows a paged list of generated videos and opens the player for a tapped one. onViewCreated
 * builds the RecyclerView, its adapter and a scroll listener, then asks for page 0 through
 * getVideos. Each scroll-triggered load raises pageIndex and calls getVideos again. The API
 * callback clears the list on page 0, appends rows, and uses the page size to decide whether more
 * pages exist. pageIndex, isLoading and isLastPage are shared between the scroll listener and the
 * callbacks, and every path that ends a request clears isLoading so the next load can start.
 */
package com.raltevia.ptcl.smarteye.modules.recordings;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.adapters.GeneratedVideosAdapter;
import com.raltevia.ptcl.smarteye.databinding.FragmentGeneratedVideosBinding;
import com.raltevia.ptcl.smarteye.models.Constants;
import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.modules.baseclases.activity.ActivityUtil;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.BaseToolbarFragment;
import com.raltevia.ptcl.smarteye.modules.player.PlayerActivity;
import com.raltevia.ptcl.smarteye.utils.SpacesItemDecoration;
import com.raltevia.ptcl.smarteye.utils.ui.AlertOP;
import com.raltevia.ptcl.smarteye.utils.ui.PaginationScrollListener;
import com.raltevia.ptcl.smarteye.utils.ui.dialogs.ConfirmOrCancelDialogListener;
import com.raltevia.ptcl.smarteye.webservice.apis.GetGeneratedVideosApi;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.models.videos.GetVideosResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class DownloadedVideosFragment extends BaseToolbarFragment {

    /**
     * Set in onCreateView; every other method reaches the views through it, so none of them may
     * run before the view is inflated.
     */
    FragmentGeneratedVideosBinding binding;

    private Context mContext;
    private GeneratedVideosAdapter adapter;
    /**
     * Holds the last reply; each successful request overwrites it.
     */
    private GetVideosResponse response;

    /**
     * Zero-based page that the current or next request asks for; the reply to page 0 replaces the
     * list instead of appending to it.
     */
    private int pageIndex=0;
    /**
     * True from loadMoreItems until the reply or failure handling resets it; the scroll listener
     * reads it through isLoading().
     */
    private boolean isLoading=false;
    /**
     * Set by an empty or short page and never cleared in this class, so once set no further pages
     * load for this fragment.
     */
    private boolean isLastPage=false;
    /**
     * Backing list handed to the adapter; rows are added and removed through adapter.addItems and
     * removeAll, not on this list directly.
     */
    private List<GetVideosResponse.Video> videos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_generated_videos,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noBackground();
        // mContext must be set before initGUI and getVideos, because both pass it to the
        // adapter and the API.
        mContext = getActivity();
        initGUI();
        getVideos();
    }

    private void initGUI() {
        initRecyclerView();
    }
    private void  initRecyclerView(){

        final LinearLayoutManager layout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layout);

        int spacingInPixels = 0;
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

        binding.recyclerView.addOnScrollListener(new PaginationScrollListener(layout) {
            @Override
            protected void loadMoreItems() {
                // Marked before the request so isLoading() reports a pending fetch while the next
                // page is on its way.
                isLoading = true;
                pageIndex += 1;
                getVideos();

            }

            @Override
            public int getTotalPageCount() {
                // No page total is tracked; the end of the list is known only through isLastPage.
                return 0;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        videos=new ArrayList<>();
        adapter=new GeneratedVideosAdapter(mContext,videos);
        adapter.setOnItemClickListener(new GeneratedVideosAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row's tag is read as a VideosGenerated, and its eventId becomes the
                // single extra passed to PlayerActivity.
                GetVideosResponse.VideosGenerated videosGenerated= (GetVideosResponse.VideosGenerated) view.getTag();
                ArrayList<Object> arrayList=new ArrayList<>();
                arrayList.add(videosGenerated.eventId);
                ActivityUtil.launchActivity(getActivity(), PlayerActivity.class, arrayList);
            }
        });

        binding.recyclerView.setAdapter(adapter);

    }

    private void getVideos(){
        // The empty message is hidden up front and shown again only when page 0 comes back empty.
        binding.tvEmptyMessage.setVisibility(View.GONE);
        showWaitDialog();

        GetGeneratedVideosApi api = new GetGeneratedVideosApi(mContext);
        api.getVideos(pageIndex, new ICallBackListener() {
            @Override
            public void onSuccess(Object mResponse, Headers... headers) {
                isLoading=false;
                dismissWaitDialog();
                response= (GetVideosResponse) mResponse;
                // Page 0 drops old rows first, so a reload replaces the list while later pages
                // append.
                if(pageIndex==0)
                    adapter.removeAll();

                // For example, a first page of 40 keeps paging open, and a following page of 12 is
                // appended and closes it. An empty first page shows the empty message, while an
                // empty later page only stops paging.
                if(response == null || response.videos==null || response.videos.size()==0){
                    isLastPage=true;
                    if(pageIndex==0)
                        binding.tvEmptyMessage.setVisibility(View.VISIBLE);
                }
                else {
                    adapter.addItems((ArrayList) response.videos);
                    // a page shorter than 40 items is the last one
                    if(response.videos.size()<40)
                        isLastPage=true;
                }
            }

            @Override
            public void onFailure(ErrorDto errorDto) {

                if(errorDto.httpStatus == Constants.ResponseCode.UN_AUTHORIZED){
                    // A 401 renews the session and then repeats the request with the same
                    // pageIndex. If renewal fails, the wait dialog is closed and scrolling can retry.
                    AlertOP.recreateSession(getActivity(), new ICallBackListener() {
                        @Override
                        public void onSuccess(Object response, Headers... headers) {
                            getVideos();
                        }

                        @Override
                        public void onFailure(ErrorDto errorDto) {
                            isLoading=false;
                            dismissWaitDialog();
                        }
                    });
                }
                else if(errorDto.serverCode == 500 || errorDto.serverCode == 502){
                    dismissWaitDialog();
                    isLoading=false;
                    // A retry from this alert asks for the page that failed again. Until then that
                    // page counts as not loaded, so a scroll asks for it too.
                    final boolean laterPage = pageIndex > 0;
                    // For example, a failure on pageIndex 3 sets it to 2, and Retry sets it back
                    // to 3; a failure on page 0 leaves it at 0.
                    if(laterPage)
                        pageIndex--;
                    AlertOP.showInternetAlert(mContext,new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            if(laterPage)
                                pageIndex++;
                            getVideos();
                        }
                    });
                }
                else {
                    isLoading=false;
                    dismissWaitDialog();
                    // the next scroll asks for the failed page again
                    if(pageIndex > 0)
                        pageIndex--;
                }

            }

        });

    }

    @Override
    public void getExtras(ArrayList<Object> intentExtras) {

    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public String getTitle() {
        return "Generated Videos";
    }

}
