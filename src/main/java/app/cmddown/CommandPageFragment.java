/*
 * Maps device command codes to command-page tabs, and builds the command forms for the codes that
 * this fragment shows itself. addCommandItems appends one FragmentArgs for a known code, or two
 * for TG-MEI-2. Some codes get their own page class; the rest get a CommandPageFragment from
 * newInstance that carries the code in its arguments. When such a fragment is created, onCreate
 * reads the code into pageType, and onCreateView passes the CommandSpec array from
 * createCommandSpecs to CommandSpec.createLayout to build the view. The two switches must stay in
 * step: every code that addCommandItems hands to newInstance needs a case in createCommandSpecs,
 * or view creation throws UnsupportedOperationException.
 */
package app.cmddown;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.selrora.tracker.R;

import java.util.Arrays;
import java.util.List;

import app.util2.BundleUtils;

import cmdspec.ChoiceParam;
import cmdspec.CommandSpec;
import cmdspec.InputFieldModel;
import cmdspec.NumberParam;
import cmdspec.ParamSpec;

import checkitem.CheckItemModel;

import base.BaseCommandFragment;

import bsj.IntervalBsjPage;
import bsj.RemoteControlBsjPage;

import fifo.RemoteControlFifoPage;

import mei.CardTypeMeiPage;
import mei.ConfigViewModel;
import mei.DisplacementMeiPage;
import mei.FenceInputViewModel;
import mei.HeartbeatMeiPage;
import mei.RemoteControlMeiPage;
import mei.RoundMeiPage;
import mei.SleepModeMeiPage;
import mei.StopTrackMeiPage;

import ui.command.ApnFragment;
import ui.command.CenterNumberFragment;
import ui.command.DisplacementFragment;
import ui.command.IntervalFragment;
import ui.command.LowVoltageFragment;
import ui.command.OutageFragment;
import ui.command.RelayFragment;
import ui.command.SensitivityFragment;
import ui.command.ShakeFragment;
import ui.command.SosFragment;
import ui.command.SpeedFragment;

/**
 * An instance shows the specs for the one code it was created with. The static addCommandItems
 * needs no instance and creates new instances as tab content for the codes it routes back here.
 */
public class CommandPageFragment extends BaseCommandFragment {

    /**
     * Stays null until onCreate assigns it. A switch on a null String throws NullPointerException,
     * so createCommandSpecs must not run before onCreate.
     */
    private String pageType;

    /**
     * Returns true after appending and false for an unknown code, in which case argsList is left
     * unchanged. Each call builds new page objects, and nothing checks argsList for duplicates, so
     * calling it twice with the same code adds a second, separate entry. Every case adds exactly
     * one entry except TG-MEI-2, which adds two. Entries land in argsList in the order the caller
     * passes codes, not in the order of the cases below.
     */
    public static boolean addCommandItems(String vendorDeviceTypeCode, List<FragmentArgs> argsList) {
        // A null code makes this String switch throw NullPointerException before any case is
        // tried. Matching is exact and case-sensitive, so a lower-case code or one with trailing
        // spaces falls to default and returns false.
        switch (vendorDeviceTypeCode) {
            case "TG-MEI-1"://Heartbeat packets
                // In every case, FragmentArgs receives the page object, then a string resource,
                // then a drawable resource, in that order.
                argsList.add(new FragmentArgs(
                        new HeartbeatMeiPage(),
                        R.string.cmd_down_tab_mei_name_7,
                        R.drawable.ico_tab_cmd_heartbeat_packet));
                // Each break stops fall-through. Without it, control would run into the next case
                // and append a second, unrelated entry for this code.
                break;
            // This is the only case that appends two entries, in the order shown, so callers must
            // not assume one entry per code.
            case "TG-MEI-2":
                argsList.add(new FragmentArgs(
                        new ConfigViewModel(),
                        R.string.cmd_down_tab_mei_name_6,
                        R.drawable.ico_tab_cmd_interval));
                argsList.add(new FragmentArgs(
                        new StopTrackMeiPage(),
                        R.string.cmd_down_tab_mei_name_5,
                        R.drawable.ico_tab_cmd_stop_track));
                break;
            case "TG-MEI-3": //Timed packet
                argsList.add(new FragmentArgs(
                        new RoundMeiPage(),
                        R.string.cmd_down_tab_mei_name_4,
                        R.drawable.ico_tab_cmd_round));
                break;
            case "TG-MEI-7": //Sleep mode
                argsList.add(new FragmentArgs(
                        new SleepModeMeiPage(),
                        R.string.cmd_down_tab_mei_name_3,
                        R.drawable.ico_tab_cmd_sleep_mode));
                break;
            case "TG-MEI-8": //Speed
                argsList.add(new FragmentArgs(
                        new FenceInputViewModel(),
                        R.string.cmd_down_tab_mei_name_2,
                        R.drawable.ico_tab_cmd_speed));

                break;

            case "TG-MEI-9": //Displacement
                argsList.add(new FragmentArgs(
                        new DisplacementMeiPage(),
                        R.string.cmd_down_tab_mei_name_1,
                        R.drawable.ico_tab_cmd_displacement));
                break;
            case "TG-MEI-21": //Card type
                argsList.add(new FragmentArgs(
                        new CardTypeMeiPage(),
                        R.string.cmd_down_tab_mei_name_0,
                        R.drawable.ico_tab_cmd_card_type));
                break;
            // This is the first code routed back to this class. The new fragment gets the same
            // code, and createCommandSpecs has a matching "TG-M1-14" case that builds its forms.
            case "TG-M1-14": //Mileage
                argsList.add(new FragmentArgs(
                        CommandPageFragment.newInstance(vendorDeviceTypeCode),
                        R.string.cmd_down_tab_mileage,
                        R.drawable.ico_mileage));
                break;

            // The TG-M1 codes from here through TG-M1-12 each map to their own fragment class from
            // ui.command. None of them reach createCommandSpecs.
            case "TG-M1-1":    //SOS
                argsList.add(new FragmentArgs(
                        new SosFragment(),
                        R.string.cmd_down_tab_name_0,
                        R.drawable.ico_tab_cmd_sos));
                break;
            case "TG-M1-2":    //Master control
                argsList.add(new FragmentArgs(
                        new CenterNumberFragment(),
                        R.string.cmd_down_tab_name_1,
                        R.drawable.ico_tab_cmd_center));
                break;
            case "TG-M1-3":    //Overspeed
                argsList.add(new FragmentArgs(
                        new SpeedFragment(),
                        R.string.cmd_down_tab_name_2,
                        R.drawable.ico_tab_cmd_speed));
                break;
            case "TG-M1-4":    //Shock
                argsList.add(new FragmentArgs(
                        new ShakeFragment(),
                        R.string.cmd_down_tab_name_3,
                        R.drawable.ico_tab_cmd_shake));
                break;
            case "TG-M1-5":    //Displacement
                argsList.add(new FragmentArgs(
                        new DisplacementFragment(),
                        R.string.cmd_down_tab_name_4,
                        R.drawable.ico_tab_cmd_displacement));
                break;

            case "TG-M1-6":    //Power failure
                argsList.add(new FragmentArgs(
                        new OutageFragment(),
                        R.string.cmd_down_tab_name_5,
                        R.drawable.ico_tab_cmd_outage));
                break;

            case "TG-M1-7":    //low power
                argsList.add(new FragmentArgs(
                        new LowVoltageFragment(),
                        R.string.cmd_down_tab_name_6,
                        R.drawable.ico_tab_cmd_low_power));
                break;
            case "TG-M1-8":    //Sensitivity
                argsList.add(new FragmentArgs(
                        new SensitivityFragment(),
                        R.string.cmd_down_tab_name_7,
                        R.drawable.ico_tab_cmd_sensitivity));
                break;

            // The order of case labels in a switch has no effect, so TG-M1-13 coming before
            // TG-M1-11 changes nothing about which entry is appended.
            case "TG-M1-13":   //interval
                argsList.add(new FragmentArgs(
                        new IntervalFragment(),
                        R.string.cmd_down_tab_name_9,
                        R.drawable.ico_tab_cmd_interval));
                break;
            case "TG-M1-11":   //relay
                argsList.add(new FragmentArgs(
                        new RelayFragment(),
                        R.string.cmd_down_tab_name_8,
                        R.drawable.ico_tab_cmd_control));
                break;
            case "TG-M1-12":   //APN settings
                argsList.add(new FragmentArgs(
                        new ApnFragment(),
                        R.string.cmd_down_tab_name_10,
                        R.drawable.ico_tab_cmd_apn));
                break;

            //808  send command
            case "TG-BSJ808-1":
                // Both BSJ808 codes use dedicated page classes, so neither has a case in
                // createCommandSpecs.
                argsList.add(new FragmentArgs(
                        new RemoteControlBsjPage(),
                        R.string.cmd_down_tab_remote_control,
                        R.drawable.ico_tab_cmd_control));
                break;

            case "TG-BSJ808-2":
                argsList.add(new FragmentArgs(
                        new IntervalBsjPage(),
                        R.string.gps_data_interval,
                        R.drawable.ico_tab_cmd_interval));
                break;

            //FIFO
            case "TG-FIFO-1"://server settings
                // From TG-FIFO-1 through TG-FIFO-13, every FIFO code reuses this fragment through
                // newInstance. Each of those codes must keep an identically spelled case in
                // createCommandSpecs.
                argsList.add(new FragmentArgs(
                        CommandPageFragment.newInstance(vendorDeviceTypeCode),
                        R.string.cmd_fifo_set_gprs,
                        R.drawable.ico_tab_cmd_gps));
                break;
            case "TG-FIFO-2"://APN settings
                argsList.add(new FragmentArgs(
                        CommandPageFragment.newInstance(vendorDeviceTypeCode),
                        R.string.cmd_fifo_set_gprs_apn,
                        R.drawable.ico_tab_cmd_apn));
                break;
            case "TG-FIFO-3"://Overspeed
                argsList.add(new FragmentArgs(
                        CommandPageFragment.newInstance(vendorDeviceTypeCode),
                        R.string.cmd_page_mei_8,
                        R.drawable.ico_tab_cmd_speed));
                break;

            case "TG-FIFO-4"://SOS
                argsList.add(new FragmentArgs(
                        CommandPageFragment.newInstance(vendorDeviceTypeCode),
                        R.string.cmd_fifo_set_sos,
                        R.drawable.ico_tab_cmd_sos));
                break;
            case "TG-FIFO-5"://Mileage
                argsList.add(new FragmentArgs(
                        CommandPageFragment.newInstance(vendorDeviceTypeCode),
                        R.string.cmd_fifo_set_mileage,
                        R.drawable.ico_tab_cmd_mileage_2));
                break;
            case "TG-FIFO-6"://Tracking
                argsList.add(new FragmentArgs(
                        CommandPageFragment.newInstance(vendorDeviceTypeCode),
                        R.string.cmd_fifo_set_tracking,
                        R.drawable.ico_tab_cmd_interval));
                break;
            case "TG-FIFO-7"://Steering Angle
                argsList.add(new FragmentArgs(
                        CommandPageFragment.newInstance(vendorDeviceTypeCode),
                        R.string.cmd_fifo_set_direction,
                        R.drawable.ico_tab_cmd_direction));
                break;

            case "TG-FIFO-8"://Temperature
                argsList.add(new FragmentArgs(
                        CommandPageFragment.newInstance(vendorDeviceTypeCode),
                        R.string.cmd_fifo_set_temperature,
                        R.drawable.ico_tab_cmd_mileage));
                break;
            case "TG-FIFO-9"://Fuel
                argsList.add(new FragmentArgs(
                        CommandPageFragment.newInstance(vendorDeviceTypeCode),
                        R.string.cmd_fifo_set_fuel,
                        R.drawable.ico_tab_cmd_oil));
                break;
            case "TG-FIFO-10"://Fuel Volume
                argsList.add(new FragmentArgs(
                        CommandPageFragment.newInstance(vendorDeviceTypeCode),
                        R.string.cmd_fifo_set_fuel_level,
                        R.drawable.ico_tab_cmd_fuel_level));
                break;

            case "TG-FIFO-11"://Oil consumption calculation
                argsList.add(new FragmentArgs(
                        CommandPageFragment.newInstance(vendorDeviceTypeCode),
                        R.string.cmd_fifo_set_fuel_consumption,
                        R.drawable.ico_tab_cmd_fuel_consumption));
                break;


            // TG-FIFO-12 and TG-MEI-15 share the same string and drawable resources here, but
            // createCommandSpecs builds different forms for them. One sends "B12" with three
            // params; the other sends "C01" and joins its output choices before sending.
            case "TG-FIFO-12": // Relay control to perform output control
                argsList.add(new FragmentArgs(
                        CommandPageFragment.newInstance(vendorDeviceTypeCode),
                        R.string.cmd_page_mei_15,
                        R.drawable.ico_tab_cmd_output));
                break;

            case "TG-FIFO-13":
                argsList.add(
                        new FragmentArgs(
                                CommandPageFragment.newInstance(vendorDeviceTypeCode),
                                R.string.cmd_page_fifo_card_list,
                                R.drawable.ico_tab_cmd_card_type));
                break;

            // This breaks the FIFO pattern: RemoteControlFifoPage handles this code, so
            // createCommandSpecs has no TG-FIFO-14 case. Switching this entry to newInstance would
            // need a new case there first.
            case "TG-FIFO-14": // Remote control device
                argsList.add(
                        new FragmentArgs(
                                new RemoteControlFifoPage(),
                                R.string.cmd_down_tab_remote_control,
                                R.drawable.ico_tab_cmd_control));
                break;


            // TG-MEI-15, 22, 23, 25 and 26 are routed back to this class, unlike the earlier
            // TG-MEI codes and TG-MEI-27 below, which use their own page classes.
            case "TG-MEI-15":
                argsList.add(
                        new FragmentArgs(
                                CommandPageFragment.newInstance(vendorDeviceTypeCode),
                                R.string.cmd_page_mei_15,
                                R.drawable.ico_tab_cmd_output));
                break;

            case "TG-MEI-22":
                argsList.add(
                        new FragmentArgs(
                                CommandPageFragment.newInstance(vendorDeviceTypeCode),
                                R.string.cmd_page_mei_22,
                                R.drawable.ico_tab_cmd_stop_track));
                break;

            case "TG-MEI-23":
                argsList.add(
                        new FragmentArgs(
                                CommandPageFragment.newInstance(vendorDeviceTypeCode),
                                R.string.cmd_page_mei_23,
                                R.drawable.ico_tab_cmd_fatigue_driving));
                break;


            case "TG-MEI-25":
                argsList.add(
                        new FragmentArgs(
                                CommandPageFragment.newInstance(vendorDeviceTypeCode),
                                R.string.cmd_page_mei_25,
                                R.drawable.ico_tab_cmd_mileage));
                break;

            case "TG-MEI-26":
                argsList.add(
                        new FragmentArgs(
                                CommandPageFragment.newInstance(vendorDeviceTypeCode),
                                R.string.cmd_page_mei_26,
                                R.drawable.ico_tab_cmd_duration));
                break;

            case "TG-MEI-27": // Remote control device
                argsList.add(new FragmentArgs(
                        new RemoteControlMeiPage(),
                        R.string.cmd_down_tab_remote_control,
                        R.drawable.ico_tab_cmd_control));
                break;

            // An unknown code returns false, so the caller can tell that nothing was appended.
            default:
                return false;

        }
        // Reached only through a break, that is, only after a case appended at least one entry.
        return true;
    }

    /**
     * Keeps the code in the arguments Bundle rather than in a constructor field. Android restores
     * fragment arguments when it re-creates a fragment, so onCreate reads pageType again after,
     * for example, a configuration change. The key "arg_page_type" must match the one read in
     * onCreate. Nothing here checks that the code has a case in createCommandSpecs; an unsupported
     * code fails only when the view is built.
     */
    public static CommandPageFragment newInstance(String pageType) {
        Bundle args = new Bundle();
        args.putString("arg_page_type", pageType);
        CommandPageFragment fragment = new CommandPageFragment();
        // setArguments is called right after construction, before the fragment can be attached,
        // which Android requires.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView in the fragment lifecycle, so pageType is set by the
        // time createCommandSpecs switches on it. If the arguments or the key are missing, the
        // fallback given here matches no case label in createCommandSpecs. Such a fragment reaches
        // the UnsupportedOperationException when its view is built.
        pageType = BundleUtils.getValueOrDefault(getArguments(), "arg_page_type", "");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds a fresh CommandSpec array each time the view is created, so every spec is bound
        // to whatever getCommandSender() returns at that moment. The fragment's view is the root
        // of the object that createLayout returns. Any exception from createCommandSpecs
        // propagates out of onCreateView, so an unsupported pageType fails here and not in
        // onCreate.
        return CommandSpec.createLayout(container, false,
                createCommandSpecs()).getRoot();
    }

    /**
     * Picks the forms for pageType. Each case returns a new array and ends in return, so no case
     * falls through. Most cases pair a set spec that has ParamSpec fields with a query spec. FIFO
     * queries prefix the set command with "C04,", for example "B00" and "C04,B00". TG-M1-14,
     * TG-MEI-22, TG-MEI-23 and TG-MEI-26 reuse the set command string unchanged for their query.
     * The same string can appear under different families: "B16" serves both TG-FIFO-5 and
     * TG-MEI-26 with different params, so a command string alone does not identify a form.
     */
    public CommandSpec[] createCommandSpecs() {
        switch (pageType) {
            // Two specs, both sent as "MILEAGE", which differ only in resources and params. The
            // first has a NumberParam and a ChoiceParam offering "ON" (flagged true) and "OFF".
            // The second has an empty ParamSpec array.
            case "TG-M1-14":
                return new CommandSpec[]{
                        new CommandSpec(
                                getCommandSender(), "MILEAGE", R.string.cmd_mileage_set, R.string.cmd_mileage_set_description,
                                new ParamSpec[]{
                                        new NumberParam(1, R.string.cmd_mileage_init_value, 0, 999999, 0L),
                                        new ChoiceParam(0, R.string.cmd_update_way,
                                                Arrays.asList(
                                                        new CheckItemModel<>(R.string.open, "ON", true),
                                                        new CheckItemModel<>(R.string.shut, "OFF", false)
                                                ))
                                }),
                        new CommandSpec(
                                getCommandSender(), "MILEAGE", R.string.cmd_mileage_query, R.string.cmd_mileage_query_description,
                                new ParamSpec[]{
                                }),
                };
            // The set spec "B00" has three params in order: a server choice between "1" and "2",
            // an InputFieldModel, and a NumberParam with 1L, 65535L and 8000L. Its query "C04,B00"
            // is the only FIFO query here that carries a parameter, the same two-item choice. The
            // two choice lists are built as separate CheckItemModel objects, not shared.
            case "TG-FIFO-1": // Server settings
                return new CommandSpec[]{
                        new CommandSpec(
                                getCommandSender(),
                                "B00",
                                R.string.cmd_fifo_set_gprs,
                                R.string.cmd_fifo_set_gprs_desc,
                                new ParamSpec[]{
                                        new ChoiceParam(0, R.string.cmd_fifo_server_selection, Arrays.asList(
                                                new CheckItemModel<>(R.string.cmd_fifo_primary_server, "1", true),
                                                new CheckItemModel<>(R.string.cmd_fifo_backup_server, "2", false)
                                        )),
                                        new InputFieldModel(0, R.string.cmd_fifo_ip_address),
                                        new NumberParam(0, R.string.cmd_fifo_port, 1L, 65535L, 8000L)
                                }),
                        new CommandSpec(
                                getCommandSender(),
                                "C04,B00",
                                R.string.cmd_fifo_search_gprs,
                                R.string.cmd_fifo_search_gps_desc,
                                new ParamSpec[]{
                                        new ChoiceParam(0, R.string.cmd_fifo_server_selection, Arrays.asList(
                                                new CheckItemModel<>(R.string.cmd_fifo_primary_server, "1", true),
                                                new CheckItemModel<>(R.string.cmd_fifo_backup_server, "2", false)
                                        ))
                                })
                };
            // "B01" takes three InputFieldModel fields built with only the leading 0 and a label;
            // its query "C04,B01" takes none. The trailing comma inside the ParamSpec initializer
            // is legal Java and adds no element.
            case "TG-FIFO-2": // APN settings
                return new CommandSpec[]{
                        new CommandSpec(
                                getCommandSender(),
                                "B01",
                                R.string.cmd_fifo_set_gprs_apn,
                                R.string.cmd_fifo_set_gprs_apn_desc,
                                new ParamSpec[]{
                                        new InputFieldModel(0, R.string.cmd_fifo_apn_name),
                                        new InputFieldModel(0, R.string.cmd_fifo_apn_username),
                                        new InputFieldModel(0, R.string.cmd_fifo_apn_password),
                                }),
                        new CommandSpec(
                                getCommandSender(),
                                "C04,B01",
                                R.string.cmd_fifo_search_gprs_apn,
                                R.string.cmd_fifo_search_gprs_apn_desc,
                                new ParamSpec[]{})

                };
            // This ChoiceParam uses the four-argument form, with an extra 0. In its list the
            // second item, "0", is the one flagged true, so the flagged item need not come first.
            // The query "C04,B08" has no params.
            case "TG-FIFO-3": // Overspeed
                return new CommandSpec[]{
                        new CommandSpec(
                                getCommandSender(),
                                "B08",
                                R.string.cmd_page_mei_8,
                                R.string.cmd_fifo_overspeed_desc,
                                new ParamSpec[]{
                                        new NumberParam(0, R.string.cmd_fifo_speed, 0, 300, 0L),
                                        new ChoiceParam(0, R.string.cmd_fifo_buzzer, 0, Arrays.asList(
                                                new CheckItemModel<>(R.string.cmd_fifo_enable, "1", false),
                                                new CheckItemModel<>(R.string.cmd_fifo_disable, "0", true)
                                        ))
                                }),
                        new CommandSpec(
                                getCommandSender(),
                                "C04,B08",
                                R.string.cmd_fifo_search_overspeed,
                                R.string.cmd_fifo_search_overspeed_desc,
                                new ParamSpec[]{})
                };
            // The three InputFieldModel entries for "B11" use the four-argument form with "" and 3
            // after the label, identical for all three. The query "C04,B11" takes nothing.
            case "TG-FIFO-4": //  SOS
                return new CommandSpec[]{
                        new CommandSpec(
                                getCommandSender(),
                                "B11",
                                R.string.cmd_fifo_set_sos,
                                R.string.cmd_fifo_set_sos_desc,
                                new ParamSpec[]{
                                        new InputFieldModel(0, R.string.cmd_fifo_phone_1, "", 3),
                                        new InputFieldModel(0, R.string.cmd_fifo_phone_2, "", 3),
                                        new InputFieldModel(0, R.string.cmd_fifo_phone_3, "", 3)

                                }),
                        new CommandSpec(
                                getCommandSender(),
                                "C04,B11",
                                R.string.cmd_fifo_search_sos,
                                R.string.cmd_fifo_search_sos_desc,
                                new ParamSpec[]{})
                };
            // 2147483647 equals Integer.MAX_VALUE and is written as an int literal beside the long
            // 0L arguments. "B16" here belongs to the FIFO family only.
            case "TG-FIFO-5": // Mileage setting
                return new CommandSpec[]{
                        new CommandSpec(
                                getCommandSender(),
                                "B16",
                                R.string.cmd_fifo_set_mileage,
                                R.string.cmd_fifo_set_mileage_desc,
                                new ParamSpec[]{
                                        new NumberParam(0, R.string.cmd_fifo_initial_mileage, 0L, 2147483647, 0L)
                                }),
                        new CommandSpec(
                                getCommandSender(),
                                "C04,B16",
                                R.string.cmd_fifo_search_mileage,
                                R.string.cmd_fifo_search_mileage_desc,
                                new ParamSpec[]{})
                };
            // Only the first NumberParam passes the trailing true; the other two use the
            // five-argument form. The query passes cmd_fifo_search_tracking for both of its string
            // resources.
            case "TG-FIFO-6": //  Set Tracker
                return new CommandSpec[]{
                        new CommandSpec(
                                getCommandSender(),
                                "B03",
                                R.string.cmd_fifo_set_tracking,
                                R.string.cmd_fifo_set_tracking_desc,
                                new ParamSpec[]{
                                        new NumberParam(0, R.string.cmd_fifo_time_interval, 0L, 65535, 0L, true),
                                        new NumberParam(0, R.string.cmd_fifo_time_interval_acc, 0L, 65535, 0L),
                                        new NumberParam(0, R.string.cmd_fifo_stop_time, 0L, 65535, 0L)
                                }),
                        new CommandSpec(
                                getCommandSender(),
                                "C04,B03",
                                R.string.cmd_fifo_search_tracking,
                                R.string.cmd_fifo_search_tracking,
                                new ParamSpec[]{})
                };
            // A single NumberParam with 0L, 359L and 20L, and a "C04,B07" query that reuses one
            // string resource twice.
            case "TG-FIFO-7": // Set steering angle
                return new CommandSpec[]{
                        new CommandSpec(
                                getCommandSender(),
                                "B07",
                                R.string.cmd_fifo_set_direction,
                                R.string.cmd_fifo_set_direction_desc,
                                new ParamSpec[]{
                                        new NumberParam(0, R.string.cmd_fifo_angle, 0L, 359L, 20L)
                                }),
                        new CommandSpec(
                                getCommandSender(),
                                "C04,B07",
                                R.string.cmd_fifo_search_direction,
                                R.string.cmd_fifo_search_direction,
                                new ParamSpec[]{})
                };
            // Three specs with distinct commands, B37, B40 and B39, in that array order, instead
            // of a "C04," pair. Only the last takes input: one InputFieldModel built with "" and
            // 2.
            case "TG-FIFO-8": // Temperature
                return new CommandSpec[]{
                        new CommandSpec(
                                getCommandSender(),
                                "B37",
                                R.string.cmd_fifo_set_temperature,
                                R.string.cmd_fifo_set_temperature_desc,
                                new ParamSpec[]{}),
                        new CommandSpec(
                                getCommandSender(),
                                "B40",
                                R.string.cmd_fifo_search_temperature,
                                R.string.cmd_fifo_search_temperature_desc,
                                new ParamSpec[]{}),
                        new CommandSpec(
                                getCommandSender(),
                                "B39",
                                R.string.cmd_fifo_delete_temperature,
                                R.string.cmd_fifo_delete_temperature_desc,
                                new ParamSpec[]{new InputFieldModel(0, R.string.cmd_fifo_numbering, "", 2)})
                };
            // "B80" takes four params in order: a three-way channel choice ("0", "1", "2", with
            // "1" flagged), two NumberParams with 0L and 100, and a choice between "1" (flagged)
            // and "0".
            case "TG-FIFO-9": // Fuel
                return new CommandSpec[]{
                        new CommandSpec(
                                getCommandSender(),
                                "B80",
                                R.string.cmd_fifo_set_fuel,
                                R.string.cmd_fifo_set_fuel_desc,
                                new ParamSpec[]{
                                        new ChoiceParam(0, R.string.cmd_fifo_ad_channel, 0, Arrays.asList(
                                                new CheckItemModel<>(R.string.cmd_fifo_ad_channel_0, "0", false),
                                                new CheckItemModel<>(R.string.cmd_fifo_ad_channel_1, "1", true),
                                                new CheckItemModel<>(R.string.cmd_fifo_ad_channel_2, "2", false)
                                        )),
                                        new NumberParam(0, R.string.cmd_fifo_declining_oil, 0L, 100, 0L),
                                        new NumberParam(0, R.string.cmd_fifo_increase_oil, 0L, 100, 0L),
                                        new ChoiceParam(0, R.string.cmd_fifo_tracker, 0, Arrays.asList(
                                                new CheckItemModel<>(R.string.cmd_fifo_connect_to, "1", true),
                                                new CheckItemModel<>(R.string.cmd_fifo_not_connected, "0", false)
                                        ))
                                }),
                        new CommandSpec(
                                getCommandSender(),
                                "C04,B80",
                                R.string.cmd_fifo_search_fuel,
                                R.string.cmd_fifo_search_fuel,
                                new ParamSpec[]{})
                };
            // "B81" has the same first three params as TG-FIFO-9 but drops the final choice. Its
            // lists are built anew and not shared with that case, and its NumberParams pass 100L
            // where TG-FIFO-9 passes the int 100.
            case "TG-FIFO-10": // Fuel Volume
                return new CommandSpec[]{
                        new CommandSpec(
                                getCommandSender(),
                                "B81",
                                R.string.cmd_fifo_set_fuel_level,
                                R.string.cmd_fifo_set_fuel_level_desc,
                                new ParamSpec[]{
                                        new ChoiceParam(0, R.string.cmd_fifo_ad_channel, 0, Arrays.asList(
                                                new CheckItemModel<>(R.string.cmd_fifo_ad_channel_0, "0", false),
                                                new CheckItemModel<>(R.string.cmd_fifo_ad_channel_1, "1", true),
                                                new CheckItemModel<>(R.string.cmd_fifo_ad_channel_2, "2", false)
                                        )),
                                        new NumberParam(0, R.string.cmd_fifo_declining_oil, 0L, 100L, 0L),
                                        new NumberParam(0, R.string.cmd_fifo_increase_oil, 0L, 100L, 0L),
                                }),
                        new CommandSpec(
                                getCommandSender(),
                                "C04,B81",
                                R.string.cmd_fifo_search_fuel_level,
                                R.string.cmd_fifo_search_fuel_level,
                                new ParamSpec[]{})
                };
            // "B82" takes the channel choice plus three choices, each offering "1" (flagged) and
            // "0", and no NumberParam. The query "C04,B82" repeats one string resource for both
            // slots.
            case "TG-FIFO-11": // Oil consumption calculation
                return new CommandSpec[]{
                        new CommandSpec(
                                getCommandSender(),
                                "B82",
                                R.string.cmd_fifo_set_fuel_consumption,
                                R.string.cmd_fifo_set_fuel_consumption_desc,
                                new ParamSpec[]{
                                        new ChoiceParam(0, R.string.cmd_fifo_ad_channel, 0, Arrays.asList(
                                                new CheckItemModel<>(R.string.cmd_fifo_ad_channel_0, "0", false),
                                                new CheckItemModel<>(R.string.cmd_fifo_ad_channel_1, "1", true),
                                                new CheckItemModel<>(R.string.cmd_fifo_ad_channel_2, "2", false)
                                        )),
                                        new ChoiceParam(0, R.string.cmd_fifo_tracker, 0,
                                                Arrays.asList(
                                                        new CheckItemModel<>(R.string.cmd_fifo_connect_to, "1", true),
                                                        new CheckItemModel<>(R.string.cmd_fifo_not_connected, "0", false))),
                                        new ChoiceParam(0, R.string.cmd_fifo_theft_lost_oil, 0,
                                                Arrays.asList(
                                                        new CheckItemModel<>(R.string.cmd_fifo_add_total_fuel, "1", true),
                                                        new CheckItemModel<>(R.string.cmd_fifo_not_counted, "0", false)
                                                )),
                                        new ChoiceParam(0, R.string.cmd_fifo_current_data_fuel, 0,
                                                Arrays.asList(
                                                        new CheckItemModel<>(R.string.cmd_fifo_clear_fuel, "1", true),
                                                        new CheckItemModel<>(R.string.cmd_fifo_clear_fuel_no, "0", false)
                                                ))
                                }),
                        new CommandSpec(
                                getCommandSender(),
                                "C04,B82",
                                R.string.cmd_fifo_search_fuel_consumption,
                                R.string.cmd_fifo_search_fuel_consumption,
                                new ParamSpec[]{})
                };


            // The braces only scope the case; return still ends it. There is a single spec, "B12",
            // with no query spec. Its params pass leading ints 2, 0 and 1, while most params in
            // this method pass 0; what those ints control is decided inside the ParamSpec classes.
            case "TG-FIFO-12": { // Relay control to perform output control
                return new CommandSpec[]{
                        new CommandSpec(
                                getCommandSender(), "B12", R.string.cmd_page_mei_15, R.string.cmd_page_fifo_12_description, new ParamSpec[]{
                                new NumberParam(2, R.string.cmd_fifo_speed, 0L, 300, 0L),
                                new NumberParam(0, R.string.cmd_fifo_port, 1L, 32767L, 1L),
                                new ChoiceParam(1, R.string.cmd_control, Arrays.asList(
                                        new CheckItemModel<>(R.string.cmd_fifo_enable, "1", true),
                                        new CheckItemModel<>(R.string.cmd_fifo_disable, "0", false)
                                ))
                        }
                )};
            }

            // A single "F02" spec with one InputFieldModel and no query spec, so this page offers
            // one form only.
            case "TG-FIFO-13":  //Card list
                return new CommandSpec[]{
                        new CommandSpec(
                                getCommandSender(),
                                "F02",
                                R.string.cmd_page_fifo_card_list,
                                R.string.cmd_page_fifo_card_list_description,
                                new ParamSpec[]{
                                        new InputFieldModel(0, R.string.cmd_card_list)
                                }
                        )
                };

            // "C01" takes one NumberParam followed by five identical three-way choices. Each
            // offers "2" (flagged), "0" and "1". The override below collapses the five choice
            // values into one value before sending.
            case "TG-MEI-15": { // Relay control to perform output control
                // The spec is an anonymous CommandSpec subclass, so only this spec changes how its
                // values are passed on. Other specs keep the base transformParams.
                return new CommandSpec[]{
                        new CommandSpec(
                                getCommandSender(), "C01", R.string.cmd_page_mei_15, R.string.cmd_page_mei_15_description, new ParamSpec[]{
                                new NumberParam(0, R.string.cmd_mei_speed, 0, 255, 0L),
                                new ChoiceParam(0, R.string.cmd_mei_out_a, 0, Arrays.asList(
                                        new CheckItemModel<>(R.string.cmd_mei_out_maintain, "2", true),
                                        new CheckItemModel<>(R.string.cmd_mei_out_close, "0", false),
                                        new CheckItemModel<>(R.string.cmd_mei_out_open, "1", false)

                                )),
                                new ChoiceParam(0, R.string.cmd_mei_out_b, 0, Arrays.asList(
                                        new CheckItemModel<>(R.string.cmd_mei_out_maintain, "2", true),
                                        new CheckItemModel<>(R.string.cmd_mei_out_close, "0", false),
                                        new CheckItemModel<>(R.string.cmd_mei_out_open, "1", false)
                                )),
                                new ChoiceParam(0, R.string.cmd_mei_out_c, 0, Arrays.asList(
                                        new CheckItemModel<>(R.string.cmd_mei_out_maintain, "2", true),
                                        new CheckItemModel<>(R.string.cmd_mei_out_close, "0", false),
                                        new CheckItemModel<>(R.string.cmd_mei_out_open, "1", false)
                                )),
                                new ChoiceParam(0, R.string.cmd_mei_out_d, 0, Arrays.asList(
                                        new CheckItemModel<>(R.string.cmd_mei_out_maintain, "2", true),
                                        new CheckItemModel<>(R.string.cmd_mei_out_close, "0", false),
                                        new CheckItemModel<>(R.string.cmd_mei_out_open, "1", false)
                                )),
                                new ChoiceParam(0, R.string.cmd_mei_out_e, 0, Arrays.asList(
                                        new CheckItemModel<>(R.string.cmd_mei_out_maintain, "2", true),
                                        new CheckItemModel<>(R.string.cmd_mei_out_close, "0", false),
                                        new CheckItemModel<>(R.string.cmd_mei_out_open, "1", false)
                                ))

                        }) {
                    // Joins the five output states into a single parameter
                    @Override
                    protected String[] transformParams(String[] paramValues) {
                        // The check expects seven values, one more than the six ParamSpecs of this
                        // spec. With that count, indices 2 through 6 are the last five values,
                        // matching the five choices in ParamSpec order.
                        if (paramValues.length == 7) {
                            // Arrays.copyOf with length 3 keeps indices 0 and 1 unchanged and
                            // leaves index 2 to be overwritten by the next line.
                            String[] params = Arrays.copyOf(paramValues, 3);
                            // For example, values [p0, p1, "2", "0", "1", "2", "2"] become [p0,
                            // p1, "20122"], with the first choice leftmost. When every choice
                            // yields one of its one-character list values, the joined value is
                            // five characters long.
                            params[2] = paramValues[2] + paramValues[3] + paramValues[4] + paramValues[5] + paramValues[6];
                            return params;
                        }
                        // Any other count is rejected with IllegalArgumentException rather than
                        // passing on a shortened or misaligned value array.
                        throw new IllegalArgumentException("参数数量不正确");
                    }
                }
                };
            }

            // The set spec "B14" has three NumberParams with leading ints 1, 0 and 2. The query
            // reuses "B14" with no params and passes cmd_page_mei_22_query for both string
            // resources.
            case "TG-MEI-22": {
                return new CommandSpec[]{
                        new CommandSpec(
                                getCommandSender(), "B14", R.string.cmd_page_mei_22, R.string.cmd_page_mei_22_description, new ParamSpec[]{
                                new NumberParam(1, R.string.cmd_mei_speed, 0L, 200L, 5L),
                                new NumberParam(0, R.string.cmd_mei_speed_duration, 0L, 60000, 180L),
                                new NumberParam(2, R.string.cmd_mei_alarm_time, 0L, 60000, 120L)
                        }
                ),
                        new CommandSpec(
                                getCommandSender(), "B14", R.string.cmd_page_mei_22_query, R.string.cmd_page_mei_22_query, new ParamSpec[]{
                        }
                        )
                };
            }

            // Same shape as TG-MEI-22 but with "B15". The trailing comma after the third
            // NumberParam adds no element, so the set spec still has three params.
            case "TG-MEI-23": { // Fatigue driving
                return new CommandSpec[]{
                        new CommandSpec(
                                getCommandSender(), "B15", R.string.cmd_page_mei_23, R.string.cmd_page_mei_23_description, new ParamSpec[]{
                                new NumberParam(0, R.string.cmd_mei_driving_time, 0L, 1000, 240L),
                                new NumberParam(0, R.string.cmd_mei_alarm_time, 0L, 60000, 300L),
                                new NumberParam(0, R.string.cmd_mei_rest_time, 0L, 1000, 20L),
                        }
                ),
                        new CommandSpec(
                                getCommandSender(), "B15", R.string.cmd_page_mei_23_query, R.string.cmd_page_mei_23_query, new ParamSpec[]{}
                        )
                };
            }

            // A single "F08" spec with no query. Both NumberParams pass 4294967295L (2 to the 32nd
            // power minus 1) and Long.MAX_VALUE as their last two numbers, plus the trailing true.
            case "TG-MEI-25": { // Run duration and mileage accumulation
                return new CommandSpec[]{
                        new CommandSpec(
                                getCommandSender(), "F08", R.string.cmd_page_mei_25, R.string.cmd_page_mei_25_description, new ParamSpec[]{
                                new NumberParam(0, R.string.cmd_run_duration, 0L, 4294967295L, Long.MAX_VALUE, true),
                                new NumberParam(0, R.string.cmd_mileage, 0L, 4294967295L, Long.MAX_VALUE, true),
                        }
                )};
            }

            // The "B16" set spec has two params, the first starting at 1L and the second at 0L,
            // both with 30000L, 15L and true. A query spec sent under the same "B16" with no
            // params follows.
            case "TG-MEI-26": { // Overspeed alarm duration setting
                return new CommandSpec[]{
                        new CommandSpec(
                                getCommandSender(), "B16", R.string.cmd_over_speed_set, R.string.cmd_page_mei_26_description, new ParamSpec[]{
                                new NumberParam(0, R.string.cmd_over_speed_start, 1L, 30000L, 15L, true),
                                new NumberParam(0, R.string.cmd_over_speed_stop, 0L, 30000L, 15L, true),
                        }
                ) {
                    // Leaves out the stop value when it is 0
                    @Override
                    protected String[] transformParams(String[] params) {
                        // Like the TG-MEI-15 override, this expects one value more than its two
                        // ParamSpecs. Only the exact string "0" at index 2 triggers the drop; a
                        // value such as "00" is passed on. For example, [p0, "15", "0"] becomes
                        // [p0, "15"], while [p0, "15", "20"] and any array not of length 3 go to
                        // super.
                        if (params.length == 3 && params[2].equals("0")) {
                            return Arrays.copyOf(params, 2);
                        }
                        // Every other input takes the base CommandSpec handling, so this override
                        // only removes a value and never alters one.
                        return super.transformParams(params);
                    }
                }, new CommandSpec(
                        getCommandSender(), "B16", R.string.cmd_over_speed_query, R.string.cmd_over_speed_query, new ParamSpec[]{
                }
                )

                };
            }
        }
        // Reached only when no case matched. That covers an empty or unlisted pageType, and codes
        // such as TG-FIFO-14 that addCommandItems gives their own page class. The message appends
        // the pageType that failed.
        throw new UnsupportedOperationException("不支持的pageType" + pageType);
    }

}
