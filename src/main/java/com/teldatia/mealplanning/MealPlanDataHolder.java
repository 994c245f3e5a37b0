package com.teldatia.mealplanning;

import com.teldatia.Application;
import com.teldatia.helpers.MealNames;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.ExchangeDefinition;
import com.teldatia.jsonmapped.MealPlan;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.ArrayList;

import org.codehaus.jackson.node.ObjectNode;

/**
 * The meal plan screens' shared state, one per Application: the plan as loaded (originalMealPlan),
 * the seven Monday-first day lists being viewed, and the known exchange definitions.
 */
public class MealPlanDataHolder {
    private static final String MEAL_NAME_KEY = "_meal_name_";

    private final Application app;
    private ArrayList<ArrayList<MealPlan.Meal>> currentMealPlan;
    private ArrayList<ExchangeDefinition> exchangeDefinitions = new ArrayList<>();
    public MealPlan originalMealPlan;

    public MealPlanDataHolder(Application app) {
        this.app = app;
    }

    /**
     * A meal named by a token such as "_meal_name_2" reads as the user's name for that meal; any
     * other name is shown as it is.
     */
    public static String realTimeMealTranslate(Application app, String mealName) {
        if (mealName == null || !mealName.startsWith(MEAL_NAME_KEY)) {
            return mealName;
        }
        try {
            int idx = Integer.parseInt(mealName.substring(MEAL_NAME_KEY.length()));
            if (idx >= 0 && idx < MealNames.NUM_MEAL_NAMES) {
                return new MealNames(app).mealNameWithDefault(idx);
            }
        } catch (NumberFormatException ignored) {
        }
        return mealName;
    }

    public ArrayList<ArrayList<MealPlan.Meal>> getCurrentMealPlan() {
        return currentMealPlan;
    }

    public void setCurrentMealPlan(ArrayList<ArrayList<MealPlan.Meal>> mealPlan) {
        currentMealPlan = mealPlan;
    }

    public ArrayList<ExchangeDefinition> exchangeDefinitions() {
        return exchangeDefinitions;
    }

    /** A null list from the server reads as none known. */
    public void setExchangeDefinitions(ArrayList<ExchangeDefinition> definitions) {
        exchangeDefinitions = definitions != null ? definitions : new ArrayList<>();
    }

    /**
     * Sends the plan being viewed as the patient's meal plan: the loaded plan with its days (the
     * English ones) replaced by the seven current day lists. On success it is the loaded plan.
     */
    public void saveCurrentMealPlan(final SAHTTPDelegate<EmptyResponse> delegate) {
        final MealPlan plan = SAMapper.objectMapperInstance().convertValue(
                originalMealPlan != null ? originalMealPlan : new MealPlan(), MealPlan.class);
        plan.monday = currentMealPlan.get(0);
        plan.tuesday = currentMealPlan.get(1);
        plan.wednesday = currentMealPlan.get(2);
        plan.thursday = currentMealPlan.get(3);
        plan.friday = currentMealPlan.get(4);
        plan.saturday = currentMealPlan.get(5);
        plan.sunday = currentMealPlan.get(6);
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        body.put("meal_plan", SAMapper.objectMapperInstance().valueToTree(plan));
        new SAHTTPRequest<>("save_meal_plan", body, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType type, String error, int statusCode, java.util.HashMap<String, Object> any) {
                delegate.requestFailed(type, error, statusCode, any);
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                originalMealPlan = plan;
                delegate.requestSuccess(response, statusCode);
            }
        }, 0, EmptyResponse.class, app);
    }
}
