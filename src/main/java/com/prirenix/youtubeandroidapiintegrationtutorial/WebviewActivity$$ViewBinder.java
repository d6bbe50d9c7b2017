/*
 * Connects the view fields of a WebviewActivity to views found by resource id, and later
 * disconnects them. bind creates an InnerUnbinder, whose constructor does every lookup at once.
 * The returned Unbinder keeps the activity until unbind sets each field back to null.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pk.drasanix.pknews.R;

public class WebviewActivity$$ViewBinder<T extends WebviewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The Finder decides how source is searched, and the lookups run inside the constructor, so
    // every field is set before this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WebviewActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup uses the quoted field name in the error it raises when the id is
      // missing or the view has another type.
      target.layHeader = finder.findRequiredViewAsType(source, R.id.lay_header, "field 'layHeader'", RelativeLayout.class);
      target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
      target.layProgress = finder.findRequiredViewAsType(source, R.id.lay_progress, "field 'layProgress'", RelativeLayout.class);
      target.imagBack = finder.findRequiredViewAsType(source, R.id.imag_back, "field 'imagBack'", ImageView.class);
      target.headerTitle = finder.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
      target.bannerContainer = finder.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
      target.imagShare = finder.findRequiredViewAsType(source, R.id.imag_share, "field 'imagShare'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layHeader = null;
      target.webview = null;
      target.layProgress = null;
      target.imagBack = null;
      target.headerTitle = null;
      target.bannerContainer = null;
      target.imagShare = null;

      this.target = null;
    }
  }
}
