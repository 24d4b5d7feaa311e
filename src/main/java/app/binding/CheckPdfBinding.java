/*
 * Binds the activity_check_pdf screen: a ConstraintLayout root with a close image button, a
 * PDFView and a print button. inflate builds the layout and passes its root to bind. bind resolves
 * the three children and then constructs the binding, and any missing child aborts with an
 * exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pdfview.PDFView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

public final class CheckPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeImageButton;

  /**
   * Holds the PDFView from the com.pdfview library found under document_view; this binding only
   * stores it and loads no document.
   */
  @NonNull
  public final PDFView documentView;

  @NonNull
  public final AppCompatButton printButton;

  private CheckPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeImageButton, @NonNull PDFView documentView,
      @NonNull AppCompatButton printButton) {
    this.rootView = rootView;
    this.closeImageButton = closeImageButton;
    this.documentView = documentView;
    this.printButton = printButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_check_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckPdfBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The layout ids here are snake_case while the fields are camelCase, so renaming a field
      // does not change which id is looked up, and the reverse also holds. The error message uses
      // the snake_case id name.
      id = R.id.close_image_button;
      AppCompatImageButton closeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }

      id = R.id.document_view;
      PDFView documentView = ViewBindings.findChildViewById(rootView, id);
      if (documentView == null) {
        break missingId;
      }

      id = R.id.print_button;
      AppCompatButton printButton = ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      // A root of another class passes every lookup and only fails here, with ClassCastException.
      return new CheckPdfBinding((ConstraintLayout) rootView, closeImageButton, documentView,
          printButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
