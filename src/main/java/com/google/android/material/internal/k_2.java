/*
 * Setting a TextAppearance through h applies its measure state to the shared paint. It then
 * applies the draw state using the callback's drawable state, marks the width stale, and calls the
 * weakly held callback's a() and onStateChange. Font results arrive later through the font
 * callback b. Unless the font is a fallback, b marks the width stale and calls a() again. f(text)
 * measures only while the stale flag d is set and otherwise returns the stored width c.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

/** Holds the paint for a text appearance and caches the measured text width. */
public class k_2 {
  public interface b_2 {
    void a();

    boolean onStateChange(int[] stateSet);

    int[] getState();
  }

  private final TextPaint a = new TextPaint(Paint.ANTI_ALIAS_FLAG);

  private final TextAppearanceFontCallback b =
      new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrievalFailed(int apiFallbackIndex) {
          k_2.this.d = true;
          b_2 callbackObject = k_2.this.e.get();
          if (callbackObject != null) {
            callbackObject.a();
          }
        }

        @Override
        public void onFontRetrieved(Typeface tf, boolean isFallback) {
          // Fallback typefaces neither mark the width stale nor notify the callback; only the
          // final font does.
          if (isFallback) {
            return;
          }
          k_2.this.d = true;
          b_2 callbackObject = k_2.this.e.get();
          if (callbackObject != null) {
            callbackObject.a();
          }
        }
      };

  private TextAppearance f;

  private float c;
  private boolean d = true;

  /**
   * Held weakly, so this object does not keep the callback alive; once the reference is cleared,
   * every notification is skipped.
   */
  private WeakReference<b_2> e = new WeakReference<>(null);

  public k_2(b_2 callback) {
    g(callback);
  }

  private float c(CharSequence text) {
    return (text == null) ? 0 : a.measureText(text, 0, text.length());
  }

  public TextAppearance d() {
    return f;
  }

  public TextPaint e() {
    return a;
  }

  public float f(String text) {
    // The stored width is not tied to the text. After f("ab"), f("abcd") returns the width of "ab"
    // until h, i(true) or a font callback sets the flag.
    if (!d) {
      return c;
    }
    c = c(text);
    d = false;
    return c;
  }

  public void g(b_2 callback) {
    this.e = new WeakReference<>(callback);
  }

  public void h(TextAppearance textAppearance, Context context) {
    // Passing the same instance does nothing. Passing null clears f and still notifies the
    // callback, but leaves the paint styled by the previous appearance.
    if (this.f != textAppearance) {
      this.f = textAppearance;
      if (textAppearance != null) {
        textAppearance.updateMeasureState(context, a, b);
        b_2 callbackObject = e.get();
        if (callbackObject != null) {
          // Copied before updateDrawState, so the draw state reflects the callback's current
          // state.
          a.drawableState = callbackObject.getState();
        }
        textAppearance.updateDrawState(context, a, b);
        d = true;
      }
      b_2 callbackObject = e.get();
      if (callbackObject != null) {
        callbackObject.a();
        callbackObject.onStateChange(callbackObject.getState());
      }
    }
  }

  public void i(boolean textWidthDirty) {
    this.d = textWidthDirty;
  }

  public void j(Context context) {
    TextAppearance textAppearanceCopy = f;
    textAppearanceCopy.updateDrawState(context, a, b);
  }
}
