/*
 * Drives the meal-planning screens under Robolectric against the backend set up by
 * MealsBackendTest, then checks what lands in the account's data and logs. Each test builds an
 * activity, clicks views or dialog buttons, moves to the next screen or hands results back with
 * next and returnResult, and waits on background work before asserting. Two tests enter from
 * outside the planner: one through a clinician notification on the home screen, one through the
 * reminder that AlarmReceiver posts. Tests may seed account() before opening a screen, since the
 * screens read from it.
 */
package com.teldatia.mealplanning;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.AlarmReceiver;
import com.teldatia.R;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.mealplanning.mealbuilder.ExchangeValue;
import com.teldatia.mealplanning.mealbuilder.ExchangeValueFluids;
import com.teldatia.mealplanning.mealbuilder.PickExchange;
import com.teldatia.moodlinks.MLHome;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Meal plans and the meal builder. */
public class MealPlanTest extends MealsBackendTest {
    /**
     * Must keep seven entries starting at Monday, because today() indexes it by position.
     */
    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    /** Today's key in a meal plan. */
    private static String today() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and adding 5 mod 7 puts Monday at 0:
        // Monday is 2, so (2+5)%7 = 0 gives "monday", and Sunday is 1, so (1+5)%7 = 6 gives
        // "sunday".
        return DAYS[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7];
    }

    /** The meal planner as the meal plan reminder's notification opens it (AlarmReceiver). */
    private MealPlanDays plannerFromReminder() {
        // Runs the receiver directly rather than through an alarm, so the reminder fires exactly
        // when the test asks.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("isMealPlan", true)
                .putExtra("mealPlanFormatted", "Today's plan"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the receiver posted nothing under this id, notification is null and the next line
        // throws.
        Notification notification = shadowOf(manager).getNotification(AlarmReceiver.MEAL_PLAN_NOTIFICATION_ID);
        // The saved intent is the one inside the notification's pending intent, so the planner
        // opens with the extras a tap would deliver.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        return Robolectric.buildActivity(MealPlanDays.class, intent).setup().get();
    }

    @Test
    public void acceptMealPlanFromHome() throws Exception {
        // One Monday meal with two foods from physician 7; it must be added before MLHome is built
        // so the home list shows it.
        app.getClinicianNotifications().add(new SAMapper<com.teldatia.jsonmapped.Notification>().fromJSON(
                "{\"type\":\"meal_plan\",\"physician_id\":7,\"message\":\"A new meal plan\",\"meal_plan\":"
                        + "{\"monday\":[{\"meal_name\":\"_meal_name_0\",\"foods\":[\"Oatmeal\",\"Milk\"]}]}}",
                com.teldatia.jsonmapped.Notification.class));
        MLHome home = Robolectric.buildActivity(MLHome.class).setup().get();
        ListView notifications = home.getWindow().getDecorView().findViewWithTag("topContentNotifications");
        shadowOf(notifications).performItemClick(0);
        MealPlanAcceptOrReject accept = next(home, MealPlanAcceptOrReject.class);
        ListView rows = accept.findViewById(R.id.listView);
        // The row joins the foods with a newline, so ["Oatmeal","Milk"] reads "Oatmeal\nMilk".
        assertEquals("Oatmeal\nMilk", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.secondaryTextLabel)).getText().toString());
        accept.findViewById(R.id.acceptButton).performClick();
        waitFor("the accept screen to finish", accept::isFinishing);
        // Reading the second food checks that accepting kept the foods in order.
        assertEquals("Milk", account().data.get("meal_plan").get("monday").get(0).get("foods").get(1).asText());
    }

    @Test
    public void buildMealFromExchanges() throws Exception {
        // Seeds a single definition so Starch sits at row 0 of the pick list.
        account().data.put("exchange_definitions", Backend.JSON.readTree("[{\"name\":\"Starch\",\"allow_range\":true}]"));
        MealPlanDays planner = plannerFromReminder();
        MealPlanDay day = next(planner, MealPlanDay.class);
        // Row 1 of the day's meals, read back below at index 1 with meal_name "_meal_name_1".
        shadowOf((ListView) day.findViewById(R.id.listView)).performItemClick(1);
        MealPlanEditMeal meal = next(day, MealPlanEditMeal.class);
        meal.findViewById(R.id.addFood1).performClick();
        PickExchange pick = next(meal, PickExchange.class);
        shadowOf((ListView) pick.findViewById(R.id.listView)).performItemClick(0);
        ExchangeValue value = next(pick, ExchangeValue.class);
        RadioGroup exact = value.findViewById(R.id.exchangeOpts);
        // Child 1 of the exact options gives the 2 seen in "2 Starch".
        exact.check(exact.getChildAt(1).getId());
        // Results go back innermost first: the value screen to the picker, then the picker to the
        // meal.
        returnResult(value, pick);
        returnResult(pick, meal);
        assertEquals("2 Starch", ((EditText) meal.findViewById(R.id.foodEntry1)).getText().toString());
        meal.findViewById(R.id.doneButton).performClick();
        waitFor("the meal screen to finish", meal::isFinishing);
        // The test expects the meal under today's key, as the reminder opened the planner on
        // today.
        JsonNode saved = account().data.get("meal_plan").get(today()).get(1);
        assertEquals("_meal_name_1", saved.get("meal_name").asText());
        assertEquals("2 Starch", saved.get("foods").get(0).asText());
    }

    @Test
    public void rejectedPlanStaysOut() throws Exception {
        MealPlanAcceptOrReject screen = Robolectric.buildActivity(MealPlanAcceptOrReject.class, new Intent()
                .putExtra("mealPlanJSON", "{\"monday\":[]}").putExtra("physicianId", 7)).setup().get();
        screen.findViewById(R.id.rejectButton).performClick();
        waitFor("the screen to finish", screen::isFinishing);
        assertEquals(7, account().logs("rejected_meal_plans").get(0).get("physician_id").asInt());
        // A rejected plan is only logged; no meal_plan is written.
        assertFalse(account().data.has("meal_plan"));
    }

    @Test
    public void rangeMustRiseAndIsWrittenAsRange() throws Exception {
        ExchangeValue value = Robolectric.buildActivity(ExchangeValue.class, new Intent()
                .putExtra("exchange", "Starch").putExtra("exchangeIndex", 0)).setup().get();
        RadioGroup exactOrRange = value.findViewById(R.id.exactOrRange);
        // Child 1 switches to range mode, which shows the range box.
        exactOrRange.check(exactOrRange.getChildAt(1).getId());
        assertTrue(value.findViewById(R.id.rangeBox).isShown());
        RadioGroup lower = value.findViewById(R.id.exchangeLowerOpts);
        RadioGroup upper = value.findViewById(R.id.exchangeUpperOpts);
        // Equal bounds are refused: the upper check is cleared to -1, a dialog shows and the
        // screen stays open.
        lower.check(lower.getChildAt(2).getId());
        upper.check(upper.getChildAt(2).getId());
        assertEquals(-1, upper.getCheckedRadioButtonId());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(value.isFinishing());
        // Upper above lower now passes: lower child 2 and upper child 3 come out as "3-4 Starch".
        upper.check(upper.getChildAt(3).getId());
        assertEquals("3-4 Starch", MealPlanEditMeal.foodFromExchange(shadowOf(value).getResultIntent()));
    }

    @Test
    public void customFluidExchangeIsAddedOnceAndMeasuredInFluid() throws Exception {
        // foodIndex 2 must come back unchanged in the picker's result.
        PickExchange pick = Robolectric.buildActivity(PickExchange.class, new Intent().putExtra("foodIndex", 2)).setup().get();
        ListView list = pick.findViewById(R.id.listView);
        // With no definitions yet, row 0 opens the add dialog; idling the looper lets it show
        // before it is read.
        shadowOf(list).performItemClick(0);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.exchangeEdit);
        name.setText("J");
        // A one-letter name is refused with an error on the field; the neutral button is the one
        // that saves a fluid exchange, as the is_fluid_exchange check shows.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertNotNull(name.getError());
        name.setText("juice");
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The list reaches two rows only after the save returns, so the test polls instead of
        // asserting at once.
        waitFor("2 meals", () -> list.getCount() == 2);
        assertTrue(account().data.get("exchange_definitions").get(0).get("is_fluid_exchange").asBoolean());

        // After the save, juice is row 0 and the add row moves to 1; "Juice" differs only in case
        // yet is refused as already existing.
        shadowOf(list).performItemClick(1);
        ShadowLooper.idleMainLooper();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.exchangeEdit)).setText("Juice");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(pick.getString(R.string.already_exists), ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.exchangeEdit)).getError().toString());

        shadowOf(list).performItemClick(0);
        ExchangeValueFluids fluids = next(pick, ExchangeValueFluids.class);
        RadioGroup amounts = fluids.findViewById(R.id.exchangeOpts);
        // Child 1 of the fluid amounts reads "8 fl oz.", followed by the name as saved.
        amounts.check(amounts.getChildAt(1).getId());
        returnResult(fluids, pick);
        assertEquals(2, shadowOf(pick).getResultIntent().getIntExtra("foodIndex", -1));
        assertEquals("8 fl oz. juice", MealPlanEditMeal.foodFromExchange(shadowOf(pick).getResultIntent()));
    }

    @Test
    public void plannerOffersRetryWhenTheServerFails() throws Exception {
        // Every meal plan request to this route answers with an error.
        backend.route("/rr_patient/meal_plan", req -> Backend.reply("error", true));
        MealPlanDays planner = Robolectric.buildActivity(MealPlanDays.class).setup().get();
        // The planner's load request must finish before its retry dialog exists.
        waitForRequests();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A failed load leaves the list hidden.
        assertFalse(planner.findViewById(R.id.listView).isShown());
    }
}
