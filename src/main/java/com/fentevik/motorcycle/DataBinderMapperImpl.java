/*
 * Turns Android layout resource ids into data binding objects: a static SparseIntArray maps each
 * R.layout id to a dense internal number from 1 to 143, and getDataBinder turns that number into
 * one constructor call. The single-view getDataBinder reads the root view's tag and rejects a null
 * tag. It then picks one of three switch methods by the number's block of fifty, and that method
 * compares the tag with one exact string for the layout before building the binding. An id missing
 * from the table yields null, and a tag that does not match throws IllegalArgumentException. The
 * View[] overload does only the lookup and the tag check and then returns null, and
 * collectDependencies returns an empty list.
 */
package com.fentevik.motorcycle;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.AboutBinding;
import com.fentevik.motorcycle.databinding.ActionButtonsBinding;
import com.fentevik.motorcycle.databinding.ActionRadioBinding;
import com.fentevik.motorcycle.databinding.ActivityTraceCarBindingImpl;
import com.fentevik.motorcycle.databinding.AlarmBindingImpl;
import com.fentevik.motorcycle.databinding.AlarmItemBinding;
import com.fentevik.motorcycle.databinding.ActivityAlarmDetailBindingImpl;
import com.fentevik.motorcycle.databinding.ItemAlarmBindingImpl;
import com.fentevik.motorcycle.databinding.BackTrackBinding;
import com.fentevik.motorcycle.databinding.TrackCarInfoBindingImpl;
import com.fentevik.motorcycle.databinding.BindDeviceBindingImpl;
import com.fentevik.motorcycle.databinding.FragmentCmdSensitivityBindingImpl;
import com.fentevik.motorcycle.databinding.CarActivityBinding;
import com.fentevik.motorcycle.databinding.ChartFragmentBinding;
import com.fentevik.motorcycle.databinding.ChartLoadBinding;
import com.fentevik.motorcycle.databinding.CheckableItemBinding;
import com.fentevik.motorcycle.databinding.ItemCmdDownRadioHorizontalBindingImpl;
import com.fentevik.motorcycle.databinding.CheckedRadioBinding;
import com.fentevik.motorcycle.databinding.CheckItemBinding;
import com.fentevik.motorcycle.databinding.FragmentCmdMeiCardTypeBindingImpl;
import com.fentevik.motorcycle.databinding.SettingClearCacheBindingImpl;
import com.fentevik.motorcycle.databinding.CmdDownActivityBinding;
import com.fentevik.motorcycle.databinding.CmdDownloadBinding;
import com.fentevik.motorcycle.databinding.CommandDescriptionBinding;
import com.fentevik.motorcycle.databinding.ConfigDialogBinding;
import com.fentevik.motorcycle.databinding.ConfigDialogExtendedBinding;
import com.fentevik.motorcycle.databinding.ControlPanelBinding;
import com.fentevik.motorcycle.databinding.FragmentDebugBindingImpl;
import com.fentevik.motorcycle.databinding.CountTextBinding;
import com.fentevik.motorcycle.databinding.CursorEditBinding;
import com.fentevik.motorcycle.databinding.DateFilterFragmentBinding;
import com.fentevik.motorcycle.databinding.DetailViewBinding;
import com.fentevik.motorcycle.databinding.DeviceCheckBinding;
import com.fentevik.motorcycle.databinding.DeviceControlBinding;
import com.fentevik.motorcycle.databinding.DeviceDetailBinding;
import com.fentevik.motorcycle.databinding.ItemFenceBindingBindingImpl;
import com.fentevik.motorcycle.databinding.FragmentSlaveDeviceListBindingImpl;
import com.fentevik.motorcycle.databinding.DeviceInfoItemBinding;
import com.fentevik.motorcycle.databinding.DeviceItemBinding;
import com.fentevik.motorcycle.databinding.ItemDetailsBindBindingImpl;
import com.fentevik.motorcycle.databinding.ItemDeviceFilterBindingImpl;
import com.fentevik.motorcycle.databinding.ItemSlaveDeviceBindingImpl;
import com.fentevik.motorcycle.databinding.DeviceListBinding;
import com.fentevik.motorcycle.databinding.ActivityDeviceInfoBindingImpl;
import com.fentevik.motorcycle.databinding.DeviceSearchBinding;
import com.fentevik.motorcycle.databinding.DeviceSettingsBinding;
import com.fentevik.motorcycle.databinding.ActivityUserEditInfoBindingImpl;
import com.fentevik.motorcycle.databinding.EditFenceBindingImpl;
import com.fentevik.motorcycle.databinding.EditFenceNameBinding;
import com.fentevik.motorcycle.databinding.EditNumberBinding;
import com.fentevik.motorcycle.databinding.FragmentCmdCustomBindingImpl;
import com.fentevik.motorcycle.databinding.ItemFeedbackBindingImpl;
import com.fentevik.motorcycle.databinding.FeedbackActivityBindingImpl;
import com.fentevik.motorcycle.databinding.FenceCircleBinding;
import com.fentevik.motorcycle.databinding.FenceItemBinding;
import com.fentevik.motorcycle.databinding.ItemDeviceBindFenceBindingImpl;
import com.fentevik.motorcycle.databinding.FragmentSettingBinding;
import com.fentevik.motorcycle.databinding.FragmentTemperatureChartBinding;
import com.fentevik.motorcycle.databinding.FragmentSnapshotMapBindingImpl;
import com.fentevik.motorcycle.databinding.GprsSettingsBinding;
import com.fentevik.motorcycle.databinding.IOStatusImageBinding;
import com.fentevik.motorcycle.databinding.ImageGridBinding;
import com.fentevik.motorcycle.databinding.InputFieldBinding;
import com.fentevik.motorcycle.databinding.ItemContainerBinding;
import com.fentevik.motorcycle.databinding.ItemInfoBinding;
import com.fentevik.motorcycle.databinding.JourneyBindingImpl;
import com.fentevik.motorcycle.databinding.JourneyItemBinding;
import com.fentevik.motorcycle.databinding.LabelButtonBinding;
import com.fentevik.motorcycle.databinding.LanguageSettingBindingImpl;
import com.fentevik.motorcycle.databinding.LauncherActivityBinding;
import com.fentevik.motorcycle.databinding.LayoutLoadMore2Binding;
import com.fentevik.motorcycle.databinding.LayoutLoadStateBinding;
import com.fentevik.motorcycle.databinding.LinearLayoutBinding;
import com.fentevik.motorcycle.databinding.ListLoadBinding;
import com.fentevik.motorcycle.databinding.ListRefreshBinding;
import com.fentevik.motorcycle.databinding.LoadMoreFooterBinding;
import com.fentevik.motorcycle.databinding.LoadingButtonBinding;
import com.fentevik.motorcycle.databinding.LocationItemBinding;
import com.fentevik.motorcycle.databinding.ActivityLogin4DistarBindingImpl;
import com.fentevik.motorcycle.databinding.ActivityLogin4GeckramBindingImpl;
import com.fentevik.motorcycle.databinding.ActivityLoginBindingImpl;
import com.fentevik.motorcycle.databinding.ActivityLogin4IstsBindingImpl;
import com.fentevik.motorcycle.databinding.MainSettingBinding;
import com.fentevik.motorcycle.databinding.MapInfoBinding;
import com.fentevik.motorcycle.databinding.FragmentStopDetailBindingImpl;
import com.fentevik.motorcycle.databinding.MileageChartBinding;
import com.fentevik.motorcycle.databinding.OfflineLocationBindingImpl;
import com.fentevik.motorcycle.databinding.OilSensorChartBinding;
import com.fentevik.motorcycle.databinding.OrgItemBinding;
import com.fentevik.motorcycle.databinding.OrgListBinding;
import com.fentevik.motorcycle.databinding.PasswordActivityBinding;
import com.fentevik.motorcycle.databinding.PersonalInfoActivityBinding;
import com.fentevik.motorcycle.databinding.PlainItemBinding;
import com.fentevik.motorcycle.databinding.PlainTextBinding;
import com.fentevik.motorcycle.databinding.ProfileStatusBinding;
import com.fentevik.motorcycle.databinding.RadioButtonBinding;
import com.fentevik.motorcycle.databinding.LayoutCmdDownRadioGroupBindingImpl;
import com.fentevik.motorcycle.databinding.FragmentCmdLowVoltageBindingImpl;
import com.fentevik.motorcycle.databinding.RadioSelectBinding;
import com.fentevik.motorcycle.databinding.RailLayoutBinding;
import com.fentevik.motorcycle.databinding.RailManageBinding;
import com.fentevik.motorcycle.databinding.SelectionListBinding;
import com.fentevik.motorcycle.databinding.SettingDataBinding;
import com.fentevik.motorcycle.databinding.SettingFragmentBinding;
import com.fentevik.motorcycle.databinding.FragmentCmdMeiRoundBindingImpl;
import com.fentevik.motorcycle.databinding.SettingGuideBindingImpl;
import com.fentevik.motorcycle.databinding.SettingKnowBindingImpl;
import com.fentevik.motorcycle.databinding.SettingLoginPasswordResetBindingImpl;
import com.fentevik.motorcycle.databinding.SettingMapActivityBinding;
import com.fentevik.motorcycle.databinding.FragmentCmdShortcutBindingImpl;
import com.fentevik.motorcycle.databinding.SignInBinding;
import com.fentevik.motorcycle.databinding.SingleLineItemBinding;
import com.fentevik.motorcycle.databinding.SingleTextBinding;
import com.fentevik.motorcycle.databinding.SmsSettingsBinding;
import com.fentevik.motorcycle.databinding.SnapshotItemBinding;
import com.fentevik.motorcycle.databinding.ItemSnapshotDetailBindingImpl;
import com.fentevik.motorcycle.databinding.LayoutChartSpeedBindingImpl;
import com.fentevik.motorcycle.databinding.SpeedSettingsBinding;
import com.fentevik.motorcycle.databinding.StatisticsBinding;
import com.fentevik.motorcycle.databinding.TabListBinding;
import com.fentevik.motorcycle.databinding.FragmentPagerBindingImpl;
import com.fentevik.motorcycle.databinding.TabsBinding;
import com.fentevik.motorcycle.databinding.TimeSettingBinding;
import com.fentevik.motorcycle.databinding.ToggleBinding;
import com.fentevik.motorcycle.databinding.TrackJourneyMileageBindingImpl;
import com.fentevik.motorcycle.databinding.TrackEdgeBindingImpl;
import com.fentevik.motorcycle.databinding.TrackInfoBindingImpl;
import com.fentevik.motorcycle.databinding.TraceInfoBinding;
import com.fentevik.motorcycle.databinding.TraceItemBinding;
import com.fentevik.motorcycle.databinding.TripSummaryBindingImpl;
import com.fentevik.motorcycle.databinding.ViewBackgroundBinding;
import com.fentevik.motorcycle.databinding.ActivityMoreBindingImpl;
import com.fentevik.motorcycle.databinding.VideoControlBinding;
import com.fentevik.motorcycle.databinding.ItemPageVideoBindingImpl;
import com.fentevik.motorcycle.databinding.ItemVideoBindingImpl;
import com.fentevik.motorcycle.databinding.ItemVideoPlaybackBindingImpl;
import com.fentevik.motorcycle.databinding.LayoutVideoControlFullscreenBindingImpl;
import com.fentevik.motorcycle.databinding.ItemPageImageBindingImpl;
import com.fentevik.motorcycle.databinding.VideoItemBindingImpl;
import com.fentevik.motorcycle.databinding.FragmentVideoBindingImpl;
import com.fentevik.motorcycle.databinding.ItemVideoPlayBindingImpl;
import com.fentevik.motorcycle.databinding.VideoPlaybackFragmentBindingImpl;
import com.fentevik.motorcycle.databinding.WebViewBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields: the lookup table and all constants are static, so every instance
 * behaves the same and the data binding library can use any of them. To add a layout, add a
 * constant, a put in the static block and a case in the switch method for its block; if any one of
 * these is left out, that layout's lookup returns null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold.
     * getDataBinder treats 0 as "layout not handled here", so no constant may be 0, or its layout
     * would be skipped as if it were unmapped.
     */
    private static final int LAYOUT_ACTIVITYALARMDETAIL = 1;

    /**
     * The number is only an index for the switch methods. Which class gets built is decided by the
     * case for this number, not by the constant's name; here that class is SelectionListBinding.
     */
    private static final int LAYOUT_ACTIVITYALARMFILTER = 2;

    private static final int LAYOUT_ACTIVITYBACKTRACK = 3;

    private static final int LAYOUT_ACTIVITYBINDINGCAR = 4;

    private static final int LAYOUT_ACTIVITYBINDINGDATACAR = 5;

    private static final int LAYOUT_ACTIVITYCMDDOWN = 6;

    private static final int LAYOUT_ACTIVITYDEVICEINFO = 7;

    /**
     * The spelling follows the layout resource activity_feedbark. The put, the tag literal
     * "layout/activity_feedbark_0" and the exception text in getBindingGroup1 all use this same
     * spelling, and they must stay in agreement.
     */
    private static final int LAYOUT_ACTIVITYFEEDBARK = 8;

    private static final int LAYOUT_ACTIVITYFENCECHANGENAME = 9;

    private static final int LAYOUT_ACTIVITYFENCEMANAGE = 10;

    private static final int LAYOUT_ACTIVITYFENCEMANAGEADD = 11;

    private static final int LAYOUT_ACTIVITYFENCEMAP = 12;

    private static final int LAYOUT_ACTIVITYLAUNCHER = 13;

    /**
     * Numbers 14 to 17 cover four separate login layouts, each with its own number, tag literal
     * and binding class. They are not shared variants of one entry.
     */
    private static final int LAYOUT_ACTIVITYLOGIN = 14;

    private static final int LAYOUT_ACTIVITYLOGIN4DISTAR = 15;

    private static final int LAYOUT_ACTIVITYLOGIN4GECKRAM = 16;

    private static final int LAYOUT_ACTIVITYLOGIN4ISTS = 17;

    private static final int LAYOUT_ACTIVITYMORE = 18;

    private static final int LAYOUT_ACTIVITYOFFLINELOCATION = 19;

    private static final int LAYOUT_ACTIVITYPASSWORD = 20;

    private static final int LAYOUT_ACTIVITYPERSONALINFO = 21;

    private static final int LAYOUT_ACTIVITYSIGNIN = 22;

    private static final int LAYOUT_ACTIVITYTRACECAR = 23;

    private static final int LAYOUT_ACTIVITYUSEREDITINFO = 24;

    private static final int LAYOUT_ALARMACTIVITY = 25;

    private static final int LAYOUT_CARLISTACTIVITY = 26;

    /**
     * Number 27 is served by getBindingGroup1, because (27 - 1) / 50 = 0.
     */
    private static final int LAYOUT_FILEPAGEFRAGMENT = 27;

    private static final int LAYOUT_FRAGMENTABOUT = 28;

    private static final int LAYOUT_FRAGMENTCHART = 29;

    private static final int LAYOUT_FRAGMENTCMDAPN = 30;

    private static final int LAYOUT_FRAGMENTCMDBSJ808INTERVAL = 31;

    private static final int LAYOUT_FRAGMENTCMDCENTERNUM = 32;

    private static final int LAYOUT_FRAGMENTCMDCONTROL = 33;

    private static final int LAYOUT_FRAGMENTCMDCUSTOM = 34;

    private static final int LAYOUT_FRAGMENTCMDDISPLACEMENT = 35;

    private static final int LAYOUT_FRAGMENTCMDINTERVAL = 36;

    private static final int LAYOUT_FRAGMENTCMDLOWVOLTAGE = 37;

    private static final int LAYOUT_FRAGMENTCMDMEICARDTYPE = 38;

    private static final int LAYOUT_FRAGMENTCMDMEIHEARTBEATPACKERT = 39;

    private static final int LAYOUT_FRAGMENTCMDMEIROUND = 40;

    private static final int LAYOUT_FRAGMENTCMDMEISLEEPMODE = 41;

    private static final int LAYOUT_FRAGMENTCMDMEISPEED = 42;

    private static final int LAYOUT_FRAGMENTCMDMEISTOPTRACKING = 43;

    private static final int LAYOUT_FRAGMENTCMDMEITIMINGTRACKING = 44;

    private static final int LAYOUT_FRAGMENTCMDMEITRAILER = 45;

    private static final int LAYOUT_FRAGMENTCMDOUTAGE = 46;

    private static final int LAYOUT_FRAGMENTCMDSENSITIVITY = 47;

    private static final int LAYOUT_FRAGMENTCMDSHAKE = 48;

    private static final int LAYOUT_FRAGMENTCMDSHORTCUT = 49;

    /**
     * 50 is the last number in the first block: (50 - 1) / 50 = 0, so getDataBinder sends it to
     * getBindingGroup1 like every number from 1 up.
     */
    private static final int LAYOUT_FRAGMENTCMDSOS = 50;

    /**
     * 51 opens the second block: (51 - 1) / 50 = 1. This number and every number up to 100 is
     * served by getBindingGroup2.
     */
    private static final int LAYOUT_FRAGMENTCMDSPEED = 51;

    private static final int LAYOUT_FRAGMENTDEBUG = 52;

    private static final int LAYOUT_FRAGMENTDEVICEDYNAMIC = 53;

    private static final int LAYOUT_FRAGMENTDEVICEFILTER = 54;

    private static final int LAYOUT_FRAGMENTFILTERCONDITIONCONTAINER = 55;

    private static final int LAYOUT_FRAGMENTMAIN = 56;

    private static final int LAYOUT_FRAGMENTMYLOCATIONMAP = 57;

    private static final int LAYOUT_FRAGMENTORGLIST = 58;

    private static final int LAYOUT_FRAGMENTPAGER = 59;

    private static final int LAYOUT_FRAGMENTREPORTFILTERCONDITION = 60;

    private static final int LAYOUT_FRAGMENTREPORTOIL = 61;

    private static final int LAYOUT_FRAGMENTREPORTTEMPERATURE = 62;

    private static final int LAYOUT_FRAGMENTSLAVEDEVICELIST = 63;

    private static final int LAYOUT_FRAGMENTSNAPSHOTMAP = 64;

    private static final int LAYOUT_FRAGMENTSTOPDETAIL = 65;

    private static final int LAYOUT_FRAGMENTVIDEO = 66;

    /**
     * Number 67 belongs to item_alarm, while 68 belongs to item_alarm_filter. The classes built
     * for them are named in a way that crosses the two layout names, so check the case body, not
     * the name, before changing either.
     */
    private static final int LAYOUT_ITEMALARM = 67;

    private static final int LAYOUT_ITEMALARMFILTER = 68;

    private static final int LAYOUT_ITEMCARLIST = 69;

    private static final int LAYOUT_ITEMCMDDOWNRADIO = 70;

    private static final int LAYOUT_ITEMCMDDOWNRADIOHORIZONTAL = 71;

    private static final int LAYOUT_ITEMDATE = 72;

    private static final int LAYOUT_ITEMDETAILS = 73;

    private static final int LAYOUT_ITEMDETAILSBIND = 74;

    private static final int LAYOUT_ITEMDEVICEBINDFENCE = 75;

    private static final int LAYOUT_ITEMDEVICEDYNMAIC = 76;

    private static final int LAYOUT_ITEMDEVICEFILTER = 77;

    private static final int LAYOUT_ITEMDEVICEFILTERDETAIL = 78;

    private static final int LAYOUT_ITEMDEVICEFILTERGROUP = 79;

    private static final int LAYOUT_ITEMDEVICEIMG = 80;

    private static final int LAYOUT_ITEMFEATUREBTN = 81;

    private static final int LAYOUT_ITEMFEEDBACK = 82;

    private static final int LAYOUT_ITEMFENCEBINDING = 83;

    private static final int LAYOUT_ITEMFENCEMANAGE = 84;

    private static final int LAYOUT_ITEMFRAGMENTQUERY = 85;

    private static final int LAYOUT_ITEMIOSTATUSICON = 86;

    private static final int LAYOUT_ITEMJOURNEY = 87;

    private static final int LAYOUT_ITEMLABEL = 88;

    private static final int LAYOUT_ITEMORG = 89;

    private static final int LAYOUT_ITEMPAGEIMAGE = 90;

    private static final int LAYOUT_ITEMPAGEVIDEO = 91;

    private static final int LAYOUT_ITEMSETTINGLANGUAGE = 92;

    private static final int LAYOUT_ITEMSLAVEDEVICE = 93;

    private static final int LAYOUT_ITEMSNAPSHOT = 94;

    private static final int LAYOUT_ITEMSNAPSHOTDETAIL = 95;

    private static final int LAYOUT_ITEMTITLE = 96;

    private static final int LAYOUT_ITEMVIDEO = 97;

    private static final int LAYOUT_ITEMVIDEOPLAY = 98;

    private static final int LAYOUT_ITEMVIDEOPLAYBACK = 99;

    /**
     * 100 closes the second block: (100 - 1) / 50 still gives 1, while 101 gives 2.
     */
    private static final int LAYOUT_JOURNEYACTIVITY = 100;

    /**
     * 101 opens the third block. getBindingGroup3 serves it together with every number through
     * 143.
     */
    private static final int LAYOUT_LAYOUTCHARTLOADSTATE = 101;

    private static final int LAYOUT_LAYOUTCHARTMILEAGE = 102;

    private static final int LAYOUT_LAYOUTCHARTPIE = 103;

    private static final int LAYOUT_LAYOUTCHARTSPEED = 104;

    private static final int LAYOUT_LAYOUTCIRCLEVIEWINFENCEMAP = 105;

    private static final int LAYOUT_LAYOUTCMD = 106;

    private static final int LAYOUT_LAYOUTCMDCHOICEPARAM = 107;

    private static final int LAYOUT_LAYOUTCMDDESCRIPTION = 108;

    private static final int LAYOUT_LAYOUTCMDDOWNRADIOGROUP = 109;

    private static final int LAYOUT_LAYOUTCMDINTPARAM = 110;

    private static final int LAYOUT_LAYOUTCMDLINEAR = 111;

    private static final int LAYOUT_LAYOUTCMDTEXTPARAM = 112;

    private static final int LAYOUT_LAYOUTDEVICEDYNAMICSTUB = 113;

    private static final int LAYOUT_LAYOUTDEVICEDYNAMICSTUBFOROVERSPEED = 114;

    private static final int LAYOUT_LAYOUTDEVICEDYNAMICSTUBFORPARKING = 115;

    private static final int LAYOUT_LAYOUTDEVICEIMGGRID = 116;

    private static final int LAYOUT_LAYOUTDIVIDERLINE = 117;

    private static final int LAYOUT_LAYOUTHEADMORE = 118;

    private static final int LAYOUT_LAYOUTLOADMORE = 119;

    private static final int LAYOUT_LAYOUTLOADMORE2 = 120;

    private static final int LAYOUT_LAYOUTLOADSTATE = 121;

    private static final int LAYOUT_LAYOUTMAPLABEL = 122;

    private static final int LAYOUT_LAYOUTMENUSEARCH = 123;

    private static final int LAYOUT_LAYOUTPTRLIST = 124;

    private static final int LAYOUT_LAYOUTTRACEBOTTOM = 125;

    /**
     * The spelling gackram follows the layout resource layout_trace_bottom_for_gackram, and the
     * put and the tag literal use it unchanged. It differs from the geckram in the login layout at
     * number 16, and each name must match its own resource.
     */
    private static final int LAYOUT_LAYOUTTRACEBOTTOMFORGACKRAM = 126;

    private static final int LAYOUT_LAYOUTVIDEOCONTROL = 127;

    private static final int LAYOUT_LAYOUTVIDEOCONTROLFULLSCREEN = 128;

    private static final int LAYOUT_MAINSETTING = 129;

    private static final int LAYOUT_QUICKTRACEFRAGMENT = 130;

    private static final int LAYOUT_SETTINGALARM = 131;

    private static final int LAYOUT_SETTINGCLEARCACHE = 132;

    private static final int LAYOUT_SETTINGGUIDE = 133;

    private static final int LAYOUT_SETTINGKNOW = 134;

    private static final int LAYOUT_SETTINGKNOWCALLWE = 135;

    private static final int LAYOUT_SETTINGLANGUAGE = 136;

    private static final int LAYOUT_SETTINGLOGINPASSWORD = 137;

    private static final int LAYOUT_SETTINGMAPSELECT = 138;

    private static final int LAYOUT_TABCMDDOWN = 139;

    private static final int LAYOUT_TRACKCARINFO = 140;

    private static final int LAYOUT_TRACKJOURNEYMILEAGE = 141;

    private static final int LAYOUT_VIDEOPLAYBACKFRAGMENT = 142;

    /**
     * 143 is the highest number and equals both the count of constants and the table's initial
     * capacity. A new layout would take 144, which (144 - 1) / 50 = 2 still places in
     * getBindingGroup3. Numbers from 151 give 3, a block that the dispatch switch in getDataBinder
     * has no case for, so those layouts would get null.
     */
    private static final int LAYOUT_WEBVIEWHTML = 143;

    /**
     * Keyed by R.layout resource id, with the internal number as the value. The initial capacity
     * of 143 matches the 143 puts below, so the array does not need to grow while the class
     * initializes. It is filled once in the static initializer, which the JVM finishes before any
     * thread can use the class, and after that it is only read.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(143);

    static {
        // Each put ties one resource id to one constant, in the same order as the constants. That
        // order does not affect lookup, because SparseIntArray keeps its keys sorted itself and
        // searches them by binary search.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_detail, LAYOUT_ACTIVITYALARMDETAIL);
        // SparseIntArray.put replaces the value of a key that is already present. If two entries
        // named the same resource, the later one would win without any error. Resource ids in
        // R.layout are distinct, so each put here adds a new key.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_filter, LAYOUT_ACTIVITYALARMFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_back_track, LAYOUT_ACTIVITYBACKTRACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_binding_car, LAYOUT_ACTIVITYBINDINGCAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_binding_data_car, LAYOUT_ACTIVITYBINDINGDATACAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cmd_down, LAYOUT_ACTIVITYCMDDOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_info, LAYOUT_ACTIVITYDEVICEINFO);
        // The key must be the same resource whose name appears in the matching case's tag literal.
        // If the put and the tag named different layouts, inflating either one would end in the
        // IllegalArgumentException in getBindingGroup1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedbark, LAYOUT_ACTIVITYFEEDBARK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fence_change_name, LAYOUT_ACTIVITYFENCECHANGENAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fence_manage, LAYOUT_ACTIVITYFENCEMANAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fence_manage_add, LAYOUT_ACTIVITYFENCEMANAGEADD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fence_map, LAYOUT_ACTIVITYFENCEMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_4_distar, LAYOUT_ACTIVITYLOGIN4DISTAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_4_geckram, LAYOUT_ACTIVITYLOGIN4GECKRAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_4_ists, LAYOUT_ACTIVITYLOGIN4ISTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more, LAYOUT_ACTIVITYMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_location, LAYOUT_ACTIVITYOFFLINELOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password, LAYOUT_ACTIVITYPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_info, LAYOUT_ACTIVITYPERSONALINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trace_car, LAYOUT_ACTIVITYTRACECAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_edit_info, LAYOUT_ACTIVITYUSEREDITINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_activity, LAYOUT_ALARMACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_list_activity, LAYOUT_CARLISTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_page_fragment, LAYOUT_FILEPAGEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chart, LAYOUT_FRAGMENTCHART);
        // From here through 500 the fragment_cmd_* layouts take numbers 30 to 51. This run crosses
        // the boundary between the first and second blocks: fragment_cmd_sos at 50 goes to
        // getBindingGroup1 and fragment_cmd_speed at 51 goes to getBindingGroup2.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_apn, LAYOUT_FRAGMENTCMDAPN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_bsj808_interval, LAYOUT_FRAGMENTCMDBSJ808INTERVAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_center_num, LAYOUT_FRAGMENTCMDCENTERNUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_control, LAYOUT_FRAGMENTCMDCONTROL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_custom, LAYOUT_FRAGMENTCMDCUSTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_displacement, LAYOUT_FRAGMENTCMDDISPLACEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_interval, LAYOUT_FRAGMENTCMDINTERVAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_low_voltage, LAYOUT_FRAGMENTCMDLOWVOLTAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_mei_card_type, LAYOUT_FRAGMENTCMDMEICARDTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_mei_heartbeat_packert, LAYOUT_FRAGMENTCMDMEIHEARTBEATPACKERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_mei_round, LAYOUT_FRAGMENTCMDMEIROUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_mei_sleep_mode, LAYOUT_FRAGMENTCMDMEISLEEPMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_mei_speed, LAYOUT_FRAGMENTCMDMEISPEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_mei_stop_tracking, LAYOUT_FRAGMENTCMDMEISTOPTRACKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_mei_timing_tracking, LAYOUT_FRAGMENTCMDMEITIMINGTRACKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_mei_trailer, LAYOUT_FRAGMENTCMDMEITRAILER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_outage, LAYOUT_FRAGMENTCMDOUTAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_sensitivity, LAYOUT_FRAGMENTCMDSENSITIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_shake, LAYOUT_FRAGMENTCMDSHAKE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_shortcut, LAYOUT_FRAGMENTCMDSHORTCUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_sos, LAYOUT_FRAGMENTCMDSOS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cmd_speed, LAYOUT_FRAGMENTCMDSPEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debug, LAYOUT_FRAGMENTDEBUG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_dynamic, LAYOUT_FRAGMENTDEVICEDYNAMIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_filter, LAYOUT_FRAGMENTDEVICEFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter_condition_container, LAYOUT_FRAGMENTFILTERCONDITIONCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_location_map, LAYOUT_FRAGMENTMYLOCATIONMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_org_list, LAYOUT_FRAGMENTORGLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pager, LAYOUT_FRAGMENTPAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_filter_condition, LAYOUT_FRAGMENTREPORTFILTERCONDITION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_oil, LAYOUT_FRAGMENTREPORTOIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_temperature, LAYOUT_FRAGMENTREPORTTEMPERATURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_slave_device_list, LAYOUT_FRAGMENTSLAVEDEVICELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_snapshot_map, LAYOUT_FRAGMENTSNAPSHOTMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stop_detail, LAYOUT_FRAGMENTSTOPDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
        // The item_* entries take numbers 67 to 99, all inside the second block, so they are all
        // served by getBindingGroup2.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_alarm, LAYOUT_ITEMALARM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_alarm_filter, LAYOUT_ITEMALARMFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_car_list, LAYOUT_ITEMCARLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cmd_down_radio, LAYOUT_ITEMCMDDOWNRADIO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cmd_down_radio_horizontal, LAYOUT_ITEMCMDDOWNRADIOHORIZONTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_date, LAYOUT_ITEMDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_details, LAYOUT_ITEMDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_details_bind, LAYOUT_ITEMDETAILSBIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_bind_fence, LAYOUT_ITEMDEVICEBINDFENCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_dynmaic, LAYOUT_ITEMDEVICEDYNMAIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_filter, LAYOUT_ITEMDEVICEFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_filter_detail, LAYOUT_ITEMDEVICEFILTERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_filter_group, LAYOUT_ITEMDEVICEFILTERGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_img, LAYOUT_ITEMDEVICEIMG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feature_btn, LAYOUT_ITEMFEATUREBTN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback, LAYOUT_ITEMFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fence_binding, LAYOUT_ITEMFENCEBINDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fence_manage, LAYOUT_ITEMFENCEMANAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_query, LAYOUT_ITEMFRAGMENTQUERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_io_status_icon, LAYOUT_ITEMIOSTATUSICON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_journey, LAYOUT_ITEMJOURNEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_label, LAYOUT_ITEMLABEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_org, LAYOUT_ITEMORG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_page_image, LAYOUT_ITEMPAGEIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_page_video, LAYOUT_ITEMPAGEVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_language, LAYOUT_ITEMSETTINGLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_slave_device, LAYOUT_ITEMSLAVEDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_snapshot, LAYOUT_ITEMSNAPSHOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_snapshot_detail, LAYOUT_ITEMSNAPSHOTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title, LAYOUT_ITEMTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video, LAYOUT_ITEMVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_play, LAYOUT_ITEMVIDEOPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_playback, LAYOUT_ITEMVIDEOPLAYBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.journey_activity, LAYOUT_JOURNEYACTIVITY);
        // The layout_* entries begin here at 101, the first number of the third block. They and
        // the remaining entries down to web_view_html are served by getBindingGroup3.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chart_load_state, LAYOUT_LAYOUTCHARTLOADSTATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chart_mileage, LAYOUT_LAYOUTCHARTMILEAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chart_pie, LAYOUT_LAYOUTCHARTPIE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chart_speed, LAYOUT_LAYOUTCHARTSPEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_circle_view_in_fence_map, LAYOUT_LAYOUTCIRCLEVIEWINFENCEMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cmd, LAYOUT_LAYOUTCMD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cmd_choice_param, LAYOUT_LAYOUTCMDCHOICEPARAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cmd_description, LAYOUT_LAYOUTCMDDESCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cmd_down_radio_group, LAYOUT_LAYOUTCMDDOWNRADIOGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cmd_int_param, LAYOUT_LAYOUTCMDINTPARAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cmd_linear, LAYOUT_LAYOUTCMDLINEAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cmd_text_param, LAYOUT_LAYOUTCMDTEXTPARAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_dynamic_stub, LAYOUT_LAYOUTDEVICEDYNAMICSTUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_dynamic_stub_for_over_speed, LAYOUT_LAYOUTDEVICEDYNAMICSTUBFOROVERSPEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_dynamic_stub_for_parking, LAYOUT_LAYOUTDEVICEDYNAMICSTUBFORPARKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_img_grid, LAYOUT_LAYOUTDEVICEIMGGRID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_divider_line, LAYOUT_LAYOUTDIVIDERLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_head_more, LAYOUT_LAYOUTHEADMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_load_more, LAYOUT_LAYOUTLOADMORE);
        // layout_load_more2 is a resource separate from layout_load_more on the line above, with
        // its own number 120 and its own binding class.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_load_more2, LAYOUT_LAYOUTLOADMORE2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_load_state, LAYOUT_LAYOUTLOADSTATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_map_label, LAYOUT_LAYOUTMAPLABEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_search, LAYOUT_LAYOUTMENUSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ptr_list, LAYOUT_LAYOUTPTRLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trace_bottom, LAYOUT_LAYOUTTRACEBOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trace_bottom_for_gackram, LAYOUT_LAYOUTTRACEBOTTOMFORGACKRAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_control, LAYOUT_LAYOUTVIDEOCONTROL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_control_fullscreen, LAYOUT_LAYOUTVIDEOCONTROLFULLSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_setting, LAYOUT_MAINSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_trace_fragment, LAYOUT_QUICKTRACEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_alarm, LAYOUT_SETTINGALARM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_clear_cache, LAYOUT_SETTINGCLEARCACHE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_guide, LAYOUT_SETTINGGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_know, LAYOUT_SETTINGKNOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_know_call_we, LAYOUT_SETTINGKNOWCALLWE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_language, LAYOUT_SETTINGLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_login_password, LAYOUT_SETTINGLOGINPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_map_select, LAYOUT_SETTINGMAPSELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_cmd_down, LAYOUT_TABCMDDOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.track_car_info, LAYOUT_TRACKCARINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.track_journey_mileage, LAYOUT_TRACKJOURNEYMILEAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_playback_fragment, LAYOUT_VIDEOPLAYBACKFRAGMENT);
        // The last put. After this line the table holds exactly 143 keys, one for each constant,
        // and nothing writes to it again.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_view_html, LAYOUT_WEBVIEWHTML);
    }

    /**
     * Builds the binding for internal numbers 1 to 50. Each case accepts only the exact tag
     * literal for its layout and otherwise throws IllegalArgumentException naming the layout and
     * the tag it got. getDataBinder has already rejected a null tag, so tag is non-null whenever
     * this is reached from there.
     */
    private final ViewDataBinding getBindingGroup1(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // Cases cover 1 through 50 with no gaps. There is no default, so any other number leaves
        // the switch and reaches the return null below.
        switch(internalId) {
            case  LAYOUT_ACTIVITYALARMDETAIL: {
                // equals is called on the literal, so the tag can be an object of any type without
                // a cast. A non-String tag, such as an Integer, is simply unequal and leads to the
                // throw below instead of a ClassCastException.
                if ("layout/activity_alarm_detail_0".equals(tag)) {
                    return new ActivityAlarmDetailBindingImpl(component, view);
                }
                // Throwing here, rather than returning null, makes a view inflated from another
                // layout, or one whose tag was replaced through setTag, fail when it is bound. The
                // message builds the received tag into the text through string concatenation,
                // which calls its toString.
                throw new IllegalArgumentException("The tag for activity_alarm_detail is invalid. Received: " + tag);
            }
            // The class built here, SelectionListBinding, shares no word with the layout name
            // activity_alarm_filter. Looking for a binding by its layout name will not find it,
            // and this case is the only place the two are linked.
            case  LAYOUT_ACTIVITYALARMFILTER: {
                if ("layout/activity_alarm_filter_0".equals(tag)) {
                    return new SelectionListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_alarm_filter is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYBACKTRACK: {
                if ("layout/activity_back_track_0".equals(tag)) {
                    return new BackTrackBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_back_track is invalid. Received: " + tag);
            }
            // activity_binding_car and activity_binding_data_car, the next case, build two
            // unrelated classes, CarActivityBinding and BindDeviceBindingImpl. The word binding in
            // the layout names has no bearing on which class is chosen.
            case  LAYOUT_ACTIVITYBINDINGCAR: {
                if ("layout/activity_binding_car_0".equals(tag)) {
                    return new CarActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_binding_car is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYBINDINGDATACAR: {
                if ("layout/activity_binding_data_car_0".equals(tag)) {
                    return new BindDeviceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_binding_data_car is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCMDDOWN: {
                if ("layout/activity_cmd_down_0".equals(tag)) {
                    return new CmdDownActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_cmd_down is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYDEVICEINFO: {
                if ("layout/activity_device_info_0".equals(tag)) {
                    return new ActivityDeviceInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_device_info is invalid. Received: " + tag);
            }
            // The layout is spelled activity_feedbark but the class is
            // FeedbackActivityBindingImpl. A search for either spelling alone finds only one side
            // of the mapping.
            case  LAYOUT_ACTIVITYFEEDBARK: {
                if ("layout/activity_feedbark_0".equals(tag)) {
                    return new FeedbackActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_feedbark is invalid. Received: " + tag);
            }
            // The three fence activities at numbers 9, 10 and 11 build EditFenceNameBinding,
            // RailLayoutBinding and RailManageBinding, while activity_fence_map at 12 builds
            // EditFenceBindingImpl. The word fence in a layout name does not predict its class.
            case  LAYOUT_ACTIVITYFENCECHANGENAME: {
                if ("layout/activity_fence_change_name_0".equals(tag)) {
                    return new EditFenceNameBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_fence_change_name is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYFENCEMANAGE: {
                if ("layout/activity_fence_manage_0".equals(tag)) {
                    return new RailLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_fence_manage is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYFENCEMANAGEADD: {
                if ("layout/activity_fence_manage_add_0".equals(tag)) {
                    return new RailManageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_fence_manage_add is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYFENCEMAP: {
                if ("layout/activity_fence_map_0".equals(tag)) {
                    return new EditFenceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_fence_map is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYLAUNCHER: {
                if ("layout/activity_launcher_0".equals(tag)) {
                    return new LauncherActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
            }
            // The plain login layout is checked first within the four login cases, but because
            // each case tests its own full literal, the order of cases has no effect. The tag
            // "layout/activity_login_4_ists_0" can only pass at number 17.
            case  LAYOUT_ACTIVITYLOGIN: {
                if ("layout/activity_login_0".equals(tag)) {
                    return new ActivityLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYLOGIN4DISTAR: {
                if ("layout/activity_login_4_distar_0".equals(tag)) {
                    return new ActivityLogin4DistarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login_4_distar is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYLOGIN4GECKRAM: {
                if ("layout/activity_login_4_geckram_0".equals(tag)) {
                    return new ActivityLogin4GeckramBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login_4_geckram is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYLOGIN4ISTS: {
                if ("layout/activity_login_4_ists_0".equals(tag)) {
                    return new ActivityLogin4IstsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login_4_ists is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMORE: {
                if ("layout/activity_more_0".equals(tag)) {
                    return new ActivityMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_more is invalid. Received: " + tag);
            }
            // activity_offline_location builds OfflineLocationBindingImpl. Its tag literal, like
            // every other, ends in "_0", and the tag must match that whole string.
            case  LAYOUT_ACTIVITYOFFLINELOCATION: {
                if ("layout/activity_offline_location_0".equals(tag)) {
                    return new OfflineLocationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_offline_location is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPASSWORD: {
                if ("layout/activity_password_0".equals(tag)) {
                    return new PasswordActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_password is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPERSONALINFO: {
                if ("layout/activity_personal_info_0".equals(tag)) {
                    return new PersonalInfoActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal_info is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSIGNIN: {
                if ("layout/activity_sign_in_0".equals(tag)) {
                    return new SignInBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYTRACECAR: {
                if ("layout/activity_trace_car_0".equals(tag)) {
                    return new ActivityTraceCarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_trace_car is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYUSEREDITINFO: {
                if ("layout/activity_user_edit_info_0".equals(tag)) {
                    return new ActivityUserEditInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_edit_info is invalid. Received: " + tag);
            }
            // alarm_activity, at number 25, is a separate resource from activity_alarm_detail at
            // 1. It builds AlarmBindingImpl, not ActivityAlarmDetailBindingImpl.
            case  LAYOUT_ALARMACTIVITY: {
                if ("layout/alarm_activity_0".equals(tag)) {
                    return new AlarmBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for alarm_activity is invalid. Received: " + tag);
            }
            // car_list_activity builds DeviceListBinding. Its list rows use item_car_list at
            // number 68 in getBindingGroup2, which builds DeviceItemBinding.
            case  LAYOUT_CARLISTACTIVITY: {
                if ("layout/car_list_activity_0".equals(tag)) {
                    return new DeviceListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for car_list_activity is invalid. Received: " + tag);
            }
            // file_page_fragment builds VideoControlBinding, while layout_video_control at 127
            // builds VideoItemBindingImpl. The video names of the two classes are crossed relative
            // to the layout names, so use the case, not the name, to find a layout's class.
            case  LAYOUT_FILEPAGEFRAGMENT: {
                if ("layout/file_page_fragment_0".equals(tag)) {
                    return new VideoControlBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for file_page_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTABOUT: {
                if ("layout/fragment_about_0".equals(tag)) {
                    return new AboutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCHART: {
                if ("layout/fragment_chart_0".equals(tag)) {
                    return new ChartFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chart is invalid. Received: " + tag);
            }
            // The fragment_cmd_* cases from here to number 50 mostly build classes whose names
            // have no part in common with the layout. For example, fragment_cmd_apn builds
            // RadioSelectBinding and fragment_cmd_center_num builds ControlPanelBinding.
            case  LAYOUT_FRAGMENTCMDAPN: {
                if ("layout/fragment_cmd_apn_0".equals(tag)) {
                    return new RadioSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_apn is invalid. Received: " + tag);
            }
            // The literal keeps the digits of the resource name fragment_cmd_bsj808_interval
            // exactly. It builds ConfigDialogBinding, a class distinct from
            // ConfigDialogExtendedBinding at number 44.
            case  LAYOUT_FRAGMENTCMDBSJ808INTERVAL: {
                if ("layout/fragment_cmd_bsj808_interval_0".equals(tag)) {
                    return new ConfigDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_bsj808_interval is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCMDCENTERNUM: {
                if ("layout/fragment_cmd_center_num_0".equals(tag)) {
                    return new ControlPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_center_num is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCMDCONTROL: {
                if ("layout/fragment_cmd_control_0".equals(tag)) {
                    return new ProfileStatusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_control is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCMDCUSTOM: {
                if ("layout/fragment_cmd_custom_0".equals(tag)) {
                    return new FragmentCmdCustomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_custom is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCMDDISPLACEMENT: {
                if ("layout/fragment_cmd_displacement_0".equals(tag)) {
                    return new SmsSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_displacement is invalid. Received: " + tag);
            }
            // fragment_cmd_interval builds TimeSettingBinding. fragment_cmd_bsj808_interval at 31
            // builds ConfigDialogBinding, so the two interval layouts do not share a class.
            case  LAYOUT_FRAGMENTCMDINTERVAL: {
                if ("layout/fragment_cmd_interval_0".equals(tag)) {
                    return new TimeSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_interval is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCMDLOWVOLTAGE: {
                if ("layout/fragment_cmd_low_voltage_0".equals(tag)) {
                    return new FragmentCmdLowVoltageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_low_voltage is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCMDMEICARDTYPE: {
                if ("layout/fragment_cmd_mei_card_type_0".equals(tag)) {
                    return new FragmentCmdMeiCardTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_mei_card_type is invalid. Received: " + tag);
            }
            // The resource name ends in packert, and the literal and exception text keep that
            // spelling. The class built is FragmentSettingBinding, which is not the
            // SettingFragmentBinding that fragment_cmd_mei_trailer at 45 builds.
            case  LAYOUT_FRAGMENTCMDMEIHEARTBEATPACKERT: {
                if ("layout/fragment_cmd_mei_heartbeat_packert_0".equals(tag)) {
                    return new FragmentSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_mei_heartbeat_packert is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCMDMEIROUND: {
                if ("layout/fragment_cmd_mei_round_0".equals(tag)) {
                    return new FragmentCmdMeiRoundBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_mei_round is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCMDMEISLEEPMODE: {
                if ("layout/fragment_cmd_mei_sleep_mode_0".equals(tag)) {
                    return new ActionRadioBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_mei_sleep_mode is invalid. Received: " + tag);
            }
            // fragment_cmd_mei_speed builds SettingDataBinding, while fragment_cmd_speed at 51, in
            // getBindingGroup2, builds SpeedSettingsBinding. The two speed layouts must not be
            // swapped.
            case  LAYOUT_FRAGMENTCMDMEISPEED: {
                if ("layout/fragment_cmd_mei_speed_0".equals(tag)) {
                    return new SettingDataBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_mei_speed is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCMDMEISTOPTRACKING: {
                if ("layout/fragment_cmd_mei_stop_tracking_0".equals(tag)) {
                    return new ActionButtonsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_mei_stop_tracking is invalid. Received: " + tag);
            }
            // ConfigDialogExtendedBinding belongs to fragment_cmd_mei_timing_tracking only. It is
            // built from this tag alone and has no link to the fragment_cmd_bsj808_interval case
            // that builds ConfigDialogBinding.
            case  LAYOUT_FRAGMENTCMDMEITIMINGTRACKING: {
                if ("layout/fragment_cmd_mei_timing_tracking_0".equals(tag)) {
                    return new ConfigDialogExtendedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_mei_timing_tracking is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCMDMEITRAILER: {
                if ("layout/fragment_cmd_mei_trailer_0".equals(tag)) {
                    return new SettingFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_mei_trailer is invalid. Received: " + tag);
            }
            // fragment_cmd_outage builds DeviceSettingsBinding and fragment_cmd_shake, two cases
            // down, builds GprsSettingsBinding. Neither class takes its name from its layout.
            case  LAYOUT_FRAGMENTCMDOUTAGE: {
                if ("layout/fragment_cmd_outage_0".equals(tag)) {
                    return new DeviceSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_outage is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCMDSENSITIVITY: {
                if ("layout/fragment_cmd_sensitivity_0".equals(tag)) {
                    return new FragmentCmdSensitivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_sensitivity is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCMDSHAKE: {
                if ("layout/fragment_cmd_shake_0".equals(tag)) {
                    return new GprsSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_shake is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTCMDSHORTCUT: {
                if ("layout/fragment_cmd_shortcut_0".equals(tag)) {
                    return new FragmentCmdShortcutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_shortcut is invalid. Received: " + tag);
            }
            // The last case of the first block. Number 51 onward is handled by getBindingGroup2,
            // and a number added between 1 and 50 would need its case here.
            case  LAYOUT_FRAGMENTCMDSOS: {
                if ("layout/fragment_cmd_sos_0".equals(tag)) {
                    return new EditNumberBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_sos is invalid. Received: " + tag);
            }
        }
        // Reached only for a number this switch has no case for. getDataBinder sends only 1 to 50
        // here, so on that path this line is not reached; any other caller passing a number
        // outside that range gets null rather than an exception.
        return null;
    }

    /**
     * Builds the binding for internal numbers 51 to 100, with the same pattern as
     * getBindingGroup1: an exact tag literal per case, IllegalArgumentException on a mismatch, and
     * null for a number outside the range.
     */
    private final ViewDataBinding getBindingGroup2(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // Cases cover 51 through 100 with no gaps. A number from the first or third block finds no
        // case here and returns null.
        switch(internalId) {
            // First case of the block. fragment_cmd_speed has number 51, and (51 - 1) / 50 = 1
            // sent it here. A tag of "layout/fragment_cmd_speed_0" yields SpeedSettingsBinding.
            case  LAYOUT_FRAGMENTCMDSPEED: {
                if ("layout/fragment_cmd_speed_0".equals(tag)) {
                    return new SpeedSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cmd_speed is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTDEBUG: {
                if ("layout/fragment_debug_0".equals(tag)) {
                    return new FragmentDebugBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_debug is invalid. Received: " + tag);
            }
            // fragment_device_dynamic builds ListLoadBinding. Its list rows use
            // item_device_dynmaic at 76, which builds DetailViewBinding, and the stub layouts at
            // 113 to 115 are built in getBindingGroup3.
            case  LAYOUT_FRAGMENTDEVICEDYNAMIC: {
                if ("layout/fragment_device_dynamic_0".equals(tag)) {
                    return new ListLoadBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_device_dynamic is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTDEVICEFILTER: {
                if ("layout/fragment_device_filter_0".equals(tag)) {
                    return new TabListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_device_filter is invalid. Received: " + tag);
            }
            // fragment_filter_condition_container builds ChartLoadBinding, and
            // fragment_report_filter_condition at 60 builds DateFilterFragmentBinding. The two
            // filter-condition layouts are served by different classes.
            case  LAYOUT_FRAGMENTFILTERCONDITIONCONTAINER: {
                if ("layout/fragment_filter_condition_container_0".equals(tag)) {
                    return new ChartLoadBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_filter_condition_container is invalid. Received: " + tag);
            }
            // fragment_main builds DeviceDetailBinding, and fragment_my_location_map in the next
            // case builds DeviceControlBinding. Neither class name contains its layout's name.
            case  LAYOUT_FRAGMENTMAIN: {
                if ("layout/fragment_main_0".equals(tag)) {
                    return new DeviceDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMYLOCATIONMAP: {
                if ("layout/fragment_my_location_map_0".equals(tag)) {
                    return new DeviceControlBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_location_map is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTORGLIST: {
                if ("layout/fragment_org_list_0".equals(tag)) {
                    return new OrgListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_org_list is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTPAGER: {
                if ("layout/fragment_pager_0".equals(tag)) {
                    return new FragmentPagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pager is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTREPORTFILTERCONDITION: {
                if ("layout/fragment_report_filter_condition_0".equals(tag)) {
                    return new DateFilterFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_report_filter_condition is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTREPORTOIL: {
                if ("layout/fragment_report_oil_0".equals(tag)) {
                    return new OilSensorChartBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_report_oil is invalid. Received: " + tag);
            }
            // fragment_report_temperature builds FragmentTemperatureChartBinding, while
            // fragment_report_oil in the case above builds OilSensorChartBinding. Each report
            // layout has its own class.
            case  LAYOUT_FRAGMENTREPORTTEMPERATURE: {
                if ("layout/fragment_report_temperature_0".equals(tag)) {
                    return new FragmentTemperatureChartBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_report_temperature is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSLAVEDEVICELIST: {
                if ("layout/fragment_slave_device_list_0".equals(tag)) {
                    return new FragmentSlaveDeviceListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_slave_device_list is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSNAPSHOTMAP: {
                if ("layout/fragment_snapshot_map_0".equals(tag)) {
                    return new FragmentSnapshotMapBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_snapshot_map is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTSTOPDETAIL: {
                if ("layout/fragment_stop_detail_0".equals(tag)) {
                    return new FragmentStopDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_stop_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTVIDEO: {
                if ("layout/fragment_video_0".equals(tag)) {
                    return new FragmentVideoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
            }
            // item_alarm builds ItemAlarmBindingImpl. The class AlarmItemBinding, despite its
            // name, is built only for item_alarm_filter in the next case.
            case  LAYOUT_ITEMALARM: {
                if ("layout/item_alarm_0".equals(tag)) {
                    return new ItemAlarmBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_alarm is invalid. Received: " + tag);
            }
            // item_alarm_filter at number 68 builds AlarmItemBinding. A maintainer matching names
            // would expect it under item_alarm, so check this case before reusing that class.
            case  LAYOUT_ITEMALARMFILTER: {
                if ("layout/item_alarm_filter_0".equals(tag)) {
                    return new AlarmItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_alarm_filter is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCARLIST: {
                if ("layout/item_car_list_0".equals(tag)) {
                    return new DeviceItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_car_list is invalid. Received: " + tag);
            }
            // item_cmd_down_radio builds CheckedRadioBinding, while its horizontal form in the
            // next case builds ItemCmdDownRadioHorizontalBindingImpl. The two radio item layouts
            // are bound by different classes.
            case  LAYOUT_ITEMCMDDOWNRADIO: {
                if ("layout/item_cmd_down_radio_0".equals(tag)) {
                    return new CheckedRadioBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cmd_down_radio is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCMDDOWNRADIOHORIZONTAL: {
                if ("layout/item_cmd_down_radio_horizontal_0".equals(tag)) {
                    return new ItemCmdDownRadioHorizontalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_cmd_down_radio_horizontal is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMDATE: {
                if ("layout/item_date_0".equals(tag)) {
                    return new SingleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_date is invalid. Received: " + tag);
            }
            // item_details builds DeviceInfoItemBinding, while item_details_bind in the next case
            // builds ItemDetailsBindBindingImpl. These are two resources, not one layout checked
            // twice.
            case  LAYOUT_ITEMDETAILS: {
                if ("layout/item_details_0".equals(tag)) {
                    return new DeviceInfoItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_details is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMDETAILSBIND: {
                if ("layout/item_details_bind_0".equals(tag)) {
                    return new ItemDetailsBindBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_details_bind is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMDEVICEBINDFENCE: {
                if ("layout/item_device_bind_fence_0".equals(tag)) {
                    return new ItemDeviceBindFenceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_device_bind_fence is invalid. Received: " + tag);
            }
            // The resource is spelled item_device_dynmaic, and the literal, the exception text and
            // the put all use that spelling. It builds DetailViewBinding.
            case  LAYOUT_ITEMDEVICEDYNMAIC: {
                if ("layout/item_device_dynmaic_0".equals(tag)) {
                    return new DetailViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_device_dynmaic is invalid. Received: " + tag);
            }
            // The three device filter item layouts at 77, 78 and 79 build
            // ItemDeviceFilterBindingImpl, LinearLayoutBinding and CheckItemBinding, each chosen
            // only by its own tag literal.
            case  LAYOUT_ITEMDEVICEFILTER: {
                if ("layout/item_device_filter_0".equals(tag)) {
                    return new ItemDeviceFilterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_device_filter is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMDEVICEFILTERDETAIL: {
                if ("layout/item_device_filter_detail_0".equals(tag)) {
                    return new LinearLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_device_filter_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMDEVICEFILTERGROUP: {
                if ("layout/item_device_filter_group_0".equals(tag)) {
                    return new CheckItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_device_filter_group is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMDEVICEIMG: {
                if ("layout/item_device_img_0".equals(tag)) {
                    return new DeviceCheckBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_device_img is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMFEATUREBTN: {
                if ("layout/item_feature_btn_0".equals(tag)) {
                    return new LabelButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_feature_btn is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMFEEDBACK: {
                if ("layout/item_feedback_0".equals(tag)) {
                    return new ItemFeedbackBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_feedback is invalid. Received: " + tag);
            }
            // The resource item_fence_binding ends in binding, so its class is named
            // ItemFenceBindingBindingImpl with the word doubled. It is distinct from
            // ItemDeviceBindFenceBindingImpl at number 75.
            case  LAYOUT_ITEMFENCEBINDING: {
                if ("layout/item_fence_binding_0".equals(tag)) {
                    return new ItemFenceBindingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_fence_binding is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMFENCEMANAGE: {
                if ("layout/item_fence_manage_0".equals(tag)) {
                    return new FenceItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_fence_manage is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMFRAGMENTQUERY: {
                if ("layout/item_fragment_query_0".equals(tag)) {
                    return new ItemContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_fragment_query is invalid. Received: " + tag);
            }
            // The literal has the lower-case resource name item_io_status_icon, while the class is
            // IOStatusImageBinding. equals on String is case-sensitive, so the tag must match the
            // literal's case exactly.
            case  LAYOUT_ITEMIOSTATUSICON: {
                if ("layout/item_io_status_icon_0".equals(tag)) {
                    return new IOStatusImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_io_status_icon is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMJOURNEY: {
                if ("layout/item_journey_0".equals(tag)) {
                    return new JourneyItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_journey is invalid. Received: " + tag);
            }
            // item_label builds ItemInfoBinding, and item_feature_btn at 81 builds
            // LabelButtonBinding. The word label appears in the opposite case from the one a
            // reader might expect.
            case  LAYOUT_ITEMLABEL: {
                if ("layout/item_label_0".equals(tag)) {
                    return new ItemInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_label is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMORG: {
                if ("layout/item_org_0".equals(tag)) {
                    return new OrgItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_org is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPAGEIMAGE: {
                if ("layout/item_page_image_0".equals(tag)) {
                    return new ItemPageImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_page_image is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMPAGEVIDEO: {
                if ("layout/item_page_video_0".equals(tag)) {
                    return new ItemPageVideoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_page_video is invalid. Received: " + tag);
            }
            // item_setting_language builds RadioButtonBinding, while setting_language at 136 in
            // getBindingGroup3 builds LanguageSettingBindingImpl. The item and the screen use
            // different classes.
            case  LAYOUT_ITEMSETTINGLANGUAGE: {
                if ("layout/item_setting_language_0".equals(tag)) {
                    return new RadioButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_setting_language is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSLAVEDEVICE: {
                if ("layout/item_slave_device_0".equals(tag)) {
                    return new ItemSlaveDeviceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_slave_device is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSNAPSHOT: {
                if ("layout/item_snapshot_0".equals(tag)) {
                    return new SnapshotItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_snapshot is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMSNAPSHOTDETAIL: {
                if ("layout/item_snapshot_detail_0".equals(tag)) {
                    return new ItemSnapshotDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_snapshot_detail is invalid. Received: " + tag);
            }
            // item_title builds CountTextBinding. This class name shares nothing with the layout,
            // so only this case links them.
            case  LAYOUT_ITEMTITLE: {
                if ("layout/item_title_0".equals(tag)) {
                    return new CountTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
            }
            // The three item_video layouts at 97, 98 and 99 build ItemVideoBindingImpl,
            // ItemVideoPlayBindingImpl and ItemVideoPlaybackBindingImpl. Because each tag literal
            // is complete, "layout/item_video_0" cannot match the play or playback cases.
            case  LAYOUT_ITEMVIDEO: {
                if ("layout/item_video_0".equals(tag)) {
                    return new ItemVideoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMVIDEOPLAY: {
                if ("layout/item_video_play_0".equals(tag)) {
                    return new ItemVideoPlayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_video_play is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMVIDEOPLAYBACK: {
                if ("layout/item_video_playback_0".equals(tag)) {
                    return new ItemVideoPlaybackBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_video_playback is invalid. Received: " + tag);
            }
            // Last case of the second block. journey_activity at 100 gives (100 - 1) / 50 = 1 and
            // so is still routed here; its list rows use item_journey at 87, which builds
            // JourneyItemBinding.
            case  LAYOUT_JOURNEYACTIVITY: {
                if ("layout/journey_activity_0".equals(tag)) {
                    return new JourneyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for journey_activity is invalid. Received: " + tag);
            }
        }
        // As in getBindingGroup1, this is reached only for a number without a case here, which
        // getDataBinder never passes to this method.
        return null;
    }

    /**
     * Builds the binding for internal numbers 101 to 143, with the same tag rule and null result
     * as the other two groups. It is the block a number from 144 to 150 would join.
     */
    private final ViewDataBinding getBindingGroup3(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // Cases cover 101 through 143 with no gaps. There is no default, so any other number
        // returns null.
        switch(internalId) {
            // First case of the third block. layout_chart_load_state has number 101, and (101 - 1)
            // / 50 = 2 sent it here. It builds LoadingButtonBinding.
            case  LAYOUT_LAYOUTCHARTLOADSTATE: {
                if ("layout/layout_chart_load_state_0".equals(tag)) {
                    return new LoadingButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_chart_load_state is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCHARTMILEAGE: {
                if ("layout/layout_chart_mileage_0".equals(tag)) {
                    return new MileageChartBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_chart_mileage is invalid. Received: " + tag);
            }
            // layout_chart_pie builds StatisticsBinding. Among the chart layouts, only
            // layout_chart_speed gets a class with the chart word in its layout name.
            case  LAYOUT_LAYOUTCHARTPIE: {
                if ("layout/layout_chart_pie_0".equals(tag)) {
                    return new StatisticsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_chart_pie is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCHARTSPEED: {
                if ("layout/layout_chart_speed_0".equals(tag)) {
                    return new LayoutChartSpeedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_chart_speed is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCIRCLEVIEWINFENCEMAP: {
                if ("layout/layout_circle_view_in_fence_map_0".equals(tag)) {
                    return new FenceCircleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_circle_view_in_fence_map is invalid. Received: " + tag);
            }
            // layout_cmd builds TabsBinding. The layout_cmd_* parameter layouts that follow build
            // CmdDownloadBinding, CursorEditBinding, ToggleBinding and InputFieldBinding, each
            // chosen only by its literal.
            case  LAYOUT_LAYOUTCMD: {
                if ("layout/layout_cmd_0".equals(tag)) {
                    return new TabsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_cmd is invalid. Received: " + tag);
            }
            // layout_cmd_choice_param builds CmdDownloadBinding. This is a separate resource from
            // activity_cmd_down at 6, which builds CmdDownActivityBinding.
            case  LAYOUT_LAYOUTCMDCHOICEPARAM: {
                if ("layout/layout_cmd_choice_param_0".equals(tag)) {
                    return new CmdDownloadBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_cmd_choice_param is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCMDDESCRIPTION: {
                if ("layout/layout_cmd_description_0".equals(tag)) {
                    return new CommandDescriptionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_cmd_description is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCMDDOWNRADIOGROUP: {
                if ("layout/layout_cmd_down_radio_group_0".equals(tag)) {
                    return new LayoutCmdDownRadioGroupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_cmd_down_radio_group is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCMDINTPARAM: {
                if ("layout/layout_cmd_int_param_0".equals(tag)) {
                    return new CursorEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_cmd_int_param is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCMDLINEAR: {
                if ("layout/layout_cmd_linear_0".equals(tag)) {
                    return new ToggleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_cmd_linear is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCMDTEXTPARAM: {
                if ("layout/layout_cmd_text_param_0".equals(tag)) {
                    return new InputFieldBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_cmd_text_param is invalid. Received: " + tag);
            }
            // The three device dynamic stub layouts at 113, 114 and 115 build
            // TripSummaryBindingImpl, LocationItemBinding and MapInfoBinding. The suffixes
            // for_over_speed and for_parking are part of the resource names and must appear in
            // full in each tag.
            case  LAYOUT_LAYOUTDEVICEDYNAMICSTUB: {
                if ("layout/layout_device_dynamic_stub_0".equals(tag)) {
                    return new TripSummaryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_device_dynamic_stub is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTDEVICEDYNAMICSTUBFOROVERSPEED: {
                if ("layout/layout_device_dynamic_stub_for_over_speed_0".equals(tag)) {
                    return new LocationItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_device_dynamic_stub_for_over_speed is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTDEVICEDYNAMICSTUBFORPARKING: {
                if ("layout/layout_device_dynamic_stub_for_parking_0".equals(tag)) {
                    return new MapInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_device_dynamic_stub_for_parking is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTDEVICEIMGGRID: {
                if ("layout/layout_device_img_grid_0".equals(tag)) {
                    return new ImageGridBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_device_img_grid is invalid. Received: " + tag);
            }
            // layout_divider_line builds ViewBackgroundBinding. The literal matches only this
            // layout, so a divider view inflated from another resource would fail here.
            case  LAYOUT_LAYOUTDIVIDERLINE: {
                if ("layout/layout_divider_line_0".equals(tag)) {
                    return new ViewBackgroundBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_divider_line is invalid. Received: " + tag);
            }
            // layout_head_more builds TrackInfoBindingImpl. This class is distinct from
            // TrackCarInfoBindingImpl at 140 and from TraceInfoBinding at 126.
            case  LAYOUT_LAYOUTHEADMORE: {
                if ("layout/layout_head_more_0".equals(tag)) {
                    return new TrackInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_head_more is invalid. Received: " + tag);
            }
            // layout_load_more and layout_load_more2 build LoadMoreFooterBinding and
            // LayoutLoadMore2Binding. The tag "layout/layout_load_more_0" does not equal the
            // "layout/layout_load_more2_0" literal, so the two never cross.
            case  LAYOUT_LAYOUTLOADMORE: {
                if ("layout/layout_load_more_0".equals(tag)) {
                    return new LoadMoreFooterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_load_more is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTLOADMORE2: {
                if ("layout/layout_load_more2_0".equals(tag)) {
                    return new LayoutLoadMore2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_load_more2 is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTLOADSTATE: {
                if ("layout/layout_load_state_0".equals(tag)) {
                    return new LayoutLoadStateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_load_state is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMAPLABEL: {
                if ("layout/layout_map_label_0".equals(tag)) {
                    return new PlainTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_map_label is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTMENUSEARCH: {
                if ("layout/layout_menu_search_0".equals(tag)) {
                    return new DeviceSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_menu_search is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTPTRLIST: {
                if ("layout/layout_ptr_list_0".equals(tag)) {
                    return new ListRefreshBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_ptr_list is invalid. Received: " + tag);
            }
            // layout_trace_bottom builds TraceItemBinding, and the gackram variant in the next
            // case builds TraceInfoBinding. The literals differ only in the suffix, and each must
            // match in full.
            case  LAYOUT_LAYOUTTRACEBOTTOM: {
                if ("layout/layout_trace_bottom_0".equals(tag)) {
                    return new TraceItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_trace_bottom is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTTRACEBOTTOMFORGACKRAM: {
                if ("layout/layout_trace_bottom_for_gackram_0".equals(tag)) {
                    return new TraceInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_trace_bottom_for_gackram is invalid. Received: " + tag);
            }
            // layout_video_control builds VideoItemBindingImpl, while its fullscreen form builds
            // LayoutVideoControlFullscreenBindingImpl. VideoControlBinding itself belongs to
            // file_page_fragment at 27.
            case  LAYOUT_LAYOUTVIDEOCONTROL: {
                if ("layout/layout_video_control_0".equals(tag)) {
                    return new VideoItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_video_control is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTVIDEOCONTROLFULLSCREEN: {
                if ("layout/layout_video_control_fullscreen_0".equals(tag)) {
                    return new LayoutVideoControlFullscreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_video_control_fullscreen is invalid. Received: " + tag);
            }
            case  LAYOUT_MAINSETTING: {
                if ("layout/main_setting_0".equals(tag)) {
                    return new MainSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for main_setting is invalid. Received: " + tag);
            }
            // quick_trace_fragment builds TrackEdgeBindingImpl. The trace and track words in
            // layout and class names do not line up across this file, so follow the case bodies.
            case  LAYOUT_QUICKTRACEFRAGMENT: {
                if ("layout/quick_trace_fragment_0".equals(tag)) {
                    return new TrackEdgeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for quick_trace_fragment is invalid. Received: " + tag);
            }
            // setting_alarm builds CheckableItemBinding. The alarm screens alarm_activity and
            // activity_alarm_detail are handled in getBindingGroup1 with other classes.
            case  LAYOUT_SETTINGALARM: {
                if ("layout/setting_alarm_0".equals(tag)) {
                    return new CheckableItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_alarm is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGCLEARCACHE: {
                if ("layout/setting_clear_cache_0".equals(tag)) {
                    return new SettingClearCacheBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_clear_cache is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGGUIDE: {
                if ("layout/setting_guide_0".equals(tag)) {
                    return new SettingGuideBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_guide is invalid. Received: " + tag);
            }
            // setting_know and setting_know_call_we, two cases down, are separate resources. They
            // build SettingKnowBindingImpl and PlainItemBinding.
            case  LAYOUT_SETTINGKNOW: {
                if ("layout/setting_know_0".equals(tag)) {
                    return new SettingKnowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_know is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGKNOWCALLWE: {
                if ("layout/setting_know_call_we_0".equals(tag)) {
                    return new PlainItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_know_call_we is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGLANGUAGE: {
                if ("layout/setting_language_0".equals(tag)) {
                    return new LanguageSettingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_language is invalid. Received: " + tag);
            }
            // The resource is setting_login_password, while the class name also carries the word
            // Reset. The literal uses only the resource name, so a tag containing reset would
            // fail.
            case  LAYOUT_SETTINGLOGINPASSWORD: {
                if ("layout/setting_login_password_0".equals(tag)) {
                    return new SettingLoginPasswordResetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_login_password is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGMAPSELECT: {
                if ("layout/setting_map_select_0".equals(tag)) {
                    return new SettingMapActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for setting_map_select is invalid. Received: " + tag);
            }
            // tab_cmd_down builds SingleLineItemBinding. It is distinct from activity_cmd_down at
            // 6 and layout_cmd at 106, which each have their own class.
            case  LAYOUT_TABCMDDOWN: {
                if ("layout/tab_cmd_down_0".equals(tag)) {
                    return new SingleLineItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tab_cmd_down is invalid. Received: " + tag);
            }
            case  LAYOUT_TRACKCARINFO: {
                if ("layout/track_car_info_0".equals(tag)) {
                    return new TrackCarInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for track_car_info is invalid. Received: " + tag);
            }
            case  LAYOUT_TRACKJOURNEYMILEAGE: {
                if ("layout/track_journey_mileage_0".equals(tag)) {
                    return new TrackJourneyMileageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for track_journey_mileage is invalid. Received: " + tag);
            }
            case  LAYOUT_VIDEOPLAYBACKFRAGMENT: {
                if ("layout/video_playback_fragment_0".equals(tag)) {
                    return new VideoPlaybackFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for video_playback_fragment is invalid. Received: " + tag);
            }
            // Last case of the third block and of the whole table. web_view_html has number 143,
            // and (143 - 1) / 50 = 2 routes it here, to WebViewBindingImpl.
            case  LAYOUT_WEBVIEWHTML: {
                if ("layout/web_view_html_0".equals(tag)) {
                    return new WebViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for web_view_html is invalid. Received: " + tag);
            }
        }
        // Reached only for a number outside 101 to 143. getDataBinder never passes such a number
        // to this method.
        return null;
    }

    /**
     * Lists the further mappers that the data binding library consults together with this one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The app's own layouts are all mapped here; no library of the build brings a mapper.
        return new ArrayList<DataBinderMapper>(0);
    }

    /**
     * Entry point for a layout with a single root view. The result is null for a layout id missing
     * from the table, RuntimeException for a null tag, IllegalArgumentException for a tag that
     * does not match, and otherwise a new binding built from component and view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a resource id that was never put, such as a layout
        // without data binding or an id from another package. That 0 fails the test below, so the
        // method returns null without reading the view's tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the root view's tag is read. It is passed unchanged to the group method, which
            // compares it with the layout's literal.
            final Object tag = view.getTag();
            // Checking for null before dispatch spares the three group methods from handling null,
            // and it reports a missing tag as a RuntimeException with its own message rather than
            // an IllegalArgumentException about a mismatched tag.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // layouts are split into groups of 50 to keep each method small
            switch((localizedLayoutId - 1) / 50) {
                // Subtracting 1 before dividing gives the blocks 1–50, 51–100 and 101–143.
                // fragment_cmd_sos, number 50, gives (50 - 1) / 50 = 0 and lands here; without the
                // subtraction it would give 1 and fall into getBindingGroup2, which has no case
                // for it.
                case 0: {
                    return getBindingGroup1(component, view, localizedLayoutId, tag);
                }
                // For example, item_alarm has number 67, so (67 - 1) / 50 = 1 reaches
                // getBindingGroup2, and a tag of "layout/item_alarm_0" yields
                // ItemAlarmBindingImpl.
                case 1: {
                    return getBindingGroup2(component, view, localizedLayoutId, tag);
                }
                // Numbers 101 to 143 give 2 here. A number from 151 would give 3, which has no
                // case, so the switch would exit and the method would return null.
                case 2: {
                    return getBindingGroup3(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for a layout id missing from the table. With numbers only from 1 to 143, every
        // mapped id finds a case above, so mapped layouts return or throw before this line.
        return null;
    }

    /**
     * Overload for a layout inflated into several root views. It returns null for every layout;
     * the only other outcome is the RuntimeException when a mapped layout's first view has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // A null or empty array returns null before the table is consulted, so views[0] below is
        // never read out of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        // The same lookup as the single-view method: 0 means the layout id is not in the table,
        // and that case skips the tag check.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. The other views in the array are not examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned even for a mapped layout whose tag is present, because no case here builds a
        // binding from an array of views.
        return null;
    }
}
