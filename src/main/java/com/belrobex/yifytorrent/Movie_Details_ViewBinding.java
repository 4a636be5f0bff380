/*
 * Binds Movie_Details's toolbar field to the view with id tool_bar. The one-argument constructor
 * searches the whole window from its decor view, so it must run after the layout is set. unbind
 * clears the field and the target once; a second call throws IllegalStateException.
 */
package com.belrobex.yifytorrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Wires Movie_Details's toolbar.
 */
public class Movie_Details_ViewBinding implements Unbinder {
  private Movie_Details target;

  @UiThread
  public Movie_Details_ViewBinding(Movie_Details target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Movie_Details_ViewBinding(Movie_Details target, View source) {
    this.target = target;

    // ButterKnife's helper throws IllegalStateException if no view has this id or the view is not
    // a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Movie_Details target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
