package com.teldatia.feelings;

import android.content.Context;
import android.os.Parcelable;

import com.teldatia.triggered.ModelFeeling;

import java.util.ArrayList;
import java.util.List;

/**
 * A feeling that can be picked with a strength: one of the feeling's tick labels. Logs store
 * picked feelings as ModelFeelings (id, name, value 0 to 1 and tick name).
 */
public abstract class Feeling implements Parcelable {

    public boolean isSelected;
    /** Index into the tick labels; starts in the middle. */
    public int selectedTickIndex = 2;

    public abstract String getId();

    public abstract String getName(Context context);

    public abstract ArrayList<String> getTickLabels(Context context);

    /**
     * The saved feelings as pickable ones, selected and at their saved strength. Ids that are not
     * a standard feeling are left out.
     */
    public static ArrayList<Feeling> createFeelingList(Context context, List<ModelFeeling> modelFeelings) {
        ArrayList<Feeling> feelings = new ArrayList<>();
        if (modelFeelings == null) {
            return feelings;
        }
        for (ModelFeeling modelFeeling : modelFeelings) {
            FeelingType type = FeelingType.fromId(modelFeeling.theId);
            if (type == null) {
                continue;
            }
            StandardFeeling feeling = new StandardFeeling(type, true);
            feeling.selectedTickIndex = Math.round(modelFeeling.value * (type.tickRes.length - 1));
            feelings.add(feeling);
        }
        return feelings;
    }

    public static ArrayList<ModelFeeling> createModelFeelingList(Context context, List<Feeling> feelings) {
        ArrayList<ModelFeeling> modelFeelings = new ArrayList<>();
        for (Feeling feeling : feelings) {
            ArrayList<String> ticks = feeling.getTickLabels(context);
            ModelFeeling modelFeeling = new ModelFeeling();
            modelFeeling.theId = feeling.getId();
            modelFeeling.displayName = feeling.getName(context);
            modelFeeling.value = (float) feeling.selectedTickIndex / (ticks.size() - 1);
            modelFeeling.tickName = ticks.get(feeling.selectedTickIndex);
            modelFeelings.add(modelFeeling);
        }
        return modelFeelings;
    }
}
