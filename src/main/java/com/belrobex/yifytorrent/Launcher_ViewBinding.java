package com.belrobex.yifytorrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires Launcher's toolbar and five click handlers. Each clicked view is kept in a field so that
 * unbind() can detach its listener.
 */
public class Launcher_ViewBinding implements Unbinder {
  private Launcher target;

  private View view2131230866;

  private View view2131230963;

  private View view2131230944;

  private View view2131230813;

  private View view2131230910;

  @UiThread
  public Launcher_ViewBinding(Launcher target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Launcher_ViewBinding(final Launcher target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    // A required view that is absent from source makes binding fail here, at construction, rather
    // than later on a click.
    view = Utils.findRequiredView(source, R.id.one, "method 'home'");
    view2131230866 = view;
    // The debouncing listener keeps a quick double tap from calling home() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
    view = Utils.findRequiredView(source, R.id.two, "method 'rate'");
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rate();
      }
    });
    view = Utils.findRequiredView(source, R.id.three, "method 'privacy'");
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.four, "method 'share'");
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.six, "method 'exit'");
    view2131230910 = view;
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
    // Unbinding is one-shot: a second call throws instead of touching fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so any repeated unbind fails at the check above.
    this.target = null;

    target.toolbar = null;

    // Removing the listeners releases the anonymous classes, which hold a reference to target.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
  }
}
