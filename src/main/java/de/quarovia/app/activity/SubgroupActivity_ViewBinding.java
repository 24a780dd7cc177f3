/*
 * Connects SubgroupActivity's mViewPager to the view with id materialViewPager when constructed,
 * and clears it again in unbind. Unbind works once: it nulls target before clearing the field, so
 * a second call fails the null check.
 */
package de.quarovia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.materialviewpager.MaterialViewPager;

import de.quarovia.app.R;

/**
 * Binds the MaterialViewPager of SubgroupActivity. A missing or mistyped view throws
 * IllegalStateException during binding.
 */
public class SubgroupActivity_ViewBinding implements Unbinder {
  private SubgroupActivity target;

  @UiThread
  public SubgroupActivity_ViewBinding(SubgroupActivity target) {
    // The decor view is the root of the whole window, so the search covers the activity's full
    // layout, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubgroupActivity_ViewBinding(SubgroupActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.materialViewPager, "field 'mViewPager'", MaterialViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubgroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
