/*
 * Holds typed references to the views of the fragment_layout_category screen: a toolbar with title
 * and search groups, a search field with a clear button, a list with a progress bar and an
 * empty-state include, and a footer with count, label and apply button. inflate builds the
 * hierarchy from the layout and passes its root to bind. bind looks up each required view by id
 * and builds the binding, or throws an exception naming the first id it could not find. The fields
 * are final and set once in the private constructor, so instances come only from inflate or bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.lanlefen.digitalassistant.R;

public final class CategoryLayoutBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot. bind casts the given view to ConstraintLayout only
     * after every lookup succeeds, so a root of another type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView categoryList;

    @NonNull
    public final ImageButton clearButton;

    /**
     * Nested binding for the included empty-state layout rather than the raw view; the include's
     * own children are reached through this object.
     */
    @NonNull
    public final EmptyStateBinding emptyIndicator;

    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final Button applyButton;

    @NonNull
    public final TextView footerCountText;

    @NonNull
    public final TextView footerLabelText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatEditText searchEditText;

    /**
     * A ConstraintLayout Group, which sets the visibility of the views it references together, so
     * showing or hiding it switches the search views as one unit.
     */
    @NonNull
    public final Group searchGroup;

    @NonNull
    public final ImageButton searchButton;

    /**
     * Group for the title views, switched as a unit in the same way as searchGroup.
     */
    @NonNull
    public final Group titleGroup;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Several parameters share a type (three TextViews, two ImageButtons, two Groups, two
     * ConstraintLayouts), so swapping arguments of the same type would still compile but assign
     * the views to the wrong fields.
     */
    private CategoryLayoutBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull RecyclerView categoryList, @NonNull ImageButton clearButton,
                                  @NonNull EmptyStateBinding emptyIndicator, @NonNull ConstraintLayout footer,
                                  @NonNull Button applyButton, @NonNull TextView footerCountText,
                                  @NonNull TextView footerLabelText, @NonNull ProgressBar progressBar,
                                  @NonNull AppCompatEditText searchEditText, @NonNull Group searchGroup,
                                  @NonNull ImageButton searchButton, @NonNull Group titleGroup,
                                  @NonNull TextView titleText, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.categoryList = categoryList;
        this.clearButton = clearButton;
        this.emptyIndicator = emptyIndicator;
        this.footer = footer;
        this.applyButton = applyButton;
        this.footerCountText = footerCountText;
        this.footerLabelText = footerLabelText;
        this.progressBar = progressBar;
        this.searchEditText = searchEditText;
        this.searchGroup = searchGroup;
        this.searchButton = searchButton;
        this.titleGroup = titleGroup;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload without a parent: the root is inflated without layout params from a parent and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root the parent's layout
        // params, and the attaching is left to the branch below. attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_layout_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryLayoutBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The labeled block ends in the return, so any break skips it and falls through to the
        // throw below while id still holds the failed lookup. For example, if both
        // categoryRecyclerView and footer are absent, the first check breaks and the message names
        // only categoryRecyclerView.
        missingId: {
            id = R.id.categoryRecyclerView;
            RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
            if (categoryList == null) {
                break missingId;
            }

            id = R.id.clearImageButton;
            ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.emptyIndicator;
            // Looked up as a plain View because the include's root type comes from the included
            // layout. EmptyStateBinding.bind then wraps it, so a failure inside that nested bind
            // surfaces from here.
            View emptyIndicator = ViewBindings.findChildViewById(rootView, id);
            if (emptyIndicator == null) {
                break missingId;
            }
            EmptyStateBinding emptyIndicatorBinding = EmptyStateBinding.bind(emptyIndicator);

            id = R.id.footer;
            ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.footerApplyButton;
            Button applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            id = R.id.footerCountTextView;
            TextView footerCountText = ViewBindings.findChildViewById(rootView, id);
            if (footerCountText == null) {
                break missingId;
            }

            id = R.id.footerLabelTextView;
            TextView footerLabelText = ViewBindings.findChildViewById(rootView, id);
            if (footerLabelText == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.searchEditText;
            AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.searchGroup;
            Group searchGroup = ViewBindings.findChildViewById(rootView, id);
            if (searchGroup == null) {
                break missingId;
            }

            id = R.id.searchImageButton;
            ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.titleGroup;
            Group titleGroup = ViewBindings.findChildViewById(rootView, id);
            if (titleGroup == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null. The argument order must
            // match the constructor's parameter order.
            return new CategoryLayoutBinding((ConstraintLayout) rootView, categoryList, clearButton,
                    emptyIndicatorBinding, footer, applyButton, footerCountText, footerLabelText,
                    progressBar, searchEditText, searchGroup, searchButton, titleGroup, titleText,
                    toolbar);
        }
        // getResourceName turns the numeric id into its readable package:type/entry name. This
        // runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
