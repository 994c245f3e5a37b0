/*
 * Shows the user's coping tactics as one sectioned list: the ones they picked themselves, the ones
 * assigned by their team, and the program skills for this week. onCreate sends a request for the
 * data, and the response lands in requestSuccess. That method stores it, setupSections turns it
 * into row entries, and reloadList wraps them in a fresh adapter. Before each child screen opens,
 * copingTacticsData is handed to the app object. onActivityResult then rebuilds the list, and a
 * picked library template is saved as a new self-help tactic. The state is saved as JSON, and on
 * restore the next network reply is dropped once.
 */
package com.teldatia.copingtactics;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.FlavorHelper;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.CopingTacticsAssignedBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.CopingTactic;
import com.teldatia.jsonmapped.CopingTacticData;
import com.teldatia.jsonmapped.CopingTacticShowCondition;
import com.teldatia.jsonmapped.CopingTacticTemplate;
import com.teldatia.jsonmapped.CopingTacticsResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;
import org.jetbrains.annotations.NotNull;

/**
 * Acts as the delegate for one kind of request (id 0), so requestSuccess and requestFailed need no
 * check of which request answered.
 */
public class CopingTacticsAssigned extends RRNoDrawActivity implements SAHTTPDelegate<CopingTacticsResponse>  {
  private CopingTacticsAssignedBinding binding;
  /**
   * The other child screens use the literal codes 3243 and 42343, and onActivityResult branches on
   * the result code and extras, not on these codes.
   */
  private final static int REQUEST_CODE_ADD_FROM_LIBRARY = 344;

  /**
   * Null until a response or a restored state arrives, and setupSections does nothing while it is
   * null.
   */
  private CopingTacticData copingTacticsData;
  /**
   * Replaced only when a response carries a non-null list, so a reply without program skills keeps
   * the earlier ones.
   */
  private ArrayList<CopingTactic> programSkills = new ArrayList<>();
  /**
   * Either a header row, with the label set and tactic null, or a tactic row; isSelfHelp alone
   * decides whether a tap opens the editor, and isFromProgram hides the condition count.
   */
  private static class ListEntry {
    boolean isSectionHeader;
    String sectionHeaderLabel;
    CopingTactic tactic;
    boolean isSelfHelp = false;
    boolean isFromProgram = false;
  }
  /**
   * Set by onRestoreInstanceState so that the reply to onCreate's request does not overwrite
   * restored data; the first success or failure clears it.
   */
  private boolean mIgnoreNextGetResponse = false;
  /**
   * Stays null until setupSections first runs; reloadList reads null as "no rows" and then sets no
   * adapter.
   */
  private ArrayList<ListEntry> entries;

  private class CopingTacticsArrayAdapter extends ArrayAdapter<ListEntry> {
    private final Context context;
    /**
     * A snapshot array: changes to the activity's list show only after reloadList builds a new
     * adapter.
     */
    private final ListEntry[] entries;

    CopingTacticsArrayAdapter(Context context, ListEntry[] entries) {
      super(context, R.layout.questionnaires, entries);

      this.context = context;
      this.entries = entries;
    }

    /**
     * A null list counts as zero, and only a count of exactly one uses the singular string; for
     * example, 0 or 3 conditions give the plural text with 0 or 3 filled in.
     */
    private String showConditionCountText(ArrayList<CopingTacticShowCondition> showConditions) {
      int conditionCount = (showConditions == null) ? 0 : showConditions.size();
      if (conditionCount == 1) {
        return context.getString(R.string.one_condition_configured_for_auto_showing);
      } else {
        return String.format(context.getString(R.string.x_conditions_configured_for_auto_showing), Integer.valueOf(conditionCount));
      }
    }

    @NotNull
    @Override
    public View getView(int position, View convertView, @NotNull ViewGroup parent) {
      // convertView is not used, so every call inflates a new row from one of three layouts.
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      ListEntry entry = entries[position];

      if (entry.isSectionHeader) {
        View view = inflater.inflate(R.layout.coping_tactics_list_section_header, parent, false);
        TextView label = view.findViewWithTag("heading");
        label.setText(entry.sectionHeaderLabel);
        return view;

      } else if (entry.tactic.isAssigned) {
        View rowView = inflater.inflate(R.layout.coping_tactic_assigned_list_entry, parent, false);

        TextView clinicianName = rowView.findViewWithTag("clinicianName");
        clinicianName.setText(String.format(context.getString(R.string.from_x), entry.tactic.physicianName));

        TextView name = rowView.findViewWithTag("name");
        name.setText(entry.tactic.name);

        TextView description = rowView.findViewWithTag("description");
        description.setText(entry.tactic.description);

        TextView showConditionCount = rowView.findViewWithTag("showConditionCount");
        showConditionCount.setText(showConditionCountText(entry.tactic.showConditions));

        TextView examples = rowView.findViewWithTag("examples");
        examples.setText(entry.tactic.examplesTextBlock(getResources()));
        // A text of four characters or fewer hides the examples view; for example, length 4 is
        // hidden and length 5 is shown.
        examples.setVisibility(examples.getText().length() <= 4 ? View.GONE : View.VISIBLE);

        // In these two flavors the condition count is hidden on every tactic row, whatever else
        // set it.
        if (FlavorHelper.isBrimeVan() || FlavorHelper.isMoodLinks()) {
          rowView.findViewWithTag("showConditionCount").setVisibility(View.GONE);
        }

        return rowView;

      } else {
        View rowView = inflater.inflate(R.layout.coping_tactic_self_help_list_entry, parent, false);
        TextView name = rowView.findViewWithTag("name");
        name.setText(entry.tactic.name);

        TextView description = rowView.findViewWithTag("description");
        description.setText(entry.tactic.description);

        TextView showConditionCount = rowView.findViewWithTag("showConditionCount");
        showConditionCount.setText(showConditionCountText(entry.tactic.showConditions));
        // Program-skill rows hide the count here, and the flavor check below can hide it for all
        // rows.
        rowView.findViewWithTag("showConditionCount").setVisibility(entry.isFromProgram ? View.GONE : View.VISIBLE);

        TextView examples = rowView.findViewWithTag("examples");
        examples.setText(entry.tactic.examplesTextBlock(getResources()));
        examples.setVisibility(examples.getText().length() <= 4 ? View.GONE : View.VISIBLE);

        if (FlavorHelper.isBrimeVan() || FlavorHelper.isMoodLinks()) {
          rowView.findViewWithTag("showConditionCount").setVisibility(View.GONE);
        }

        return rowView;
      }
    }
  }

  /**
   * Android calls onRestoreInstanceState after onCreate, so the request sent here is already in
   * flight when restored data is applied.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = CopingTacticsAssignedBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setupActivity(getString(R.string.activity_title_coping_tactics));

    registerThrobber(binding.throbber.throbber);

    // initially hidden while loading
    binding.addCopingTacticButton.setVisibility(View.GONE);
    // setupSections makes the add buttons visible, and only once data exists, so nothing can be
    // added before copingTacticsData is set.
    binding.addCopingTacticFromLibraryButton.setVisibility(View.GONE);
    binding.noEntriesLeftAlign.setVisibility(View.GONE);
    binding.noEntriesCenterAlign.setVisibility(View.GONE);

    binding.addCopingTacticButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        addCopingTactic();
      }
    });
    if (FlavorHelper.isBrimeVan() || FlavorHelper.isMoodLinks()) {
      binding.addCopingTacticButton.setText(R.string.write_your_own);
    }

    binding.addCopingTacticFromLibraryButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        // The library screen reads the current data from the app object rather than from the
        // intent.
        app.setCurrentCopingTacticData(copingTacticsData);
        Intent intent = new Intent(CopingTacticsAssigned.this, CopingTacticGroups.class);
        intent.putExtra("pop_vertical_on_back", true);
        startActivityForResult(intent, REQUEST_CODE_ADD_FROM_LIBRARY);
        transitionPushVertical();
      }
    });

    getCopingTactics();

    setupListTapListener();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The settings menu appears only for English in the TeldaTia flavor; returning false shows no
    // menu.
    if (Locale.getDefault().getLanguage().equals("en") && FlavorHelper.isTeldaTia()) {
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.menu.settings_menu_white, menu);
      return true;
    }

    return false;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_configure) {
      configurePostLog();
    }

    return true;  // always consume
  }

  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);

    // Both values come back from the JSON strings written in onSaveInstanceState under the same
    // keys.
    programSkills = new SAMapper<ArrayList<CopingTactic>>().fromJSON(savedInstanceState.getString("programSkillsJSON"), new TypeReference<ArrayList<CopingTactic>>(){});
    copingTacticsData = new SAMapper<CopingTacticData>().fromJSON(savedInstanceState.getString("copingTacticDataJSON"), CopingTacticData.class);
    // The app object gets the restored data too, so child screens opened later see the same object
    // as this list.
    app.setCurrentCopingTacticData(copingTacticsData);
    // onCreate has already sent a fresh request, but when data was restored it is used instead, so
    // the next response, whether success or failure, is dropped once and the flag is cleared.
    if (copingTacticsData != null) {
      mIgnoreNextGetResponse = true;
      binding.throbber.throbber.setVisibility(View.GONE);
      setupSections();
      reloadList();
    }
  }

  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);

    // Both lists are stored as JSON strings, which onRestoreInstanceState parses back with the
    // matching types.
    savedInstanceState.putString("programSkillsJSON", new SAMapper<ArrayList<CopingTactic>>().toJSON(programSkills));
    savedInstanceState.putString("copingTacticDataJSON", new SAMapper<CopingTacticData>().toJSON(copingTacticsData));
  }

  private void addCopingTactic() {
    app.setCurrentCopingTacticData(copingTacticsData);
    Intent intent = new Intent(CopingTacticsAssigned.this, CopingTacticDetail.class);
    startActivityForResult(intent, 3243);
    transitionPushVertical();
  }

  private void configurePostLog() {
    Intent intent = new Intent(CopingTacticsAssigned.this, ConfigurePostLogCopingSkills.class);
    startActivity(intent);
    transitionPushVertical();
  }

  /**
   * Asks for the full coping tactic data, and the reply arrives through requestSuccess or
   * requestFailed on this activity.
   */
  private void getCopingTactics() {
    ObjectNode requestData = new ObjectMapper().createObjectNode();
    // Whether the T1D category is included follows a stored boolean, which defaults to false.
    requestData.put("include_t1d_category", app.conf().getBoolean("full_form_enable_t1dSection", false));
    new SAHTTPRequest<>("coping_tactic_data", requestData, this, 0, CopingTacticsResponse.class, app);
    binding.throbber.throbber.setVisibleWithDelay();
  }

  private void reloadList() {
    // German and Danish show the centered empty message and other languages the left-aligned one;
    // each is shown only when entries is null or empty.
    boolean noEntries = entries == null || entries.size() == 0;
    boolean isGerman = Locale.getDefault().getLanguage().equals("de");
    boolean isDanish = Locale.getDefault().getLanguage().equals("da");

    if (isGerman || isDanish) {
      binding.noEntriesCenterAlign.setVisibility(noEntries ? View.VISIBLE : View.GONE);
    } else {
      binding.noEntriesLeftAlign.setVisibility(noEntries ? View.VISIBLE : View.GONE);
    }

    // Returning here still leaves the empty message visible, but the list keeps whatever adapter
    // it had.
    if (entries == null) {
      return;
    }

    CopingTacticsArrayAdapter adapter = new CopingTacticsArrayAdapter(this, entries.toArray(new ListEntry[0]));
    binding.listView.setAdapter(adapter);
  }

  private void setupListTapListener() {
    binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // Guards against taps before the first build and against positions outside the current
        // entries.
        if (entries == null || position < 0 || position >= entries.size()) {
          return;
        }

        ListEntry entry = entries.get(position);
        // Header rows have no tactic, and team and program rows are not self-help, so only
        // self-help rows open the editor.
        if (entry.tactic == null || !entry.isSelfHelp) {
          return;
        }

        // Compares by reference, because each entry holds the same object as
        // selfHelpCopingTactics; for example, tapping the second self-help tactic gives index 1,
        // which the detail screen receives as editSelfHelpTacticIndex.
        int selfHelpIndex = -1;
        for (int i=0; i<copingTacticsData.selfHelpCopingTactics.size(); i++) {
          if (copingTacticsData.selfHelpCopingTactics.get(i) == entry.tactic) {
            selfHelpIndex = i;
            break;
          }
        }

        if (selfHelpIndex >= 0) {
          app.setCurrentCopingTacticData(copingTacticsData);
          Intent intent = new Intent(CopingTacticsAssigned.this, CopingTacticDetail.class);
          intent.putExtra("editSelfHelpTacticIndex", Integer.valueOf(selfHelpIndex));
          startActivityForResult(intent, 42343);
          transitionPushHorizontal();
        }
      }
    });
  }

  /**
   * Rebuilds entries from scratch each call, in this order: self-help, team-assigned, then program
   * skills, each list with an optional header.
   */
  private void setupSections() {
    if (copingTacticsData == null) {
      return;
    }

    // Null lists are replaced with empty ones, so code in this class that runs after this point
    // can call size and add on them without null checks.
    if (copingTacticsData.selfHelpCopingTactics == null) {
      copingTacticsData.selfHelpCopingTactics = new ArrayList<>();
    }

    if (copingTacticsData.assignedCopingTactics == null) {
      copingTacticsData.assignedCopingTactics = new ArrayList<>();
    }

    binding.addCopingTacticButton.setVisibility(View.VISIBLE);
    if (FlavorHelper.isBrimeVan() || FlavorHelper.isMoodLinks()) {
      binding.addCopingTacticFromLibraryButton.setVisibility(View.VISIBLE);
    }

    entries = new ArrayList<>();

    // The "picked by you" header appears only when there are also team tactics; for example, 2
    // self-help and 0 assigned tactics give two rows and no header.
    if (!copingTacticsData.selfHelpCopingTactics.isEmpty() && !copingTacticsData.assignedCopingTactics.isEmpty()) {
      ListEntry sectionHeaderEntry = new ListEntry();
      sectionHeaderEntry.isSectionHeader = true;
      sectionHeaderEntry.sectionHeaderLabel = getString(R.string.coping_skills_picked_by_you);
      entries.add(sectionHeaderEntry);
    }

    for (int i=0; i<copingTacticsData.selfHelpCopingTactics.size(); i++) {
      ListEntry entry = new ListEntry();
      entry.tactic = copingTacticsData.selfHelpCopingTactics.get(i);
      entry.isSelfHelp = true;
      entries.add(entry);
    }

    if (!copingTacticsData.assignedCopingTactics.isEmpty()) {
      ListEntry sectionHeaderEntry = new ListEntry();
      sectionHeaderEntry.isSectionHeader = true;
      sectionHeaderEntry.sectionHeaderLabel = getString(R.string.coping_skills_assigned_by_your_team);
      entries.add(sectionHeaderEntry);
    }

    for (int i=0; i<copingTacticsData.assignedCopingTactics.size(); i++) {
      // Marking these objects as assigned is what makes the adapter use the layout that shows the
      // clinician's name.
      copingTacticsData.assignedCopingTactics.get(i).isAssigned = true;

      ListEntry entry = new ListEntry();
      entry.tactic = copingTacticsData.assignedCopingTactics.get(i);
      entry.isSelfHelp = false;
      entries.add(entry);
    }

    if (!programSkills.isEmpty()) {
      ListEntry sectionHeaderEntry = new ListEntry();
      sectionHeaderEntry.isSectionHeader = true;
      sectionHeaderEntry.sectionHeaderLabel = getString(R.string.skills_for_this_week);
      entries.add(sectionHeaderEntry);
    }
    for (int i=0; i<programSkills.size(); i++) {
      CopingTactic programSkill = programSkills.get(i);
      // Forced false so program skills use the self-help layout, yet isSelfHelp stays false, so
      // tapping them does nothing.
      programSkill.isAssigned = false;

      ListEntry entry = new ListEntry();
      entry.tactic = programSkill;
      entry.isSelfHelp = false;
      entry.isFromProgram = true;
      entries.add(entry);
    }

    // Outside the two flavors, when any tactic exists and neither form section is enabled, a
    // prompt asks the user; this repeats on every rebuild until one of the flags is set.
    if (!FlavorHelper.isBrimeVan() && !FlavorHelper.isMoodLinks()) {
      if (!copingTacticsData.selfHelpCopingTactics.isEmpty() || !copingTacticsData.assignedCopingTactics.isEmpty() || !programSkills.isEmpty()) {
        // check whether CopingTacticUsed/Plan sections are or have been enabled
        if (!app.conf().getBoolean("full_form_enable_copingTacticUsedSection", false) &&
            !app.conf().getBoolean("full_form_enable_copingTacticPlanSection", false)) {
          // prompt whether to enable these sections
          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          builder.setCancelable(true);
          builder.setMessage(getString(R.string.turn_coping_tactics_on));
          builder.setTitle(getString(R.string.config));
          builder.setNeutralButton(getString(R.string.no), null);
          builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              SharedPreferences.Editor editor = app.conf().edit();
              // Yes turns on only the "used" section flag, which is enough to stop the prompt from
              // appearing again.
              editor.putBoolean("full_form_enable_copingTacticUsedSection", true);
              editor.apply();
            }
          });
          // show the dialog
          AlertDialog dialog = builder.create();
          dialog.show();
        }
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A template picked in the library becomes a new self-help tactic with its name, description
    // and examples, and it is saved to the server whatever the result code.
    if (data != null && data.hasExtra("templateJSON")) {
      CopingTacticTemplate template = new SAMapper<CopingTacticTemplate>().fromJSON(data.getStringExtra("templateJSON"), CopingTacticTemplate.class);
      CopingTactic tactic = new CopingTactic();
      tactic.name = template.name;
      tactic.description = template.description;
      tactic.examples = template.examples;
      // Relies on setupSections having replaced a null self-help list with an empty one.
      copingTacticsData.selfHelpCopingTactics.add(tactic);
      app.saveCurrentCopingTacticsToServer();
    }

    // The list is rebuilt only on success and only while the app object holds data; a template
    // added above with any other result code shows up at the next rebuild.
    if (resultCode == Activity.RESULT_OK && app.getCurrentCopingTacticData() != null) {
      setupSections();
      reloadList();
    }
  }

  @Override
  public void requestFailed(FailureType type, String error, int statusCode, HashMap<String, Object> headers) {
    // The throbber is hidden before the flag check, so even a dropped failure stops it from
    // spinning.
    binding.throbber.throbber.setVisibility(View.GONE);

    if (mIgnoreNextGetResponse) {
      mIgnoreNextGetResponse = false;
      return;
    }

    // The retry action sends the same request again, which shows the throbber once more.
    GenericNetworkFailureDialog.createDialog(this, () -> {
      getCopingTactics();
    }).show();
  }

  @Override
  public void requestSuccess(CopingTacticsResponse response, int statusCode) {
    // An ignored reply leaves the throbber alone, because onRestoreInstanceState already hid it.
    if (mIgnoreNextGetResponse) {
      mIgnoreNextGetResponse = false;
      return;
    }
    binding.throbber.throbber.setVisibility(View.GONE);

    // A null copingTacticData makes setupSections return early, and reloadList then shows the
    // previous entries.
    copingTacticsData = response.copingTacticData;
    if (response.programSkills != null) {
      programSkills = response.programSkills;
    }

    setupSections();
    reloadList();
  }
}
