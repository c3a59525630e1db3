/*
 * Shared helpers used by the activities. They post Toast messages to the UI thread and build
 * AlertDialogs for confirmations, for lists and for numeric input. They also make Retrofit
 * Callbacks that pass each response to a consumer and hide an optional ProgressBar, and they test
 * for the Enter key and night mode. The callback factories show their messages through
 * MessageOnMainThread and showError, and showError reads error bodies with
 * LoginActivity.objectMapper. Each dialog method returns its builder without showing it, so the
 * caller adds settings or calls show().
 */
package com.zenteno.inventario;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;

import com.zenteno.inventario.Model.Response.BadRequest;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Function {
    /**
     * Wraps the Toast in runOnUiThread, so code off the UI thread, such as network callbacks, can
     * call it. The Toast uses the application context rather than the activity.
     */
    public static void MessageOnMainThread(AppCompatActivity fragment, String message){
        fragment.runOnUiThread(()->{
            Toast.makeText(fragment.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        });
    }
    /**
     * Reads the error body as text and maps it onto BadRequest, then shows its errores field. Any
     * exception along the way shows the exception message instead, so the user always gets some
     * text. That includes a null error body or JSON that does not match BadRequest.
     */
    public static void showError(AppCompatActivity fragment, Response response){
        try {
            Function.MessageOnMainThread(fragment, LoginActivity.objectMapper.readValue(response.errorBody().string(), BadRequest.class).errores);
            return;
        } catch (Exception ex) {
            Function.MessageOnMainThread(fragment, ex.getMessage());
            return;
        }
    }
    /**
     * The case_true listener runs on the button labelled "Si". The "No" button's listener does
     * nothing beyond the dialog's own dismissal.
     */
    public static AlertDialog.Builder getDialogBuilder(Context applicationContext, String title, String body, DialogInterface.OnClickListener case_true){
        AlertDialog.Builder b = new AlertDialog.Builder(applicationContext);
        b.setIcon(android.R.drawable.ic_dialog_alert);
        b.setMessage(body);
        b.setTitle(title);
        b.setNegativeButton("Si", case_true);
        b.setPositiveButton("No", (arg0, arg1) -> {
            return;
        });

        return b;
    }
    /**
     * Lists the strings of body as rows through a plain ArrayAdapter. The row listener is empty,
     * so only the "Si" button triggers case_true.
     */
    public static AlertDialog.Builder getDialogBuilder(Context applicationContext , String title, List<String> body, DialogInterface.OnClickListener case_true){
        ArrayAdapter adapter = new ArrayAdapter<String>(applicationContext,
                android.R.layout.simple_list_item_1, body);
        AlertDialog.Builder b = new AlertDialog.Builder(applicationContext);
        b.setIcon(android.R.drawable.ic_dialog_alert);
        b.setTitle(title);

        b.setAdapter(adapter, (arg0, arg1) -> {

        });

        b.setNegativeButton("Si", case_true);
        b.setPositiveButton("No", (arg0, arg1) -> {
            return;
        });

        return b;
    }
    /**
     * Single-method callback that getNumericInputDialog uses to hand over the parsed number.
     */
    public interface  ResponseHandler<T>{
        public void OnResponse(T entity);
    }
    /**
     * rs receives a value only when onPositive is non-null, because the parse happens inside that
     * null check. Callers that just want the number pass an empty lambda as onPositive. onNegative
     * is optional, and when it is null, "Cancelar" runs no listener.
     */
    public static AlertDialog.Builder getNumericInputDialog(
            Context context,
            String title,
            String message,
            DialogInterface.OnClickListener onPositive,
            DialogInterface.OnClickListener onNegative,
            Function.ResponseHandler<Double> rs) {
        // EditText para ingresar el número
        final EditText input = new EditText(context);
        // Decimal flag on a numeric keyboard lets the user type values such as 2.5.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setHint("Ingrese un número");

        // Construcción del AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(title)
                .setMessage(message)
                .setView(input)
                .setPositiveButton("Aceptar", (dialog, which) -> {
                    String inputText = input.getText().toString();
                    if (onPositive != null) {
                        dialog.dismiss();
                        // The dialog is dismissed and onPositive runs before the number is parsed
                        // and sent to rs.
                        onPositive.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        // An empty field or a lone decimal point is no number: nothing changes.
                        try {
                            rs.OnResponse(Double.valueOf(inputText));
                        } catch (NumberFormatException ex) {
                        }
                    }
                })
                .setNegativeButton("Cancelar", (dialog, which) -> {
                    if (onNegative != null) {
                        dialog.dismiss();
                        onNegative.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });

        return builder;
    }

    /**
     * Gives the consumer every response whatever its status code, so the consumer must check
     * response.code() itself.
     */
    public static Callback callbackHandler(AppCompatActivity appCompatActivity,Consumer<Response> onResponse){
        return callbackHandler(appCompatActivity, onResponse, null);
    }
    /**
     * On a network failure the consumer is not called: only a toast with the Throwable text
     * appears and the spinner is hidden. A null spinner is skipped in both paths.
     */
    public static Callback callbackHandler(AppCompatActivity appCompatActivity,Consumer<Response> onResponse, ProgressBar spinner){
        return new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if(onResponse != null){
                    onResponse.accept(response);
                }
                if(spinner != null){
                    spinner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Function.MessageOnMainThread(appCompatActivity, t.toString());

                if(spinner != null){
                    spinner.setVisibility(View.GONE);
                }
            }
        };
    }
    public static <T> Callback callbackHandler(AppCompatActivity appCompatActivity, int error_code, Consumer<T> onResponse){
        return callbackHandler(appCompatActivity, error_code, onResponse, null);
    }
    /**
     * Sorts each response by status. 200 passes the body, cast to T, to onResponse. A code equal
     * to error_code goes through showError. Any other code shows the raw error body text. With
     * error_code 400, a 400 reply shows BadRequest.errores and a 500 reply shows the body text as
     * is.
     */
    public static <T> Callback callbackHandler(AppCompatActivity appCompatActivity, int error_code, Consumer<T> onResponse, ProgressBar spinner){
        return new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // When onResponse is null, no status is handled or shown; only the spinner is
                // hidden.
                if(onResponse != null) {
                    if (response.code() == 200){
                        onResponse.accept((T)response.body());
                    } else if (response.code() == error_code) {
                        showError(appCompatActivity, response);
                    } else {
                        try {
                            MessageOnMainThread(appCompatActivity, response.errorBody().string());
                        } catch (IOException e) {
                            // Reached when reading the error body fails with an IOException; a
                            // fixed text is shown instead.
                            MessageOnMainThread(appCompatActivity, "Error al recibir respuesta del servicio");
                        }
                    }
                }

                if(spinner != null){
                    spinner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Function.MessageOnMainThread(appCompatActivity, t.toString());

                if(spinner != null){
                    spinner.setVisibility(View.GONE);
                }
            }
        };
    }
    /**
     * Only the key-down action of Enter or numpad Enter counts. The key-up returns false, so a
     * handler reacts once per press.
     */
    public static boolean IsEnter(KeyEvent keyEvent){
        if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN){
            return true;
        } else {
            if(keyEvent.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                return true;
            } else {
                return false;
            }
        }

    }
    public static boolean isNightMode(Context context) {
        // Masks uiMode down to its night bits. An undefined night setting therefore counts as day.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

}
