/*
 * Shows the coming week of meal plan days as a list that starts at today, and lets the user open
 * one day or have the plan emailed. onCreate clears the shared plan state and sends a "meal_plan"
 * request. requestSuccess turns the response into seven Monday-first day lists, preferring Danish
 * or German lists when the device language matches, then computes today's offset and rebuilds the
 * list. Tapping a row stores the plan in the app's data holder and opens MealPlanDay with a
 * Monday-based day index. onResume copies the holder's plan back, so edits made on the day screen
 * show up in the meal counts.
 */
package com.teldatia.mealplanning;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.MealPlanDaysBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.MealPlan;
import com.teldatia.jsonmapped.MealPlanResponse;
import com.teldatia.lock.LockScreen;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.EmailValidator;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class MealPlanDays extends RRNoDrawActivity implements SAHTTPDelegate<MealPlanResponse> {
    /**
     * Once a fetch succeeds, this always holds 7 non-null day lists, Monday at index 0. It is
     * static, but each new instance clears it in onCreate before its own fetch.
     */
    private static ArrayList<ArrayList<MealPlan.Meal>> mealPlan;
    /**
     * Monday-based index of today (0 to 6), set by setupSplitDay and added to list positions so
     * that row 0 is today.
     */
    protected int splitDay = 0;
    /**
     * Makes sure a launch from an alarm opens today's day only once per instance, since reloadList
     * also runs on every resume and after every successful fetch.
     */
    private boolean isFirstAfterAlarm = true;
    /**
     * Localized day names in Monday-first order, indexed by the same Monday-based index as
     * mealPlan.
     */
    private String[] days = null;
    private MealPlanDaysBinding binding;
    private MealPlanDataHolder mealPlanDataHolder;

    /**
     * Null is treated as false through Boolean.TRUE.equals; when true and a passcode lock is set,
     * the lock screen is started from onCreate.
     */
    @InjectExtra(value = "fromNotification", optional = true) protected Boolean fromNotification;

    /**
     * Prefills the dialog with the stored patient_email setting; the positive button gets a null
     * listener here and is rewired in onShow.
     */
    private void askEmail() {
        final View dialogView = getLayoutInflater().inflate(R.layout.prompt_for_email, null);

        TextView question = dialogView.findViewById(R.id.message);
        question.setText(getString(R.string.print_request_enter_email));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.done), null);
        builder.setNegativeButton(getString(R.string.cancel), null);
        EditText email = dialogView.findViewById(R.id.emailEdit);
        email.setHint(R.string.email);
        email.setText(app.conf().getString("patient_email", ""));

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Replacing the button's click listener stops the dialog's automatic dismiss, so
                // an invalid address keeps the dialog open with an error on the field.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditText emailEdit = dialogView.findViewById(R.id.emailEdit);
                        if (!EmailValidator.getInstance().isValid(emailEdit.getText().toString())) {
                            emailEdit.setError(getString(R.string.invalid_email_address));
                        } else {
                            // Validation sees the raw text, while the request receives the trimmed
                            // text.
                            doPrintRequest(emailEdit.getText().toString().trim());
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        safeShowDialog(dialog);
    }

    /**
     * Returns the localized list unless it is null or empty, in which case the base list is used,
     * for example an empty monday_da gives monday; the base list may itself be null, which
     * requestSuccess later replaces.
     */
    private ArrayList<MealPlan.Meal> bestOneHack(ArrayList<MealPlan.Meal> meals, ArrayList<MealPlan.Meal> englishNames) {
        if (meals == null || meals.isEmpty()) {
            return englishNames;
        }
        return meals;
    }

    /**
     * Counts only meals whose foods list is non-empty, so a day of three meals with one empty meal
     * reports 2; both meals and each foods list must be non-null.
     */
    private int countMeals(ArrayList<MealPlan.Meal> meals) {
        int count = 0;
        for (MealPlan.Meal meal : meals) {
            if (meal.foods.size() > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sends {"print_configuration":{"is_meal_plan_grid":true},"send_to_email":email}; a failure
     * hides the throbber and offers a retry that resends to the same address, and success shows a
     * short toast.
     */
    private void doPrintRequest(String email) {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode jsonObj = mapper.createObjectNode();

        ObjectNode printConfig = mapper.createObjectNode();
        printConfig.put("is_meal_plan_grid", true);

        jsonObj.put("print_configuration", printConfig);
        jsonObj.put("send_to_email", email);

        new SAHTTPRequest<>("print_request", jsonObj, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType type, String error, int errorCode, HashMap<String, Object> any) {
                binding.throbber.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(type, new FailureRetryHandler() {
                    @Override public void retry() {
                        doPrintRequest(email);
                    }
                });
            }

            @Override public void requestSuccess(EmptyResponse emptyResponse, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                Toast.makeText(MealPlanDays.this, getString(R.string.sent), Toast.LENGTH_SHORT).show();
            }
        }, 1, EmptyResponse.class, app);
    }

    /**
     * The result comes back to this activity's requestSuccess or requestFailed; the latter calls
     * this method again on retry.
     */
    private void getMealPlan() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode jsonObj = mapper.createObjectNode();
        jsonObj.put("parameterized_meal_names", 1);
        jsonObj.put("convert_structured_exchanges", 1);
        jsonObj.put("fill_in_meals", 1);
        new SAHTTPRequest<>("meal_plan", jsonObj, this, 0, MealPlanResponse.class, app);
        binding.throbber.throbber.setVisibleWithDelay();
    }

    // List positions start at today; convert to a Monday-based day index
    private int mapPositionToIndex(int p) {
        // For example, on a Thursday splitDay is 3, so position 5 gives 8, which wraps to 1
        // (Tuesday); positions are expected to be 0 to 6.
        int index = p;
        index += splitDay;
        if (index > 6) index -= 7;
        return index;
    }

    /**
     * A new adapter is built each time so the rows reflect the current mealPlan; the alarm branch
     * needs a loaded plan, so on the first resume it waits until requestSuccess calls this again.
     */
    private void reloadList() {
        binding.listView.setAdapter(new Adapter(this, days));
        if (isFirstAfterAlarm && mealPlan != null && getIntent() != null && getIntent().hasExtra("isFromAlarm")) {
            isFirstAfterAlarm = false;
            mealPlanDataHolder.setCurrentMealPlan(mealPlan);
            Intent intent = new Intent(MealPlanDays.this, MealPlanDay.class);
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so subtracting 2 gives Monday 0, and
            // Sunday comes out as -1, which is wrapped to 6.
            int day_index = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2;
            if(day_index == -1) {
                day_index = 6;
            }
            intent.putExtra("dayIndex", day_index);
            // Uses the same request code as row taps, so both paths open the day screen the same
            // way.
            startActivityForResult(intent, 4324);
            transitionPushHorizontal();
        }
    }

    private void setupSplitDay() {
        // Uses the same mapping as the alarm path in reloadList; for example, Sunday gives 1 - 2 =
        // -1, which is wrapped to 6.
        splitDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2;
        if (splitDay == -1) {
            splitDay = 6;
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The binding has to be inflated before setupActivity and registerThrobber, which receive
     * views from it.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MealPlanDaysBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.meal_planner));
        registerThrobber(binding.throbber.throbber);

        if (Boolean.TRUE.equals(fromNotification)) {
            if (app.hasPasscodeLock()) {
                Intent intent = new Intent(this, LockScreen.class);
                intent.putExtra("cameFromEntryActivity", true);
                startActivityForResult(intent, 876);
            }
        }
        mealPlanDataHolder = app.mealPlanDataHolder();

        days = new String[]{
                getString(R.string.monday),
                getString(R.string.tuesday),
                getString(R.string.wednesday),
                getString(R.string.thursday),
                getString(R.string.friday),
                getString(R.string.saturday),
                getString(R.string.sunday)
        };

        // Hidden until requestSuccess has a plan to show.
        binding.listView.setVisibility(View.GONE);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Taps that arrive before a plan has loaded are ignored.
                if (mealPlan != null) {
                    mealPlanDataHolder.setCurrentMealPlan(mealPlan);
                    Intent intent = new Intent(MealPlanDays.this, MealPlanDay.class);
                    intent.putExtra("dayIndex", mapPositionToIndex(position));
                    startActivityForResult(intent, 4324);
                    transitionPushHorizontal();
                }
            }
        });

        binding.printButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                askEmail();
            }
        });

        // Both are cleared before the fetch because onResume, which runs next, copies any non-null
        // holder plan into the static mealPlan; without this a plan left by an earlier instance
        // would be shown.
        app.mealPlanDataHolder().setCurrentMealPlan(null);
        mealPlan = null;
        getMealPlan();
    }

    /**
     * On return from MealPlanDay the holder may hold a changed plan, and copying it here refreshes
     * the day counts; right after onCreate the holder is null, so mealPlan stays null.
     */
    @Override protected void onResume() {
        super.onResume();
        if (mealPlanDataHolder.getCurrentMealPlan() != null)
            mealPlan = mealPlanDataHolder.getCurrentMealPlan();
        reloadList();
    }

    /**
     * Hides the throbber and shows a dialog whose retry action sends the meal plan request again.
     */
    @Override public void requestFailed(FailureType failureType, String error, int statusCode, HashMap<String, Object> any) {
        binding.throbber.throbber.setVisibility(View.GONE);
        GenericNetworkFailureDialog.createDialog(this, () -> {
            getMealPlan();
        }).show();
    }

    /**
     * A null plan in the response is replaced with an empty MealPlan, so every day field reads as
     * null and becomes an empty list in the loop below.
     */
    @Override public void requestSuccess(MealPlanResponse response, int statusCode) {
        mealPlan = new ArrayList<>();
        if (response.mealPlan == null) {
            response.mealPlan = new MealPlan();
        }
        mealPlanDataHolder.setExchangeDefinitions(response.exchangeDefinitions);
        // The holder keeps the untranslated plan and the exchange definitions alongside the
        // per-language lists built here.
        mealPlanDataHolder.originalMealPlan = response.mealPlan;
        // Only the language codes "da" and "de" select localized lists with a fallback to the base
        // list; every other language uses the base lists directly.
        if (Locale.getDefault().getLanguage().equals("da")) {
            mealPlan.add(bestOneHack(response.mealPlan.monday_da, response.mealPlan.monday));
            mealPlan.add(bestOneHack(response.mealPlan.tuesday_da, response.mealPlan.tuesday));
            mealPlan.add(bestOneHack(response.mealPlan.wednesday_da, response.mealPlan.wednesday));
            mealPlan.add(bestOneHack(response.mealPlan.thursday_da, response.mealPlan.thursday));
            mealPlan.add(bestOneHack(response.mealPlan.friday_da, response.mealPlan.friday));
            mealPlan.add(bestOneHack(response.mealPlan.saturday_da, response.mealPlan.saturday));
            mealPlan.add(bestOneHack(response.mealPlan.sunday_da, response.mealPlan.sunday));
        }
        else if (Locale.getDefault().getLanguage().equals("de")) {
            mealPlan.add(bestOneHack(response.mealPlan.monday_de, response.mealPlan.monday));
            mealPlan.add(bestOneHack(response.mealPlan.tuesday_de, response.mealPlan.tuesday));
            mealPlan.add(bestOneHack(response.mealPlan.wednesday_de, response.mealPlan.wednesday));
            mealPlan.add(bestOneHack(response.mealPlan.thursday_de, response.mealPlan.thursday));
            mealPlan.add(bestOneHack(response.mealPlan.friday_de, response.mealPlan.friday));
            mealPlan.add(bestOneHack(response.mealPlan.saturday_de, response.mealPlan.saturday));
            mealPlan.add(bestOneHack(response.mealPlan.sunday_de, response.mealPlan.sunday));
        }
        else {
            mealPlan.add(response.mealPlan.monday);
            mealPlan.add(response.mealPlan.tuesday);
            mealPlan.add(response.mealPlan.wednesday);
            mealPlan.add(response.mealPlan.thursday);
            mealPlan.add(response.mealPlan.friday);
            mealPlan.add(response.mealPlan.saturday);
            mealPlan.add(response.mealPlan.sunday);
        }
        // Null days become empty lists so later code can index all seven days; such days show the
        // no-meals text.
        for (int i = 0; i < mealPlan.size(); ++i) {
            if (mealPlan.get(i) == null) {
                mealPlan.set(i, new ArrayList<>());
            }
        }
        // Today's offset is taken when the response arrives, not when the screen was created.
        setupSplitDay();

        binding.listView.setVisibility(View.VISIBLE);
        binding.throbber.throbber.setVisibility(View.GONE);

        reloadList();
    }

    /**
     * Rows are shown in today-first order; each position is mapped to the Monday-based index for
     * both the day name and the meal count.
     */
    private class Adapter extends ArrayAdapter<String> {
        private final Context context;
        private final String[] days;

        public Adapter(Context context, String[] days) {
            super(context, R.layout.questionnaires, days);
            this.context = context;
            this.days = days;
        }

        @NonNull @Override public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = convertView;
            // Reuses a recycled row when the list provides one and inflates a new one only
            // otherwise.
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.meal_plan_days_entry, parent, false);
            }
            TextView lhs = rowView.findViewWithTag("lhs");
            TextView rhs = rowView.findViewWithTag("rhs");

            int index = mapPositionToIndex(position);

            // The first two rows show "today" and "tomorrow" instead of weekday names.
            if (position == 0) {
                lhs.setText(context.getString(R.string.today));
            } else if (position == 1) {
                lhs.setText(getString(R.string.tomorrow));
            } else {
                lhs.setText(days[index]);
            }
            String rhsString = getString(R.string.no_meals);
            // Before a plan has loaded, every row shows the no-meals text.
            if (mealPlan != null && mealPlan.get(index) != null) {
                int mealCount = countMeals(mealPlan.get(index));
                // A count of 0 keeps the no-meals text, 1 uses its own string, and higher counts
                // give text such as "3 " followed by the x_meals string.
                if (mealCount == 1) {
                    rhsString = getString(R.string.one_meal);
                } else if (mealCount > 1) {
                    rhsString = Integer.toString(mealCount) + " " + getString(R.string.x_meals);
                }
            }
            rhs.setText(rhsString);
            return rowView;
        }
    }
}
