/*
 * Manages the user's program of goals and skills: it fetches the current state from the server,
 * shows one of three mutually exclusive panels (no program, program not started yet, or the
 * current module), and lets the user pick, stop or replace a program. Each of the three server
 * requests returns a CurrentProgramOrTemplates that replaces mProgramTemplatesAndDefaults and
 * decides which panel is visible. Checking a goal or skill box updates the in-memory module and
 * posts the whole module back through save(). Picking a template, editing check-in times and
 * tuning a module happen in child activities whose results come back through onActivityResult,
 * matched by the three request codes.
 */
package com.teldatia.programgoalsskills.manage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ManageProgramSkillsAndGoalsBinding;
import com.teldatia.jsonmapped.CurrentProgramOrTemplates;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.ProgramModule;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.NullSafe;
import com.teldatia.util.OnSingleClickListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;
import org.joda.time.Days;

public class ManageProgramSkillsAndGoals extends RRNoDrawActivity
{
  private ManageProgramSkillsAndGoalsBinding binding;

  /**
   * Request codes passed to startActivityForResult; onActivityResult matches on them to tell which
   * child activity returned, so each must stay distinct.
   */
  private static int PICK_PROGRAM_TEMPLATE_REQUEST_CODE = 33;
  private static int EDIT_CHECKIN_TIMES_REQUEST_CODE = 34;
  private static int TUNE_PROGRAM_MODULE_REQUEST_CODE = 35;

  /**
   * Latest server model, replaced wholesale by every successful fetch, pick or delete and by the
   * check-in editor's result; its programTemplates list is what the picker's returned index points
   * into.
   */
  private CurrentProgramOrTemplates mProgramTemplatesAndDefaults;
  /**
   * Id of the template chosen in the picker, read by doPickProgram and kept so a retry resends the
   * same id.
   */
  private String mProgramTemplateId;
  /**
   * Position of mProgramModule within program.modules, sent as module_index by save() and used to
   * write a tuned module back into the model.
   */
  private int mModuleIdx;
  /**
   * The module shown in the has-module panel; the checkbox listeners mutate its goals and skills
   * in place.
   */
  private ProgramModule mProgramModule;
  /**
   * When true, a successful delete goes straight into the template picker. Only the
   * stop-and-choose-new dialog sets it; the plain stop dialog and the delete success path clear it.
   */
  boolean mChooseNewAfterDelete = false;

  /**
   * Asks for confirmation, then deletes the current program with the flag set so the template
   * picker opens once the delete succeeds; cancel changes nothing.
   */
  private void chooseANewProgram ()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder (this);
    builder.setCancelable (true);
    builder.setTitle (getString (R.string.are_you_sure));
    builder.setPositiveButton (getString (R.string.stop_program),
        new DialogInterface.OnClickListener ()
        {
          public void onClick (DialogInterface dialog, int which)
          {
            mChooseNewAfterDelete = true;
            doDeleteProgram ();
          }
        });
    builder.setNeutralButton (getString (R.string.cancel), null);
    builder.create ().show ();
  }

  /**
   * Opens the template picker with the template list serialized to JSON; does nothing when the
   * model has no templates.
   */
  private void chooseProgram()
    {
      if ( mProgramTemplatesAndDefaults.programTemplates == null )
        return;

      Intent myIntent = new Intent(this, PickFromProgramTemplates.class);
      myIntent.putExtra ("program_templates_json", new SAMapper().toJSON
          (mProgramTemplatesAndDefaults.programTemplates));
      startActivityForResult (myIntent, PICK_PROGRAM_TEMPLATE_REQUEST_CODE);
      transitionPushVertical ();
    }

  /**
   * Same confirmation as chooseANewProgram, but clears the flag so a successful delete only shows
   * the resulting panel.
   */
  private void deleteProgram()
    {
      AlertDialog.Builder builder = new AlertDialog.Builder (this);
      builder.setCancelable (true);
      builder.setTitle (getString (R.string.are_you_sure));
      builder.setPositiveButton (getString (R.string.stop_program),
          new DialogInterface.OnClickListener ()
          {
            public void onClick (DialogInterface dialog, int which)
            {
              mChooseNewAfterDelete = false;
              doDeleteProgram ();
            }
          });
      builder.setNeutralButton (getString (R.string.cancel), null);
      builder.create ().show ();
    }

  /**
   * Asks the server to clear the program; whether the response has an upcoming start date decides
   * between the not-started and no-program panels.
   */
  private void doDeleteProgram ()
  {
    binding.throbber.throbber.setVisibility(View.VISIBLE);
    new SAHTTPRequest<> ("clear_program_of_goals_and_skills", null, new SAHTTPDelegate<CurrentProgramOrTemplates> ()
        {

          @Override
          public void requestSuccess (
              CurrentProgramOrTemplates response,
              int statusCode)
          {
            binding.throbber.throbber.setVisibility(View.GONE);
            mProgramTemplatesAndDefaults = response;
            if (response.upcomingProgramStartDate()!=null )
              setupProgramNotStartedYetView();
            else
              setupNoProgramView ();
            // The picker opens only after the model is replaced, so it reads the template list
            // from this response; the flag is cleared first so later deletes don't reopen it.
            if ( mChooseNewAfterDelete )
            {
              mChooseNewAfterDelete = false;
              chooseProgram ();
            }
          }

          @Override
          public void requestFailed (SAHTTPDelegate.FailureType failureType,
              String failureMessage,
              int statusCode, HashMap<String,Object> responseHeaders)
          {
            binding.throbber.throbber.setVisibility(View.GONE);
            // On failure the flag is left as it is, so a retried delete still opens the picker
            // when it finally succeeds.
            genericNetworkFailureWithRetry (failureType, new FailureRetryHandler ()
            {
              @Override
              public void retry ()
              {
                doDeleteProgram ();
              }
            });
          }
        }, 1, CurrentProgramOrTemplates.class, app);
  }

  private void doPickProgram ()
  {
    // All three panels are hidden so only the throbber shows while the chosen template is sent as
    // program_template_id.
    binding.noProgramView.setVisibility(View.GONE);
    binding.hasModuleView.setVisibility(View.GONE);
    binding.programNotStartedYetView.setVisibility(View.GONE);
    ObjectNode data = new ObjectMapper ().createObjectNode ();
    data.put ("program_template_id", mProgramTemplateId);
    binding.throbber.throbber.setVisibility(View.VISIBLE);
    new SAHTTPRequest<> ("set_program_of_goals_and_skills", data, new SAHTTPDelegate<CurrentProgramOrTemplates> ()
    {

      @Override
      public void requestSuccess (
          CurrentProgramOrTemplates response,
          int statusCode)
      {
        binding.throbber.throbber.setVisibility(View.GONE);
        mProgramTemplatesAndDefaults = response;
        // Templates and program are checked independently; if a response has both, the has-module
        // panel wins because it is set up last.
        if (response.programTemplates != null)
        {
          mProgramTemplatesAndDefaults = response;
          if (mProgramTemplatesAndDefaults.upcomingProgramStartDate()!=null )
            setupProgramNotStartedYetView();
          else
            setupNoProgramView ();
        }
        if (response.program != null)
        {
          mModuleIdx = response.moduleIndex;
          // moduleIndex picks the current module out of the program's list; mModuleIdx keeps it
          // for save() and for writing a tuned module back.
          mProgramModule = response.program.modules.get(mModuleIdx);
          setupHasModuleView ();
        }
      }

      @Override
      public void requestFailed (SAHTTPDelegate.FailureType failureType,
          String failureMessage,
          int statusCode, HashMap<String,Object> responseHeaders)
      {
        binding.throbber.throbber.setVisibility(View.GONE);
        genericNetworkFailureWithRetry (failureType, new FailureRetryHandler ()
        {
          @Override
          public void retry ()
          {
            doPickProgram ();
          }
        });
      }
    }, 1, CurrentProgramOrTemplates.class, app);
  }

  /**
   * Loads the current state, with the same panel choice as doPickProgram; called from onCreate and
   * again by the retry handler after a network failure.
   */
  private void getCurrentModel ()
    {
      binding.throbber.throbber.setVisibility(View.VISIBLE);
      new SAHTTPRequest<> ("current_program_goals_and_skills_module", null, new SAHTTPDelegate<CurrentProgramOrTemplates> ()
          {

            @Override
            public void requestSuccess (
                CurrentProgramOrTemplates response,
                int statusCode)
            {
              binding.throbber.throbber.setVisibility(View.GONE);
              mProgramTemplatesAndDefaults = response;
              if (response.programTemplates != null)
              {
                if (mProgramTemplatesAndDefaults.upcomingProgramStartDate()!=null )
                  setupProgramNotStartedYetView();
                else
                  setupNoProgramView ();
              }
              if (response.program != null)
              {
                mModuleIdx = response.moduleIndex;
                mProgramModule = response.program.modules.get(mModuleIdx);
                setupHasModuleView ();
              }
            }

            @Override
            public void requestFailed (SAHTTPDelegate.FailureType failureType,
                String failureMessage,
                int statusCode, HashMap<String,Object> responseHeaders)
            {
              binding.throbber.throbber.setVisibility(View.GONE);
              genericNetworkFailureWithRetry (failureType, new FailureRetryHandler ()
              {
                @Override
                public void retry ()
                {
                  getCurrentModel ();
                }
              });
            }
          }, 1, CurrentProgramOrTemplates.class, app);
    }

  /**
   * Sends the full current module and its index rather than only the changed box, so the server
   * copy becomes whatever is in memory. Runs on every checkbox change, with no throbber and
   * nothing done on success.
   */
  private void save()
  {
    ObjectMapper mapper = new ObjectMapper();
    ObjectNode data = mapper.createObjectNode();
    data.put ("module_index", mModuleIdx);
    data.put("module", mapper.valueToTree (mProgramModule));
    new SAHTTPRequest<> ("save_program_of_goals_and_skills_module", data, new SAHTTPDelegate<EmptyResponse> ()
    {
      @Override
      public void requestSuccess (EmptyResponse response,int statusCode)
      {
      }

      @Override
      public void requestFailed (SAHTTPDelegate.FailureType failureType,
          String failureMessage,
          int statusCode, HashMap<String,Object> responseHeaders)
      {
        // Save failures are ignored.
      }
    }, 1, EmptyResponse.class, app);
  }

  /**
   * Shows the module panel and rebuilds both checkbox lists from mProgramModule; called on load
   * and after a tuned module returns. The goals label and details button are hidden when there are
   * no goals, with null treated like empty.
   */
  private void setupHasModuleView ()
  {
    binding.noProgramView.setVisibility(View.GONE);
    binding.hasModuleView.setVisibility(View.VISIBLE);
    binding.programNotStartedYetView.setVisibility(View.GONE);

    boolean noGoals = mProgramModule.goals==null||mProgramModule.goals.isEmpty();
    binding.goalsLabel.setVisibility(noGoals?View.GONE:View.VISIBLE);

    binding.fullGoalsDetailsButton.setVisibility(noGoals?View.GONE:View.VISIBLE);

    // Keeps the container's first child and removes the checkboxes from an earlier build, so
    // rebuilding does not duplicate rows.
    binding.goalsContainer.removeViews (1, binding.goalsContainer
        .getChildCount () - 1);
    for (final ProgramModule.ProgramGoal goal : NullSafe.emptyIfNull
        (mProgramModule.goals))
    {
      CheckBox checkBox = new CheckBox(this);
      checkBox.setText (goal.name);
      checkBox.setTag (goal.id);
      // The initial state is set before the listener is attached, so building the list does not
      // trigger a save.
      checkBox.setChecked (goal.checked);
      checkBox.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener ()
      {
        @Override
        public void onCheckedChanged (CompoundButton compoundButton,
            boolean b)
        {
          // The listener closes over this goal object, so the change lands in mProgramModule
          // before save() serializes it.
          goal.checked = b;
          save();
        }
      });
      binding.goalsContainer.addView (checkBox);
    }

    // Same rebuild as the goals list; unlike the goals details button, the skills details button
    // is not hidden here.
    binding.skillsContainer.removeViews(1, binding.skillsContainer.getChildCount()-1);
    for (final ProgramModule.ProgramSkill skill : NullSafe.emptyIfNull
        (mProgramModule.skills))
    {
      CheckBox checkBox = new CheckBox(this);
      checkBox.setText (skill.name);
      checkBox.setTag (skill.id);
      checkBox.setChecked(skill.checked);
      checkBox.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener ()
      {
        @Override
        public void onCheckedChanged (CompoundButton compoundButton,
            boolean b)
        {
          skill.checked = b;
          save();
        }
      });
      binding.skillsContainer.addView (checkBox);
    }
  }

  private void setupNoProgramView ()
  {
    binding.noProgramView.setVisibility(View.VISIBLE);
    binding.hasModuleView.setVisibility(View.GONE);
    binding.programNotStartedYetView.setVisibility(View.GONE);
  }

  private void setupProgramNotStartedYetView ()
  {
    binding.noProgramView.setVisibility(View.GONE);
    binding.hasModuleView.setVisibility(View.GONE);
    binding.programNotStartedYetView.setVisibility(View.VISIBLE);
    // Counts whole days from the start of today to the start date. For example, a start date
    // tomorrow at 09:00 gives 1 and shows the one-day text; a start three days out gives 3.
    DateTime now = new DateTime ().withTimeAtStartOfDay ();
    Days daysUntil = Days.daysBetween (now,new DateTime (mProgramTemplatesAndDefaults.upcomingProgramStartDate()));
    if ( daysUntil.getDays() == 1 )
    {
      binding.programNotStartedYetLabel.setText (R.string.your_program_starts_in_1_day);
    }
    else
    {
      // Every count other than 1, including 0, shows the start date in the locale's medium date
      // format, substituted into the x-days string.
      DateFormat df = java.text.DateFormat.getDateInstance (DateFormat.MEDIUM);
      String startDate = df.format (mProgramTemplatesAndDefaults.upcomingProgramStartDate ());
      binding.programNotStartedYetLabel.setText (String.format (
          getString (R.string.your_program_starts_in_x_days), startDate));
    }
  }


  /**
   * Sends the current module as JSON to the tuning screen; showGoalsFirst is true from the goals
   * button and false from the skills button.
   */
  private void viewFullModuleDetails(boolean showGoalsFirst)
    {
      Intent myIntent = new Intent(this, ProgramTuneModule.class);
      myIntent.putExtra ("moduleJSON", new SAMapper<ProgramModule>()
          .toJSON(mProgramModule));
      myIntent.putExtra ("show_goals_first",showGoalsFirst);
      startActivityForResult (myIntent, TUNE_PROGRAM_MODULE_REQUEST_CODE);
      transitionPushVertical ();
    }

  @Override
  protected void onActivityResult (int requestCode, int resultCode,
      Intent data)
  {
    super.onActivityResult (requestCode, resultCode, data);
    // The picker returns the chosen template's position as the result code and -1 on back, so any
    // non-negative code indexes the same programTemplates list that was sent to it.
    if (requestCode == PICK_PROGRAM_TEMPLATE_REQUEST_CODE && resultCode >= 0)
    {
      mProgramTemplateId = mProgramTemplatesAndDefaults.programTemplates.get
          (resultCode).id;
      doPickProgram ();
    }
    // The check-in editor returns 1 with the updated model as JSON; only the cached model is
    // replaced, and no panel is rebuilt.
    if (requestCode == EDIT_CHECKIN_TIMES_REQUEST_CODE && resultCode == 1)
    {
      if ( data != null )
      {
        String json = data.getStringExtra ("currentProgramOrTemplates");
        mProgramTemplatesAndDefaults = new SAMapper<CurrentProgramOrTemplates>().fromJSON(json,CurrentProgramOrTemplates.class);
      }
    }
    if (requestCode == TUNE_PROGRAM_MODULE_REQUEST_CODE && resultCode == 1)
    {
      // We come back with the module with the selected goals and skills and
      // just need to save it and re-initialize the view.

      if ( data != null )
      {
        String json = data.getStringExtra ("moduleJSON");
        mProgramModule = new SAMapper<ProgramModule>().fromJSON(json,ProgramModule.class);
        // The module is also written back into the cached model, so the check-in editor later
        // receives the tuned version.
        mProgramTemplatesAndDefaults.program.modules.set(mModuleIdx,mProgramModule);
        save();
        setupHasModuleView();
      }
    }
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ManageProgramSkillsAndGoalsBinding.inflate(getLayoutInflater());
    View view = binding.getRoot();
    setContentView(view);

    setupActivity(getString(R.string.program_of_skills_and_goals));

    // The fetch starts here and all panels are hidden until its response picks one.
    getCurrentModel ();

    binding.noProgramView.setVisibility(View.GONE);
    binding.hasModuleView.setVisibility(View.GONE);
    binding.programNotStartedYetView.setVisibility(View.GONE);

    binding.chooseAProgramButton.setOnClickListener(new OnSingleClickListener()
      {
        @Override
        public void onSingleClick(View v)
        {
          chooseProgram ();
        }
      });

    binding.editCheckinTimesButton.setOnClickListener(new OnSingleClickListener()
    {
      @Override
      public void onSingleClick(View v)
      {
        Intent myIntent = new Intent(ManageProgramSkillsAndGoals.this,EditProgramCheckinsTimes.class);
        // Hands the whole cached model to the check-in editor as JSON.
        myIntent.putExtra ("currentProgramOrTemplatesJSON",
            new SAMapper<CurrentProgramOrTemplates>().toJSON
                (mProgramTemplatesAndDefaults));
        startActivityForResult (myIntent, EDIT_CHECKIN_TIMES_REQUEST_CODE);
        transitionPushVertical ();
      }
    });

    binding.stopProgramButton.setOnClickListener(new OnSingleClickListener()
    {
      @Override
      public void onSingleClick(View v)
      {
        deleteProgram ();
      }
    });

    binding.chooseNewProgramButton.setOnClickListener(new OnSingleClickListener()
    {
      @Override
      public void onSingleClick(View v)
      {
        chooseANewProgram ();
      }
    });

    binding.fullGoalsDetailsButton.setOnClickListener(new OnSingleClickListener()
    {
      @Override
      public void onSingleClick(View v)
      {
        viewFullModuleDetails(true);
      }
    });

    binding.fullSkillsDetailsButton.setOnClickListener(new OnSingleClickListener()
    {
      @Override
      public void onSingleClick(View v)
      {
        viewFullModuleDetails(false);
      }
    });
  }
}
