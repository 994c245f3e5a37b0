/*
 * Shows one isolated thought log: its thought text and, when that question was answered, its
 * affected-by grid. The header's extra button becomes a flag toggle. onCreate wires the button
 * only after the base class has loaded the model. Each toggle flips the flag, saves it locally,
 * shows a toast, marks the data as changed and relabels the button.
 */
package com.teldatia.logs.modelview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.db.IsolatedThought;

public class ThoughtView
        extends BaseModelViewActivity<IsolatedThought> {

    private void sectionAffectedBy() {
        addEntry(new HeaderEntry(getString(R.string.affected_by)));
        addEntry(new IconTextGridEntry<>(this, getBaseModel().affectedBy()));
    }

    private void sectionThoughts() {
        addEntry(new HeaderEntry(getString(R.string.thoughts)));
        addEntry(new DefaultEntry(getBaseModel().thoughts()));
    }

    /**
     * The flag is flipped before saving, so the toast and the button label read the new state.
     * dataChanged tells the base activity that the model was modified.
     */
    private void toggleFlag() {
        getBaseModel().setFlagged(!getBaseModel().isFlagged());
        getBaseModel().saveToDB();
        Toast.makeText(this,
                getString(getBaseModel().isFlagged() ? R.string.flagged : R.string.unflagged),
                Toast.LENGTH_SHORT).show();
        dataChanged = true;
        updateFlagButtonText();
    }

    private void updateFlagButtonText() {
        // The label offers the opposite action: unflag when flagged, flag otherwise.
        binding.extraButton.setText(getString(getBaseModel().isFlagged() ?
                R.string.unflag : R.string.flag));
    }

    @Override
    protected void addModelSections() {
        // Thoughts come first; the affected-by header and grid follow only when that question was
        // answered.
        sectionThoughts();
        if (getBaseModel().hasAnsweredAffectedBy()) {
            sectionAffectedBy();
        }
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.thought_log);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s %s", getDateStr(), getString(R.string.thought),
                getTimeFormatter().format(getBaseModel().localtime()));
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getBaseModel() == null) {
            // baseModel loading failed
            return;
        }

        // Initialize and wire up the flag button
        binding.extraButton.setText(R.string.flag);
        binding.extraButton.setOnClickListener(v -> toggleFlag());
        // Replaces the default flag label with one that matches the loaded state, so an already
        // flagged thought shows unflag.
        updateFlagButtonText();
        if (getBaseModel().needsSaveToServer()) {
            // Hide the flag button until the thought has been saved to the server
            binding.extraButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_isolated_thought_log";
    }
}
