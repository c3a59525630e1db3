/*
 * Holds typed references to the views of the listarproductos layout: the Detalle list, the
 * btnbuscar button, a label, a progress bar and the txtApertura input field. The inflate overloads
 * build the layout and pass its root to bind. bind finds those five views by id and throws with
 * the missing id's name if any is absent. Callers use the fields directly and display the tree
 * through getRoot().
 */
package com.zenteno.inventario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenteno.inventario.R;

public final class ListarproductosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Detalle keeps the capital letter of its layout id, so it must be written exactly so, unlike
   * the lower-case detalle list in the inventariodetalle binding.
   */
  @NonNull
  public final ListView Detalle;

  @NonNull
  public final Button btnbuscar;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final EditText txtApertura;

  private ListarproductosBinding(@NonNull RelativeLayout rootView, @NonNull ListView Detalle,
      @NonNull Button btnbuscar, @NonNull TextView label, @NonNull ProgressBar progressBar3,
      @NonNull EditText txtApertura) {
    this.rootView = rootView;
    this.Detalle = Detalle;
    this.btnbuscar = btnbuscar;
    this.label = label;
    this.progressBar3 = progressBar3;
    this.txtApertura = txtApertura;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListarproductosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListarproductosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so the parent only supplies layout
    // parameters. When attachToParent is true it is added with addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.listarproductos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListarproductosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it holds the id that failed. For
    // example, if progressBar3 is absent, Detalle, btnbuscar and label are found but dropped, the
    // error names R.id.progressBar3, and txtApertura is never looked up.
    missingId: {
      id = R.id.Detalle;
      ListView Detalle = ViewBindings.findChildViewById(rootView, id);
      if (Detalle == null) {
        break missingId;
      }

      id = R.id.btnbuscar;
      Button btnbuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnbuscar == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.txtApertura;
      EditText txtApertura = ViewBindings.findChildViewById(rootView, id);
      if (txtApertura == null) {
        break missingId;
      }

      // The cast requires the root of listarproductos to be a RelativeLayout; a different root
      // type throws ClassCastException even when all five children were found.
      return new ListarproductosBinding((RelativeLayout) rootView, Detalle, btnbuscar, label,
          progressBar3, txtApertura);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this line means a required child view is absent from the layout; the unchecked
    // exception stops the screen from being built with a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
