/*
 * Runs a dialog in which the user names a new custom exchange, then records it in the given
 * configuration as either a regular or a fluid exchange. addNewCustomExchange must run first,
 * because it creates the binding and dialog that the create and dismiss methods read later. The
 * binding stays set after dismissal, so the typed name can still be read. Creating an exchange
 * first closes the dialog and keyboard, then silently ignores blank names and rejects similar
 * names with an alert.
 */
package com.teldatia.exchangetargets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.teldatia.R;
import com.teldatia.databinding.DialogNewCustomExchangeBinding;
import com.teldatia.jsonmapped.ModelExchangeConfiguration;

public class CustomExchangeHandler {
    private DialogNewCustomExchangeBinding binding;
    private Context context;
    private Dialog dialog;

    private ModelExchangeConfiguration config;

    /**
     * Passed on to the configuration so that a new exchange is created in the user's unit system.
     */
    private boolean useMetric;

    public CustomExchangeHandler(Context context, ModelExchangeConfiguration config, boolean useMetric) {
        this.context = context;
        this.config = config;
        this.useMetric = useMetric;
    }

    public boolean addNewCustomExchange() {
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_new_custom_exchange, null, false);
        // Binds this handler into the layout's data binding variable
        binding.setVariable(5, this);
        dialog = new AlertDialog.Builder(context)
                .setView(binding.getRoot())
                .create();
        dialog.show();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard open right after the dialog shows, so the user can type the name at
        // once.
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);

        return true;
    }

    public boolean createNewExchange() {
        createNewExchange(false);
        return true;
    }

    public boolean createNewFluidExchange() {
        createNewExchange(true);
        return true;
    }

    public boolean dismissDialog() {
        // The null checks let this run before addNewCustomExchange or twice in a row; clearing the
        // dialog field means a second call leaves the dialog alone.
        if (this.binding != null && this.binding.customExchangeName != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(this.binding.customExchangeName.getApplicationWindowToken(), 0);
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        return true;
    }

    private void createNewExchange(boolean isFluid) {
        dismissDialog();
        // Reads the name after the dialog is gone, and throws if addNewCustomExchange never ran;
        // the untrimmed text is what gets stored.
        String name = binding.customExchangeName.getText().toString();
        if (!name.trim().isEmpty()) {
            // Check for an existing exchange with a similar name
            if (config.hasExchangeDefinitionWithNameFuzzy(name)) {
                new AlertDialog.Builder(context).setTitle(R.string.already_exists)
                        .setMessage(R.string.already_have_exchange)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                return;
            }
            config.addNewExchangeDefinitionWithName(name, isFluid, useMetric);
        }
    }
}
