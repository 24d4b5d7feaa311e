/*
 * View binding for a layout whose root view is itself a GestureImageView, exposed both as the root
 * and as image.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alexvasilkov.gestures.views.GestureImageView;

import androidx.viewbinding.ViewBinding;

import imageviewer.R;

public final class ImageScreenBinding implements ViewBinding {
  private final GestureImageView root;

  public final GestureImageView image;

  private ImageScreenBinding(GestureImageView root, GestureImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  public GestureImageView getRoot() {
    return root;
  }

  public static ImageScreenBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a GestureImageView; no child lookup is needed.
    GestureImageView view = (GestureImageView) rootView;

    return new ImageScreenBinding(view, view);
  }

  public static ImageScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is attached only when asked, and
    // attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.image_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
