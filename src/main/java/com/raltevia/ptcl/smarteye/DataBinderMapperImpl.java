/*
 * Picks the binding class for seventeen layouts so the Android data binding runtime can build a
 * ViewDataBinding for an inflated root view. A static SparseIntArray turns each R.layout id into a
 * small internal number that selects a switch case. The view's tag string must then equal that
 * layout's "layout/<name>_0" value before the binding is constructed. getLayoutId runs the reverse
 * path, from tag string to resource id, through a map built on first use, and convertBrIdToString
 * turns BR variable ids into names. The lookup table, the switch and the tag map must list the
 * same layouts and tags, or lookups for a layout return 0 or null.
 */
package com.raltevia.ptcl.smarteye;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.raltevia.ptcl.smarteye.databinding.FragmentAboutBindingImpl;
import com.raltevia.ptcl.smarteye.databinding.FragmentDashboardBindingImpl;
import com.raltevia.ptcl.smarteye.databinding.FragmentDevicesBindingImpl;
import com.raltevia.ptcl.smarteye.databinding.FragmentDrawerBindingImpl;
import com.raltevia.ptcl.smarteye.databinding.FragmentEventBottomSheetDialogBindingImpl;
import com.raltevia.ptcl.smarteye.databinding.FragmentForgotBindingImpl;
import com.raltevia.ptcl.smarteye.databinding.FragmentFullScreenBindingImpl;
import com.raltevia.ptcl.smarteye.databinding.FragmentGeneratedVideosBindingImpl;
import com.raltevia.ptcl.smarteye.databinding.FragmentLiveviewBindingImpl;
import com.raltevia.ptcl.smarteye.databinding.FragmentLoginBindingImpl;
import com.raltevia.ptcl.smarteye.databinding.FragmentNetworkBottomSheetDialogBindingImpl;
import com.raltevia.ptcl.smarteye.databinding.FragmentNotificationsBindingImpl;
import com.raltevia.ptcl.smarteye.databinding.FragmentPlayerBindingImpl;
import com.raltevia.ptcl.smarteye.databinding.FragmentRecordingsBindingImpl;
import com.raltevia.ptcl.smarteye.databinding.FragmentResetPasswordBindingImpl;
import com.raltevia.ptcl.smarteye.databinding.FragmentSettingsBindingImpl;
import com.raltevia.ptcl.smarteye.databinding.WaitDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal numbers start at 1 and stay distinct because 0 is what SparseIntArray.get returns
     * for an absent key, and getDataBinder reads 0 as an unregistered layout.
     */
    private static final int LAYOUT_FRAGMENTABOUT = 1;
    private static final int LAYOUT_FRAGMENTDASHBOARD = 2;
    private static final int LAYOUT_FRAGMENTDEVICES = 3;
    private static final int LAYOUT_FRAGMENTDRAWER = 4;
    private static final int LAYOUT_FRAGMENTEVENTBOTTOMSHEETDIALOG = 5;
    private static final int LAYOUT_FRAGMENTFORGOT = 6;
    private static final int LAYOUT_FRAGMENTFULLSCREEN = 7;
    private static final int LAYOUT_FRAGMENTGENERATEDVIDEOS = 8;
    private static final int LAYOUT_FRAGMENTLIVEVIEW = 9;
    private static final int LAYOUT_FRAGMENTLOGIN = 10;
    private static final int LAYOUT_FRAGMENTNETWORKBOTTOMSHEETDIALOG = 11;
    private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 12;
    private static final int LAYOUT_FRAGMENTPLAYER = 13;
    private static final int LAYOUT_FRAGMENTRECORDINGS = 14;
    private static final int LAYOUT_FRAGMENTRESETPASSWORD = 15;
    private static final int LAYOUT_FRAGMENTSETTINGS = 16;
    private static final int LAYOUT_WAITDIALOG = 17;
    /**
     * Capacity 17 matches the seventeen entries put in the static block below, so the array does
     * not have to grow while it is filled.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

    static {
        // Each put links a layout resource id to its internal number; a layout missing here makes
        // getDataBinder return null even if its switch case exists.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_devices, LAYOUT_FRAGMENTDEVICES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drawer, LAYOUT_FRAGMENTDRAWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event_bottom_sheet_dialog, LAYOUT_FRAGMENTEVENTBOTTOMSHEETDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot, LAYOUT_FRAGMENTFORGOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_full_screen, LAYOUT_FRAGMENTFULLSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generated_videos, LAYOUT_FRAGMENTGENERATEDVIDEOS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_liveview, LAYOUT_FRAGMENTLIVEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network_bottom_sheet_dialog, LAYOUT_FRAGMENTNETWORKBOTTOMSHEETDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recordings, LAYOUT_FRAGMENTRECORDINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wait_dialog, LAYOUT_WAITDIALOG);
    }

    /**
     * Resolves layoutId to its internal number, then requires the root view to carry the matching
     * tag; for example fragment_login resolves to 10, and a view tagged "layout/fragment_login_0"
     * yields a new FragmentLoginBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // Layout ids not in the table come back as 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A number of 0 or less means this mapper does not handle the layout, so control skips to
        // return null.
        if (localizedLayoutId > 0) {
            // The tag is read only for a known layout, so an unknown layout with an untagged view
            // still returns null instead of throwing.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares its literal with the tag through String.equals, so a tag that is
            // not a String, or that names another layout or index, throws IllegalArgumentException
            // showing the received tag.
            switch (localizedLayoutId) {
                case LAYOUT_FRAGMENTABOUT:
                    if ("layout/fragment_about_0".equals(tag)) {
                        return new FragmentAboutBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTDASHBOARD:
                    if ("layout/fragment_dashboard_0".equals(tag)) {
                        return new FragmentDashboardBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTDEVICES:
                    if ("layout/fragment_devices_0".equals(tag)) {
                        return new FragmentDevicesBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_devices is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTDRAWER:
                    if ("layout/fragment_drawer_0".equals(tag)) {
                        return new FragmentDrawerBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_drawer is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTEVENTBOTTOMSHEETDIALOG:
                    if ("layout/fragment_event_bottom_sheet_dialog_0".equals(tag)) {
                        return new FragmentEventBottomSheetDialogBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_event_bottom_sheet_dialog is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTFORGOT:
                    if ("layout/fragment_forgot_0".equals(tag)) {
                        return new FragmentForgotBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_forgot is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTFULLSCREEN:
                    if ("layout/fragment_full_screen_0".equals(tag)) {
                        return new FragmentFullScreenBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_full_screen is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTGENERATEDVIDEOS:
                    if ("layout/fragment_generated_videos_0".equals(tag)) {
                        return new FragmentGeneratedVideosBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_generated_videos is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTLIVEVIEW:
                    if ("layout/fragment_liveview_0".equals(tag)) {
                        return new FragmentLiveviewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_liveview is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTLOGIN:
                    if ("layout/fragment_login_0".equals(tag)) {
                        return new FragmentLoginBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTNETWORKBOTTOMSHEETDIALOG:
                    if ("layout/fragment_network_bottom_sheet_dialog_0".equals(tag)) {
                        return new FragmentNetworkBottomSheetDialogBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_network_bottom_sheet_dialog is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTNOTIFICATIONS:
                    if ("layout/fragment_notifications_0".equals(tag)) {
                        return new FragmentNotificationsBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTPLAYER:
                    if ("layout/fragment_player_0".equals(tag)) {
                        return new FragmentPlayerBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTRECORDINGS:
                    if ("layout/fragment_recordings_0".equals(tag)) {
                        return new FragmentRecordingsBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recordings is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTRESETPASSWORD:
                    if ("layout/fragment_reset_password_0".equals(tag)) {
                        return new FragmentResetPasswordBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTSETTINGS:
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new FragmentSettingsBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                case LAYOUT_WAITDIALOG:
                    if ("layout/wait_dialog_0".equals(tag)) {
                        return new WaitDialogBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for wait_dialog is invalid. Received: " + tag);
            }
        }
        // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because each
        // internal number in the table has a case, and each case returns or throws.
        return null;
    }

    /**
     * Handles a layout given as several root views but never builds a binding: it returns null for
     * a null or empty array, an unknown layout, or a first view that has a tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Checking for null and length 0 first keeps views[0] below from failing on an empty
        // array.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only views[0] is inspected; the other views are never read.
        if (localizedLayoutId <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only when the layout is known and the first view has no tag.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Reverse lookup from a root view's tag to its layout resource id; for example
     * "layout/fragment_player_0" gives R.layout.fragment_player.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer layoutId;
        // A null tag and a tag absent from the map both give 0, the same value that marks an
        // unregistered layout; assigning inside the condition keeps it to one map lookup.
        if (tag == null || (layoutId = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return layoutId.intValue();
    }

    /**
     * Returns the variable name for a BR id: 0 gives "_all", 1 gives "dto", and any other id gives
     * null, since SparseArray.get without a default returns null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Returns a one-element list holding a mapper from the library's base adapters package; a new
     * list and a new mapper are built on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Nested holder whose static block runs when sKeys is first read by convertBrIdToString, not
     * when DataBinderMapperImpl loads.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 3 exceeds the two entries. Each BR id maps to its variable's name.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(3);

        static {
            // Keys come from BR, so renumbering BR changes which id maps to each name.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.dto, "dto");
        }
    }

    /**
     * Holder class whose static block fills the tag map only when getLayoutId first reads sKeys,
     * not when the outer class loads.
     */
    private static class InnerLayoutIdLookup {
        /**
         * HashMap rounds capacity 17 up to 32 buckets, so with the default 0.75 load factor all
         * seventeen entries fit without a resize.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(17);

        static {
            // Each key must match, character for character, the tag literal tested in
            // getDataBinder's case for the same layout; a mismatch makes getLayoutId return 0 for
            // that tag.
            sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
            sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
            sKeys.put("layout/fragment_devices_0", R.layout.fragment_devices);
            sKeys.put("layout/fragment_drawer_0", R.layout.fragment_drawer);
            sKeys.put("layout/fragment_event_bottom_sheet_dialog_0", R.layout.fragment_event_bottom_sheet_dialog);
            sKeys.put("layout/fragment_forgot_0", R.layout.fragment_forgot);
            sKeys.put("layout/fragment_full_screen_0", R.layout.fragment_full_screen);
            sKeys.put("layout/fragment_generated_videos_0", R.layout.fragment_generated_videos);
            sKeys.put("layout/fragment_liveview_0", R.layout.fragment_liveview);
            sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
            sKeys.put("layout/fragment_network_bottom_sheet_dialog_0", R.layout.fragment_network_bottom_sheet_dialog);
            sKeys.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
            sKeys.put("layout/fragment_player_0", R.layout.fragment_player);
            sKeys.put("layout/fragment_recordings_0", R.layout.fragment_recordings);
            sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
            sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
            sKeys.put("layout/wait_dialog_0", R.layout.wait_dialog);
        }
    }
}
