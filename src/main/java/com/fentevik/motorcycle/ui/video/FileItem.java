/*
 * Represents one file row. A click either toggles its selection or opens the file in another app,
 * and a long click enters selection mode. selectable is the shared flag handed in by the list
 * owner, so setting it from one item changes it for every item built with it, while selected
 * belongs to each item alone. Items compare equal by file.
 */
package com.fentevik.motorcycle.ui.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.ObservableBoolean;

import java.io.File;
import java.util.Date;

public class FileItem {
  private File file;
  private Date date;
  private  String mimeType;
  public final ObservableBoolean selectable;
  public final ObservableBoolean selected;

  public FileItem(String mimeType, ObservableBoolean selectable, File file, Date date) {
    this.mimeType = mimeType;
    this.selectable = selectable;
    this.file = file;
    this.date = date;
    this.selected = new ObservableBoolean(false);
  }

  public File getFile() {
    return this.file;
  }

  public Date getDate()
  {
    return this.date;
  }

  public void onClick(View view)
  {
    if (selectable.get())
    {
      selected.set(!selected.get());
    }
    else {
      Context context = view.getContext();
      // Opens the file through a FileProvider content URI with read permission granted. NEW_TASK
      // allows starting from a context that is not an activity.
      Uri uri = FileProvider.getUriForFile(context, "cn.selrora.tracker.ShareFileProvider", this.file);
      context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType)
          .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
    }
  }

  /**
   * Returns true, consuming the long click, only when it turned selection mode on and selected
   * this item.
   */
  public boolean onLongClick(View view)
  {
    if (!selectable.get())
    {
      selectable.set(true);
      selected.set(true);
      return true;
    }
    return false;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    FileItem fileItem = (FileItem) o;

    return file.equals(fileItem.file);
  }

  @Override
  public int hashCode() {
    return file.hashCode();
  }
}
