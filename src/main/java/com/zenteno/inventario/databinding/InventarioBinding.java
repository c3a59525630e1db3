/*
 * Holds typed references to the views of the inventario layout: three buttons, four text labels
 * and the txtNumeroApertura input field. The inflate overloads create the layout, optionally add
 * it to a parent, and then call bind. bind finds each required view by id and either returns a
 * complete binding or throws with the name of the first id it could not find. After that, callers
 * use the public fields and show the tree through getRoot().
 */
package com.zenteno.inventario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenteno.inventario.R;

public final class InventarioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAceptar;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnVerificar;

  @NonNull
  public final TextView txtCantidadProductos;

  @NonNull
  public final TextView txtControlador;

  @NonNull
  public final TextView txtFechaFin;

  @NonNull
  public final TextView txtFechaInicio;

  /**
   * This is the only editable field in the layout, and the other text views are TextView labels. A
   * mismatch in widget type between the layout and these fields throws ClassCastException during
   * bind.
   */
  @NonNull
  public final EditText txtNumeroApertura;

  private InventarioBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAceptar,
      @NonNull Button btnCancelar, @NonNull Button btnVerificar,
      @NonNull TextView txtCantidadProductos, @NonNull TextView txtControlador,
      @NonNull TextView txtFechaFin, @NonNull TextView txtFechaInicio,
      @NonNull EditText txtNumeroApertura) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.btnCancelar = btnCancelar;
    this.btnVerificar = btnVerificar;
    this.txtCantidadProductos = txtCantidadProductos;
    this.txtControlador = txtControlador;
    this.txtFechaFin = txtFechaFin;
    this.txtFechaInicio = txtFechaInicio;
    this.txtNumeroApertura = txtNumeroApertura;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, so the parent only supplies layout parameters. It is
    // attached by addView only when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.inventario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventarioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned just before its lookup, so when a view is absent the code after the
    // block reads that exact id. For example, if btnVerificar is absent, the message names
    // R.id.btnVerificar and the lookups for the five text views after it never run.
    missingId: {
      id = R.id.btnAceptar;
      Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnVerificar;
      Button btnVerificar = ViewBindings.findChildViewById(rootView, id);
      if (btnVerificar == null) {
        break missingId;
      }

      id = R.id.txtCantidadProductos;
      TextView txtCantidadProductos = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidadProductos == null) {
        break missingId;
      }

      id = R.id.txtControlador;
      TextView txtControlador = ViewBindings.findChildViewById(rootView, id);
      if (txtControlador == null) {
        break missingId;
      }

      id = R.id.txtFechaFin;
      TextView txtFechaFin = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaFin == null) {
        break missingId;
      }

      id = R.id.txtFechaInicio;
      TextView txtFechaInicio = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaInicio == null) {
        break missingId;
      }

      id = R.id.txtNumeroApertura;
      EditText txtNumeroApertura = ViewBindings.findChildViewById(rootView, id);
      if (txtNumeroApertura == null) {
        break missingId;
      }

      // The cast requires the root of the inventario layout to be a RelativeLayout; otherwise
      // ClassCastException is thrown, not the missing-view error.
      return new InventarioBinding((RelativeLayout) rootView, btnAceptar, btnCancelar,
          btnVerificar, txtCantidadProductos, txtControlador, txtFechaFin, txtFechaInicio,
          txtNumeroApertura);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so the
    // failing view can be read without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
