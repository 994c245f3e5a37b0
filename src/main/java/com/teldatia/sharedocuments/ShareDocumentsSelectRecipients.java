/*
 * Lets the user pick which clinicians receive a shareable document, then posts the share request
 * to the server. onCreate parses the clinician list and document from JSON extras, shows the
 * document's name, size and date, and wraps each clinician in an Entry whose checked flag is the
 * selection state. The list click handler and the menu actions flip those flags, redraw the list
 * and rebuild the options menu. The share button reads the flags in share, which sends the chosen
 * physician ids and finishes the screen with RESULT_OK on success.
 */
package com.teldatia.sharedocuments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityShareDocumentsSelectRecipientsBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.Link;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.ShareableDocumentData;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

public class ShareDocumentsSelectRecipients extends RRNoDrawActivity {
    /**
     * One Entry per parsed clinician, in the same order; this list is handed to the adapter as
     * well, so flag changes made here show up after notifyDataSetChanged.
     */
    private ArrayList<Entry> mEntries = new ArrayList<>();
    private ShareableDocumentData mShareableDocument;
    private ArrayList<Link> mClinicians;

    @InjectExtra("clinicians_json")
    protected String cliniciansJson;
    @InjectExtra("shareable_document_json")
    protected String shareableDocumentJson;

    private ActivityShareDocumentsSelectRecipientsBinding binding;

    /**
     * Pairs a clinician with its selection flag; the flag is the only selection state, since each
     * list checkbox is set from it on every redraw.
     */
    private class Entry {
        public Link clinician;
        public boolean checked = false;
    }

    /**
     * Collects every checked clinician in list order; with none checked it shows a toast and sends
     * nothing.
     */
    private void share() {
        ArrayList<Link> selectedClinicians = new ArrayList<>();
        for(Entry entry : mEntries)
        {
            if (entry.checked) {
                selectedClinicians.add(entry.clinician);
            }
        }

        if (selectedClinicians.isEmpty()) {
            Toast.makeText(this, "None selected", Toast.LENGTH_SHORT).show();
            return;
        }

        shareDocumentWithClinicians(selectedClinicians);
    }

    /**
     * Builds a body of shareable_document_id, local_date and a physician_ids array, taking one
     * physicianId per selected Link, and shows the throbber until the request answers.
     */
    private void shareDocumentWithClinicians(final ArrayList<Link> clinicians) {
        binding.throbber.throbber.setVisibility(View.VISIBLE);

        ObjectMapper objectMapper = new ObjectMapper();
        ObjectNode root = objectMapper.createObjectNode();
        root.put("shareable_document_id", mShareableDocument.id);
        root.put("local_date", DateHelper.dateString());
        ArrayNode array = objectMapper.createArrayNode();
        for(Link link : clinicians) {
            array.add(link.physicianId);
        }
        root.put("physician_ids", array);

        new SAHTTPRequest<>("share_document", root, new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(SAHTTPDelegate.FailureType failureType, String s, int i, HashMap<String, Object> hashMap) {
                binding.throbber.throbber.setVisibility(View.GONE);
                // Retry calls this method again with the same final clinicians list, so the body
                // is rebuilt with a fresh local_date.
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        shareDocumentWithClinicians(clinicians);
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int responseCode) {
                binding.throbber.throbber.setVisibility(View.GONE);

                binding.throbber.throbber.setVisibility(View.GONE);

                Toast.makeText(ShareDocumentsSelectRecipients.this, getString(R.string.shared), Toast.LENGTH_SHORT).show();

                // RESULT_OK is set before finish so the calling activity can tell a completed
                // share from a back press.
                setResult(Activity.RESULT_OK);
                finish();
                transitionPopVertical();
            }
        }, 0, EmptyResponse.class, app);
    }


    /**
     * Uses 1024-based steps and rounds to whole units, for example 1023 gives "1023 bytes", 1536
     * gives 1536/1024 = 1.5, rounded to "2 kB", and 1048576 gives "1 mB".
     */
    public String fileSizeString(long fileSizeBytes) {
        final long k = 1024;
        final long k2 = 1024 * 1024;
        if (fileSizeBytes < k) {
            return String.format(Locale.US, "%d bytes", fileSizeBytes);
        } else if (fileSizeBytes < k2) {
            return String.format(Locale.US, "%d kB", Math.round(((float) fileSizeBytes) / 1024.0));
        } else {
            return String.format(Locale.US, "%d mB", Math.round(((float) fileSizeBytes) / 1024.0 / 1024.0));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityShareDocumentsSelectRecipientsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.select_recipients));

        // The extras must be parsed before anything below, because the labels and the entry list
        // both read mClinicians and mShareableDocument.
        SAMapper<ArrayList<Link>> mapper = new SAMapper<>();
        mClinicians = mapper.fromJSON(cliniciansJson, new TypeReference<ArrayList<Link>>() {
        });

        SAMapper<ShareableDocumentData> shareableDocSAMapper = new SAMapper<>();
        mShareableDocument = shareableDocSAMapper.fromJSON(shareableDocumentJson, ShareableDocumentData.class);

        binding.fileNameLabel.setText(mShareableDocument.uploadFileName);
        binding.fileSizeLabel.setText(fileSizeString(mShareableDocument.fileSizeBytes));

        // If localDate cannot be parsed, the stack trace is printed and the date label keeps
        // whatever the layout gives it.
        try {
            Date date = DateHelper.dateFromString(mShareableDocument.localDate);
            binding.dateLabel.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // OnSingleClickListener is used here so that share is reached through onSingleClick rather
        // than onClick.
        binding.shareButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                share();
            }
        });

        // Entries must exist before the adapter is created, because the adapter keeps this same
        // list.
        for(Link link : mClinicians) {
            Entry entry = new Entry();
            entry.clinician = link;
            // A single clinician is preselected
            entry.checked = mClinicians.size() == 1;
            mEntries.add(entry);
        }

        Adapter adapter = new Adapter(this, mEntries);
        binding.listView.setAdapter(adapter);

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Entry entry = mEntries.get(position);
                // Toggles the tapped row's flag, then redraws the list so its checkbox matches,
                // and rebuilds the menu because the select or deselect action depends on every
                // flag.
                boolean checked = !entry.checked;
                entry.checked = checked;
                ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();

                invalidateOptionsMenu();
            }
        });
    }

    /**
     * Offers deselect_all only when every entry is checked and select_all only when none is; with
     * a mixed selection no menu is inflated. An empty list leaves both flags true, so the
     * allChecked branch wins and deselect_all is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean allChecked = true;
        boolean allUnchecked = true;
        for(Entry entry : mEntries)
        {
            if (entry.checked) {
                allUnchecked = false;
            } else {
                allChecked = false;
            }
        }
        if (allChecked) {
            getMenuInflater().inflate(R.menu.deselect_all, menu);
        } else if (allUnchecked){
            getMenuInflater().inflate(R.menu.select_all, menu);
        }
        return true;
    }

    /**
     * Both actions set every flag the same way, then redraw the list and rebuild the menu, which
     * swaps select_all for deselect_all or back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_all) {
            for(Entry entry : mEntries)
            {
                entry.checked = true;
            }
            ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
            invalidateOptionsMenu();
        } else if (item.getItemId() == R.id.deselect_all) {
            for(Entry entry : mEntries)
            {
                entry.checked = false;
            }
            ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
            invalidateOptionsMenu();
        }
        return true;
    }

    private class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            Entry entry = entries.get(position);

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.clinician_checkable_entry, parent, false);
            }

            // Child views are found by their tags "name", "avatar" and "cb" rather than by id.
            TextView nameLabel = convertView.findViewWithTag("name");
            ImageView avatar = convertView.findViewWithTag("avatar");
            CheckBox checkBox = convertView.findViewWithTag("cb");

            nameLabel.setText(entry.clinician.physicianName);
            // The avatar drawable is looked up by name at runtime, for example avatarId 3 looks
            // for drawable/avatar_no_bg_3 in this app's package.
            int avatarId = context.getResources().getIdentifier(
                    "drawable/avatar_no_bg_" + Integer.toString(entry.clinician.avatarId),
                    null,
                    context.getPackageName()
            );
            checkBox.setChecked(entry.checked);
            avatar.setImageResource(avatarId);

            return convertView;
        }
    }
}
