package com.fentevik.motorcycle.ui.fence;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import cn.selrora.tracker.R;

import cn.selrora.common.ui.base.BaseActivity;

import com.fentevik.motorcycle.databinding.FenceNameBinding;

/**
 * Edits a fence's name; OK hands it back to the caller as the "name" extra.
 */
public class EditFenceNameActivity extends BaseActivity {
    public final ObservableField<String> name = new ObservableField<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name.set(getIntent().getStringExtra("name"));
        FenceNameBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_fence_change_name);
        binding.setActivity(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fence_map_change_name, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.fence_map_change_ok) {
            setResult(RESULT_OK, new Intent().putExtra("name", name.get()));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
