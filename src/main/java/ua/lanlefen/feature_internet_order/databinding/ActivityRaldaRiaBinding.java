/*
 * Holds typed references to the views of the activity_ralda_ria layout, with two included sections
 * held as their own bindings. inflate builds the layout and passes its root to bind. bind looks up
 * each required view by id in a fixed order, binds searchTypeContainer and historyContainer
 * through their own bind methods, and throws a NullPointerException naming the first id it cannot
 * find. A returned binding has no null fields.
 */
package ua.lanlefen.feature_internet_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ua.lanlefen.digitalassistant.R;

public final class ActivityRaldaRiaBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the view it receives to ConstraintLayout, so a root
   * of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatEditText phoneEditText;

  @NonNull
  public final AppCompatImageButton clearQueryImageButton;

  /**
   * A nested binding rather than a view, so its buttons are reached as
   * searchTypeContainer.byIdButton and the like.
   */
  @NonNull
  public final RaldaRiaSearchTypeBinding searchTypeContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout notFoundLayout;

  @NonNull
  public final AppCompatTextView messageTextView;

  @NonNull
  public final RaldaRiaHistoryBinding historyContainer;

  @NonNull
  public final RecyclerView ordersRecyclerView;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityRaldaRiaBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull AppCompatTextView titleTextView, @NonNull AppCompatEditText searchEditText, @NonNull AppCompatEditText phoneEditText, @NonNull AppCompatImageButton clearQueryImageButton, @NonNull RaldaRiaSearchTypeBinding searchTypeContainer, @NonNull ProgressBar progressBar, @NonNull LinearLayout notFoundLayout, @NonNull AppCompatTextView messageTextView, @NonNull RaldaRiaHistoryBinding historyContainer, @NonNull RecyclerView ordersRecyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleTextView = titleTextView;
    this.searchEditText = searchEditText;
    this.phoneEditText = phoneEditText;
    this.clearQueryImageButton = clearQueryImageButton;
    this.searchTypeContainer = searchTypeContainer;
    this.progressBar = progressBar;
    this.notFoundLayout = notFoundLayout;
    this.messageTextView = messageTextView;
    this.historyContainer = historyContainer;
    this.ordersRecyclerView = ordersRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to apply to and
   * the root stays detached.
   */
  @NonNull
  public static ActivityRaldaRiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters for the root, and attaching is done
   * below by addView instead. Because of that, parent must not be null when attachToParent is
   * true.
   */
  @NonNull
  public static ActivityRaldaRiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ralda_ria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout. Each call repeats every lookup, so callers
   * keep the returned object rather than binding again.
   */
  @NonNull
  public static ActivityRaldaRiaBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    // Each step sets id before searching, so a break out of this block leaves id holding the view
    // that was missing. Views are checked in field order, and only the first missing one is
    // reported.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      AppCompatEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.clearQueryImageButton;
      AppCompatImageButton clearQueryImageButton = ViewBindings.findChildViewById(rootView, id);
      if (clearQueryImageButton == null) {
        break missingId;
      }

      id = R.id.searchTypeContainer;
      View searchTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeContainer == null) {
        break missingId;
      }
      // The nested bind runs its own checks. If a button inside the section is missing, its
      // exception names that inner id, not searchTypeContainer.
      RaldaRiaSearchTypeBinding binding_searchTypeContainer = RaldaRiaSearchTypeBinding.bind(searchTypeContainer);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.notFoundLayout;
      LinearLayout notFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (notFoundLayout == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      AppCompatTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.historyContainer;
      View historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }
      RaldaRiaHistoryBinding binding_historyContainer = RaldaRiaHistoryBinding.bind(historyContainer);

      id = R.id.ordersRecyclerView;
      RecyclerView ordersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ordersRecyclerView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The nested bindings are stored in place of
      // their container views.
      return new ActivityRaldaRiaBinding((ConstraintLayout) rootView, toolbar, titleTextView, searchEditText, phoneEditText, clearQueryImageButton, binding_searchTypeContainer, progressBar, notFoundLayout, messageTextView, binding_historyContainer, ordersRecyclerView);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message names the
    // missing view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
