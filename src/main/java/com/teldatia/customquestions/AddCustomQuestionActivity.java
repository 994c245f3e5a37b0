/*
 * Shows four buttons. Three open CustomLogQuestionActivity with the chosen type in the
 * "question_type" extra, and one opens AddCustomFeelingActivity. Each choice finishes this
 * chooser, so Back from the editor returns to whatever opened the chooser.
 */
package com.teldatia.customquestions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.customfeeling.AddCustomFeelingActivity;
import com.teldatia.databinding.ActivityAddCustomQuestionBinding;
import com.teldatia.util.OnSingleClickListener;

/**
 * Picks what kind of custom question to add (yes/no, scale or text entry) and opens its editor,
 * or opens the custom feeling editor; the feeling choice is hidden with "hide_custom_feelings".
 */
public class AddCustomQuestionActivity extends RRNoDrawActivity {

    /**
     * Stays null when the extra is absent; only an explicit true hides the feeling button.
     */
    @InjectExtra(value = "hide_custom_feelings", optional = true)
    protected Boolean hideCustomFeelings;

    private ActivityAddCustomQuestionBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddCustomQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.add_custom_question));

        binding.addCustomYesNoButton.setText(getString(R.string.yes) + " / " + getString(R.string.no));
        binding.addCustomScaleButton.setText("1 - 10");
        binding.addCustomTextEntryButton.setText(R.string.notes);
        binding.addCustomFeelingButton.setText(R.string.feelings);
        // Boolean.TRUE.equals treats both null and false as "show".
        binding.addCustomFeelingButton.setVisibility(Boolean.TRUE.equals(hideCustomFeelings) ? View.GONE : View.VISIBLE);

        binding.addCustomYesNoButton.setOnClickListener(typeListener(AbstractCustomQuestionViewHolder.TYPE_YES_NO));
        binding.addCustomScaleButton.setOnClickListener(typeListener(AbstractCustomQuestionViewHolder.TYPE_SCALE));
        binding.addCustomTextEntryButton.setOnClickListener(typeListener(AbstractCustomQuestionViewHolder.TYPE_TEXT));
        binding.addCustomFeelingButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(AddCustomQuestionActivity.this, AddCustomFeelingActivity.class));
                finish();
            }
        });
    }

    /**
     * Each listener captures its type as the same constant that AbstractCustomQuestionViewHolder's
     * factory matches, so the editor's previews and saved definitions agree on it.
     */
    private View.OnClickListener typeListener(String type) {
        return new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(AddCustomQuestionActivity.this, CustomLogQuestionActivity.class);
                intent.putExtra("question_type", type);
                startActivity(intent);
                finish();
            }
        };
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes the activity, and the vertical pop transition is played
        // after it.
        super.onBackPressed();
        transitionPopVertical();
    }
}
