/*
 * Binds the temperature report screen: a line chart, max and min temperature texts, a content area
 * whose visibility follows the list's loaded state, and an included load-state layout. Three
 * variables (the TemperatureReportViewModel, the DisplayFormatter and the
 * TemperatureReportFragment) each own a bit in mDirtyFlags, as do eight observables read from the
 * view model. onFieldChange routes observable callbacks to handlers that set those bits, and the
 * setters set theirs and request a rebind. executeBindings snapshots and clears the bits and
 * re-reads and re-registers only the observables whose masks are hit. It then formats the texts,
 * asks the fragment to fill the chart and finally runs the included binding.
 */
package com.fentevik.motorcycle.databinding;

import cn.selrora.tracker.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;


import app.report.ReportViewModel;
import app.report.TemperatureReportFragment;
import app.report.TemperatureReportViewModel;
import app.util.DisplayFormatter;
import app.util.FormattedValue;

import cn.selrora.tracker.R;

import com.github.mikephil.charting.charts.LineChart;
import com.fentevik.motorcycle.data.api.tg.TemperatureSensorReport;
import com.fentevik.motorcycle.ui.base.ListLoadViewModel;
import com.fentevik.motorcycle.ui.base.LoadStateViewModel;

import java.util.List;

public class FragmentTemperatureChartBinding extends TemperatureReportBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
   private static final SparseIntArray sViewsWithIds;
   private final FrameLayout mContainer;
   private long mDirtyFlags;
   private final ConstraintLayout mboundView0;
   private final BaseBinding mboundView01;

   static {
      // The include hangs under slot 0 and its binding lands in slot 5, which the constructor
      // keeps as mboundView01.
      sIncludes.setIncludes(0, new String[]{"layout_chart_load_state"}, new int[]{5}, new int[]{R.layout.layout_chart_load_state});
      sViewsWithIds = null;
   }

   public FragmentTemperatureChartBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
   }

   private FragmentTemperatureChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 8 is the number of observable slots, matching cases 0 to 7 of onFieldChange and the slot
      // ids passed to updateRegistration.
      super(bindingComponent, root, 8, (LineChart)bindings[4], (TextView)bindings[2], (TextView)bindings[3]);
      this.mDirtyFlags = -1L;
      this.chartView.setTag(null);
      this.titleText.setTag(null);
      this.mContainer = (FrameLayout)bindings[0];
      this.mContainer.setTag(null);
      this.mboundView0 = (ConstraintLayout)bindings[1];
      this.mboundView0.setTag(null);
      this.mboundView01 = (BaseBinding)bindings[5];
      this.setContainedBinding(this.mboundView01);
      this.unitText.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Each onChange handler reacts to BR._all and marks its own bit: max 1, noData 2, load state 4,
    * list model 8, reports 16, error 32, min 64, loading 128.
    */
   private boolean onChangeLoadState(LoadStateViewModel loadState, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }

      return false;
   }

   private boolean onChangeReports(ObservableList<TemperatureSensorReport> reports, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
            return true;
         }
      }

      return false;
   }

   private boolean onChangeMaxTemp(ObservableFloat maxTemp, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }

      return false;
   }

   private boolean onChangeMinTemp(ObservableFloat minTemp, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 64L;
            return true;
         }
      }

      return false;
   }

   private boolean onChangeViewModel(ListLoadViewModel<TemperatureSensorReport> listModel, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }

      // Field 57 of the list model sets bit 2048, which lies in the 6410 mask, so it recomputes
      // the loaded state and the content visibility.
      if (fieldId == 57) {
         synchronized(this) {
            this.mDirtyFlags |= 2048L;
            return true;
         }
      }

      return false;
   }

   private boolean onChangeTempFlag(ObservableBoolean error, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            // 2080 is bit 32 for the error observable plus 2048, so an error change also
            // re-evaluates listModel.isLoaded().
            this.mDirtyFlags |= 2080L;
            return true;
         }
      }

      return false;
   }

   private boolean onChangeRefreshFlag(ObservableBoolean loading, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            // 2176 is bit 128 for the loading observable plus 2048, with the same effect on the
            // loaded state.
            this.mDirtyFlags |= 2176L;
            return true;
         }
      }

      return false;
   }

   private boolean onChangeUnitFlag(ObservableBoolean noData, int fieldId) {
      if (fieldId == BR._all) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 4096 is in every mask executeBindings tests, so it forces a full rebind; the
         // included binding is invalidated as well.
         this.mDirtyFlags = 4096L;
      }

      this.mboundView01.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // Pending work in the included layout also counts as pending here.
      return this.mboundView01.hasPendingBindings();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onChangeMaxTemp((ObservableFloat)object, fieldId);
      case 1:
         return this.onChangeUnitFlag((ObservableBoolean)object, fieldId);
      case 2:
         return this.onChangeLoadState((LoadStateViewModel)object, fieldId);
      case 3:
         return this.onChangeViewModel((ListLoadViewModel)object, fieldId);
      case 4:
         return this.onChangeReports((ObservableList)object, fieldId);
      case 5:
         return this.onChangeTempFlag((ObservableBoolean)object, fieldId);
      case 6:
         return this.onChangeMinTemp((ObservableFloat)object, fieldId);
      case 7:
         return this.onChangeRefreshFlag((ObservableBoolean)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // Passes the owner on so the included binding uses the same one.
      this.mboundView01.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // 68, 63 and 66 are the ids the matching setters pass to notifyPropertyChanged.
      if (68 == variableId) {
         this.setSecondViewModel((TemperatureReportViewModel)variable);
      } else if (63 == variableId) {
         this.setChartModel((DisplayFormatter)variable);
      } else {
         if (66 != variableId) {
            return false;
         }

         this.setFirstViewModel((TemperatureReportFragment)variable);
      }

      return true;
   }

   @Override
   public void setChartModel(DisplayFormatter chartModel) {
      this.mChartModel = chartModel;
      synchronized(this) {
         // Bit 512 is only in the max and min text masks (4865, 4928), so a new formatter
         // reformats both texts without touching the chart or the visibility.
         this.mDirtyFlags |= 512L;
      }

      this.notifyPropertyChanged(63);
      super.requestRebind();
   }

   @Override
   public void setFirstViewModel(TemperatureReportFragment firstViewModel) {
      this.mFirstViewModel = firstViewModel;
      synchronized(this) {
         // Bit 1024 is only in the reports mask 5392, so a new fragment redraws just the chart.
         this.mDirtyFlags |= 1024L;
      }

      this.notifyPropertyChanged(66);
      super.requestRebind();
   }

   @Override
   public void setSecondViewModel(TemperatureReportViewModel secondViewModel) {
      this.mSecondViewModel = secondViewModel;
      synchronized(this) {
         // Bit 256 is in every mask below, since each observable is read from this view model.
         this.mDirtyFlags |= 256L;
      }

      this.notifyPropertyChanged(68);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      TemperatureReportViewModel secondViewModel = this.mSecondViewModel;
      DisplayFormatter chartModel = this.mChartModel;
      TemperatureReportFragment firstViewModel = this.mFirstViewModel;
      LoadStateViewModel observableLoadState;
      float maxTemp;
      ListLoadViewModel listModel;
      boolean observableLoadFlag;
      ObservableList<TemperatureSensorReport> observableReports;
      float minTemp;
      // 8191 covers bits 1 through 4096. When none is set, every local keeps its default and only
      // the included binding runs.
      if((dirtyFlags & 8191L) != 0L) {
         if((dirtyFlags & 4356L) != 0L) {
            ReportViewModel<List<TemperatureSensorReport>> filterModel;
            if (secondViewModel != null) {
               filterModel = secondViewModel.filterModel;
            } else {
               filterModel = null;
            }

            if (filterModel != null) {
               observableLoadState = filterModel.getSource();
            } else {
               observableLoadState = null;
            }

            // Re-registering slot 2 moves listening to the current load state source and drops the
            // previous one; null unregisters it.
            this.updateRegistration(2, observableLoadState);
         } else {
            observableLoadState = null;
         }

         // 4865 = 4096 | 512 | 256 | 1. The max value is re-read when it changes, on a new view
         // model or a full refresh, and on a new formatter because the text is rebuilt from the
         // value.
         if((dirtyFlags & 4865L) != 0L) {
            ObservableFloat observableMaxTemp;
            if (secondViewModel != null) {
               observableMaxTemp = secondViewModel.maxTemp;
            } else {
               observableMaxTemp = null;
            }

            this.updateRegistration(0, observableMaxTemp);
            if (observableMaxTemp != null) {
               maxTemp = observableMaxTemp.get();
            } else {
               maxTemp = 0.0F;
            }
         } else {
            maxTemp = 0.0F;
         }

         // 6570 gathers every bit tied to the list model: noData 2, the model 8, error 32, loading
         // 128, the view model 256, field 57's bit 2048 and 4096.
         if((dirtyFlags & 6570L) != 0L) {
            if (secondViewModel != null) {
               listModel = secondViewModel.listViewModel;
            } else {
               listModel = null;
            }

            this.updateRegistration(3, listModel);
            // 6410 is the subset that can change whether the list counts as loaded.
            long loadedFlags = dirtyFlags & 6410L;
            if(loadedFlags != 0L) {
               if (listModel != null) {
                  observableLoadFlag = listModel.isLoaded();
               } else {
                  observableLoadFlag = false;
               }

               if(loadedFlags != 0L) {
                  if (observableLoadFlag) {
                     // The outcome is recorded only in the local copy, as bit 16384 (loaded) or
                     // 8192 (not loaded). 16384 decides below whether noData is read.
                     dirtyFlags |= 16384L;
                  } else {
                     dirtyFlags |= 8192L;
                  }
               }
            } else {
               observableLoadFlag = false;
            }

            if((dirtyFlags & 4392L) != 0L) {
               // The error and loading observables are registered but not read here. Their changes
               // only set dirty bits that recompute the loaded state.
               this.updateRegistration(5, listModel != null ? listModel.error : null);
            }

            if((dirtyFlags & 4488L) != 0L) {
               this.updateRegistration(7, listModel != null ? listModel.loading : null);
            }
         } else {
            listModel = null;
            observableLoadFlag = false;
         }

         // 5392 = 4096 | 1024 | 256 | 16, so the chart is refreshed when the reports list, the
         // fragment or the view model changes.
         if((dirtyFlags & 5392L) != 0L) {
            if (secondViewModel != null) {
               observableReports = secondViewModel.items;
            } else {
               observableReports = null;
            }

            this.updateRegistration(4, observableReports);
         } else {
            observableReports = null;
         }

         if((dirtyFlags & 4928L) != 0L) {
            ObservableFloat observableMinTemp;
            if (secondViewModel != null) {
               observableMinTemp = secondViewModel.minTemp;
            } else {
               observableMinTemp = null;
            }

            this.updateRegistration(6, observableMinTemp);
            if (observableMinTemp != null) {
               minTemp = observableMinTemp.get();
            } else {
               minTemp = 0.0F;
            }
         } else {
            minTemp = 0.0F;
         }
      } else {
         minTemp = 0.0F;
         observableLoadState = null;
         maxTemp = 0.0F;
         observableReports = null;
         listModel = null;
         observableLoadFlag = false;
      }

      String interpCount;
      String interpCount0;
      // 4929 is the union of the max (4865) and min (4928) masks. With a null formatter the string
      // is still built, with a null argument.
      if((dirtyFlags & 4929L) != 0L) {
         if((dirtyFlags & 4865L) != 0L) {
            FormattedValue maxTemp0 = chartModel != null ? chartModel.formatCelsius(maxTemp) : null;
            interpCount = this.titleText.getResources().getString(R.string.f_max_temp, new Object[]{maxTemp0});
         } else {
            interpCount = null;
         }

         if((dirtyFlags & 4928L) != 0L) {
            FormattedValue minTemp0 = chartModel != null ? chartModel.formatCelsius(minTemp) : null;
            interpCount0 = this.unitText.getResources().getString(R.string.f_min_temp, new Object[]{minTemp0});
         } else {
            interpCount0 = null;
         }
      } else {
         interpCount0 = null;
         interpCount = null;
      }

      long reportsFlags = dirtyFlags & 5392L;
      // The fragment draws the reports into chartView and returns a value that bindChart applies
      // below. Without a fragment the value is 0; with no reports bit set, neither call runs.
      int chartResult = reportsFlags != 0L && firstViewModel != null ? firstViewModel.updateChart(this.chartView, observableReports) : 0;
      boolean showContent;
      if((dirtyFlags & 16384L) != 0L) {
         ObservableBoolean noData;
         if (listModel != null) {
            noData = listModel.noData;
         } else {
            noData = null;
         }

         // The slot 1 registration is refreshed only while the list counts as loaded.
         this.updateRegistration(1, noData);
         // For example, a loaded list with noData false gives showContent true, while noData true
         // hides the content.
         showContent = !(noData != null ? noData.get() : false);
      } else {
         showContent = false;
      }

      // content is only shown once the list has loaded
      long loadedFlags = 6410L & dirtyFlags;
      // When no loaded-state bit is dirty the flag is forced false, but setVisible below is
      // skipped by the same mask, so the view keeps its last visibility.
      if (loadedFlags == 0L || !observableLoadFlag) {
         showContent = false;
      }

      if(reportsFlags != 0L) {
         ViewBindingAdapters.bindChart(this.chartView, chartResult);
      }

      if((dirtyFlags & 4865L) != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, interpCount);
      }

      if((dirtyFlags & 4356L) != 0L) {
         // Hands the current load state source, or null, to the included layout.
         this.mboundView01.setBaseViewModel(observableLoadState);
      }

      if(loadedFlags != 0L) {
         ViewBindingAdapter.setVisible(this.mboundView0, showContent);
      }

      if((dirtyFlags & 4928L) != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, interpCount0);
      }

      // The included binding runs last, after it has received the new load state, so its views
      // update in the same pass.
      ViewDataBinding.executeBindingsOn(this.mboundView01);
   }
}
