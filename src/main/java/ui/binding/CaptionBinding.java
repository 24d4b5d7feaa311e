/*
 * Wraps a caption layout whose root is itself an AppCompatTextView, so bind does no child lookup.
 * The same object is stored both as the root and as textView. A null root is rejected with a
 * NullPointerException, and a root of any other type fails the cast.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import ui.R;

public final class CaptionBinding implements ViewBinding {
  private final AppCompatTextView rootView;

  public final AppCompatTextView textView;

  private CaptionBinding(AppCompatTextView rootView, AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static CaptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CaptionBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the text view, so both fields end up pointing at one object.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new CaptionBinding((AppCompatTextView) rootView, textView);
  }
}
