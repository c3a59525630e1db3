/*
 * Holds typed references to the views of the buscador layout so callers avoid repeated id lookups.
 * Both inflate overloads build the layout and pass its root to bind, which finds the search field,
 * the result list and the title by id. bind fails with the name of the first id it cannot find.
 * Callers show the whole tree through getRoot().
 */
package com.zenteno.inventario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenteno.inventario.R;

public final class BuscadorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ListView listViewResults;

  @NonNull
  public final TextView txtTitle;

  private BuscadorBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextSearch,
      @NonNull ListView listViewResults, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.listViewResults = listViewResults;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuscadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuscadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout parameters, while
    // attaching is left to the flag below. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.buscador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuscadorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id always holds the one being tried, so the first absent
    // view ends the block with its own id. For example, if txtTitle is absent, the message names
    // R.id.txtTitle and the two views already found are dropped.
    missingId: {
      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.listViewResults;
      ListView listViewResults = ViewBindings.findChildViewById(rootView, id);
      if (listViewResults == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root of the layout must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new BuscadorBinding((LinearLayout) rootView, editTextSearch, listViewResults, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
