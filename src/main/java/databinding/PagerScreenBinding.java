/*
 * View binding for the pager screen: bind looks up the pager, title view and toolbar under a
 * ConstraintLayout root and fails fast if any is absent, and inflate creates the layout and binds
 * it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import imageviewer.R;

public final class PagerScreenBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ViewPager2 photosViewPager;

  public final AppCompatTextView titleView;

  public final Toolbar toolbar;

  private PagerScreenBinding(ConstraintLayout root, ViewPager2 pager,
      AppCompatTextView titleView, Toolbar toolbar) {
    this.root = root;
    this.photosViewPager = pager;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in order pager, title view, toolbar, so the first missing view is the one
   * reported.
   */
  public static PagerScreenBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      // id is set before each lookup so that after a break it names the missing view; a found
      // pager with a missing title leaves id at R.id.title_view.
      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = R.id.title_view;
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PagerScreenBinding((ConstraintLayout) rootView, pager, titleView, toolbar);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PagerScreenBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static PagerScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to the parent only when requested; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.pager_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
