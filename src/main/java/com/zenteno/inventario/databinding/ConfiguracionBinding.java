/*
 * Holds typed references to every view of the configuracion layout: three buttons, two labels, a
 * progress bar, the txtBuscarSucursal button and three text fields. inflate builds the layout with
 * the parent's layout parameters and hands the root to bind. bind resolves each id in turn and
 * builds the object only when all ten are found. Callers then reach the widgets through these
 * final fields and attach the tree through getRoot().
 */
package com.zenteno.inventario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenteno.inventario.R;

public final class ConfiguracionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAccion;

  @NonNull
  public final Button btnBuscarComprobante;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final TextView lblComprobante;

  @NonNull
  public final TextView lblSucursal;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Despite its prefix, this field is a Button, because the layout declares that id as one.
   */
  @NonNull
  public final Button txtBuscarSucursal;

  @NonNull
  public final EditText txtComprobante;

  @NonNull
  public final EditText txtIP;

  @NonNull
  public final EditText txtSucursal;

  private ConfiguracionBinding(@NonNull ScrollView rootView, @NonNull Button btnAccion,
      @NonNull Button btnBuscarComprobante, @NonNull Button btnCancelar,
      @NonNull TextView lblComprobante, @NonNull TextView lblSucursal,
      @NonNull ProgressBar progressBar, @NonNull Button txtBuscarSucursal,
      @NonNull EditText txtComprobante, @NonNull EditText txtIP, @NonNull EditText txtSucursal) {
    this.rootView = rootView;
    this.btnAccion = btnAccion;
    this.btnBuscarComprobante = btnBuscarComprobante;
    this.btnCancelar = btnCancelar;
    this.lblComprobante = lblComprobante;
    this.lblSucursal = lblSucursal;
    this.progressBar = progressBar;
    this.txtBuscarSucursal = txtBuscarSucursal;
    this.txtComprobante = txtComprobante;
    this.txtIP = txtIP;
    this.txtSucursal = txtSucursal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfiguracionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfiguracionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView lets the parent's layout parameters
    // apply even when the caller does not attach. With attachToParent true the parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.configuracion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfiguracionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in field order, and id is set before each one, so a break always reports
    // the view that failed. For example, if txtIP is absent, the seven views found before it are
    // dropped and the message names R.id.txtIP, without checking txtSucursal.
    missingId: {
      id = R.id.btnAccion;
      Button btnAccion = ViewBindings.findChildViewById(rootView, id);
      if (btnAccion == null) {
        break missingId;
      }

      id = R.id.btnBuscarComprobante;
      Button btnBuscarComprobante = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscarComprobante == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.lblComprobante;
      TextView lblComprobante = ViewBindings.findChildViewById(rootView, id);
      if (lblComprobante == null) {
        break missingId;
      }

      id = R.id.lblSucursal;
      TextView lblSucursal = ViewBindings.findChildViewById(rootView, id);
      if (lblSucursal == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtBuscarSucursal;
      // findChildViewById returns its result cast to whatever type is assigned. If the layout puts
      // a widget that is not a Button under this id, the line throws ClassCastException rather
      // than breaking out as a missing view.
      Button txtBuscarSucursal = ViewBindings.findChildViewById(rootView, id);
      if (txtBuscarSucursal == null) {
        break missingId;
      }

      id = R.id.txtComprobante;
      EditText txtComprobante = ViewBindings.findChildViewById(rootView, id);
      if (txtComprobante == null) {
        break missingId;
      }

      id = R.id.txtIP;
      EditText txtIP = ViewBindings.findChildViewById(rootView, id);
      if (txtIP == null) {
        break missingId;
      }

      id = R.id.txtSucursal;
      EditText txtSucursal = ViewBindings.findChildViewById(rootView, id);
      if (txtSucursal == null) {
        break missingId;
      }

      // The root view must be a ScrollView; a layout with a different root type fails here with
      // ClassCastException.
      return new ConfiguracionBinding((ScrollView) rootView, btnAccion, btnBuscarComprobante,
          btnCancelar, lblComprobante, lblSucursal, progressBar, txtBuscarSucursal, txtComprobante,
          txtIP, txtSucursal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so a layout that disagrees
    // with these fields fails the first time it is bound, not at build time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
