/*
 * Maps command keys from the server to shortcut commands, each a command text plus a label string
 * resource, and lets the user pick one and send it to the device. resolveCmds turns keys into
 * ShortcutCmd values, and newInstance passes them to the fragment as a parcelable list in its
 * arguments. onCreateView reads that list back, wraps each command in a CheckItemModel for a
 * selectable RecyclerView and preselects the first one. Clicking an item changes selectedItem and
 * hides the list, the query text view toggles the list, and the button sends the selected command
 * text through getCommandSender().
 */
package com.fentevik.motorcycle.ui.cmddown;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.ShortcutCmdBinding;

import base.BaseCommandFragment;

import checkitem.CheckItemModel;

import app.recycler.ComplexAdapter;
import app.recycler.SelectableListAdapter;

import app.util2.BundleUtils;
import app.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself with its own adapter as the item click listener, and is bound to the layout as
 * the fragment variable so the layout can read selectedItem and showQuery and call onClick.
 */
public class ShortcutCmdFragment extends BaseCommandFragment
        implements ComplexAdapter.OnItemClickListener {

    /**
     * Static table shared by every instance and filled once in the static block below; keys not
     * present here are dropped by resolveCmds.
     */
    public static final Map<String, ShortcutCmd> commandMap
            = new HashMap<>();

    static {
        // M1
        commandMap.put("TG-M1-100-1", new ShortcutCmd("VERSION#", R.string.cmd_page_m1_100_1));
        commandMap.put("TG-M1-100-2", new ShortcutCmd("PARAM#", R.string.cmd_page_m1_100_2));
        commandMap.put("TG-M1-100-3", new ShortcutCmd("GPRSSET#", R.string.cmd_page_m1_100_3));
        commandMap.put("TG-M1-100-4", new ShortcutCmd("STATUS#", R.string.cmd_page_m1_100_4));
        commandMap.put("TG-M1-100-5", new ShortcutCmd("WHERE#", R.string.cmd_page_m1_100_5));
        commandMap.put("TG-M1-100-6", new ShortcutCmd("URL#", R.string.cmd_page_m1_100_6));
        commandMap.put("TG-M1-100-7", new ShortcutCmd("POSITION#", R.string.cmd_page_m1_100_7));
        commandMap.put("TG-M1-100-8", new ShortcutCmd("FENCE#", R.string.cmd_page_m1_100_8));
        commandMap.put("TG-M1-100-9", new ShortcutCmd("MOVING#", R.string.cmd_page_m1_100_9));
        commandMap.put("TG-M1-100-10", new ShortcutCmd("LEVEL#", R.string.cmd_page_m1_100_10));
        commandMap.put("TG-M1-100-11", new ShortcutCmd("FACTORY#", R.string.cmd_page_m1_100_11));
        commandMap.put("TG-M1-100-12", new ShortcutCmd("RESET#", R.string.cmd_page_m1_100_12));
        commandMap.put("TG-M1-100-13", new ShortcutCmd("DSRESET#", R.string.cmd_page_m1_100_13));
        commandMap.put("TG-M1-100-14", new ShortcutCmd("CLEAR#", R.string.cmd_page_m1_100_14));
        commandMap.put("TG-M1-100-15", new ShortcutCmd("LBS#", R.string.cmd_page_m1_100_15));
        // BSJ808
        commandMap.put("TG-BSJ808-100-1", new ShortcutCmd("tcpip", R.string.cmd_page_bsj808_100_1));
        commandMap.put("TG-BSJ808-100-2", new ShortcutCmd("tcpport", R.string.cmd_page_bsj808_100_2));
        // MEI
        commandMap.put("TG-MEI-100-1", new ShortcutCmd("A10", R.string.cmd_page_mei_100_1));
        commandMap.put("TG-MEI-100-2", new ShortcutCmd("E91", R.string.cmd_page_mei_100_2));
        commandMap.put("TG-MEI-100-3", new ShortcutCmd("F01", R.string.cmd_page_mei_100_3));
        commandMap.put("TG-MEI-100-4", new ShortcutCmd("F08", R.string.cmd_page_mei_100_4));
        commandMap.put("TG-MEI-100-5", new ShortcutCmd("F11", R.string.cmd_page_mei_100_5));
        // FIFO
        commandMap.put("TG-FIFO-100-1", new ShortcutCmd("C02", R.string.cmd_fifo_search_version));
        commandMap.put("TG-FIFO-100-2", new ShortcutCmd("C03", R.string.cmd_fifo_search_power));
        commandMap.put("TG-FIFO-100-3", new ShortcutCmd("C06", R.string.cmd_fifo_search_tracker));
    }

    /**
     * Keeps the server's order, skips keys missing from commandMap and keeps duplicates, so
     * ["TG-M1-100-4", "unknown", "TG-M1-100-4"] yields two STATUS# entries. An empty input gives
     * an empty list.
     */
    public static List<ShortcutCmd> resolveCmds(List<String> servCmds) {
        List<ShortcutCmd> cmds = new ArrayList<>();
        for (String servCmd : servCmds) {
            ShortcutCmd cmd = commandMap.get(servCmd);
            if (cmd != null) {
                cmds.add(cmd);
            }
        }
        return cmds;
    }

    /**
     * Each item starts unchecked, with the label resource as its text and the command text as its
     * value; runQuery later sends getValue() of the selected item.
     */
    private static CheckItemModel<String> toItem(ShortcutCmd cmd) {
        return new CheckItemModel<>(cmd.labelRes, cmd.command, false);
    }

    /**
     * Both observables are created in onCreateView, so onItemClick, runQuery and onClick need the
     * view to have been created first.
     */
    public ObservableField<CheckItemModel<String>> selectedItem;
    public ObservableBoolean showQuery;
    private ShortcutCmdBinding binding;
    private SelectableListAdapter<CheckItemModel<String>> adapter;

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onItemClick(ComplexAdapter adapter,
                            RecyclerView.ViewHolder vh,
                            int position,
                            long id) {
        // Indexes this fragment's own adapter field, not the adapter parameter, and then hides the
        // list so the selection is shown collapsed.
        selectedItem.set(this.adapter.getItems().get(position));
        showQuery.set(false);
    }

    @SuppressWarnings("ConstantConditions")
    public void runQuery() {
        // Sends only the command text of the current selection; the label resource is never sent.
        getCommandSender().sendCustomCommand(selectedItem.get().getValue());
    }

    public void onClick(View v) {
        // The button sends the selected command, and the query text view flips showQuery to show
        // or hide the list.
        int id = v.getId();
        if (id == R.id.bt_fragment_qurey) {
            runQuery();
        } else if (id == R.id.tv_fragment_query) {
            showQuery.set(!showQuery.get());
        }
    }

    /**
     * The list is copied into an ArrayList because putParcelableArrayList takes only that type;
     * the key must match the one onCreateView reads.
     */
    public static ShortcutCmdFragment newInstance(List<ShortcutCmd> cmds) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("arg_shortcut_cmd_list", CollectionUtils.toArrayList(cmds));
        ShortcutCmdFragment fragment = new ShortcutCmdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    @SuppressWarnings("ConstantConditions")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cmd_shortcut, container, false);
        // Missing arguments fall back to an empty list, and each stored ShortcutCmd is mapped to a
        // CheckItemModel through toItem.
        List<CheckItemModel<String>> items = CollectionUtils.map(BundleUtils.getValueOrDefault(
                getArguments(), "arg_shortcut_cmd_list", Collections.emptyList()),
                ShortcutCmdFragment::toItem);
        adapter = new SelectableListAdapter<>(R.layout.item_fragment_query);
        adapter.setItems(items);
        adapter.setOnItemClickListener(this);
        // The first command becomes the initial selection, so the argument list must hold at least
        // one command.
        selectedItem = new ObservableField<>(items.get(0));
        showQuery = new ObservableBoolean(false);
        binding.shortcutList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.shortcutList.setAdapter(adapter);
        binding.setFragment(this);
        return binding.getRoot();
    }

    /**
     * Parcelable so a list of commands can live in the fragment's argument Bundle and be rebuilt
     * when the fragment is recreated.
     */
    public static class ShortcutCmd implements Parcelable {
        public static final Parcelable.Creator<ShortcutCmd> CREATOR = new Parcelable.Creator<ShortcutCmd>() {
            @Override
            public ShortcutCmd createFromParcel(Parcel source) {
                return new ShortcutCmd(source);
            }

            @Override
            public ShortcutCmd[] newArray(int size) {
                return new ShortcutCmd[size];
            }
        };
        public final String command;
        @StringRes
        public final int labelRes;

        public ShortcutCmd(String command, @StringRes int labelRes) {
            this.command = command;
            this.labelRes = labelRes;
        }

        @Override
        public int describeContents() {
            // Returns 0 because a command holds only a string and an int, no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, command text and then label resource, must match the read order in
            // the Parcel constructor.
            dest.writeString(this.command);
            dest.writeInt(this.labelRes);
        }

        protected ShortcutCmd(Parcel in) {
            this.command = in.readString();
            this.labelRes = in.readInt();
        }
    }
}
