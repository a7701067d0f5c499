/*
 * Shows a day's events in a paged list, with the day chosen from a two-week date strip. initGUI
 * sets the strip to run from 14 days ago to today with today selected, writes the month label and
 * prepares the RecyclerView; onViewCreated then loads page 0 for the selected day. Picking a date
 * resets paging. Scrolling lets PaginationScrollListener ask for the next page, which getEvents
 * appends. The shared fields pageIndex, isLoading and isLastPage drive paging: a reply of fewer
 * than 40 items, or none, ends it, and failures roll pageIndex back so the page is asked for
 * again.
 */
package com.raltevia.ptcl.smarteye.modules.events;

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
import com.raltevia.ptcl.smarteye.webservice.apis.GetEventsApi;
import com.raltevia.ptcl.smarteye.webservice.helpers.ICallBackListener;
import com.raltevia.ptcl.smarteye.webservice.models.events.Event;
import com.raltevia.ptcl.smarteye.webservice.models.events.GetEventsResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Headers;

public class EventsFragment extends BaseToolbarFragment {

    /**
     * Binding for the fragment_recordings layout, which this screen inflates for its events list.
     */
    FragmentRecordingsBinding binding;
    private Context mContext;
    /**
     * Backing list handed to EventsAdapter; rows are added and cleared through the adapter.
     */
    private List<GetEventsResponse.Event_> events;
    private EventsAdapter adapter;
    /**
     * Zero-based page of the selected day that the current or next request asks for.
     */
    private int pageIndex = 0;
    /**
     * Reported to the scroll listener. It is set when a scroll asks for a page and cleared when
     * any reply or failure ends that request.
     */
    private boolean isLoading = false;
    /**
     * Set once a page comes back short or empty, and reset only when a new date is picked.
     */
    private boolean isLastPage = false;
    private GetEventsResponse response;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recordings, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noBackground();
        mContext = getActivity();
        initGUI();
        // initGUI must run first: getDateFromPicker reads the date it selects, and getEvents fills
        // the adapter it creates.
        getEvents(getDateFromPicker());
    }


    private void initGUI() {

        Calendar currentDate = Calendar.getInstance();
        Calendar dateFrom = Calendar.getInstance();
        // The label compares only the MONTH fields of today and 14 days back. For example, on the
        // 20th it reaches the 6th of the same month and shows one month name and year. On the 5th
        // it reaches into the previous month and shows a range of two. substring(2) keeps the last
        // two digits of the four-digit year.
        dateFrom.add(Calendar.DAY_OF_MONTH, -14);
        if (dateFrom.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)) {
            binding.tvMonthName.setText(DateUtil.getMonthForInt(dateFrom.get(Calendar.MONTH)) + " " + String.valueOf(dateFrom.get(Calendar.YEAR)).substring(2));
        } else {
            binding.tvMonthName.setText(DateUtil.getMonthForInt(dateFrom.get(Calendar.MONTH)) + " " + String.valueOf(dateFrom.get(Calendar.YEAR)).substring(2)
                    + " - " + DateUtil.getMonthForInt(currentDate.get(Calendar.MONTH)) + " " + String.valueOf(currentDate.get(Calendar.YEAR)).substring(2));
        }

        // The strip runs from dateFrom to today with today selected, so the first load is for
        // today.
        binding.llDatePicker.setFirstVisibleDate(dateFrom.get(Calendar.YEAR), dateFrom.get(Calendar.MONTH), dateFrom.get(Calendar.DAY_OF_MONTH));
        binding.llDatePicker.setLastVisibleDate(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH));
        binding.llDatePicker.setSelectedDate(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH));
        binding.llDatePicker.setOnDateSelectedListener(new DatePickerTimeline.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day, int index) {
                // a new date starts paging from the first page
                pageIndex = 0;
                isLastPage = false;
                getEvents(getDateFromPicker());
            }
        });

        initRecyclerView();
    }

    private void initRecyclerView() {
        // Vertical and not reversed, so rows appended by later pages go at the bottom.
        final LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(0));
        binding.recyclerView.addOnScrollListener(new PaginationScrollListener(manager) {
            @Override
            protected void loadMoreItems() {
                // Asks for the next page of the same day. If the request fails, getEvents clears
                // isLoading and rolls pageIndex back.
                isLoading = true;
                pageIndex++;
                getEvents(getDateFromPicker());
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public int getTotalPageCount() {
                // No total is known here; the end of paging is signalled only through isLastPage.
                return 0;
            }
        });
        events = new ArrayList<>();
        adapter = new EventsAdapter(mContext, events);
        adapter.setOnItemClickListener(new EventsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Relies on the adapter tagging each row view with its Event. Only the event id is
                // passed to PlayerActivity, as the single extra.
                Event event = (Event) view.getTag();
                ArrayList<Object> args = new ArrayList<>();
                args.add(event.id);
                ActivityUtil.launchActivity(getActivity(), PlayerActivity.class, args);
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }


    private void getEvents(final String date) {
        // The empty message is hidden on every request and shown again only when page 0 comes back
        // empty.
        binding.tvEmptyMessage.setVisibility(View.GONE);
        showWaitDialog();
        new GetEventsApi(mContext).getEvents(date, pageIndex, new ICallBackListener() {
            @Override
            public void onSuccess(Object data, Headers... headers) {
                dismissWaitDialog();
                response = (GetEventsResponse) data;
                // isLoading is cleared before the date check, so a dropped reply still frees
                // paging.
                isLoading = false;
                // a late reply for a day no longer picked is dropped
                if (!date.equals(getDateFromPicker())) return;
                // Page 0 replaces the list, so the previous day's rows are removed before the new
                // ones are added.
                if (pageIndex == 0) adapter.removeAll();
                if (response == null || response.events == null || response.events.size() == 0) {
                    isLastPage = true;
                    if (pageIndex == 0) binding.tvEmptyMessage.setVisibility(View.VISIBLE);
                } else {
                    adapter.addItems((ArrayList<GetEventsResponse.Event_>) response.events);
                    // A full page of 40 leaves paging open. For example, 40 items on page 0 let
                    // the next scroll ask for page 1, while 23 items set isLastPage. A day whose
                    // count is an exact multiple of 40 ends with one empty page.
                    if (response.events.size() < 40) isLastPage = true; /* Max items per page */
                }
            }

            @Override
            public void onFailure(ErrorDto dto) {
                if (dto.httpStatus == Constants.ResponseCode.UN_AUTHORIZED) {
                    // Session renewal leaves pageIndex unchanged, so on success the same page for
                    // the same date is asked for again. If renewal fails, paging is freed and the
                    // dialog is closed.
                    AlertOP.recreateSession(getActivity(), new ICallBackListener() {
                        @Override
                        public void onSuccess(Object data, Headers... headers) {
                            getEvents(date);
                        }

                        @Override
                        public void onFailure(ErrorDto error) {
                            isLoading = false;
                            dismissWaitDialog();
                        }
                    });
                } else if (dto.serverCode == 500 || dto.serverCode == 502) {
                    dismissWaitDialog();
                    isLoading = false;
                    // Until Retry asks for it again, the failed page counts as not loaded, so a
                    // scroll asks for it too.
                    final boolean laterPage = pageIndex > 0;
                    // For example, a failure on page 3 sets pageIndex to 2. Retry puts it back to
                    // 3, and a scroll instead raises it to 3 through loadMoreItems. Page 0 is
                    // never lowered.
                    if (laterPage) pageIndex--;
                    AlertOP.showInternetAlert(mContext, new ConfirmOrCancelDialogListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            if (laterPage) pageIndex++;
                            getEvents(date);
                        }
                    });
                } else {
                    dismissWaitDialog();
                    isLoading = false;
                    // the next scroll asks for the failed page again
                    if (pageIndex > 0) pageIndex--;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Builds the request date from the strip as year-month-day with no zero padding.
     * getSelectedMonth is zero-based, so month index 2 with day 5 gives the month and day parts
     * 3-5. getEvents compares each reply's date against this same string.
     */
    private String getDateFromPicker() {
        return binding.llDatePicker.getSelectedYear() + "-" + (binding.llDatePicker.getSelectedMonth() + 1) + "-" + binding.llDatePicker.getSelectedDay();
    }


    @Override
    public void getExtras(ArrayList<Object> extras) {

    }

    @Override
    public boolean isShowToolbarIcon() {
        return false;
    }

    @Override
    public String getTitle() {
        return "Events";
    }
}
