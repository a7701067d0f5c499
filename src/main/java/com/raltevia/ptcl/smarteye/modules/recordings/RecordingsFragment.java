/*
 * Shows the recorded events for one day, picked on a two-week date strip, and opens the player for
 * a tapped event. initGUI sets the strip to run from 14 days ago to today with today selected,
 * labels the months it spans, and builds the list; onViewCreated then loads page 0. getRecordings
 * sends the picked date and pageIndex, and its callbacks replace or extend the list and decide
 * whether more pages exist. Picking a date resets paging and scrolling advances it. The picker,
 * the scroll listener and the callbacks share pageIndex, isLoading and isLastPage.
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

import com.github.badoualy.datepicker.DatePickerTimeline;
import com.raltevia.ptcl.smarteye.R;
import com.raltevia.ptcl.smarteye.adapters.EventsAdapter;
import com.raltevia.ptcl.smarteye.databinding.FragmentRecordingsBinding;
import com.raltevia.ptcl.smarteye.models.Constants;
import com.raltevia.ptcl.smarteye.models.ErrorDto;
import com.raltevia.ptcl.smarteye.modules.baseclases.activity.ActivityUtil;
import com.raltevia.ptcl.smarteye.modules.baseclases.fragment.BaseToolbarFragment;
import com.raltevia.ptcl.smarteye.modules.player.PlayerActivity;
import com.raltevia.ptcl.smarteye.utils.DateUtil;
import com.raltevia.ptcl.smarteye.utils.SpacesItemDecoration;
import com.raltevia.ptcl.smarteye.utils.ui.AlertOP;
import com.raltevia.ptcl.smarteye.utils.ui.PaginationScrollListener;
import com.raltevia.ptcl.smarteye.utils.ui.dialogs.ConfirmOrCancelDialogListener;
import com.raltevia.ptcl.smarteye.webservice.apis.GetRecordingsApi;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.models.events.Event;
import com.raltevia.ptcl.smarteye.webservice.models.events.GetEventsResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Headers;

public class RecordingsFragment extends BaseToolbarFragment {

    FragmentRecordingsBinding binding;

    private Context mContext;
    private EventsAdapter adapter;
    private GetEventsResponse response;

    /**
     * Zero-based page within the picked day; page 0 replaces the list and later pages append to
     * it.
     */
    private int pageIndex=0;
    private boolean isLoading=false;
    /**
     * Set by an empty or short page; cleared only when a new date is picked.
     */
    private boolean isLastPage=false;
    /**
     * Backing list handed to EventsAdapter; rows change only through adapter.addItems and
     * removeAll.
     */
    private List<GetEventsResponse.Event_> events;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_recordings,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noBackground();
        mContext = getActivity();
        initGUI();
        getRecordings();
    }

    private void initGUI() {

        Calendar todayCalendar=Calendar.getInstance();
        Calendar firstCalendar=Calendar.getInstance();
        // The strip starts 14 days back, so it spans 15 days including today.
        firstCalendar.add(Calendar.DAY_OF_MONTH ,-14);


        // Only the month fields are compared. Within one month the label is a single month and
        // two-digit year; otherwise it is the start month and year, a dash, then today's. For
        // example, with today on the 10th, 14 days back lands on the 24th of the prior month, so
        // both months are named. substring(2) keeps the last two digits of a four-digit year.
        if(firstCalendar.get(Calendar.MONTH)==todayCalendar.get(Calendar.MONTH))
            binding.tvMonthName.setText(""+ DateUtil.getMonthForInt(firstCalendar.get(Calendar.MONTH))+" "+String.valueOf(firstCalendar.get(Calendar.YEAR)).substring(2));
        else
            binding.tvMonthName.setText(""+ DateUtil.getMonthForInt(firstCalendar.get(Calendar.MONTH))+" "+
                    String.valueOf(firstCalendar.get(Calendar.YEAR)).substring(2)+" - "+ DateUtil.getMonthForInt(todayCalendar.get(Calendar.MONTH))+" "+
                    String.valueOf(todayCalendar.get(Calendar.YEAR)).substring(2) );


        // Calendar months are zero-based and go to the picker unchanged; getDateFromPicker adds
        // one back.
        binding.llDatePicker.setFirstVisibleDate(firstCalendar.get(Calendar.YEAR),firstCalendar.get(Calendar.MONTH),firstCalendar.get(Calendar.DAY_OF_MONTH));
        binding.llDatePicker.setLastVisibleDate(todayCalendar.get(Calendar.YEAR),todayCalendar.get(Calendar.MONTH),todayCalendar.get(Calendar.DAY_OF_MONTH));
        binding.llDatePicker.setSelectedDate(todayCalendar.get(Calendar.YEAR),todayCalendar.get(Calendar.MONTH),todayCalendar.get(Calendar.DAY_OF_MONTH));


        binding.llDatePicker.setOnDateSelectedListener(new DatePickerTimeline.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day, int index) {

                // a new date starts paging from the first page
                pageIndex = 0;
                // Clearing isLastPage lets scrolling page through the new day even if the previous
                // day ran out of pages.
                isLastPage = false;
                // With pageIndex at 0, the reply clears the previous day's rows before adding the
                // new ones.
                getRecordings();

            }
        });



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
                isLoading = true;
                pageIndex += 1;
                getRecordings();

            }

            @Override
            public int getTotalPageCount() {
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
        events=new ArrayList<>();
        adapter=new EventsAdapter(mContext,events);
        adapter.setOnItemClickListener(new EventsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row tag is read as an Event, and its id is the single extra passed to
                // PlayerActivity.
                Event event= (Event) view.getTag();

                ArrayList<Object> arrayList=new ArrayList<>();
                arrayList.add(event.id);
                ActivityUtil.launchActivity(getActivity(), PlayerActivity.class, arrayList);
            }
        });

        binding.recyclerView.setAdapter(adapter);

    }

    private void getRecordings(){
        binding.tvEmptyMessage.setVisibility(View.GONE);

        // The date is read once, before the request, and kept so it can be compared with the
        // picker when the reply arrives.
        String date=getDateFromPicker();
        showWaitDialog();

        GetRecordingsApi api = new GetRecordingsApi(mContext);
        api.getRecordings(date,pageIndex, new ICallBackListener() {
            @Override
            public void onSuccess(Object mResponse, Headers... headers) {
                // isLoading and the wait dialog are reset before the date check, so a dropped late
                // reply still releases the loading state.
                isLoading=false;
                dismissWaitDialog();
                response= (GetEventsResponse) mResponse;
                // a late reply for a day no longer picked is dropped
                if(!date.equals(getDateFromPicker()))
                    return;
                // Old rows go first on page 0, so a new day or a reload replaces the list.
                if(pageIndex==0)
                    adapter.removeAll();

                // For example, a day with 40 events on page 0 leaves paging open; if page 1 then
                // comes back empty, nothing is added and paging stops. A day with no events at all
                // shows the empty message.
                if(response == null || response.events==null || response.events.size()==0){
                    isLastPage=true;
                    if(pageIndex==0)
                        binding.tvEmptyMessage.setVisibility(View.VISIBLE);
                }
                else {
                    adapter.addItems((ArrayList) response.events);
                    // a page shorter than 40 items is the last one
                    if(response.events.size()<40)
                        isLastPage=true;
                }
            }

            @Override
            public void onFailure(ErrorDto errorDto) {

                if(errorDto.httpStatus == Constants.ResponseCode.UN_AUTHORIZED){
                    // A 401 renews the session and then repeats the request with the same date and
                    // pageIndex. If renewal fails, the wait dialog is closed and scrolling can retry.
                    AlertOP.recreateSession(getActivity(), new ICallBackListener() {
                        @Override
                        public void onSuccess(Object response, Headers... headers) {
                            // getRecordings reads the picker again, so the repeated request uses
                            // whatever date is selected when the session is renewed.
                            getRecordings();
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
                    // A retry from this alert asks for the page that failed again, on the selected
                    // date. Until then that page counts as not loaded, so a scroll asks for it too.
                    final boolean laterPage = pageIndex > 0;
                    // For example, a failure on pageIndex 2 sets it to 1, and Retry restores 2; a
                    // failure on page 0 leaves it at 0.
                    if(laterPage)
                        pageIndex--;
                    AlertOP.showInternetAlert(mContext,new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            if(laterPage)
                                pageIndex++;
                            getRecordings();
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

        /**
         * Joins year, month and day with dashes, the month made one-based and no zero padding, so
         * day 5 of zero-based month 2 gives the year followed by -3-5.
         */
        private String getDateFromPicker(){
        return binding.llDatePicker.getSelectedYear()+"-"+(binding.llDatePicker.getSelectedMonth()+1)+"-"
                +binding.llDatePicker.getSelectedDay();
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
        return "Video Recordings";
    }

}
