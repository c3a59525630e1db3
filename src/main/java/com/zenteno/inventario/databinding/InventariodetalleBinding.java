/*
 * Holds typed references to the views of the inventariodetalle layout: three switches, three
 * buttons, text labels, the detalle list, a progress bar and two input fields. inflate creates the
 * layout and passes its root to bind. bind finds each view by id in field order and builds the
 * binding only when every one is present. Otherwise it throws with the name of the first missing
 * id. The relativeLayout field is not looked up: it is the root itself, so it and getRoot() return
 * the same object.
 */
package com.zenteno.inventario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenteno.inventario.R;

public final class InventariodetalleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names SwManual and swManual3 differ in case and suffix because they follow their
   * layout ids exactly, so a typo between them reaches a different switch.
   */
  @NonNull
  public final Switch SwManual;

  @NonNull
  public final Button btnAddProduct;

  @NonNull
  public final Button btnGrabar;

  @NonNull
  public final Button btncargarproductoenecero;

  @NonNull
  public final TextView cantidadItems;

  @NonNull
  public final ListView detalle;

  @NonNull
  public final Switch filtro;

  @NonNull
  public final TextView lblProducto;

  @NonNull
  public final ProgressBar progressBar1;

  /**
   * Refers to the same object that getRoot() returns, not to a child view. It is typed as a
   * ConstraintLayout, whatever its name suggests.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final Switch swManual3;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final EditText txtCantidad;

  @NonNull
  public final EditText txtProducto;

  private InventariodetalleBinding(@NonNull ConstraintLayout rootView, @NonNull Switch SwManual,
      @NonNull Button btnAddProduct, @NonNull Button btnGrabar,
      @NonNull Button btncargarproductoenecero, @NonNull TextView cantidadItems,
      @NonNull ListView detalle, @NonNull Switch filtro, @NonNull TextView lblProducto,
      @NonNull ProgressBar progressBar1, @NonNull ConstraintLayout relativeLayout,
      @NonNull Switch swManual3, @NonNull TextView textTitle, @NonNull EditText txtCantidad,
      @NonNull EditText txtProducto) {
    this.rootView = rootView;
    this.SwManual = SwManual;
    this.btnAddProduct = btnAddProduct;
    this.btnGrabar = btnGrabar;
    this.btncargarproductoenecero = btncargarproductoenecero;
    this.cantidadItems = cantidadItems;
    this.detalle = detalle;
    this.filtro = filtro;
    this.lblProducto = lblProducto;
    this.progressBar1 = progressBar1;
    this.relativeLayout = relativeLayout;
    this.swManual3 = swManual3;
    this.textTitle = textTitle;
    this.txtCantidad = txtCantidad;
    this.txtProducto = txtProducto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventariodetalleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventariodetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters. The addView below attaches it only on request and throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.inventariodetalle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventariodetalleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the thirteen lookups sets id first, so breaking out leaves the id of the view that
    // was not found. For example, if btnGrabar is absent, SwManual and btnAddProduct are found and
    // dropped, and the message names R.id.btnGrabar.
    missingId: {
      id = R.id.SwManual;
      // The view under this id must be a Switch or a subclass; another widget type makes the
      // assignment throw ClassCastException instead of taking the missing-view path.
      Switch SwManual = ViewBindings.findChildViewById(rootView, id);
      if (SwManual == null) {
        break missingId;
      }

      id = R.id.btnAddProduct;
      Button btnAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProduct == null) {
        break missingId;
      }

      id = R.id.btnGrabar;
      Button btnGrabar = ViewBindings.findChildViewById(rootView, id);
      if (btnGrabar == null) {
        break missingId;
      }

      id = R.id.btncargarproductoenecero;
      Button btncargarproductoenecero = ViewBindings.findChildViewById(rootView, id);
      if (btncargarproductoenecero == null) {
        break missingId;
      }

      id = R.id.cantidadItems;
      TextView cantidadItems = ViewBindings.findChildViewById(rootView, id);
      if (cantidadItems == null) {
        break missingId;
      }

      id = R.id.detalle;
      ListView detalle = ViewBindings.findChildViewById(rootView, id);
      if (detalle == null) {
        break missingId;
      }

      id = R.id.filtro;
      Switch filtro = ViewBindings.findChildViewById(rootView, id);
      if (filtro == null) {
        break missingId;
      }

      id = R.id.lblProducto;
      TextView lblProducto = ViewBindings.findChildViewById(rootView, id);
      if (lblProducto == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      // No lookup happens here: the root is reused under this field's name, so this step cannot
      // break out, and id keeps the value it had until the next assignment.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.swManual3;
      Switch swManual3 = ViewBindings.findChildViewById(rootView, id);
      if (swManual3 == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.txtCantidad;
      EditText txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtProducto;
      EditText txtProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtProducto == null) {
        break missingId;
      }

      // The same root is cast twice, for rootView and relativeLayout, so the layout must have a
      // ConstraintLayout as its root or ClassCastException is thrown.
      return new InventariodetalleBinding((ConstraintLayout) rootView, SwManual, btnAddProduct,
          btnGrabar, btncargarproductoenecero, cantidadItems, detalle, filtro, lblProducto,
          progressBar1, relativeLayout, swManual3, textTitle, txtCantidad, txtProducto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name from getResourceName, so a missing swManual3, for
    // instance, is reported by its full resource name rather than a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
