/*
 * Builds the settings screen that lists what can appear on the log form, and opens a section or
 * editor screen for the tapped row. Each row is an AbstractEntry that creates and binds its own
 * view, reports a view type and handles its own click. LogSettingAdapter and the list's click
 * listener only delegate to the entry at the tapped position. reloadData rebuilds the shared
 * entries list in a fixed order: the flavor Configurator's rows, a heading, custom feelings,
 * custom questions, then an add button. onResume reloads the list so changes made in the launched
 * screens show on return.
 */
package com.teldatia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.binding.InjectExtra;
import com.teldatia.customfeeling.AddCustomFeelingActivity;
import com.teldatia.customfeeling.CustomFeelingManager;
import com.teldatia.customquestions.AddCustomQuestionActivity;
import com.teldatia.customquestions.CustomLogQuestionActivity;
import com.teldatia.customquestions.CustomQuestionManager;
import com.teldatia.databinding.SettingsCustomizeLogFormListBinding;
import com.teldatia.jsonmapped.CustomFeelingDefinition;
import com.teldatia.jsonmapped.CustomQuestionDefinition;
import com.teldatia.util.OnSingleItemClickListener;

import java.util.ArrayList;

public class SettingsCustomizeLogForm extends RRNoDrawActivityWithHomeAction {
    private SettingsCustomizeLogFormListBinding binding;

    @InjectExtra(optional = true, value = "custom_title")
    protected String customTitle;

    /**
     * These Boolean extras may stay null and are always read through Boolean.TRUE.equals, so a
     * missing extra counts as false.
     */
    @InjectExtra(optional = true, value = "behaviors_only")
    protected Boolean behaviorsOnly;

    @InjectExtra(optional = true, value = "hide_home_button")
    protected Boolean hideHomeButton;

    private CustomFeelingManager customFeelingManager;
    private CustomQuestionManager customQuestionManager;

    /**
     * Created in onCreate and afterwards only cleared and refilled, never replaced, because
     * LogSettingAdapter keeps a reference to this same list.
     */
    private ArrayList<AbstractEntry> entries = null;

    private LogSettingAdapter logSettingAdapter = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsCustomizeLogFormListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.title_log_questions));
        if (FlavorHelper.isBrimeVan()) {
            resetTitle("Configure Feelings");
        }
        // custom_title is applied last, so it overrides both the default title and the
        // BrimeVan one.
        if (customTitle != null) {
            resetTitle(customTitle);
        }

        // The list and both managers must exist before reloadData runs, because it reads all
        // three.
        entries = new ArrayList<>();
        customFeelingManager = new CustomFeelingManager(app.conf());
        customQuestionManager = new CustomQuestionManager(app.conf());
        // The list is filled before the adapter is attached. onResume, which runs after onCreate,
        // rebuilds it once more.
        reloadData();

        logSettingAdapter = new LogSettingAdapter(this, R.layout.more_tab, entries);
        binding.menuList.setAdapter(logSettingAdapter);
        binding.menuList.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Heading rows keep the default no-op onClick, so tapping them does nothing.
                AbstractEntry<View> entry = entries.get(position);
                entry.onClick(SettingsCustomizeLogForm.this);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // When hide_home_button is true, the superclass menu setup is skipped, so none of its
        // items are added; returning true still lets the menu be shown.
        if (Boolean.TRUE.equals(hideHomeButton)) {
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screens opened from these rows can change definitions, so the whole list is rebuilt
        // each time this screen comes back to the foreground.
        reloadData();
        logSettingAdapter.notifyDataSetChanged();
    }

    protected void reloadData() {
        // Clearing first stops a rebuild from duplicating rows. The order of the adds below is the
        // order shown on screen.
        entries.clear();

        // The flavor's Configurator adds its rows first; behaviorsOnly is passed as a plain
        // boolean, false when the extra was absent.
        FlavorConfig.getInstance().getLogSettingsConfigurator(app).configureLogSettings(entries, Boolean.TRUE.equals(behaviorsOnly));

        if (FlavorHelper.isBrimeVan()) {
            // The BrimeVan flavor gets a heading row with an empty label.
            entries.add(new HeadingEntry(""));
        } else {
            entries.add(new HeadingEntry(getString(R.string.custom_questions)));
        }
        for (CustomFeelingDefinition feelingDef : customFeelingManager.getCustomFeelingDefns()) {
            entries.add(new CustomFeelingEntry(feelingDef));
        }

        for (CustomQuestionDefinition questionDef : customQuestionManager.getCustomQuestionDefns()) {
            entries.add(new CustomQuestionEntry(questionDef));
        }


        // The add button is always the last row. It receives the raw Boolean, which its
        // constructor turns into false when null.
        entries.add(new AddCustomQuestionEntry(behaviorsOnly));
    }

    public Context getContext() {
        return this;
    }


    /**
     * Passes view creation and binding to each entry. getView creates a view only when none is
     * recycled. ListView recycles views only within the same getItemViewType, so each entry is
     * bound to a view it created itself.
     */
    private class LogSettingAdapter extends ArrayAdapter<AbstractEntry> {
        private ArrayList<AbstractEntry> entries;

        public LogSettingAdapter(Context context, int textViewResourceId, ArrayList<AbstractEntry> entries) {
            super(context, textViewResourceId, entries);
            this.entries = entries;
        }

        @Override
        public int getItemViewType(int position) {
            AbstractEntry entry = entries.get(position);
            // Each entry class returns a fixed value from 0 to 3.
            return entry.getType();
        }

        @Override
        @NonNull
        @SuppressWarnings("rawtypes")
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            AbstractEntry entry = entries.get(position);
            View view = convertView;
            if (view == null) {
                //noinspection unchecked
                view = entry.createView(getContext(), parent);
            }
            // noinspection unchecked
            entry.bind(getContext(), view);
            return view;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover every getType value, 0 to 3, because ListView requires each view type to
            // be below this count. Adding an entry type 4 needs this raised.
            return 4;
        }
    }


    /**
     * Implemented per flavor and obtained through FlavorConfig. It adds the leading rows to the
     * given list and receives the screen's behaviors_only flag.
     */
    public interface Configurator {
        void configureLogSettings(ArrayList<AbstractEntry> entries, boolean behaviorsOnly);
    }


    /**
     * One list row: createView builds a fresh view, and bind fills it and can be called again on a
     * recycled view. getType picks the view type, and onClick does nothing unless overridden.
     */
    public static abstract class AbstractEntry<V extends View> {
        abstract public V createView(Context context, ViewGroup parent);

        abstract public void bind(Context context, V view);

        public abstract int getType();

        public void onClick(Activity activity) {

        }
    }

    /**
     * Separator row of view type 0 that carries a label and reacts to nothing.
     */
    public static class HeadingEntry extends AbstractEntry<View> {

        private String headingLabel;

        public HeadingEntry(String headingLabel) {
            this.headingLabel = headingLabel;
        }

        @Override
        public View createView(Context context, ViewGroup parent) {
            LayoutInflater vi = LayoutInflater.from(context);
            return vi.inflate(R.layout.main_menu_seperator_cell, parent, false);
        }

        @Override
        public void bind(Context context, View view) {
            TextView headingLabelView = view.findViewWithTag("label");
            headingLabelView.setText(headingLabel);
            // Disabled and given no click listener, so the row view itself stays inert.
            view.setEnabled(false);
            view.setOnClickListener(null);
        }

        @Override
        public int getType() {
            return 0;
        }
    }

    /**
     * Row of view type 1 for a built-in log section, shown checked when that section is enabled in
     * the configuration.
     */
    public static class SettingEntry extends AbstractEntry<CheckedTextView> {
        private String label, key;

        public SettingEntry(String label, String key) {
            this.label = label;
            this.key = key;
        }

        @Override
        public void onClick(Activity activity) {
            Intent intent = new Intent(activity, SettingsCustomizeLogSection.class);
            intent.putExtra("sectionKey", key);
            intent.putExtra("labelText", label);
            // hide_home_button is forwarded only when it is true; otherwise the section screen
            // gets no such extra.
            if (activity instanceof SettingsCustomizeLogForm) {
                SettingsCustomizeLogForm activity1 = (SettingsCustomizeLogForm) activity;
                if (Boolean.TRUE.equals(activity1.hideHomeButton)) {
                    intent.putExtra("hide_home_button", activity1.hideHomeButton);
                }
            }
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        @Override
        public CheckedTextView createView(Context context, ViewGroup parent) {
            final LayoutInflater vi = LayoutInflater.from(context);
            return (CheckedTextView) vi.inflate(R.layout.sa_simple_list_item_multiple_choice, parent, false);
        }

        @Override
        public void bind(Context context, CheckedTextView view) {
            view.setText(label);
            // The flag name is built from the section key: for key mood it is
            // full_form_enable_moodSection. An unset flag shows as unchecked.
            String confKey = "full_form_enable_" + key + "Section";
            boolean textValue = Application.getConf(context).getBoolean(confKey, false);
            view.setChecked(textValue);
        }

        @Override
        public int getType() {
            return 1;
        }
    }

    /**
     * Row of view type 2 for a user-defined feeling or question whose definition is a Parcelable
     * D. Subclasses supply the definition, its extra name, the editor class and, for the read-only
     * path, the section key and label.
     */
    public static abstract class CustomEntry<D extends Parcelable> extends AbstractEntry<TextView> {
        @Override
        public void onClick(Activity activity) {
            // Read-only definitions open the same section screen as SettingEntry. Others open
            // their editor with the definition passed as an extra named by getDefinitionName.
            if (isReadOnly()) {
                Intent intent = new Intent(activity, SettingsCustomizeLogSection.class);
                intent.putExtra("sectionKey", getSectionKey());
                intent.putExtra("labelText", getLabelText());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                Intent intent = new Intent(activity, getIntentClass());
                intent.putExtra(getDefinitionName(), getDefinition());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_up, R.anim.nothing);
            }
        }

        /**
         * Defaults return null; both subclasses override these, and the read-only path passes
         * their values as extras.
         */
        protected String getSectionKey()  {
            return null;
        }
        protected boolean isReadOnly() {
            return false;
        }

        protected abstract String getName();

        @Override
        public TextView createView(Context context, ViewGroup parent) {
            // Built in code rather than inflated, with padding from dimension resources. The
            // one-argument setTextSize uses scaled pixels.
            TextView textView = new TextView(context);
            textView.setTextColor(context.getResources().getColor(R.color.high_contrast_text_color));
            int padding_left_right = context.getResources().getDimensionPixelSize(R.dimen.feeling_entry_padding_left_right);
            int padding_top_bottom = context.getResources().getDimensionPixelSize(R.dimen.feeling_entry_padding_top_bottom);
            textView.setPadding(padding_left_right, padding_top_bottom, padding_left_right, padding_top_bottom);
            textView.setTextSize(16);
            return textView;
        }

        @Override
        public void bind(Context context, TextView textView) {
            textView.setText(getName());
        }

        @Override
        public int getType() {
            return 2;
        }
        protected abstract Class getIntentClass();

        protected abstract D getDefinition();

        protected abstract String getDefinitionName();

        protected String getLabelText() {
            return null;
        }

    }

    /**
     * Entry for one custom feeling. For a feeling named Calm, the read-only path opens section
     * custom_feeling[Calm] with the label Feeling Calm; an editable one opens
     * AddCustomFeelingActivity.
     */
    public static class CustomFeelingEntry extends CustomEntry<CustomFeelingDefinition> {
        private CustomFeelingDefinition definition;

        public CustomFeelingEntry(CustomFeelingDefinition customFeelingDefinition) {
            this.definition = customFeelingDefinition;
        }
        @Override
        protected CustomFeelingDefinition getDefinition() {
            return definition;
        }

        @Override
        protected String getDefinitionName() {
            return "customFeelingDefinition";
        }

        @Override
        protected String getLabelText() {
            return String.format("Feeling %s", getName());
        }

        @Override
        protected boolean isReadOnly() {
            return (getDefinition().readOnly);
        }

        @Override
        protected Class getIntentClass() {
            return AddCustomFeelingActivity.class;
        }

        @Override
        protected String getName() {
            return getDefinition().name;
        }

        @Override
        protected String getSectionKey() {
            return String.format("custom_feeling[%s]", getName());
        }
    }

    /**
     * Entry for one custom question. For a question named Water, the read-only path opens section
     * custom_question[Water] with the label Question Water; an editable one opens
     * CustomLogQuestionActivity.
     */
    public static class CustomQuestionEntry extends CustomEntry<CustomQuestionDefinition> {

        private CustomQuestionDefinition definition;

        public CustomQuestionEntry(CustomQuestionDefinition definition) {
            this.definition = definition;
        }

        @Override
        protected CustomQuestionDefinition getDefinition() {
            return definition;
        }

        @Override
        protected String getDefinitionName() {
            return "customQuestionDefinition";
        }

        @Override
        protected String getLabelText() {
            return String.format("Question %s", getName());
        }

        @Override
        protected boolean isReadOnly() {
            return (getDefinition().readOnly);
        }

        @Override
        protected Class getIntentClass() {
            return CustomLogQuestionActivity.class;
        }

        @Override
        protected String getName() {
            return getDefinition().name;
        }

        @Override
        protected String getSectionKey() {
            return String.format("custom_question[%s]", getName());
        }
    }



    /**
     * Last row, of view type 3, which starts the creation of a new custom feeling or question.
     */
    public static class AddCustomQuestionEntry extends AbstractEntry<View> {
        boolean behaviorsOnly;

        public AddCustomQuestionEntry(Boolean behaviorsOnly) {
            // A null extra becomes false here, so onClick never has to check for null.
            this.behaviorsOnly = Boolean.TRUE.equals(behaviorsOnly);
        }

        @Override
        public void onClick(Activity activity) {
            // The BrimeVan flavor opens the feeling editor with no extras. Other flavors open the
            // question editor and pass hide_custom_feelings.
            if (FlavorHelper.isBrimeVan()) {
                Intent intent = new Intent(activity, AddCustomFeelingActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_up, R.anim.nothing);
            } else {
                Intent intent = new Intent(activity, AddCustomQuestionActivity.class);
                intent.putExtra("hide_custom_feelings", behaviorsOnly);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_up, R.anim.nothing);
            }
        }

        @Override
        public View createView(Context context, ViewGroup parent) {
            final LayoutInflater vi = LayoutInflater.from(context);
            View view = vi.inflate(R.layout.button_translucent_blue, parent, false);
            Button button = view.findViewById(R.id.button);
            // Taps must reach the list row, whose item click listener calls onClick. A clickable
            // or focusable button would take the tap instead, so the listener would never fire.
            button.setClickable(false);
            button.setFocusable(false);
            return view;
        }

        @Override
        public void bind(Context context, View view) {
            Button button = (Button) view.findViewById(R.id.button);
            // The button label follows the same flavor split as onClick.
            if (FlavorHelper.isBrimeVan()) {
                button.setText("Add custom feeling");
            } else {
                button.setText(R.string.add_custom_question);
            }
        }

        @Override
        public int getType() {
            return 3;
        }
    }
}
