/*
 * Connects a Launcher to its layout by storing the toolbar view in the Launcher's toolbar field
 * and giving five menu views debounced click listeners that call home, rate, privacy, share and
 * exit. Each of those views is kept in a field so unbind can clear its listener later. unbind may
 * run only once, because a second call throws.
 */
package com.belrobex.yifytorrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Launcher_ViewBinding implements Unbinder {
  private Launcher target;

  private View viewHome;

  private View viewRate;

  private View viewPrivacy;

  private View viewShare;

  private View viewExit;

  @UiThread
  public Launcher_ViewBinding(Launcher target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Launcher_ViewBinding(final Launcher target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the member in that error.
    view = Utils.findRequiredView(source, R.id.one, "method 'home'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
    view = Utils.findRequiredView(source, R.id.two, "method 'rate'");
    viewRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rate();
      }
    });
    view = Utils.findRequiredView(source, R.id.three, "method 'privacy'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.four, "method 'share'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.six, "method 'exit'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Launcher target = this.target;
    // Clearing target first makes a second unbind throw instead of touching view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Removing the listeners stops later clicks from calling methods on a Launcher that may be
    // gone.
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewRate.setOnClickListener(null);
    viewRate = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
