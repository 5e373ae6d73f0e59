/*
 * Inflates the organisation list layout and gives its binding two variables, this fragment and a
 * fresh OrgViewModel, whose load then fills the list.
 */
package app.org;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.databinding.TwoModelBinding;

/**
 * The organisation list screen (fragment_org_list) with its OrgViewModel.
 */
public class GuideViewModel extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TwoModelBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_org_list, container, false);
        // A new model per view, so each time the view is recreated the organisations are requested
        // again.
        OrgViewModel viewModel = new OrgViewModel();
        // With the view's lifecycle as owner, the layout follows the model's LiveData only while
        // the view lives.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setFirstViewModel(this);
        binding.setSecondViewModel(viewModel);
        viewModel.load();
        return binding.getRoot();
    }
}
