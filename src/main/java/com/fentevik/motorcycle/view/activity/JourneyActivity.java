package com.fentevik.motorcycle.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.selrora.common.ui.base.BaseActivity;
import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.api.model.Device;
import com.fentevik.motorcycle.databinding.CheckedButtonGroup;
import com.fentevik.motorcycle.databinding.JourneyBinding;
import com.fentevik.motorcycle.ui.base.AutoLoadAdapter;
import com.fentevik.motorcycle.ui.base.PtrListBinder;
import com.fentevik.motorcycle.viewmodel.JourneyViewModel;

import app.recycler.BindingViewHolder;
import app.track.DeviceTrip;
import app.util.DisplayFormatter;
import app.util.PlaceholderFormatter;

import java.util.Calendar;
import java.util.Date;

/**
 * The trip list of one device; a null device leaves the choice to the screen. Five day buttons
 * stand for the selected date and the four days before it; the trips of the checked day are
 * listed, and the calendar picks another selected date.
 */
public class JourneyActivity extends BaseActivity {
    private static final int REQUEST_DATE = 1;

    private JourneyBinding binding;
    private JourneyViewModel viewModel;

    public static void start(Context context, Device device) {
        Intent intent = new Intent(context, JourneyActivity.class);
        intent.putExtra("device", device);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.journey_activity);
        binding.rbToday.setChecked(true);
        CheckedButtonGroup days = new CheckedButtonGroup(binding.rbToday, binding.rbYesterday,
                binding.rbThree, binding.rbFour, binding.rbFive);
        Device device = getIntent().getParcelableExtra("device");
        viewModel = new JourneyViewModel(days, this, device);
        binding.setDataModel(viewModel);
        binding.setActivity(this);
        DisplayFormatter formatter = App.getComponent().getDisplayFormatter();
        binding.setTripModel(formatter);
        binding.setStatusModel(new PlaceholderFormatter(this, () -> viewModel.devices.isEmpty()));

        AutoLoadAdapter<DeviceTrip> adapter = new AutoLoadAdapter<DeviceTrip>(R.layout.item_journey) {
            @Override public void bindDataViewHolder(BindingViewHolder holder, int position) {
                holder.binding.setVariable(63, formatter);
                super.bindDataViewHolder(holder, position);
            }
        };
        PtrListBinder.inflateAndBind(getLayoutInflater(), binding.previewLayout, true, false, adapter, viewModel);
    }

    /**
     * The day a day button stands for: the selected date for today's button, one to four days
     * before it for the others.
     */
    public Date shiftDate(Date selected, int buttonId) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selected);
        if (buttonId == R.id.rb_yesterday) {
            calendar.add(Calendar.DATE, -1);
        } else if (buttonId == R.id.rb_three) {
            calendar.add(Calendar.DATE, -2);
        } else if (buttonId == R.id.rb_four) {
            calendar.add(Calendar.DATE, -3);
        } else if (buttonId == R.id.rb_five) {
            calendar.add(Calendar.DATE, -4);
        }
        return calendar.getTime();
    }

    public void openCalendar() {
        CalendarActivity.start(this, REQUEST_DATE, viewModel.getSelectedDevice());
    }

    /**
     * The start and end date panels open the time-range filter.
     */
    public void onClickView(View view) {
        viewModel.setRefreshing(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DATE && resultCode == RESULT_OK && data != null) {
            viewModel.selectedDate.set((Date) data.getSerializableExtra("date"));
            binding.rbToday.setChecked(true);
        }
    }
}
