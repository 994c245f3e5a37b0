/*
 * Shows the meal plan's exchange definitions as a list, sends the chosen one to a screen that asks
 * for its amount, and then passes that screen's result back up with the food index added. The
 * names are copied into entries in the same order as the definitions, plus one trailing item that
 * opens a dialog for adding a custom exchange type. A valid custom name is sent to the server. On
 * success, the returned definitions replace the holder's, and the list is rebuilt and scrolled to
 * the top. If the app has no meal plan data, the screen closes as soon as it is created.
 */
package com.teldatia.mealplanning.mealbuilder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.MealbuilderPickExchangeBinding;
import com.teldatia.jsonmapped.AddCustomExchangeResponse;
import com.teldatia.jsonmapped.ExchangeDefinition;
import com.teldatia.mealplanning.MealPlanDataHolder;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class PickExchange extends RRNoDrawActivity {
    private MealbuilderPickExchangeBinding binding;
    private MealPlanDataHolder mealPlanDataHolder;

    /**
     * The name and fluid flag of the exchange being added are kept in fields so that a retry after
     * a network failure resends the same request.
     */
    private boolean exchangeBeingAddedIsFluid;
    private String exchangeBeingAddedName;

    @InjectExtra("foodIndex") protected Integer foodIndex;

    private SAHTTPDelegate<AddCustomExchangeResponse> addCustomExchangeHandler = new SAHTTPDelegate<AddCustomExchangeResponse>() {
        // On failure the spinner is hidden and the shared retry prompt is offered. Retrying calls
        // doAddCustomExchangeType again with the stored fields.
        @Override public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int statusCode, HashMap<String, Object> extras) {
            binding.throbber.throbber.setVisibility(View.GONE);
            genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override public void retry() {
                    doAddCustomExchangeType();
                }
            });
        }

        @Override public void requestSuccess(AddCustomExchangeResponse r, int requestId) {
            binding.throbber.throbber.setVisibility(View.GONE);
            // The response carries the full set of definitions, which replaces the holder's.
            // entries must then be rebuilt so that list positions keep matching definition
            // indexes.
            mealPlanDataHolder.setExchangeDefinitions(r.exchangeDefinitions);
            // prepareEntries refills the same list object the adapter was given, so notifying the
            // adapter is enough to redraw the list.
            prepareEntries();
            ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
            binding.listView.smoothScrollToPosition(0);
        }
    };

    private void addCustomExchangeType() {
        final View dialogView = getLayoutInflater().inflate(R.layout.prompt_for_exchange_type, null);
        final AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setView(dialogView);
        b.setTitle(getString(R.string.custom_exchange_type));
        b.setPositiveButton(getString(R.string.regular_exchange), null);
        b.setNeutralButton(getString(R.string.fluid_exchange), null);
        b.setCancelable(true);
        final AlertDialog dialog = b.create();
        // Buttons get their own listeners so the dialog stays open on invalid input
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // getButton returns the buttons only once the dialog is shown, which is why they
                // are wired here rather than on the builder.
                final View positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                final View neutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // The positive button adds a regular exchange and the neutral button a
                        // fluid exchange.
                        customExchangePrep(false, dialog, dialogView);
                    }
                });
                neutral.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        customExchangePrep(true, dialog, dialogView);
                    }
                });
            }
        });

        safeShowDialog(dialog);
    }

    private void customExchangePrep(boolean isFluid, AlertDialog dialog, View dialogView) {
        EditText editText = (EditText) dialogView.findViewById(R.id.exchangeEdit);

        // The keyboard is hidden before validation, so it goes away even when the input is
        // rejected.
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(editText.getWindowToken(), 0);

        String txt = editText.getText().toString().trim();
        // Names are trimmed first, so " a " counts as one character and is rejected, while "Ab"
        // passes.
        if (txt.length() < 2) {
            editText.setError(getString(R.string.required));
            return;
        }

        // The duplicate check ignores case and covers every entry, including the trailing add-item
        // label; "MILK" is refused if "Milk" is already listed.
        for (String s : entries) {
            if (s.equalsIgnoreCase(txt)) {
                editText.setError(getString(R.string.already_exists));
                return;
            }
        }

        exchangeBeingAddedIsFluid = isFluid;
        exchangeBeingAddedName = txt;
        // The dialog is dismissed only after the input has passed both checks, right after the
        // request is started.
        doAddCustomExchangeType();
        dialog.dismiss();
    }

    private void doAddCustomExchangeType() {
        // The spinner shown here is hidden again by either callback of addCustomExchangeHandler.
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectMapper m = new ObjectMapper();
        ObjectNode json = m.createObjectNode();
        json.put("exchange_name", exchangeBeingAddedName);
        // is_fluid_exchange is sent as the string "1" only for fluid types and is left out
        // entirely otherwise.
        if (exchangeBeingAddedIsFluid) {
            json.put("is_fluid_exchange", "1");
        }
        new SAHTTPRequest<AddCustomExchangeResponse>("add_custom_exchange_type", json, addCustomExchangeHandler, 0, AddCustomExchangeResponse.class, app);
    }

    /**
     * Opens the count picker for the definition at pos. The position goes along as exchangeIndex,
     * so the returned result can be tied back to that definition.
     */
    private void exchangeValueExact(int pos) {
        ExchangeDefinition e = mealPlanDataHolder.exchangeDefinitions().get(pos);
        Intent i = new Intent(this, ExchangeValue.class);
        i.putExtra("exchange", e.name);
        i.putExtra("exchangeIndex", pos);
        startActivityForResult(i, 3443);
        transitionPushHorizontal();
    }

    /**
     * Works like exchangeValueExact but opens the fluid-amount picker, with the same request code
     * 3443.
     */
    private void exchangeValueFluids(int pos) {
        ExchangeDefinition e = mealPlanDataHolder.exchangeDefinitions().get(pos);
        Intent i = new Intent(this, ExchangeValueFluids.class);
        i.putExtra("exchange", e.name);
        i.putExtra("exchangeIndex", pos);
        startActivityForResult(i, 3443);
        transitionPushHorizontal();
    }

    /**
     * Backing list of the adapter: one name per definition in holder order, then the add-custom
     * label last, so any position below size-1 is also a definition index.
     */
    ArrayList<String> entries = new ArrayList<String>();
    private void prepareEntries() {
        // Cleared and refilled in place rather than replaced, because the adapter keeps a
        // reference to this list.
        entries.clear();
        for (ExchangeDefinition e : mealPlanDataHolder.exchangeDefinitions()) {
            entries.add(e.name);
        }
        entries.add(getString(R.string.add_custom_exchange_type));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries an Intent is forwarded whichever child sent it. Backing out of a
        // child leaves data null, which keeps this screen open.
        if (data != null) {
            // foodIndex is added to the child's extras, so the caller gets the exchange, its
            // index, the amount and the food position in one result, again with code 23.
            data.putExtra("foodIndex", foodIndex);
            setResult(23, data);
            finish();
            transitionPopHorizontal();
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MealbuilderPickExchangeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.pick_exchange));
        mealPlanDataHolder = app.mealPlanDataHolder();
        // Without meal plan data there is nothing to list, so the screen closes before any adapter
        // or listener is set.
        if (mealPlanDataHolder == null) {
            finish();
            return;
        }
        prepareEntries();

        binding.listView.setAdapter(new ArrayAdapter<String>(this, R.layout.sa_simple_list_item_1, entries));
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The last entry is the "add custom exchange type" item
                if (i == entries.size() - 1) {
                    addCustomExchangeType();
                    return;
                }
                // Item i maps straight to definition i because entries mirrors the order of the
                // definitions.
                ExchangeDefinition e = mealPlanDataHolder.exchangeDefinitions().get(i);
                // Fluid exchanges get the fluid-amount picker. Every other definition opens
                // ExchangeValue, whether or not allowRange is set.
                if (e.isFluidExchange()) {
                    exchangeValueFluids(i);
                } else if (e.allowRange) {
                    exchangeValueExact(i);
                } else {
                    exchangeValueExact(i);
                }
            }
        });
    }
}
