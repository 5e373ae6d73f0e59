/*
 * Loads the files in the movie or picture directory once storage permission is granted, turns them
 * into FileItems sorted newest first, and publishes them with a date header before each new day.
 * items holds just the FileItems and is what selection and deletion work on. listAdapter holds the
 * displayed rows, headers included, and is updated through a diff against its current content.
 * editMode is shared as the selectable flag of every item, so entering or leaving it switches all
 * rows at once. initialize must be called before anything else and loads only on its first call.
 */
package com.fentevik.motorcycle.ui.video;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.DiffUtil;

import cn.selrora.tracker.R;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.rx.NoPermissionException;
import com.fentevik.motorcycle.data.rx.SingleDisposableContainer;
import com.fentevik.motorcycle.databinding.ObjectEqualityCallback;
import com.fentevik.motorcycle.databinding.ObservableDiffList;
import com.fentevik.motorcycle.ui.base.ListViewModelBase;

import androidx.core.util.Pair;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.recycler.ItemTypeProvider;
import app.recycler.MultiTypeRegistry;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.util.LogUtil;
import app.util.RxErrorUtil;
import app.util.DisplayFormatter;
import app.util.MediaSaver;
import app.util.PermissionUtils;

import app.util2.DateUtils;
import app.util2.EmptyArrays;

public class FileListViewModel extends ListViewModelBase {
  private Context context;
  private WeakReference<RxPermissions> hostRef;
  private SingleDisposableContainer disposables;

  public final ObservableBoolean editMode = new ObservableBoolean(false);
  public final ObservableBoolean loading = new ObservableBoolean(false);
  public final ObservableDiffList<Object> listAdapter;

  private String mimeType;
  public ItemTypeProvider<Object> adapter;
  private List<FileItem> items = new ArrayList<>();

  public FileListViewModel(Context context) {
    listAdapter = new ObservableDiffList<>(new ObjectEqualityCallback(), true);
    this.context = context;
    disposables = new SingleDisposableContainer();
  }

  /**
   * listFiles returns null when the path is not a directory or cannot be read; that case becomes
   * an empty list.
   */
  private static List<File> listFiles(File dir) {
    File[] files = dir.listFiles();
    return Arrays.asList(files != null ? files : EmptyArrays.FILES);
  }

  /**
   * Negated to sort newest first. For today versus yesterday the plain comparison gives 1, negated
   * to -1, so today's file comes first.
   */
  private static int compareByDate(FileItem fileItem1, FileItem fileItem2) {
    return -(fileItem1.getDate().compareTo(fileItem2.getDate()));
  }

  private void applyDiff(Pair<List<Object>, DiffUtil.DiffResult> payload) {
    listAdapter.setItemsAndDispatch(payload.first, payload.second);
  }

  /**
   * A SecurityException and a NoPermissionException each get their own toast; anything else is
   * reported through RxErrorUtil.
   */
  private void handleError(Throwable error) {
    if (error instanceof SecurityException) {
      LogUtil.showToastRes(this.context, R.string.none_file_permission);
    } else if (error instanceof NoPermissionException) {
      LogUtil.showToastRes(this.context, R.string.request_file_permission);
    } else {
      RxErrorUtil.reportError(error);
    }
  }

  private void publishDiff(Pair<List<Object>, DiffUtil.DiffResult> payload) {
    listAdapter.setItemsAndDispatch(payload.first, payload.second);
  }

  /**
   * Pairs the new rows with their diff against the current listAdapter content, so both can be
   * dispatched together.
   */
  private Pair<List<Object>, DiffUtil.DiffResult> computeDiff(List<Object> newItems) {
    return Pair.create(newItems, this.listAdapter.calculateDiff(newItems));
  }

  private void refreshItems(List<FileItem> items) {
    buildGroupedItems(items)
        .compose(RxErrorUtil.disposePrevObservable(this.disposables))
        .subscribe(this::publishDiff);
  }

  /**
   * Expects items sorted by date, since a header is added only when the day differs from the
   * previous item's. Two items from one day and one from the day before give header(day), item,
   * item, header(day before), item. An unsorted list can repeat a day's header, and an empty list
   * gives no rows.
   */
  private Observable<Pair<List<Object>, DiffUtil.DiffResult>> buildGroupedItems(List<FileItem> items) {
    List<Object> newItems = new ArrayList<>();
    Date last = null;
    for (FileItem fileItem : items) {
      // Times are cut to the start of the day, so items from the same day share one header.
      Date day = DateUtils.startOfDay(fileItem.getDate());
      if (last == null || !last.equals(day)) {
        newItems.add(new DateHeader(day));
      }
      newItems.add(fileItem);
      last = day;
    }
    return Observable.<List<Object>>just(newItems)
        .map(this::computeDiff)
        .compose(RxErrorUtil.observableSchedulersTransformer());
  }

  public void selectAll(View view) {
    for (FileItem item : items) {
      item.selected.set(true);
    }
  }

  /**
   * Returns false when not in edit mode, so the back press is not consumed. Otherwise it leaves
   * edit mode and clears every item's selection.
   */
  public boolean exitEditMode() {
    if (!editMode.get())
      return false;
    editMode.set(false);
    for (FileItem item : items) {
      item.selected.set(false);
    }
    return true;
  }

  public void deleteSelected() {
    // Outside edit mode this call only enters it. The delete action therefore first shows
    // selection and deletes on the next call.
    if (!editMode.get()) {
      editMode.set(true);
      return;
    }
    // Removing through the iterator keeps the loop valid while items shrinks.
    Iterator<FileItem> iterator = items.iterator();
    while (iterator.hasNext()) {
      FileItem item = iterator.next();
      if (!item.selected.get()) {
        continue;
      }
      File file = item.getFile();
      // A file that fails to delete stays in items and remains shown.
      if (file.delete()) {
        iterator.remove();
      }
    }
    // The grouped list is rebuilt from what remains, which drops any header whose day no longer
    // has files.
    refreshItems(items);
    editMode.set(false);
  }

  /**
   * Inverts each item's selection rather than setting all of them to one value.
   */
  public void toggleSelectAll(View view) {
    for (FileItem item : items) {
      item.selected.set(!item.selected.get());
    }
  }

  private void appendItems(List<FileItem> moreItems) {
    // Appends without clearing; initialize runs the load only once.
    items.addAll(moreItems);
  }

  private FileItem toFileItem(File file) {
    // editMode goes in as the item's selectable flag, and the date is the file's last-modified
    // time.
    return new FileItem(this.mimeType, this.editMode, file, new Date(file.lastModified()));
  }

  private ObservableSource<List<FileItem>> loadFiles(File movieDir, Object s) {
    return Observable.fromCallable(() -> listFiles(movieDir))
        .compose(RxErrorUtil.transformListMap(this::toFileItem))
        .compose(RxErrorUtil.sortListTransformer(FileListViewModel::compareByDate))
        .compose(RxErrorUtil.observableSchedulersTransformer());
  }

  protected File getStorageDir() {
    return "video/*".equals(mimeType) ?
        MediaSaver.movieDirectory(context) :
        MediaSaver.pictureDirectory(context);
  }

  private ObservableSource<Pair<List<Object>, DiffUtil.DiffResult>> groupItems(List<FileItem> items) {
    return buildGroupedItems(items);
  }

  /**
   * A date header row. Two headers are equal when their day is equal, so the diff treats a rebuilt
   * header for the same day as the same row.
   */
  public static class DateHeader {
    private DisplayFormatter formatter;
    private Date date;

    public DateHeader(Date date) {
      // The formatter is taken from the app component when the header is built.
      formatter = App.getComponent().getDisplayFormatter();
      this.date = date;
    }

    public CharSequence getDateLabel() {
      return formatter.formatRelativeDay(date);
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      DateHeader header = (DateHeader) o;

      return date.equals(header.date);
    }

    @Override
    public int hashCode() {
      return date.hashCode();
    }
  }

  public FileListViewModel initialize(WeakReference<RxPermissions> host, String mimeType) {
    // hostRef is replaced on every call, even after the first load, so it points at the latest
    // helper.
    this.hostRef = host;
    if (loaded)
      return this;
    loaded = true;
    this.mimeType = mimeType;
    MultiTypeRegistry registry = new MultiTypeRegistry();
    int itemId = "video/*".equals(this.mimeType) ?
        R.layout.item_page_video :
        R.layout.item_page_image;
    adapter = registry.register(FileItem.class, itemId)
        .register(DateHeader.class, R.layout.item_date);

    // When the helper is already gone, the adapter is set up but no load runs. Because loaded is
    // already true, later calls do not load either.
    RxPermissions helper = hostRef.get();
    File movieDir = getStorageDir();
    if (helper == null)
      return this;
    // The load runs only after the storage permission step. It lists and sorts the files, appends
    // them to items, groups them with headers and diffs them, while the indicator transformer
    // toggles loading. Errors go to handleError.
    RxErrorUtil.emptyObservable()
        .compose(PermissionUtils.ensureStoragePermission(helper))
        .flatMap(result -> loadFiles(movieDir, result))
        .doOnNext(this::appendItems)
        .flatMap(this::groupItems)
        .compose(RxErrorUtil.applyLoadingIndicator(loading))
        .subscribe(this::applyDiff, this::handleError);
    return this;
  }
}
