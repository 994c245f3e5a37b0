/*
 * Lets the user choose one program template and reports the choice to the caller as the result
 * code. The template list arrives as a JSON extra and becomes one radio button per template in
 * list order. done() returns the checked button's position, which matches the template's index in
 * the caller's list; back returns -1.
 */
package com.teldatia.programgoalsskills.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.PickFromProgramTemplatesBinding;
import com.teldatia.jsonmapped.ProgramTemplate;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

public class PickFromProgramTemplates extends RRNoDrawActivity
{
  private PickFromProgramTemplatesBinding binding;

  @InjectExtra("program_templates_json")
  protected String programTemplatesJson;

  private ArrayList<ProgramTemplate> programTemplates;

  /**
   * Refuses to finish with no selection, showing a toast instead; otherwise the checked button's
   * child index becomes the result code.
   */
  private void done()
    {
      if (binding.radioGroup.getCheckedRadioButtonId() == -1)
      {
        Toast
            .makeText (this, R.string.please_make_a_selection,
                Toast.LENGTH_SHORT).show ();
        return;
      }
      RadioGroup radioGroup = binding.radioGroup;
      setResult (radioGroup.indexOfChild
          (findViewById (radioGroup.getCheckedRadioButtonId ())));
      finish ();
      transitionPopVertical ();
    }

  @Override
  public void onBackPressed ()
  {
    // -1 marks no choice; the caller ignores negative codes.
    setResult (-1);
    finish ();
    transitionPopVertical ();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = PickFromProgramTemplatesBinding.inflate(getLayoutInflater());
    View view = binding.getRoot();
    setContentView(view);
    setupActivity(getString(R.string.choose_a_program));

    programTemplates = new SAMapper<ArrayList<ProgramTemplate>> ().fromJSON
        (programTemplatesJson, new TypeReference<ArrayList<ProgramTemplate>>(){});

    // Buttons are added in list order, so a button's child index equals its template's index.
    for ( ProgramTemplate pt : programTemplates )
    {
      TextView radioButton = new RadioButton(this);
      radioButton.setText (pt.name);
      binding.radioGroup.addView(radioButton);
    }

    binding.doneButton.setOnClickListener(new OnSingleClickListener()
    {
      @Override
      public void onSingleClick(View v)
      {
        done();
      }
    });
  }
}
