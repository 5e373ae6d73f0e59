/*
 * Screen for sending commands to one device, with tabs of command pages loaded from the server by
 * the device protocol. start() routes by protocol: one protocol opens a web page, four open this
 * activity with the device as an extra, and any other or missing protocol shows a toast. onCreate
 * builds a loader that turns the server's command names into FragmentArgs tabs, then wires that
 * one observable list to a ViewPager adapter, to a TabLayout rebuilt on each change, and to a
 * three-column grid menu. Clicking a grid item hides the menu and posts its index to the view
 * model's pendingSelection.
 */
package com.fentevik.motorcycle.ui.cmddown;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cmddown.CmdDownHost;
import app.cmddown.CmdDownViewModel;
import app.cmddown.CmdFragment;
import app.cmddown.CommandPageFragment;
import app.cmddown.FragmentArgs;

import cn.selrora.tracker.R;

import com.google.android.material.tabs.TabLayout;
import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.databinding.CmdDownBinding;
import com.fentevik.motorcycle.databinding.ObservableListCallbackBase;
import com.fentevik.motorcycle.ui.base.BaseActionBarActivity;
import com.fentevik.motorcycle.ui.base.ListLoadViewModel;
import com.fentevik.motorcycle.ui.base.ProgressDialogBindingHelper;
import com.fentevik.motorcycle.ui.base.WebAppActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import app.recycler.ComplexAdapter;
import app.recycler.SelectableListAdapter;

import app.util.LogUtil;
import app.util.RxErrorUtil;

public class CmdDownActivity extends BaseActionBarActivity implements CmdDownHost {

    public static void start(Context context, Device device) {
        // A null protocol becomes the empty string, because switching on a null String throws; it
        // then takes the default branch.
        String protocol = device.getProtocol() == null ? "" : device.getProtocol();
        switch (protocol) {
            case "TG-1078":
                WebAppActivity.Companion.openDeviceCommand(context, device);
                break;
            case "TG-M1":
            case "TG-MEI":
            case "TG-FIFO":
            case "TG-BSJ808":
                Intent intent = new Intent(context, CmdDownActivity.class);
                intent.putExtra("device", device);
                context.startActivity(intent);
                break;
            default:
                LogUtil.showToastRes(context, R.string.unsupported_cmd_down);
                break;
        }
    }

    /**
     * The loader, the pager adapter, the tab listener and the grid adapter all read this one
     * instance, so tabs the loader writes reach each of them.
     */
    public ObservableList<FragmentArgs> tabItems;

    private Device device;
    private CmdDownBinding binding;
    private ListLoadViewModel<FragmentArgs> tabLoader;
    private SelectableListAdapter<FragmentArgs> tabAdapter;
    private CmdPagerAdapter pagerAdapter;

    private CmdDownViewModel viewModel;

    /**
     * Measures the tab strip with unbounded specs and copies its natural height to the placeholder
     * view, so the placeholder reserves the strip's height.
     */
    private void adjustTabHeight() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        binding.tabLayout.measure(widthSpec, heightSpec);
        ViewGroup.LayoutParams params = binding.tabPlaceholder.getLayoutParams();
        params.height = binding.tabLayout.getMeasuredHeight();
    }

    /**
     * Rebuilds every tab from tabItems on each change and ignores the items argument.
     * getStartIndex() is used as a string resource for the text and getEndIndex() as a drawable
     * resource for the icon. The icon is tinted with the cmd_item_selector colour list so it
     * follows the tab's state.
     */
    private void populateTabs(TabLayout tabLayout, ObservableList items) {
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabItems.size(); i++) {
            FragmentArgs fragmentArgs = tabItems.get(i);
            ColorStateList colorStateList = ContextCompat.getColorStateList(this, R.color.cmd_item_selector);
            // The drawable is wrapped so the tint list also applies on older platform versions.
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, fragmentArgs.getEndIndex()));
            DrawableCompat.setTintList(drawable, colorStateList);
            TabLayout.Tab tab = tabLayout.newTab().setText(fragmentArgs.getStartIndex()).setIcon(drawable);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Free-form command page chosen by the device protocol; buildTabs adds it only when it sees
     * one of its four marker command names.
     */
    private FragmentArgs createDiyTab() {
        return new FragmentArgs(
                CmdFragment.forProtocol(device.getProtocol()),
                R.string.cmd_down_tab_name_11,
                R.drawable.ico_tab_cmd_diy,
                false
        );
    }

    /**
     * Hides the menu as the hide buttons do in onClickView, then hands the clicked index
     * to pendingSelection.
     */
    private void onTabItemClick(ComplexAdapter parent, RecyclerView.ViewHolder holder, int position, long id) {
        viewModel.menuVisible.set(false);
        viewModel.pendingSelection.set(position);
    }

    /**
     * Returns null before onCreate has built the loader.
     */
    public ListLoadViewModel<FragmentArgs> getTabLoader() {
        return tabLoader;
    }

    /**
     * The caller's listener runs only on the positive button; the negative button has no listener,
     * so it just closes the dialog.
     */
    public void showSendConfirm(DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_remind)
                .setMessage(R.string.message_sure_to_send_message)
                .setPositiveButton(R.string.qr_code_positive_button_confirm, listener)
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
    }

    public void showMessage(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.qr_code_positive_button_confirm, null)
                .create()
                .show();
    }

    @Override
    public CmdDownViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The classify area and the hide icon both close the menu; the show icon opens it and makes
     * the menu layout focusable. Any other id is ignored.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.fl_all_classify:
            case R.id.iv_menu_hide:
                viewModel.menuVisible.set(false);
                break;
            case R.id.iv_menu_show:
                viewModel.menuVisible.set(true);
                binding.menuLayout.setFocusable(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // start() puts this extra for the four protocols it routes here; a missing device would
        // fail at setTitle.
        device = (Device)getIntent().getParcelableExtra("device");
        setTitle(device.getName());
        viewModel = new CmdDownViewModel(this, device);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cmd_down);

        tabItems = new ObservableArrayList<>();
        tabLoader = new ListLoadViewModel<FragmentArgs>((ObservableArrayList<FragmentArgs>) tabItems) {
            // Passes each non-null command name, in order, to addCommandItems along with the
            // result list, and notes whether any name is a marker. The DIY tab is then appended if
            // a marker was seen, then a shortcut tab if resolveCmds returns any entry. Example:
            // [TG-M1-100-16, null] gives that name's pages, the DIY tab, and a shortcut tab only
            // if resolveCmds on the full list is non-empty.
            private ArrayList buildTabs(List<String> cmds) {
                ArrayList combineCmds = new ArrayList();
                boolean containsBsjCommands = false;
                for (String cmd : cmds) {
                    if (cmd == null) {
                        continue;
                    }
                    CommandPageFragment.addCommandItems(cmd, combineCmds);
                    // Once a marker is found the switch is skipped for later names; the flag only
                    // moves from false to true.
                    if (!containsBsjCommands) {
                        switch (cmd) {
                            case "TG-BSJ808-100-3":
                            case "TG-M1-100-16":
                            case "TG-MEI-100-6":
                            case "TG-FIFO-100-100":
                                containsBsjCommands = true;
                                break;
                        }
                    }
                }
                if (containsBsjCommands) {
                    combineCmds.add(createDiyTab());
                }
                // resolveCmds receives the original list, including any null entries skipped
                // above.
                List<ShortcutCmdFragment.ShortcutCmd> cmdList = ShortcutCmdFragment.resolveCmds(cmds);
                if (cmdList.size() > 0) {
                    combineCmds.add(new FragmentArgs(ShortcutCmdFragment.newInstance(cmdList), R.string.cmd_down_tab_name_12, R.drawable.ico_tab_cmd_query));
                }
                return combineCmds;
            }

            private ObservableSource mapToTabs(Observable source) {
                return source.map((Function<List, ArrayList>) cmds -> buildTabs(cmds));
            }

            @Override
            protected Observable<List<FragmentArgs>> createRequest() {
                // The request reads device.getProtocol(), so device must be set before load()
                // runs, as it is above.
                return App.getComponent().getTgService().getCommandList(device.getProtocol())
                        .compose(RxErrorUtil.composeOnMain(this::mapToTabs));
            }
        };
        // This helper follows tabLoader. The second helper follows the view model's requestTask
        // and cannot be cancelled by the user.
        new ProgressDialogBindingHelper(this, tabLoader)
                .setLifecycleOwner(this)
                .setMessageRes(R.string.fetch_cmd_list_doing);

        new ProgressDialogBindingHelper(this)
                .setLifecycleOwner(this)
                .setMessageRes(R.string.send_cmd_doing)
                .setCancelable(false)
                .bindViewModel(viewModel.requestTask);

        // The request is asynchronous and delayed, so results reach tabItems only after the pager,
        // tabs and grid below have registered for list changes.
        tabLoader.load();

        TabLayout tabLayout = binding.tabLayout;
        pagerAdapter = new CmdPagerAdapter(getSupportFragmentManager(), tabItems);
        binding.viewPager.setAdapter(pagerAdapter);
        // With autoRefresh false the TabLayout does not rebuild itself from the pager's titles;
        // populateTabs rebuilds it from the list subscription on the next line.
        tabLayout.setupWithViewPager(binding.viewPager, false);
        // Every change to tabItems clears and re-adds all tabs.
        RxErrorUtil.observeObservableListWith(tabItems, true).subscribe(items -> populateTabs(tabLayout, items));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Nothing
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions match list indices because populateTabs adds the tabs in list
                // order, so the checked flag of each shared item mirrors the tab selection.
                tabItems.get(tab.getPosition()).checked.set(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabItems.get(tab.getPosition()).checked.set(false);
            }
        });

        // Adapter-level selection is off, so the checked flags set by the tab listener hold the
        // selection state.
        tabAdapter = new SelectableListAdapter<>(R.layout.tab_cmd_down);
        tabAdapter.setSelectable(false);
        tabAdapter.setOnItemClickListener(this::onTabItemClick);
        tabAdapter.setItems(tabItems);
        binding.tabRecyclerView.setAdapter(tabAdapter);
        binding.tabRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        binding.setViewModel(viewModel);
        binding.setActivity(this);

        adjustTabHeight();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a command send that is still running when the activity is destroyed.
        viewModel.cancelRequest();
    }

    /**
     * When tabs is an ObservableList, every change to it calls notifyDataSetChanged() on this adapter.
     */
    public static class CmdPagerAdapter extends FragmentPagerAdapter {

        /**
         * Kept by reference, so the pager reads the live list that the loader fills.
         */
        private final List<FragmentArgs> tabs;

        public CmdPagerAdapter(FragmentManager fm, List<FragmentArgs> tabs) {
            super(fm);
            this.tabs = tabs;
            if (tabs instanceof ObservableList) {
                ObservableList cmdTabs = (ObservableList)tabs;
                cmdTabs.addOnListChangedCallback(new ObservableListCallbackBase<ObservableList<FragmentArgs>>() {
                    @Override
                    public void onChanged(ObservableList<FragmentArgs> fragmentArgs) {
                        CmdPagerAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager has no fragment
            // tagged with this item's id.
            return tabs.get(position).getFragment();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public long getItemId(int position) {
            // The FragmentArgs hash is the item id that FragmentPagerAdapter puts into the
            // fragment tag, so the same item reuses its fragment while a different item gets a new
            // one.
            return tabs.get(position).hashCode();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager remove and re-create every page on each
            // notifyDataSetChanged, so reloaded tabs replace the old pages.
            return POSITION_NONE;
        }
    }
}
