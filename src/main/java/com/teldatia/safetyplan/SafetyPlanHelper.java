/*
 * Stores the safety plan on the device as a JSON string in the app's shared preferences under one
 * key, converting it with SAMapper in both directions. The view model and the plan fragment both
 * use it to cache the latest plan received from or sent to the server. It also builds a view-only
 * copy of the plan fragment.
 */
package com.teldatia.safetyplan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.teldatia.Application;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.safetyplan.model.SafetyPlanModel;

/**
 * Provide access to local Safety Plan
 */

public class SafetyPlanHelper
{
    private static final String SAFETY_PLAN_PREF_KEY = "safety_plan";
    private SharedPreferences mConf;

    public SafetyPlanHelper(Context context)
    {
        mConf = Application.getConf(context);
    }

    /**
     * Reads the Safety Plan stored in the safety_plan local preference.
     *
     * @return the stored Safety Plan, or null if none is stored
     */
    SafetyPlanModel getSafetyPlan()
    {
        String json = mConf.getString(SAFETY_PLAN_PREF_KEY, null);
        // Treats both a missing preference and an empty string as having no stored plan.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        SAMapper<SafetyPlanModel> mapper = new SAMapper<>();
        return mapper.fromJSON(json, SafetyPlanModel.class);
    }

    public Fragment getViewOnlyFragment()
    {
        Fragment fragment = new ViewSafetyPlanFragment();
        Bundle args = new Bundle();
        // Only the view_only argument distinguishes this fragment from the one the activity
        // creates.
        args.putBoolean("view_only", true);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean hasSafetyPlan()
    {
        SafetyPlanModel model = getSafetyPlan();
        if (model == null) {
            return false;
        }
        // A plan that is stored but has no data counts as absent.
        return model.hasData();
    }

    public void save(SafetyPlanModel safetyPlan)
    {
        SAMapper<SafetyPlanModel> mapper = new SAMapper<>();
        String json = mapper.toJSON(safetyPlan);
        // apply() writes asynchronously, but reads from this same SharedPreferences object see the
        // new value straight away.
        mConf.edit().putString(SAFETY_PLAN_PREF_KEY, json).apply();
    }
}
