/*
 * Shows a record of a listened meditation as one rich-text block. When the record links a
 * meditation, onCreate reveals the extra button, which opens the meditation screen with that
 * meditation passed as an extra.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.db.ListenedToMeditation;
import com.teldatia.jsonmapped.meditation.Meditation;
import com.teldatia.meditations.MeditationActivity;

public class ListenedToMeditationView extends BaseModelViewActivity<ListenedToMeditation> {

    private Meditation mMeditation;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMeditation = getBaseModel().getMeditation();
        // Without a linked meditation, the button is left as the layout defines it.
        if (mMeditation != null) {
            binding.extraButton.setVisibility(View.VISIBLE);
            binding.extraButton.setText(R.string.view_meditation);
            binding.extraButton.setOnClickListener(view -> showMeditation());
        }
    }

    private void showMeditation() {
        Intent intent = new Intent(this, MeditationActivity.class);
        // The meditation travels in the intent under meditation_extra, which putExtra accepts only
        // for a Parcelable or Serializable value.
        intent.putExtra("meditation_extra", mMeditation);
        startActivity(intent);
    }

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }

    @Override
    protected String getDeleteEndpoint() {
        return null;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.listened_to_meditation);
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }
}
