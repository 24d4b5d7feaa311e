package ua.lanlefen.digitalassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.pdfview.PDFView;
import ua.lanlefen.digitalassistant.R;

/** View binding of activity_categorization. */
public final class ActivityCategorizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PDFView documentView;

  private ActivityCategorizationBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull PDFView documentView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.documentView = documentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategorizationBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_categorization, null, false);
    return new ActivityCategorizationBinding((ConstraintLayout) root, root.findViewById(R.id.toolbar),
        root.findViewById(R.id.documentView));
  }
}
